/*
 * Describes one scheduled slot on a channel: an id, the channel id, start and end times as Joda
 * DateTime values, a blackout flag and the item shown. Values are mapped from JSON by Gson field
 * names. Each field has a fluent method that returns this for chaining and a plain setter, and no
 * check ties startDate to endDate or channelId to any other object. Equality, hashing and the text
 * form cover all six fields. writeToParcel writes the six values in one order and the parcel
 * constructor reads them back in that same order, so a field added to one must be added to the
 * other at the same position.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A schedule of a channel.
 */
public class ItemScheduleSummary implements Parcelable {
    @SerializedName("id")
    private String id = null;

    @SerializedName("channelId")
    private String channelId = null;

    @SerializedName("startDate")
    private DateTime startDate = null;

    /**
     * No check keeps endDate after startDate; either one may be null, and they may arrive in any
     * order.
     */
    @SerializedName("endDate")
    private DateTime endDate = null;

    /**
     * A boxed Boolean has three states: true, false, or null when the value was never set or never
     * sent.
     */
    @SerializedName("blackout")
    private Boolean blackout = null;

    @SerializedName("item")
    private ItemSummary item = null;

    public ItemScheduleSummary() {
    }

    public ItemScheduleSummary id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Unique identifier of the schedule.
     *
     * @return id
     **/
    @ApiModelProperty(value = "Unique identifier of the schedule.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ItemScheduleSummary channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * The id of the channel.
     *
     * @return channelId
     **/
    @ApiModelProperty(value = "The id of the channel.")
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ItemScheduleSummary startDate(DateTime startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * When the schedule starts.
     *
     * @return startDate
     **/
    @ApiModelProperty(value = "When the schedule starts.")
    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public ItemScheduleSummary endDate(DateTime endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * When the schedule ends.
     *
     * @return endDate
     **/
    @ApiModelProperty(value = "When the schedule ends.")
    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public ItemScheduleSummary blackout(Boolean blackout) {
        this.blackout = blackout;
        return this;
    }

    /**
     * True when the schedule may not be shown.
     *
     * @return blackout
     **/
    @ApiModelProperty(value = "True when the schedule may not be shown.")
    public Boolean getBlackout() {
        // Returns the boxed value, so unboxing it straight into a boolean throws
        // NullPointerException when it is null.
        return blackout;
    }

    public void setBlackout(Boolean blackout) {
        this.blackout = blackout;
    }

    public ItemScheduleSummary item(ItemSummary item) {
        this.item = item;
        return this;
    }

    /**
     * The scheduled item.
     *
     * @return item
     **/
    @ApiModelProperty(value = "The scheduled item.")
    public ItemSummary getItem() {
        return item;
    }

    public void setItem(ItemSummary item) {
        this.item = item;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemScheduleSummary itemScheduleSummary = (ItemScheduleSummary) o;
        // DateTime equality compares both the instant and the chronology with its zone, so the
        // same moment given in two zones makes two summaries unequal.
        return Objects.equals(this.id, itemScheduleSummary.id) &&
                Objects.equals(this.channelId, itemScheduleSummary.channelId) &&
                Objects.equals(this.startDate, itemScheduleSummary.startDate) &&
                Objects.equals(this.endDate, itemScheduleSummary.endDate) &&
                Objects.equals(this.blackout, itemScheduleSummary.blackout) &&
                Objects.equals(this.item, itemScheduleSummary.item);
    }

    @Override
    public int hashCode() {
        // Combines all six fields, the same ones equals compares, so equal summaries always get
        // equal hashes.
        return Objects.hash(id, channelId, startDate, endDate, blackout, item);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemScheduleSummary {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    channelId: ").append(toIndentedString(channelId)).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
        sb.append("    blackout: ").append(toIndentedString(blackout)).append("\n");
        sb.append("    item: ").append(toIndentedString(item)).append("\n");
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
        // Single-line values such as ids and dates pass through unchanged; only the later lines of
        // the nested item's text gain four spaces.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<ItemScheduleSummary> CREATOR = new Parcelable.Creator<ItemScheduleSummary>() {
        @Override
        public ItemScheduleSummary createFromParcel(Parcel in) {
            return new ItemScheduleSummary(in);
        }

        @Override
        public ItemScheduleSummary[] newArray(int size) {
            return new ItemScheduleSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeValue(channelId);
        // Joda DateTime is Serializable, so writeValue stores both dates as serialized objects.
        out.writeValue(startDate);
        out.writeValue(endDate);
        out.writeValue(blackout);
        out.writeValue(item);
    }

    ItemScheduleSummary(Parcel in) {
        // Reads follow the write order exactly: id, channelId, startDate, endDate, blackout, item.
        id = (String) in.readValue(null);
        channelId = (String) in.readValue(null);
        startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        // Strings and Booleans are built-in parcel types, so no class loader is needed to read
        // them.
        blackout = (Boolean) in.readValue(null);
        item = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
    }
}
