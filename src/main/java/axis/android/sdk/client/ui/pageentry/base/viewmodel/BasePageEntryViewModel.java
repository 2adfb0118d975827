/*
 * Base for view models of one page entry (a row) on a page. It holds the page and the entry, and
 * on each call derives the row's title, tag line, custom properties, analytics model and text
 * colour from them. Subclasses must supply init and the row-validity check, and may override the
 * store and property-availability hooks.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel;

import axis.android.sdk.client.R;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.listentry.ListUtils;
import axis.android.sdk.client.ui.page.PageTemplate;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;

import java.util.Map;

public abstract class BasePageEntryViewModel {
    private Page page;
    private PageEntry pageEntry;

    public BasePageEntryViewModel(Page page, PageEntry pageEntry) {
        this.page = page;
        this.pageEntry = pageEntry;
    }

    public abstract void init();

    public void saveToStore(Map<Object, Object> storeMap) {

    }

    /**
     * Reads both fields at call time, so an earlier setPage or setPageEntry changes what the
     * analytics model carries.
     */
    protected AnalyticsUiModel createAnalyticsUiModel() {
        return new AnalyticsUiModel().page(page).pageEntry(pageEntry);
    }

    public PageEntry getPageEntry() {
        return pageEntry;
    }

    public void setPageEntry(PageEntry pageEntry) {
        this.pageEntry = pageEntry;
    }

    /**
     * Rebuilt from the entry's custom fields on every call, so getRowCustomTagLine repeats this
     * work each time; pageEntry must be non-null.
     */
    public PageEntryProperties getPageEntryProperties() {
        return ListUtils.getCustomProperties(pageEntry.getCustomFields());
    }

    /**
     * True when either the tag line or the title is non-null and non-empty; for example, a null
     * tag line with an empty title gives false.
     */
    public boolean isRowMetadataAvailable() {
        return StringUtils.isNotNullNorEmpty(getRowCustomTagLine()) ||
                StringUtils.isNotNullNorEmpty(getRowTitle());
    }

    public abstract boolean isRowEntryValid();

    public boolean isCustomPropertiesAvailable() {
        return true;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public String getRowTitle() {
        return pageEntry.getTitle();
    }

    public String getRowCustomTagLine() {
        return getPageEntryProperties().getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE);
    }

    public String getTemplate() {
        return pageEntry.getTemplate();
    }

    /**
     * Only a page whose template maps to ACCOUNT gets black; every other page gets white_one, and
     * page must be non-null.
     */
    public int getTextColor() {
        if (PageTemplate.fromString(page.getTemplate()) == PageTemplate.ACCOUNT) {
            return R.color.black;
        } else {
            return R.color.white_one;
        }
    }
}
