/*
 * Watched is a viewing-progress record for one item: its id, the playhead position, the first and
 * last watched times, and whether it was fully watched. Gson maps it to and from JSON through the
 * @SerializedName keys, and Android Parcel moves it between components. Callers can fill it either
 * with the set methods or with the fluent methods, which return the same instance so they can be
 * chained. Parcel writing and reading depend on one fixed field order shared by writeToParcel and
 * the Parcel constructor.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

public class Watched implements Parcelable {
    @SerializedName("itemId")
    private String itemId = null;

    @SerializedName("position")
    private Integer position = null;

    @SerializedName("firstWatchedDate")
    private DateTime firstWatchedDate = null;

    @SerializedName("lastWatchedDate")
    private DateTime lastWatchedDate = null;

    /**
     * Starts as false rather than null, so an instance made with the no-argument constructor
     * reports not fully watched until told otherwise.
     */
    @SerializedName("isFullyWatched")
    private Boolean isFullyWatched = false;

    public Watched() {
    }

    /**
     * Fluent setter: it changes this instance and returns it, so new
     * Watched().itemId("x").position(120) builds a record in one expression.
     */
    public Watched itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * Get itemId
     *
     * @return itemId
     **/
    @ApiModelProperty("The id of the item watched.")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Watched position(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * Get position
     *
     * @return position
     **/
    @ApiModelProperty(required = true, value = "The last playhead position watched for the item.")
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Watched firstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
        return this;
    }

    /**
     * Get firstWatchedDate
     *
     * @return firstWatchedDate
     **/
    @ApiModelProperty(required = true, value = "")
    public DateTime getFirstWatchedDate() {
        return firstWatchedDate;
    }

    public void setFirstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
    }

    public Watched lastWatchedDate(DateTime lastWatchedDate) {
        this.lastWatchedDate = lastWatchedDate;
        return this;
    }

    /**
     * Get lastWatchedDate
     *
     * @return lastWatchedDate
     **/
    @ApiModelProperty(required = true, value = "")
    public DateTime getLastWatchedDate() {
        return lastWatchedDate;
    }

    public void setLastWatchedDate(DateTime lastWatchedDate) {
        this.lastWatchedDate = lastWatchedDate;
    }

    public Watched isFullyWatched(Boolean isFullyWatched) {
        this.isFullyWatched = isFullyWatched;
        return this;
    }

    /**
     * True - if the item is fully watched, False - otherwise.
     *
     * @return isFullyWatched
     **/
    @ApiModelProperty("True - if the item is fully watched, False - otherwise.")
    public Boolean getIsFullyWatched() {
        return isFullyWatched;
    }

    public void setIsFullyWatched(Boolean isFullyWatched) {
        this.isFullyWatched = isFullyWatched;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Watched watched = (Watched) o;
        // Objects.equals treats two null fields as equal, so two records that share an id and have
        // all other fields null compare equal. Any field added here must also go into hashCode so
        // equal objects keep equal hashes.
        return Objects.equals(this.itemId, watched.itemId) &&
                Objects.equals(this.position, watched.position) &&
                Objects.equals(this.firstWatchedDate, watched.firstWatchedDate) &&
                Objects.equals(this.lastWatchedDate, watched.lastWatchedDate) &&
                Objects.equals(this.isFullyWatched, watched.isFullyWatched);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, in the same order.
        return Objects.hash(itemId, position, firstWatchedDate, lastWatchedDate, isFullyWatched);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Watched {\n");

        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        sb.append("    firstWatchedDate: ").append(toIndentedString(firstWatchedDate)).append("\n");
        sb.append("    lastWatchedDate: ").append(toIndentedString(lastWatchedDate)).append("\n");
        sb.append("    isFullyWatched: ").append(toIndentedString(isFullyWatched)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first, so a value such as "a\nb" becomes "a\n    b" and
        // stays aligned under its field label in toString.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in Watched(Parcel). If two writes swap,
        // the reads cast values to the wrong types and throw ClassCastException. writeValue also
        // records nulls, so null fields come back as null.
        dest.writeValue(this.itemId);
        dest.writeValue(this.position);
        dest.writeValue(this.firstWatchedDate);
        dest.writeValue(this.lastWatchedDate);
        dest.writeValue(this.isFullyWatched);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only CREATOR calls this. It rebuilds the fields in the order writeToParcel wrote them.
     */
    Watched(Parcel in) {
        this.itemId = (String) in.readValue(null);
        this.position = (Integer) in.readValue(null);
        // A DateTime is not a built-in Parcel type, so it needs a class loader that can resolve
        // DateTime. The String, Integer and Boolean values can pass null.
        this.firstWatchedDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        this.lastWatchedDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        this.isFullyWatched = (Boolean) in.readValue(null);
    }

    public static final Parcelable.Creator<Watched> CREATOR = new Parcelable.Creator<Watched>() {
        @Override
        public Watched createFromParcel(Parcel source) {
            return new Watched(source);
        }

        @Override
        public Watched[] newArray(int size) {
            // The array holds only null entries until the framework fills it.
            return new Watched[size];
        }
    };
}
