/*
 * Base RecyclerView view holder for one page entry row, holding the owning fragment and the
 * entry's view model. The two View constructors fill itemView through registerViewItems,
 * preferring a ViewBinding from a subclass over inflating rowResourceId. The ViewBinding
 * constructor takes an already inflated binding and skips that step. Every constructor borrows the
 * fragment's disposable container when the fragment is a BaseFragment. Subclasses fill in the
 * bind, attach, detach and unbind hooks, and margin requests from LayoutMarginHandler pass through
 * the overridable clearVerticalMargin.
 */
package axis.android.sdk.client.base.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.templates.pageentry.base.viewholder.ListItemSummaryViewHolder
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.client.util.LayoutMarginUtil
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.UiUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * Base implementation of PageEntry ViewHolder
 */
abstract class BasePageEntryViewHolder<V : BasePageEntryViewModel> : RecyclerView.ViewHolder,
    LayoutMarginHandler {

    companion object {
        const val SPACING_DEFAULT = -1
        private val TAG = "BasePageEntryViewHolder"
    }

    @JvmField
    val pageFragment: Fragment

    @JvmField
    protected var rowResourceId: Int = 0

    @JvmField
    var entryVm: V

    protected var viewBinding: ViewBinding? = null

    @JvmField
    protected var listEntryItemAdapter: RecyclerView.Adapter<ListItemSummaryViewHolder>? = null
    /**
     * Left uninitialised when the fragment is not a BaseFragment, so reading it in that case
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var compositeDisposable: CompositeDisposable

    constructor(
        itemView: View,
        pageFragment: Fragment,
        rowResourceId: Int,
        entryVm: V
    ) : super(itemView) {
        this.pageFragment = pageFragment
        // A fragment of another type only logs the failed cast, and construction still completes.
        try {
            compositeDisposable = (pageFragment as BaseFragment).disposables
        } catch (e: ClassCastException) {
            AxisLogger.instance().e(TAG, "Could not retrieve subscriptions", e)
        }
        this.rowResourceId = rowResourceId
        this.entryVm = entryVm
        // Runs after entryVm is assigned, so a createViewBinding override can already read the
        // view model.
        registerViewItems()
    }

    constructor(
        itemView: View,
        pageFragment: Fragment,
        entryVm: V
    ) : super(itemView) {
        this.pageFragment = pageFragment
        try {
            compositeDisposable = (pageFragment as BaseFragment).disposables
        } catch (e: ClassCastException) {
            AxisLogger.instance().e(TAG, "Could not retrieve subscriptions", e)
        }
        this.entryVm = entryVm
        registerViewItems()
    }

    constructor(
        binding: ViewBinding,
        pageFragment: Fragment,
        entryVm: V
    ) : super(binding.root) {
        this.pageFragment = pageFragment
        try {
            compositeDisposable = (pageFragment as BaseFragment).disposables
        } catch (e: ClassCastException) {
            AxisLogger.instance().e(TAG, "Could not retrieve subscriptions", e)
        }
        // The binding root is already itemView, so registerViewItems is not called and viewBinding
        // keeps its null value here.
        this.entryVm = entryVm
    }

    open protected fun registerViewItems() {
        val inflater = LayoutInflater.from(itemView.context)

        // A non-null binding wins; its root is added to itemView, which must be a ViewGroup or the
        // cast throws.
        viewBinding = createViewBinding(inflater)
        if (viewBinding != null) {
            (itemView as ViewGroup).addView(viewBinding!!.root)
        } else {
            // Inflated with a null parent, then attached by hand to itemView.
            val groupEntryView = inflater.inflate(rowResourceId, null, false)
            (itemView as ViewGroup).addView(groupEntryView)
        }

        // Registers a lifecycle observer so the binding is dropped when the fragment is destroyed.
        onFragmentDestroy()
    }

    private fun onFragmentDestroy() {
        pageFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Clears the reference on fragment destroy, so any later read of viewBinding sees
                // null.
                viewBinding = null
            }
        })
    }

    protected fun getString(@StringRes stringRes: Int): String {
        return UiUtils.getStringRes(itemView.context, stringRes)
    }

    protected fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
        return UiUtils.getStringRes(itemView.context, stringRes, *formatArgs)
    }

    protected open fun createViewBinding(layoutInflater: LayoutInflater): ViewBinding? {
        return null
    }

    open fun bindPageEntry() {}

    protected fun isTablet(): Boolean {
        return UiUtils.isTablet(itemView.context)
    }

    open fun onAttach() {

    }

    open fun onDetach() {

    }

    open fun unbind() {

    }

    /**
     * Default error handling posts an error dialog event on the shared RxEventBus.
     */
    open fun onError(throwable: Throwable) {
        RxEventBus.getInstance().postShowErrorDialogEvent(throwable)
    }

    override fun setVerticalMargins(topMargin: Int, bottomMargin: Int) {
        // Routes through the open clearVerticalMargin so subclasses can change how margins are
        // applied.
        clearVerticalMargin(topMargin, bottomMargin)
    }

    open fun clearVerticalMargin(topMargin: Int, bottomMargin: Int) {
        LayoutMarginUtil.setVerticalMargins(itemView, topMargin, bottomMargin)
    }
}
