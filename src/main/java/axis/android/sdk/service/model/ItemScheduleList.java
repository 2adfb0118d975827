/*
 * Holds the schedules of one channel: a channel id plus a list of schedule summaries. It is mapped
 * from JSON by Gson field names and passed between Android components as a Parcelable. Fluent
 * methods and setters both assign a field, and the fluent ones return this for chaining. Equality
 * and hashing cover both fields, and the text form prints each one, indenting nested lines.
 * writeToParcel and the parcel constructor must keep the same field order.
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
 * The schedules of a channel.
 */
public class ItemScheduleList implements Parcelable {
    @SerializedName("channelId")
    private String channelId = null;

    /**
     * Defaults to an empty list, so an instance built with the no-arg constructor can be iterated
     * before any schedules are set.
     */
    @SerializedName("schedules")
    private List<ItemScheduleSummary> schedules = new ArrayList<>();

    public ItemScheduleList() {
    }

    public ItemScheduleList channelId(String channelId) {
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

    public ItemScheduleList schedules(List<ItemScheduleSummary> schedules) {
        // Keeps the caller's list reference and makes no copy, so edits made through either
        // reference affect both.
        this.schedules = schedules;
        return this;
    }

    /**
     * The schedules of the channel.
     *
     * @return schedules
     **/
    @ApiModelProperty(value = "The schedules of the channel.")
    public List<ItemScheduleSummary> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<ItemScheduleSummary> schedules) {
        this.schedules = schedules;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemScheduleList itemScheduleList = (ItemScheduleList) o;
        // List equality goes element by element and in order, so the same schedules in a different
        // order make two instances unequal.
        return Objects.equals(this.channelId, itemScheduleList.channelId) &&
                Objects.equals(this.schedules, itemScheduleList.schedules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, schedules);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemScheduleList {\n");
        sb.append("    channelId: ").append(toIndentedString(channelId)).append("\n");
        // Element text that spans several lines, such as a nested class block, is indented so it
        // stays under this field.
        sb.append("    schedules: ").append(toIndentedString(schedules)).append("\n");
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

    public static final Parcelable.Creator<ItemScheduleList> CREATOR = new Parcelable.Creator<ItemScheduleList>() {
        @Override
        public ItemScheduleList createFromParcel(Parcel in) {
            return new ItemScheduleList(in);
        }

        @Override
        public ItemScheduleList[] newArray(int size) {
            return new ItemScheduleList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written in this order, channelId and then schedules; the reading constructor must match.
        out.writeValue(channelId);
        out.writeValue(schedules);
    }

    ItemScheduleList(Parcel in) {
        channelId = (String) in.readValue(null);
        // The cast is unchecked, and the summary class loader is given so the list elements can be
        // rebuilt.
        schedules = (List<ItemScheduleSummary>) in.readValue(ItemScheduleSummary.class.getClassLoader());
    }
}
