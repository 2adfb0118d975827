/*
 * Builds a BasePageRowAdapter for a page and its PageFragment, given a store map and a
 * CompositeDisposable.
 */
package axis.android.sdk.client.base.adapter

import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.service.model.Page
import io.reactivex.disposables.CompositeDisposable

interface BasePageRowAdapterFactory {
    fun create(
        page: Page,
        fragment: PageFragment,
        store: Map<Any, Any>,
        disposables: CompositeDisposable
    ): BasePageRowAdapter
}
