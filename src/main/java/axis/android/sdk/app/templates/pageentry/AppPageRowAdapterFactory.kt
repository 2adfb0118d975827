/*
 * Creates the row adapter for a page by pairing an entry factory and a row factory, both built
 * from the same fragment, with the page entry list layout. The fragment is cast to Fragment,
 * OnPageEntryUiEventListener and LargeListEntryContext, so it must implement all three or create
 * throws ClassCastException.
 */
package axis.android.sdk.app.templates.pageentry

import androidx.fragment.app.Fragment

import axis.android.sdk.app.R
import axis.android.sdk.client.base.adapter.BasePageRowAdapter
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.ui.pageentry.OnPageEntryUiEventListener
import axis.android.sdk.service.model.Page

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppPageRowAdapterFactory @Inject constructor() : BasePageRowAdapterFactory {

    override fun create(page: Page, fragment: PageFragment, store: Map<Any, Any>,
                        disposables: CompositeDisposable): BasePageRowAdapter {

        return BasePageRowAdapter(page,
                PageEntryFactory(fragment as Fragment, store),
                R.layout.axis_page_entry_list,
                PageRowFactory(fragment as OnPageEntryUiEventListener, fragment.lifecycle),
                fragment as LargeListEntryContext)
    }
}
