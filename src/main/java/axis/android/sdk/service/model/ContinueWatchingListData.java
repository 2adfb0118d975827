/*
 * Wraps a map from item id to the show, season and episode of that item, as Gson reads it from the
 * itemInclusions key. It is a single-field bean, so equality, hashing and the text form all
 * delegate to the map. The parcel form writes the whole map in one writeValue call, which the
 * Parcel constructor reads back.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The data of a continue watching list.
 */
public class ContinueWatchingListData implements Parcelable {
    /**
     * Begins as an empty map, which Gson keeps when the JSON has no itemInclusions key; it becomes
     * null only if a caller sets null through the setter or builder method.
     */
    @SerializedName("itemInclusions")
    private Map<String, ContinueWatchingListDataExpansion> itemInclusions = new HashMap<>();

    public ContinueWatchingListData() {
    }

    /**
     * Keeps the caller's map by reference, so entries added to it later also appear here.
     */
    public ContinueWatchingListData itemInclusions(Map<String, ContinueWatchingListDataExpansion> itemInclusions) {
        this.itemInclusions = itemInclusions;
        return this;
    }

    /**
     * The show, season and episode of each item, by item id.
     *
     * @return itemInclusions
     **/
    @ApiModelProperty(value = "The show, season and episode of each item, by item id.")
    public Map<String, ContinueWatchingListDataExpansion> getItemInclusions() {
        return itemInclusions;
    }

    public void setItemInclusions(Map<String, ContinueWatchingListDataExpansion> itemInclusions) {
        this.itemInclusions = itemInclusions;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContinueWatchingListData continueWatchingListData = (ContinueWatchingListData) o;
        // Map equality compares entries, so two lists are equal when they hold the same ids mapped
        // to equal expansions, whatever the map implementation.
        return Objects.equals(this.itemInclusions, continueWatchingListData.itemInclusions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemInclusions);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ContinueWatchingListData {\n");
        sb.append("    itemInclusions: ").append(toIndentedString(itemInclusions)).append("\n");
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

    public static final Parcelable.Creator<ContinueWatchingListData> CREATOR = new Parcelable.Creator<ContinueWatchingListData>() {
        @Override
        public ContinueWatchingListData createFromParcel(Parcel in) {
            return new ContinueWatchingListData(in);
        }

        @Override
        public ContinueWatchingListData[] newArray(int size) {
            return new ContinueWatchingListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue writes the map's size and then each key and value, tagging each with its
        // type.
        out.writeValue(itemInclusions);
    }

    ContinueWatchingListData(Parcel in) {
        // Passing the expansion class loader lets readValue resolve the map's values; the keys are
        // plain strings.
        itemInclusions = (Map<String, ContinueWatchingListDataExpansion>) in.readValue(ContinueWatchingListDataExpansion.class.getClassLoader());
    }
}
