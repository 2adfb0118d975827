/*
 * Models one node of a navigation tree: a label, a path, a featured flag, an icon key, optional
 * content and a list of child entries of the same type. Gson binds the fields by their
 * SerializedName keys, and the Parcel constructor reads them back in exactly the order
 * writeToParcel wrote them. Because children holds NavEntry objects, equals, hashCode, toString
 * and parceling all recurse down the tree, so their work and stack depth grow with its size and
 * depth.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An entry of the navigation.
 */
public class NavEntry implements Parcelable {
    @SerializedName("label")
    private String label = null;

    @SerializedName("path")
    private String path = null;

    /**
     * Boxed Boolean with three states: true, false, and null when the key is missing.
     */
    @SerializedName("featured")
    private Boolean featured = null;

    /**
     * Only Gson, from the "icon" key, or the Parcel constructor assigns this field; no method in
     * this class sets it otherwise.
     */
    @SerializedName("icon")
    private String icon = null;

    /**
     * Starts as an empty list, so a missing "children" key gives no children rather than null. A
     * JSON null or setChildren(null) can still make it null.
     */
    @SerializedName("children")
    private List<NavEntry> children = new ArrayList<>();

    @SerializedName("content")
    private NavContent content = null;

    public NavEntry() {
    }

    public NavEntry label(String label) {
        this.label = label;
        return this;
    }

    /**
     * The label of the entry.
     *
     * @return label
     **/
    @ApiModelProperty(value = "The label of the entry.")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public NavEntry path(String path) {
        this.path = path;
        return this;
    }

    /**
     * The path of the page the entry opens.
     *
     * @return path
     **/
    @ApiModelProperty(value = "The path of the page the entry opens.")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public NavEntry featured(Boolean featured) {
        this.featured = featured;
        return this;
    }

    /**
     * True when the entry is featured.
     *
     * @return featured
     **/
    @ApiModelProperty(value = "True when the entry is featured.")
    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    /** The key of the entry's icon in the bottom navigation, e.g. "icon-home". */
    public String getIcon() {
        return icon;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * entry and in its equals and hashCode.
     */
    public NavEntry children(List<NavEntry> children) {
        this.children = children;
        return this;
    }

    /**
     * The child entries.
     *
     * @return children
     **/
    @ApiModelProperty(value = "The child entries.")
    public List<NavEntry> getChildren() {
        return children;
    }

    public void setChildren(List<NavEntry> children) {
        this.children = children;
    }

    public NavEntry content(NavContent content) {
        this.content = content;
        return this;
    }

    /**
     * The content shown with the entry, like the list of the account menu.
     *
     * @return content
     **/
    @ApiModelProperty(value = "The content shown with the entry, like the list of the account menu.")
    public NavContent getContent() {
        return content;
    }

    public void setContent(NavContent content) {
        this.content = content;
    }

    /**
     * Compares all six fields. The children are compared element by element through List.equals,
     * which calls equals on each child entry in turn.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NavEntry navEntry = (NavEntry) o;
        return Objects.equals(this.label, navEntry.label) &&
                Objects.equals(this.path, navEntry.path) &&
                Objects.equals(this.featured, navEntry.featured) &&
                Objects.equals(this.icon, navEntry.icon) &&
                Objects.equals(this.children, navEntry.children) &&
                Objects.equals(this.content, navEntry.content);
    }

    @Override
    public int hashCode() {
        // Mixes the same six fields that equals compares, so equal entries hash alike. Changing a
        // child after the entry is used as a HashMap key or HashSet member changes its hash.
        return Objects.hash(label, path, featured, icon, children, content);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NavEntry {\n");
        sb.append("    label: ").append(toIndentedString(label)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    featured: ").append(toIndentedString(featured)).append("\n");
        sb.append("    icon: ").append(toIndentedString(icon)).append("\n");
        sb.append("    children: ").append(toIndentedString(children)).append("\n");
        sb.append("    content: ").append(toIndentedString(content)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<NavEntry> CREATOR = new Parcelable.Creator<NavEntry>() {
        @Override
        public NavEntry createFromParcel(Parcel in) {
            return new NavEntry(in);
        }

        @Override
        public NavEntry[] newArray(int size) {
            return new NavEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields in a fixed order. writeValue writes the children list by writing each
     * child entry through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(label);
        out.writeValue(path);
        out.writeValue(featured);
        out.writeValue(icon);
        out.writeValue(children);
        out.writeValue(content);
    }

    NavEntry(Parcel in) {
        label = (String) in.readValue(null);
        path = (String) in.readValue(null);
        featured = (Boolean) in.readValue(null);
        icon = (String) in.readValue(null);
        // Passing the NavEntry class loader lets the Parcel find this class's CREATOR for each
        // child while it rebuilds the list.
        children = (List<NavEntry>) in.readValue(NavEntry.class.getClassLoader());
        content = (NavContent) in.readValue(NavContent.class.getClassLoader());
    }
}
