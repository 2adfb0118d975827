/*
 * Wraps one ItemList found by a search, which Gson binds to the list JSON key. The fluent list
 * method and the setter replace that one reference. Equality and hashing delegate to ItemList's
 * own equals and hashCode, and toString nests its text with extra indentation. Parceling writes
 * the list as one value and reads it back with ItemList's class loader.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A list found by a search.
 */
public class SearchListResult implements Parcelable {
    @SerializedName("list")
    private ItemList list = null;

    public SearchListResult() {
    }

    /**
     * Returns this, so a result can be built inline with its list.
     */
    public SearchListResult list(ItemList list) {
        this.list = list;
        return this;
    }

    /**
     * The list found.
     *
     * @return list
     **/
    @ApiModelProperty(value = "The list found.")
    public ItemList getList() {
        return list;
    }

    public void setList(ItemList list) {
        this.list = list;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchListResult searchListResult = (SearchListResult) o;
        // Relies on ItemList.equals, and null lists on both sides count as equal.
        return Objects.equals(this.list, searchListResult.list);
    }

    @Override
    public int hashCode() {
        return Objects.hash(list);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SearchListResult {\n");
        sb.append("    list: ").append(toIndentedString(list)).append("\n");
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
        // Multi-line ItemList text gets four extra spaces after each break, so its lines sit under
        // the list label.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<SearchListResult> CREATOR = new Parcelable.Creator<SearchListResult>() {
        @Override
        public SearchListResult createFromParcel(Parcel in) {
            return new SearchListResult(in);
        }

        @Override
        public SearchListResult[] newArray(int size) {
            return new SearchListResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue records the value's kind along with it, so a null list comes back as null.
        out.writeValue(list);
    }

    SearchListResult(Parcel in) {
        // Passes ItemList's class loader so readValue can find the class it needs to rebuild the
        // stored list.
        list = (ItemList) in.readValue(ItemList.class.getClassLoader());
    }
}
