/*
 * Base for fragments that Dagger injects on attach, that inflate the layout given by getLayoutId,
 * and that dispose their Rx subscriptions through unbind when destroyed; it also offers shared
 * error logging and dialog display.
 */
package axis.android.sdk.client.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import axis.android.sdk.common.log.AxisLogger
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment() {

    var disposables: CompositeDisposable = CompositeDisposable()

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so injected members are set before the rest of
        // the attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        unbind()
        super.onDestroy()
    }

    /**
     * Subclasses that override this must still dispose disposables, or their subscriptions outlive
     * the fragment.
     */
    protected open fun unbind() {
        disposables.dispose()
    }

    protected fun logCommonError(throwable: Throwable?) {
        val message = "Error occurred"
        AxisLogger.instance().e(message, throwable)
    }

    protected fun showAlertDialog(dialogFragment: DialogFragment, isCancellable: Boolean = true) {
        dialogFragment.apply {
            this.isCancelable = isCancellable
            // Shown on this fragment's activity's fragment manager; requireActivity throws if this
            // fragment is not attached.
            show(this@BaseFragment.requireActivity().supportFragmentManager, "create_alert_dialog")
        }
    }
}
