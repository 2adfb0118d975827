/*
 * Adapts the LogWrapper calls onto Timber. Each level method first applies the optional tag and
 * then logs at the matching Timber level, with or without the throwable. Output appears only
 * through trees planted in Timber, and setDebugLogging(true) plants Timber's DebugTree.
 */
package axis.android.sdk.client.util.log

import axis.android.sdk.common.log.libwrapper.LogWrapper

import timber.log.Timber

/**
 * TimberProvider for [LogWrapper].
 *
 * @see LogWrapper
 */
class TimberLog : LogWrapper {

    /**
     * Each call with true plants one more DebugTree, and false removes none that were already
     * planted, so this only ever adds output.
     */
    override fun setDebugLogging(enabled: Boolean) {
        if (enabled) {
            Timber.plant(Timber.DebugTree())
        }
    }

    override fun v(tag: String?, message: String?, throwable: Throwable?) {
        // The tag must be set before the log call because Timber applies it only to the next
        // message logged on the same thread.
        setTag(tag)
        Timber.v(throwable, message)
    }

    override fun v(tag: String?, message: String?) {
        setTag(tag)
        Timber.v(message)
    }

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        setTag(tag)
        Timber.d(throwable, message)
    }

    override fun d(tag: String?, message: String?) {
        setTag(tag)
        Timber.d(message)
    }

    override fun i(tag: String?, message: String?, throwable: Throwable?) {
        setTag(tag)
        Timber.i(throwable, message)
    }

    override fun i(tag: String?, message: String?) {
        setTag(tag)
        Timber.i(message)
    }

    override fun w(tag: String?, message: String?, throwable: Throwable?) {
        setTag(tag)
        Timber.w(throwable, message)
    }

    override fun w(tag: String?, message: String?) {
        setTag(tag)
        Timber.w(message)
    }

    override fun e(tag: String?, message: String?, throwable: Throwable?) {
        setTag(tag)
        Timber.e(throwable, message)
    }

    override fun e(tag: String?, message: String?) {
        setTag(tag)
        Timber.e(message)
    }

    override fun wtf(tag: String?, message: String?, throwable: Throwable?) {
        setTag(tag)
        Timber.wtf(throwable, message)
    }

    override fun wtf(tag: String?, message: String?) {
        setTag(tag)
        Timber.wtf(message)
    }

    /**
     * A null tag sets nothing, and DebugTree then derives a tag from the calling class.
     */
    private fun setTag(tag: String?) {
        tag?.let {
            Timber.tag(it)
        }
    }
}
