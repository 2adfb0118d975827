/*
 * Describes a page as it appears in the sitemap: id, path, title, template, key and two Boolean
 * flags, mapped from JSON by Gson and passed between Android components as a Parcelable. Page
 * extends this class, so Page's equals, hashCode, toString and parcel methods build on these, and
 * this class's fields come first in every Page parcel. Each field has a chaining method that
 * returns this, a getter and a void setter.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The summary of a page in the sitemap.
 */
public class PageSummary implements Parcelable {
    @SerializedName("id")
    private String id = null;

    @SerializedName("path")
    private String path = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("template")
    private String template = null;

    @SerializedName("key")
    private String key = null;

    /**
     * Boxed so an absent value stays null; a caller that unboxes isStatic or isSystemPage to
     * boolean must check for null first, or unboxing throws a NullPointerException.
     */
    @SerializedName("isStatic")
    private Boolean isStatic = null;

    @SerializedName("isSystemPage")
    private Boolean isSystemPage = null;

    public PageSummary() {
    }

    public PageSummary id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Unique identifier for the page.
     *
     * @return id
     **/
    @ApiModelProperty(value = "Unique identifier for the page.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PageSummary path(String path) {
        this.path = path;
        return this;
    }

    /**
     * The path of the page, which may hold a {param} placeholder.
     *
     * @return path
     **/
    @ApiModelProperty(value = "The path of the page, which may hold a {param} placeholder.")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public PageSummary title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The title of the page.
     *
     * @return title
     **/
    @ApiModelProperty(value = "The title of the page.")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PageSummary template(String template) {
        this.template = template;
        return this;
    }

    /**
     * The template the page is laid out with.
     *
     * @return template
     **/
    @ApiModelProperty(value = "The template the page is laid out with.")
    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public PageSummary key(String key) {
        this.key = key;
        return this;
    }

    /**
     * A unique key of a system page.
     *
     * @return key
     **/
    @ApiModelProperty(value = "A unique key of a system page.")
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public PageSummary isStatic(Boolean isStatic) {
        this.isStatic = isStatic;
        return this;
    }

    /**
     * True when the page is built by the app rather than loaded from the server.
     *
     * @return isStatic
     **/
    @ApiModelProperty(value = "True when the page is built by the app rather than loaded from the server.")
    public Boolean getIsStatic() {
        return isStatic;
    }

    public void setIsStatic(Boolean isStatic) {
        this.isStatic = isStatic;
    }

    public PageSummary isSystemPage(Boolean isSystemPage) {
        this.isSystemPage = isSystemPage;
        return this;
    }

    /**
     * True for the pages the app needs to work, like account or search.
     *
     * @return isSystemPage
     **/
    @ApiModelProperty(value = "True for the pages the app needs to work, like account or search.")
    public Boolean getIsSystemPage() {
        return isSystemPage;
    }

    public void setIsSystemPage(Boolean isSystemPage) {
        this.isSystemPage = isSystemPage;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PageSummary pageSummary = (PageSummary) o;
        // Compares all seven fields with Objects.equals. Because of the exact-class check above, a
        // PageSummary never equals a Page even when the summary fields match. Page.equals calls
        // this method for the inherited part.
        return Objects.equals(this.id, pageSummary.id) &&
                Objects.equals(this.path, pageSummary.path) &&
                Objects.equals(this.title, pageSummary.title) &&
                Objects.equals(this.template, pageSummary.template) &&
                Objects.equals(this.key, pageSummary.key) &&
                Objects.equals(this.isStatic, pageSummary.isStatic) &&
                Objects.equals(this.isSystemPage, pageSummary.isSystemPage);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals; Page.hashCode adds this result to its own hash.
        return Objects.hash(id, path, title, template, key, isStatic, isSystemPage);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Page.toString embeds this whole block, re-indented one more level, as its first line.
        sb.append("class PageSummary {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    template: ").append(toIndentedString(template)).append("\n");
        sb.append("    key: ").append(toIndentedString(key)).append("\n");
        sb.append("    isStatic: ").append(toIndentedString(isStatic)).append("\n");
        sb.append("    isSystemPage: ").append(toIndentedString(isSystemPage)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // A nested block printing as "x\ny" becomes "x\n    y", so its later lines line up under
        // the field label; null prints as the word null.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android rebuilds a PageSummary through this public static field. Page declares its own
     * CREATOR, so a Page parcel comes back as a Page, not as this class.
     */
    public static final Parcelable.Creator<PageSummary> CREATOR = new Parcelable.Creator<PageSummary>() {
        @Override
        public PageSummary createFromParcel(Parcel in) {
            return new PageSummary(in);
        }

        @Override
        public PageSummary[] newArray(int size) {
            return new PageSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the layout Page depends on: Page.writeToParcel calls this method first and
        // the Page constructor calls PageSummary(Parcel) first. Inserting or moving a value here
        // shifts where every Page field is read.
        out.writeValue(id);
        out.writeValue(path);
        out.writeValue(title);
        out.writeValue(template);
        out.writeValue(key);
        out.writeValue(isStatic);
        out.writeValue(isSystemPage);
    }

    PageSummary(Parcel in) {
        id = (String) in.readValue(null);
        path = (String) in.readValue(null);
        title = (String) in.readValue(null);
        template = (String) in.readValue(null);
        key = (String) in.readValue(null);
        // The flags come back as boxed Booleans, so an unset flag written as null is read back as
        // null, not false.
        isStatic = (Boolean) in.readValue(null);
        isSystemPage = (Boolean) in.readValue(null);
    }
}
