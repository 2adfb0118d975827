/*
 * Query listener that needs only text-change handling, since submit returns false.
 */
package axis.android.sdk.client.enhancedsearch

import androidx.appcompat.widget.SearchView

interface OnTextChangedListener : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?) = false
}
