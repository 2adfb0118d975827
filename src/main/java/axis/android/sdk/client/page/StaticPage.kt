/*
 * Lists the static pages, each tied to the string value of a PageKey. It looks pages up from that
 * string and returns the string from toString.
 */
package axis.android.sdk.client.page

import axis.android.sdk.navigation.api.PageKey

/**
 * Enumeration of static pages, keyed by their page key value.
 *
 */
enum class StaticPage(private val staticPageValue: String) {
    ACCOUNT_PREFERENCES(PageKey.ACCOUNT_PREFERENCES.stringValue),
    CREATE_PIN(PageKey.CREATE_PIN.stringValue),
    ACCOUNT_PROFILE_WATCHED(PageKey.ACCOUNT_PROFILE_WATCHED.stringValue),
    ACCOUNT_PROFILE_BOOKMARKS(PageKey.ACCOUNT_PROFILE_BOOKMARKS.stringValue),
    ACCOUNT_CHANGE_PASSWORD(PageKey.ACCOUNT_CHANGE_PASSWORD.stringValue),
    /**
     * Entry names need not match their keys: ACCOUNT_CHANGE_PIN uses ACCOUNT_PROFILE_CHANGE_PIN
     * and MY_DOWNLOADS uses ACCOUNT_DOWNLOADS.
     */
    ACCOUNT_CHANGE_PIN(PageKey.ACCOUNT_PROFILE_CHANGE_PIN.stringValue),
    ACCOUNT_PROFILE_ADD(PageKey.ACCOUNT_PROFILE_ADD.stringValue),
    ACCOUNT_PROFILE_EDIT(PageKey.ACCOUNT_PROFILE_EDIT.stringValue),
    MY_DOWNLOADS(PageKey.ACCOUNT_DOWNLOADS.stringValue),
    ACCOUNT_FOLLOWS(PageKey.ACCOUNT_FOLLOWS.stringValue),
    SCALE_LEGAL(PageKey.SCALE_LEGAL.stringValue),
    SCALE_MANAGE_ACCOUNT(PageKey.SCALE_MANAGE_ACCOUNT.stringValue);

    companion object {
        /**
         * Built once from all values; if two entries shared a string, associateBy would keep the
         * last one.
         */
        private val lookup: Map<String, StaticPage> =
            values().associateBy(StaticPage::staticPageValue)

        /**
         * A null or unknown string returns null rather than throwing.
         */
        fun fromString(staticPageValue: String?): StaticPage? = lookup[staticPageValue]
    }

    /**
     * Returns the page key string instead of the enum name, so string use of a value yields its
     * key.
     */
    override fun toString(): String = staticPageValue
}
