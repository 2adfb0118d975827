/*
 * Names a navigation target by either a page key or a path, with a root flag and optional query
 * parameters.
 */
package axis.android.sdk.navigation.api

class Screen(
        val pageKey: String? = null,
        val path: String? = null,
        val isRoot: Boolean = false,
        val queryParams: Map<String,String>? = null
) {
    /**
     * Each factory fills one target field and leaves the other null; a null PageKey yields a null
     * pageKey.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun forPageKey(pageKey: PageKey?, isRoot: Boolean = false, queryParams: Map<String, String>? = null): Screen = Screen(pageKey?.stringValue, null, isRoot, queryParams)

        @JvmStatic
        @JvmOverloads
        fun forPath(path: String?, isRoot: Boolean = false, queryParams: Map<String, String>? = null): Screen = Screen(null, path, isRoot, queryParams)
    }
}
