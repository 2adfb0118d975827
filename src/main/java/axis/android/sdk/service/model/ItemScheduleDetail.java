/*
 * Wraps a single detailed item for a schedule, filled from JSON by the Gson field name and carried
 * between Android components as a Parcelable. The fluent item method and setItem both replace the
 * one field. Equality, hashing, the text form and parceling all rest on that field alone, and null
 * is allowed throughout.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The details of a schedule.
 */
public class ItemScheduleDetail implements Parcelable {
    @SerializedName("item")
    private ItemDetail item = null;

    public ItemScheduleDetail() {
    }

    public ItemScheduleDetail item(ItemDetail item) {
        this.item = item;
        return this;
    }

    /**
     * The scheduled item.
     *
     * @return item
     **/
    @ApiModelProperty(value = "The scheduled item.")
    public ItemDetail getItem() {
        return item;
    }

    public void setItem(ItemDetail item) {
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
        ItemScheduleDetail itemScheduleDetail = (ItemScheduleDetail) o;
        // Objects.equals treats two null items as equal, so two empty wrappers compare equal.
        return Objects.equals(this.item, itemScheduleDetail.item);
    }

    @Override
    public int hashCode() {
        // Objects.hash over a single null value gives 31, which keeps two empty wrappers, equal
        // above, at the same hash.
        return Objects.hash(item);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemScheduleDetail {\n");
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
        // Indents every line after the first of the nested item's text by four spaces, so it nests
        // under "item:".
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<ItemScheduleDetail> CREATOR = new Parcelable.Creator<ItemScheduleDetail>() {
        @Override
        public ItemScheduleDetail createFromParcel(Parcel in) {
            return new ItemScheduleDetail(in);
        }

        @Override
        public ItemScheduleDetail[] newArray(int size) {
            return new ItemScheduleDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only one value goes in, so the parcel constructor reads exactly one value back.
        out.writeValue(item);
    }

    ItemScheduleDetail(Parcel in) {
        // The item class's loader lets readValue rebuild the nested object.
        item = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
    }
}
