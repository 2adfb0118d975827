/*
 * Page entry view holder that inflates an empty binding and pairs the fragment with
 * DummyPageEntryViewModel, so the entry shows no content of its own.
 */
package axis.android.sdk.client.templates.pageentry

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.databinding.EmptyBinding
import axis.android.sdk.client.ui.pageentry.base.viewmodel.DummyPageEntryViewModel

class DefaultViewHolder(view: View, fragment: Fragment) :
    BasePageEntryViewHolder<DummyPageEntryViewModel>(view, fragment, DummyPageEntryViewModel) {

    /**
     * The base holder requires a binding, so an empty layout is supplied to meet that.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater): EmptyBinding {
        return EmptyBinding.inflate(layoutInflater)
    }
}
