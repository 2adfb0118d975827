/*
 * Read-only position over a private list of strings, plus a separately mutable counter named
 * number.
 */
package com.renrovo.divamobilelib.services

data class AdTemplateCursor(
        val adId: String = "",
        val adName: String = "",
        val index: Int = 0,
        var number: Int = 0,
        private val vasts: ArrayList<String> = arrayListOf()
    ) {
        /**
         * Throws once index reaches total; for example, three entries at index 3 give left 0.
         */
        val current get() = vasts[index]
        val total get() = vasts.count()
        val left get() = total - index
        val next get() = copy(index = index + 1, number = number)
        fun incrementNumber() {
            this.number++
        }
    }
