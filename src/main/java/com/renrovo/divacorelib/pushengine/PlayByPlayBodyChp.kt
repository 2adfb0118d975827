/*
 * Play-by-play body with an optional title and subtitle; equality and hashing use just those two
 * fields.
 */
package com.renrovo.divacorelib.pushengine

import java.util.Objects

data class PlayByPlayBodyChp(
    val title: String?,
    val subtitle: String?) : PlayByPlayBody() {

    override fun hashCode(): Int {
        return Objects.hash(title, subtitle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so subclass instances never compare equal.
        if (other?.javaClass != javaClass) {
            return false
        }
        // The superclass's equals must also accept other before the fields are compared.
        if (!super.equals(other)) {
            return false
        }
        other as PlayByPlayBodyChp
        if (title != other.title) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        return true
    }
}
