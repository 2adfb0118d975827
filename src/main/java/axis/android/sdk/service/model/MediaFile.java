/*
 * Describes one media file of an item: its url, a format string, how the file is delivered and its
 * resolution. The two enums carry the exact strings used in JSON. Each enum has a Gson type
 * adapter, named by its JsonAdapter annotation, that writes the enum's string value and reads a
 * string back through fromValue. Fields have chaining methods that return this, plus plain
 * setters. Equality and hashing cover all four fields, and the parcel path writes and reads them
 * in the same order.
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

/**
 * A media file of an item.
 */
public class MediaFile implements Parcelable {
    /**
     * The way in which the media is delivered
     */
    @JsonAdapter(DeliveryTypeEnum.Adapter.class)
    public enum DeliveryTypeEnum {
        /**
         * Each constant holds the exact text used on the wire, which differs from the constant
         * name, so name() and valueOf() do not match the JSON text.
         */
        STREAM("Stream"),

        DOWNLOAD("Download"),

        STREAMORDOWNLOAD("StreamOrDownload"),

        PROGRESSIVEDOWNLOAD("ProgressiveDownload");

        private String value;

        DeliveryTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Returns the wire text, such as Stream for STREAM, rather than the constant name.
            return String.valueOf(value);
        }

        /**
         * Scans the constants in declared order and compares case-sensitively with the wire text,
         * so "Download" gives DOWNLOAD, while "download" or any unknown string gives null.
         */
        public static DeliveryTypeEnum fromValue(String text) {
            for (DeliveryTypeEnum b : DeliveryTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<DeliveryTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final DeliveryTypeEnum enumeration) throws IOException {
                // Writes the wire text, not the constant name, so STREAMORDOWNLOAD is sent as
                // "StreamOrDownload".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public DeliveryTypeEnum read(final JsonReader jsonReader) throws IOException {
                // nextString also accepts a JSON number and returns its text, which matches no
                // constant, so the result becomes null.
                String value = jsonReader.nextString();
                return DeliveryTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * The resolution of the media. Declared from lowest to highest, then External and Unknown
     */
    @JsonAdapter(ResolutionEnum.Adapter.class)
    public enum ResolutionEnum {
        /**
         * Because the constants are declared from lowest to highest, compareTo orders resolutions
         * by ordinal: SD.compareTo(HD_1080) is negative, and EXTERNAL and UNKNOWN sort above every
         * named resolution.
         */
        SD("SD"),

        /**
         * The wire text uses a hyphen, HD-720, where the constant name uses an underscore, so only
         * fromValue maps the text back.
         */
        HD_720("HD-720"),

        HD_1080("HD-1080"),

        HD_4K("HD-4K"),

        EXTERNAL("External"),

        UNKNOWN("Unknown");

        private String value;

        ResolutionEnum(String value) {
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
         * Exact match only: "HD-720" gives HD_720, but "HD_720" or "hd-720" gives null.
         */
        public static ResolutionEnum fromValue(String text) {
            for (ResolutionEnum b : ResolutionEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ResolutionEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ResolutionEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ResolutionEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                // Any text that fromValue cannot match leaves the field null rather than throwing.
                return ResolutionEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("url")
    private String url = null;

    @SerializedName("format")
    private String format = null;

    /**
     * Null when the value is missing or when its text matched no constant.
     */
    @SerializedName("deliveryType")
    private DeliveryTypeEnum deliveryType = null;

    @SerializedName("resolution")
    private ResolutionEnum resolution = null;

    public MediaFile() {
    }

    public MediaFile url(String url) {
        this.url = url;
        return this;
    }

    /**
     * The url of the file.
     *
     * @return url
     **/
    @ApiModelProperty(value = "The url of the file.")
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MediaFile format(String format) {
        this.format = format;
        return this;
    }

    /**
     * The content type of the file.
     *
     * @return format
     **/
    @ApiModelProperty(value = "The content type of the file.")
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public MediaFile deliveryType(DeliveryTypeEnum deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    /**
     * The way in which the file is delivered.
     *
     * @return deliveryType
     **/
    @ApiModelProperty(value = "The way in which the file is delivered.")
    public DeliveryTypeEnum getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(DeliveryTypeEnum deliveryType) {
        this.deliveryType = deliveryType;
    }

    public MediaFile resolution(ResolutionEnum resolution) {
        this.resolution = resolution;
        return this;
    }

    /**
     * The resolution of the file.
     *
     * @return resolution
     **/
    @ApiModelProperty(value = "The resolution of the file.")
    public ResolutionEnum getResolution() {
        return resolution;
    }

    public void setResolution(ResolutionEnum resolution) {
        this.resolution = resolution;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MediaFile mediaFile = (MediaFile) o;
        // Enum fields compare by identity, which is what equals does for enum constants.
        return Objects.equals(this.url, mediaFile.url) &&
                Objects.equals(this.format, mediaFile.format) &&
                Objects.equals(this.deliveryType, mediaFile.deliveryType) &&
                Objects.equals(this.resolution, mediaFile.resolution);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, format, deliveryType, resolution);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MediaFile {\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    format: ").append(toIndentedString(format)).append("\n");
        sb.append("    deliveryType: ").append(toIndentedString(deliveryType)).append("\n");
        sb.append("    resolution: ").append(toIndentedString(resolution)).append("\n");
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
        // Enum fields print their wire text through their own toString, such as HD-1080 rather
        // than HD_1080.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(url);
        out.writeValue(format);
        // Enums are Serializable, so writeValue stores these two constants as serialized objects.
        out.writeValue(deliveryType);
        out.writeValue(resolution);
    }

    MediaFile(Parcel in) {
        // Reads follow the write order: url, format, deliveryType, resolution.
        url = (String) in.readValue(null);
        format = (String) in.readValue(null);
        deliveryType = (DeliveryTypeEnum) in.readValue(null);
        resolution = (ResolutionEnum) in.readValue(null);
    }
}
