/*
 * Parcelable route pairing a page summary with a path, one key/value parameter, a template and a
 * root flag; queryParams and extras are skipped when parceling, so a route restored from a Parcel
 * has both null.
 */
package axis.android.sdk.navigation.api

import android.os.Parcelable
import axis.android.sdk.service.model.PageSummary
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageRoute @JvmOverloads constructor(
        val pageSummary: PageSummary,
        val path: String?,
        val paramKey: String?,
        val paramValue: String?,
        val template: String,
        var isRoot : Boolean = false
) : Parcelable {

    @IgnoredOnParcel
    var queryParams : Map<String,String>? = null

    @IgnoredOnParcel
    var extras : Triple<*, *, *>? = null

    // Substitutes the "{paramKey}" placeholder in the page title with the param value.
    fun convertTitle(): String? {
        return pageSummary.title?.let {
            if (!it.isNullOrBlank() && paramKey != null && paramValue != null && it.contains(paramKey)) {
                // For example, title "Show {id}" with key "id" and value "42" gives "Show 42"; a
                // blank title comes back unchanged.
                it.replace("{$paramKey}", paramValue)
            } else {
                it
            }
        }
    }

}
