/*
 * Holds a page's metadata, currently only its keyword list. Gson reads and writes it under the
 * JSON key keywords, and it can be passed between Android components as a Parcelable.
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
 * Metadata of a page.
 */
public class PageMetadata implements Parcelable {
    /**
     * Starts as an empty list; keywords() and setKeywords store the given reference as is, so it
     * can become null or be shared with the caller.
     */
    @SerializedName("keywords")
    private List<String> keywords = new ArrayList<>();

    public PageMetadata() {
    }

    public PageMetadata keywords(List<String> keywords) {
        this.keywords = keywords;
        return this;
    }

    /**
     * Keywords of the page.
     *
     * @return keywords
     **/
    @ApiModelProperty(value = "Keywords of the page.")
    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PageMetadata pageMetadata = (PageMetadata) o;
        // Equality and hashing rest on keywords alone, so two objects with equal lists, or both
        // null, are equal.
        return Objects.equals(this.keywords, pageMetadata.keywords);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keywords);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PageMetadata {\n");
        sb.append("    keywords: ").append(toIndentedString(keywords)).append("\n");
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

    public static final Parcelable.Creator<PageMetadata> CREATOR = new Parcelable.Creator<PageMetadata>() {
        @Override
        public PageMetadata createFromParcel(Parcel in) {
            return new PageMetadata(in);
        }

        @Override
        public PageMetadata[] newArray(int size) {
            return new PageMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This single value is the only one the Parcel constructor reads; a new field must be
        // added to both sides in the same position.
        out.writeValue(keywords);
    }

    PageMetadata(Parcel in) {
        // No class loader is needed for a list of Strings; the cast to List<String> is unchecked.
        keywords = (List<String>) in.readValue(null);
    }
}
