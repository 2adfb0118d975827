package axis.android.sdk.common.util.timer

interface CountDownTimer {
    /**
     * Receives the milliseconds remaining until finish.
     */
    var onTickBlock: (Long) -> Unit
    var onFinishBlock: (() -> Unit)

    var isRunning: Boolean
    /**
     * Derived; always the negation of isRunning.
     */
    val isNotRunning: Boolean
        get() = !isRunning

    /**
     * This method starts the count down timer.
     *
     */
    fun start(countDownFromMillis: Long, tickInterval: Long? = null)

    /**
     * This method cancels the countDownTimer.
     *
     */
    fun cancel()
}
