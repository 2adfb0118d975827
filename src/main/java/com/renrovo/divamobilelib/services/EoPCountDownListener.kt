package com.renrovo.divamobilelib.services

/**
 * Told of the end-of-play auto-play countdown: its length and remaining value in seconds, and its
 * end, either run out (withoutInterruption) or stopped by the user.
 */
interface EoPCountDownListener {
    fun onValueChanged(value: Int)
    fun onMaxChanged(maxValue: Int)
    fun onCountDownOver(withoutInterruption: Boolean)
}
