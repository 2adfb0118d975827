/*
 * Holds metadata about a list: a boxed flag saying whether the list belongs to the signed-in
 * profile, and an optional search query. Both are mapped from JSON by Gson field names, and the
 * object is passed between Android components as a Parcelable. Each field has a chaining method
 * and a plain setter. Equality and hashing cover both fields, and writeToParcel and the parcel
 * constructor keep the same field order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Metadata of a list.
 */
public class ListMeta implements Parcelable {
    /**
     * Boxed, so null means the flag was absent, which is distinct from false.
     */
    @SerializedName("isProfileList")
    private Boolean isProfileList = null;

    @SerializedName("searchQuery")
    private SearchQuery searchQuery = null;

    public ListMeta() {
    }

    /**
     * Named after the field, so this chaining method reads as isProfileList(true) and returns this
     * rather than a boolean.
     */
    public ListMeta isProfileList(Boolean isProfileList) {
        this.isProfileList = isProfileList;
        return this;
    }

    /**
     * True when the list belongs to the signed-in profile.
     *
     * @return isProfileList
     **/
    @ApiModelProperty(value = "True when the list belongs to the signed-in profile.")
    public Boolean getIsProfileList() {
        // Unboxing this into a boolean throws NullPointerException when the flag is null.
        return isProfileList;
    }

    public void setIsProfileList(Boolean isProfileList) {
        this.isProfileList = isProfileList;
    }

    public ListMeta searchQuery(SearchQuery searchQuery) {
        this.searchQuery = searchQuery;
        return this;
    }

    /**
     * The search query of a list of search results.
     *
     * @return searchQuery
     **/
    @ApiModelProperty(value = "The search query of a list of search results.")
    public SearchQuery getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(SearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListMeta listMeta = (ListMeta) o;
        // A null flag is not equal to false, so two metas that differ only in that way compare
        // unequal.
        return Objects.equals(this.isProfileList, listMeta.isProfileList) &&
                Objects.equals(this.searchQuery, listMeta.searchQuery);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isProfileList, searchQuery);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListMeta {\n");
        sb.append("    isProfileList: ").append(toIndentedString(isProfileList)).append("\n");
        sb.append("    searchQuery: ").append(toIndentedString(searchQuery)).append("\n");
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

    public static final Parcelable.Creator<ListMeta> CREATOR = new Parcelable.Creator<ListMeta>() {
        @Override
        public ListMeta createFromParcel(Parcel in) {
            return new ListMeta(in);
        }

        @Override
        public ListMeta[] newArray(int size) {
            return new ListMeta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is flag, then query; the constructor reads them back in that order.
        out.writeValue(isProfileList);
        out.writeValue(searchQuery);
    }

    ListMeta(Parcel in) {
        isProfileList = (Boolean) in.readValue(null);
        // The query class's loader lets readValue rebuild the nested object.
        searchQuery = (SearchQuery) in.readValue(SearchQuery.class.getClassLoader());
    }
}
