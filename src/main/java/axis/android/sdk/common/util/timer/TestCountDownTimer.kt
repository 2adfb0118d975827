/*
 * Test double that runs no countdown and never calls the blocks. It keeps the last start
 * arguments, toggles isRunning and records whether cancel was called, so tests can assert on them.
 */
package axis.android.sdk.common.util.timer

class TestCountDownTimer : CountDownTimer {

    override var isRunning: Boolean = false
    override var onTickBlock: (Long) -> Unit = {}
    override var onFinishBlock: () -> Unit = {}

    var cancelWasCalled: Boolean = false
        private set

    var tickInterval: Long? = null
        private set

    var countDownFromMillis: Long? = null
        private set

    override fun start(countDownFromMillis: Long, tickInterval: Long?) {
        isRunning = true
        this.countDownFromMillis = countDownFromMillis
        this.tickInterval = tickInterval
    }

    override fun cancel() {
        isRunning = false
        cancelWasCalled = true
    }
}
