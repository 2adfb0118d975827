/*
 * Holds the lists a search returned, as a model that Gson fills from JSON and that can also travel
 * through an Android Parcel. The one field, data, drives toString, equals and hashCode.
 * writeToParcel and the Parcel constructor must write and read the same values in the same order.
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
 * The lists found by a search.
 */
public class SearchListsResults implements Parcelable {
    /**
     * Starts as an empty list, so a new instance reports no results rather than null. data(null)
     * or setData(null) can still make it null.
     */
    @SerializedName("data")
    private List<SearchListResult> data = new ArrayList<>();

    public SearchListsResults() {
    }

    public SearchListsResults data(List<SearchListResult> data) {
        // Stores the caller's own list, so later changes to that list show through getData and
        // also change hashCode.
        this.data = data;
        return this;
    }

    /**
     * The lists found.
     *
     * @return data
     **/
    @ApiModelProperty(value = "The lists found.")
    public List<SearchListResult> getData() {
        return data;
    }

    public void setData(List<SearchListResult> data) {
        this.data = data;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchListsResults searchListsResults = (SearchListsResults) o;
        // Objects.equals compares the lists element by element, in order, and treats two null
        // lists as equal.
        return Objects.equals(this.data, searchListsResults.data);
    }

    @Override
    public int hashCode() {
        // With a null list, Objects.hash gives 31 (31 * 1 + 0).
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SearchListsResults {\n");
        sb.append("    data: ").append(toIndentedString(data)).append("\n");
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

    public static final Parcelable.Creator<SearchListsResults> CREATOR = new Parcelable.Creator<SearchListsResults>() {
        @Override
        public SearchListsResults createFromParcel(Parcel in) {
            return new SearchListsResults(in);
        }

        @Override
        public SearchListsResults[] newArray(int size) {
            return new SearchListsResults[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(data);
    }

    SearchListsResults(Parcel in) {
        // Passing the element class loader lets readValue rebuild the list's SearchListResult
        // entries. This read mirrors the single writeValue in writeToParcel.
        data = (List<SearchListResult>) in.readValue(SearchListResult.class.getClassLoader());
    }
}
