/*
 * Non-instantiable holder of path constants for the account, profile editing, offline and search
 * pages.
 */
package axis.android.sdk.client.ui.page;

public final class PageUrls {

    private PageUrls() {
    }

    public static final String PAGE_ACCOUNT = "/account";
    public static final String PAGE_ACCOUNT_EDIT_PROFILE = "/account/profiles/edit";
    public static final String OFF_LINE_PATH = "/offline";
    public static final String PAGE_SEARCH = "/search";
}
