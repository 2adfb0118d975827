/*
 * Carries the extra data attached to a list, which here is only a continue-watching payload. It is
 * read from JSON by Gson field name and passed between Android components as a Parcelable. The
 * fluent method and the setter both replace that one field. Equality, hashing, the text form and
 * parceling all depend on it alone. A null payload is allowed throughout, so an instance with
 * nothing set still compares, prints and parcels.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Data that comes with a list.
 */
public class ListData implements Parcelable {
    /**
     * Null until set, and also when the list comes with no continue-watching data.
     */
    @SerializedName("continueWatching")
    private ContinueWatchingListData continueWatching = null;

    public ListData() {
    }

    public ListData continueWatching(ContinueWatchingListData continueWatching) {
        this.continueWatching = continueWatching;
        return this;
    }

    /**
     * The data of a continue watching list.
     *
     * @return continueWatching
     **/
    @ApiModelProperty(value = "The data of a continue watching list.")
    public ContinueWatchingListData getContinueWatching() {
        return continueWatching;
    }

    public void setContinueWatching(ContinueWatchingListData continueWatching) {
        this.continueWatching = continueWatching;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListData listData = (ListData) o;
        // Two instances whose payloads are both null compare equal.
        return Objects.equals(this.continueWatching, listData.continueWatching);
    }

    @Override
    public int hashCode() {
        return Objects.hash(continueWatching);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListData {\n");
        sb.append("    continueWatching: ").append(toIndentedString(continueWatching)).append("\n");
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
        // Indents each later line of the payload's text so its nested block sits under
        // "continueWatching:".
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<ListData> CREATOR = new Parcelable.Creator<ListData>() {
        @Override
        public ListData createFromParcel(Parcel in) {
            return new ListData(in);
        }

        @Override
        public ListData[] newArray(int size) {
            return new ListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // One value is written, so the constructor below reads exactly one.
        out.writeValue(continueWatching);
    }

    ListData(Parcel in) {
        // The payload class's loader is passed so readValue can rebuild that nested object.
        continueWatching = (ContinueWatchingListData) in.readValue(ContinueWatchingListData.class.getClassLoader());
    }
}
