/*
 * Kinds of profile, each with its type string.
 */
package com.renrovo.android.iam.scale.models

enum class ProfileType(val type: String) {
    STANDARD("standard"),
    KIDS("kids"),
    RESTRICTED("restricted");

    /**
     * Gives the constant name, e.g. KIDS, not "kids".
     */
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Matching is exact, so "Kids" falls back to STANDARD.
         */
        fun from(name: String) = values().firstOrNull { it.type == name } ?: STANDARD
    }
}
