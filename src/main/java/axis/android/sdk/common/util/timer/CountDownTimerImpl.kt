/*
 * Wraps android.os.CountDownTimer so that one timer runs at a time. Each start cancels the
 * previous timer before creating a new one. isRunning is set on start and cleared by cancel or
 * when the current timer finishes.
 */
package axis.android.sdk.common.util.timer

class CountDownTimerImpl : CountDownTimer {
    override var isRunning: Boolean = false
    override var onTickBlock: (Long) -> Unit = {}
    override var onFinishBlock: () -> Unit = {}

    private var countDownTimer: android.os.CountDownTimer? = null

    override fun start(countDownFromMillis: Long, tickInterval: Long?) {
        // Without tickInterval, the tick period equals the whole duration and onTick skips the
        // block, so only onFinishBlock fires.
        val usedTickValue = tickInterval ?: countDownFromMillis
        synchronized(this) {
            countDownTimer?.cancel()
            countDownTimer = object : android.os.CountDownTimer(countDownFromMillis, usedTickValue) {
                override fun onTick(millisUntilFinished: Long) {
                    if (tickInterval != null) {
                        // Inside the object expression, this is the anonymous timer, not the outer
                        // instance, so this lock differs from the one start and cancel take.
                        synchronized(this) {
                            onTickBlock(millisUntilFinished)
                        }
                    }
                }

                override fun onFinish() {
                    synchronized(this) {
                        onFinishBlock()
                        // A timer that start has already replaced leaves isRunning alone, so it
                        // cannot mark a newer timer as stopped.
                        if (countDownTimer === this) isRunning = false
                    }
                }
            }.start()
            isRunning = true
        }
    }

    override fun cancel() {
        synchronized(this) {
            countDownTimer?.cancel()
            isRunning = false
        }
    }
}
