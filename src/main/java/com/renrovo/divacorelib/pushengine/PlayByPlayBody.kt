package com.renrovo.divacorelib.pushengine

/**
 * Base of the play-by-play bodies. It holds no fields, so two bodies of the same class are equal
 * here and the subclasses compare their own fields after calling super.equals.
 */
abstract class PlayByPlayBody {
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
