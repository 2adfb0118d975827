/*
 * Holds shared page constants: two string identifiers, page sizes of 12 and 100, a default page
 * number of 1, and string keys for page arguments. The private constructor stops anyone creating
 * an instance.
 */
package axis.android.sdk.client.page;

public final class PageConstants {

    public static final String TERMS = "terms";
    public static final String PRIVACY = "privacy";

    public static final int ARG_PAGE_SIZE = 12;
    public static final int ARG_PAGE_SIZE_LARGE = 100;
    public static final int ARG_DEFAULT_PAGE = 1;
    public static final String ARG_PAGE_ROUTE = "page_route";
    public static final String ARG_FRAGMENT_TITLE = "fragment_title";
    public static final String ARG_IS_HOME_PAGE_FRAGMENT = "is_home_page_fragment";
    public static final String ARG_IS_FEATURED = "is_featured";

    private PageConstants() {
    }

}
