/*
 * Describes what to play next: the item detail, why it was suggested and when it was first
 * watched. The nested SuggestionTypeEnum turns its two JSON strings into constants through its own
 * Gson adapter. The outer class carries the three fields through Gson and through Android parcels,
 * reading them back in the order they were written.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * The item to play next.
 */
public class NextPlaybackItem implements Parcelable {
    /**
     * Why the item is suggested
     */
    @JsonAdapter(SuggestionTypeEnum.Adapter.class)
    public enum SuggestionTypeEnum {
        /**
         * Each constant keeps its exact JSON text; getValue and toString return it, and fromValue
         * maps it back.
         */
        CONTINUEWATCHING("ContinueWatching"),

        SEQUENTIAL("Sequential");

        private String value;

        SuggestionTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Scans values() for a constant whose text equals the input exactly, matching case.
         * "Sequential" gives SEQUENTIAL, while "sequential", an unknown word or null gives null
         * rather than an exception.
         */
        public static SuggestionTypeEnum fromValue(String text) {
            for (SuggestionTypeEnum b : SuggestionTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * The JsonAdapter annotation makes Gson use this adapter wherever the enum appears. It
         * writes the constant's text and reads a JSON string back through fromValue.
         */
        public static class Adapter extends TypeAdapter<SuggestionTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final SuggestionTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public SuggestionTypeEnum read(final JsonReader jsonReader) throws IOException {
                // nextString reads a JSON string, or a number as its text. An unknown value
                // becomes a null suggestionType rather than a failed parse.
                String value = jsonReader.nextString();
                return SuggestionTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("next")
    private ItemDetail next = null;

    @SerializedName("suggestionType")
    private SuggestionTypeEnum suggestionType = null;

    /**
     * Null until set. Joda's DateTime.equals also compares chronology and time zone, so the same
     * instant in two zones makes two items unequal.
     */
    @SerializedName("firstWatchedDate")
    private DateTime firstWatchedDate = null;

    public NextPlaybackItem() {
    }

    public NextPlaybackItem next(ItemDetail next) {
        this.next = next;
        return this;
    }

    /**
     * The item to play next.
     *
     * @return next
     **/
    @ApiModelProperty(value = "The item to play next.")
    public ItemDetail getNext() {
        return next;
    }

    public void setNext(ItemDetail next) {
        this.next = next;
    }

    public NextPlaybackItem suggestionType(SuggestionTypeEnum suggestionType) {
        this.suggestionType = suggestionType;
        return this;
    }

    /**
     * Why the item is suggested.
     *
     * @return suggestionType
     **/
    @ApiModelProperty(value = "Why the item is suggested.")
    public SuggestionTypeEnum getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(SuggestionTypeEnum suggestionType) {
        this.suggestionType = suggestionType;
    }

    public NextPlaybackItem firstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
        return this;
    }

    /**
     * When the item was first watched.
     *
     * @return firstWatchedDate
     **/
    @ApiModelProperty(value = "When the item was first watched.")
    public DateTime getFirstWatchedDate() {
        return firstWatchedDate;
    }

    public void setFirstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NextPlaybackItem nextPlaybackItem = (NextPlaybackItem) o;
        return Objects.equals(this.next, nextPlaybackItem.next) &&
                Objects.equals(this.suggestionType, nextPlaybackItem.suggestionType) &&
                Objects.equals(this.firstWatchedDate, nextPlaybackItem.firstWatchedDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(next, suggestionType, firstWatchedDate);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NextPlaybackItem {\n");
        sb.append("    next: ").append(toIndentedString(next)).append("\n");
        sb.append("    suggestionType: ").append(toIndentedString(suggestionType)).append("\n");
        sb.append("    firstWatchedDate: ").append(toIndentedString(firstWatchedDate)).append("\n");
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

    public static final Parcelable.Creator<NextPlaybackItem> CREATOR = new Parcelable.Creator<NextPlaybackItem>() {
        @Override
        public NextPlaybackItem createFromParcel(Parcel in) {
            return new NextPlaybackItem(in);
        }

        @Override
        public NextPlaybackItem[] newArray(int size) {
            return new NextPlaybackItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes next, suggestionType and firstWatchedDate in that order. The enum and the
        // DateTime go through writeValue's Serializable path, because neither is Parcelable.
        out.writeValue(next);
        out.writeValue(suggestionType);
        out.writeValue(firstWatchedDate);
    }

    NextPlaybackItem(Parcel in) {
        // Reads the fields in write order, passing ItemDetail's class loader so the nested item
        // can be rebuilt.
        next = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
        suggestionType = (SuggestionTypeEnum) in.readValue(null);
        firstWatchedDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    }
}
