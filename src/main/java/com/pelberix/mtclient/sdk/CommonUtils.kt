/*
 * genId joins five base-36 segments of up to four characters: four from random longs and the
 * middle one from the current time in milliseconds.
 */
package com.pelberix.mtclient.sdk

import java.util.Date
import java.util.Random

object CommonUtils {

    private fun seg(isRandom: Boolean = true): String {
        val nextLong = if (isRandom) {
            Random().nextLong()
        } else {
            Date().time
        }
        return nextLong.toString(36).takeLast(4)
    }

    fun currentTimeMillis() = System.currentTimeMillis()

    fun genId() = seg() + seg() + seg(false) + seg() + seg()
}
