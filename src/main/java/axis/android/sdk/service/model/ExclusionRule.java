/*
 * ExclusionRule is a data model of playback restrictions, filled from JSON by Gson and carried
 * across Android components as a Parcelable. Its two nested enums each map constants to exact wire
 * strings through a Gson TypeAdapter, and unknown strings become null. Each field has a chaining
 * method that returns this, plus a getter and setter. equals, hashCode and toString cover only the
 * six fields declared here, since the class extends nothing but Object. The Parcel constructor
 * must read values in the same order that writeToParcel writes them.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.Objects;

/**
 * Defines playback exclusion rules for an Offer or Entitlement.
 **/
@ApiModel(description = "Defines playback exclusion rules for an Offer or Entitlement.")
public class ExclusionRule implements Parcelable {
    /**
     * Free text with no annotated meaning; it still takes part in equals and hashCode.
     */
    @SerializedName("description")
    private String description = null;

    @SerializedName("device")
    private String device = null;

    /**
     * A boxed Boolean, so it has three states: true, false, or null when the JSON leaves it out.
     * Callers must handle null before unboxing. excludeChromecast works the same way.
     */
    @SerializedName("excludeAirplay")
    private Boolean excludeAirplay = null;

    @SerializedName("excludeChromecast")
    private Boolean excludeChromecast = null;

    /**
     * Gets or Sets excludeDelivery
     */
    @JsonAdapter(ExcludeDeliveryEnum.Adapter.class)
    public enum ExcludeDeliveryEnum {
        /**
         * Delivery modes are sent in PascalCase, for example "StreamOrDownload" for
         * STREAMORDOWNLOAD, so the exact strings matter when matching server data.
         */
        STREAM("Stream"),

        DOWNLOAD("Download"),

        STREAMORDOWNLOAD("StreamOrDownload"),

        PROGRESSIVEDOWNLOAD("ProgressiveDownload"),

        NONE("None");

        private String value;

        ExcludeDeliveryEnum(String value) {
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
         * Exact, case-sensitive match over the constants. "Download" returns DOWNLOAD, while
         * "download" or any unlisted value returns null.
         */
        public static ExcludeDeliveryEnum fromValue(String text) {
            for (ExcludeDeliveryEnum b : ExcludeDeliveryEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ExcludeDeliveryEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ExcludeDeliveryEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ExcludeDeliveryEnum read(final JsonReader jsonReader) throws IOException {
                // A delivery string that fromValue does not recognise becomes a null
                // excludeDelivery rather than a parse error.
                String value = String.valueOf(jsonReader.nextString());
                return ExcludeDeliveryEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("excludeDelivery")
    private ExcludeDeliveryEnum excludeDelivery = null;

    /**
     * Gets or Sets excludeMinResolution
     */
    @JsonAdapter(ExcludeMinResolutionEnum.Adapter.class)
    public enum ExcludeMinResolutionEnum {
        /**
         * The constant names use underscores where the wire strings use hyphens, for example
         * HD_720 maps to "HD-720", because a hyphen is not allowed in a Java identifier.
         */
        SD("SD"),

        HD_720("HD-720"),

        HD_1080("HD-1080"),

        HD_4K("HD-4K"),

        EXTERNAL("External"),

        UNKNOWN("Unknown");

        private String value;

        ExcludeMinResolutionEnum(String value) {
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
         * Same lookup as for delivery: "HD-4K" returns HD_4K, while "HD_4K" or "hd-4k" returns
         * null.
         */
        public static ExcludeMinResolutionEnum fromValue(String text) {
            for (ExcludeMinResolutionEnum b : ExcludeMinResolutionEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ExcludeMinResolutionEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ExcludeMinResolutionEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ExcludeMinResolutionEnum read(final JsonReader jsonReader) throws IOException {
                // The resolution string is mapped through fromValue, so an unknown resolution
                // deserializes to null.
                String value = String.valueOf(jsonReader.nextString());
                return ExcludeMinResolutionEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("excludeMinResolution")
    private ExcludeMinResolutionEnum excludeMinResolution = null;

    public ExclusionRule() {
    }

    /**
     * Chaining methods like this one return this, for example new
     * ExclusionRule().device("tv").excludeAirplay(true).excludeDelivery(ExcludeDeliveryEnum.DOWNLOAD).
     */
    public ExclusionRule description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Get description
     *
     * @return description
     **/
    @ApiModelProperty(value = "")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ExclusionRule device(String device) {
        this.device = device;
        return this;
    }

    /**
     * The device type that the exclusion rules apply to.
     *
     * @return device
     **/
    @ApiModelProperty(value = "The device type that the exclusion rules apply to.")
    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public ExclusionRule excludeAirplay(Boolean excludeAirplay) {
        this.excludeAirplay = excludeAirplay;
        return this;
    }

    /**
     * Prevent airplay from an apple device.
     *
     * @return excludeAirplay
     **/
    @ApiModelProperty(value = "Prevent airplay from an apple device.")
    public Boolean getExcludeAirplay() {
        return excludeAirplay;
    }

    public void setExcludeAirplay(Boolean excludeAirplay) {
        this.excludeAirplay = excludeAirplay;
    }

    public ExclusionRule excludeChromecast(Boolean excludeChromecast) {
        this.excludeChromecast = excludeChromecast;
        return this;
    }

    /**
     * Prevent chromecasting.
     *
     * @return excludeChromecast
     **/
    @ApiModelProperty(value = "Prevent chromecasting.")
    public Boolean getExcludeChromecast() {
        return excludeChromecast;
    }

    public void setExcludeChromecast(Boolean excludeChromecast) {
        this.excludeChromecast = excludeChromecast;
    }

    public ExclusionRule excludeDelivery(ExcludeDeliveryEnum excludeDelivery) {
        this.excludeDelivery = excludeDelivery;
        return this;
    }

    /**
     * Get excludeDelivery
     *
     * @return excludeDelivery
     **/
    @ApiModelProperty(value = "")
    public ExcludeDeliveryEnum getExcludeDelivery() {
        return excludeDelivery;
    }

    public void setExcludeDelivery(ExcludeDeliveryEnum excludeDelivery) {
        this.excludeDelivery = excludeDelivery;
    }

    public ExclusionRule excludeMinResolution(ExcludeMinResolutionEnum excludeMinResolution) {
        this.excludeMinResolution = excludeMinResolution;
        return this;
    }

    /**
     * Get excludeMinResolution
     *
     * @return excludeMinResolution
     **/
    @ApiModelProperty(value = "")
    public ExcludeMinResolutionEnum getExcludeMinResolution() {
        return excludeMinResolution;
    }

    public void setExcludeMinResolution(ExcludeMinResolutionEnum excludeMinResolution) {
        this.excludeMinResolution = excludeMinResolution;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ExclusionRule exclusionRule = (ExclusionRule) o;
        // Compares only the six local fields and needs the same runtime class. Enum fields compare
        // by identity through Objects.equals, and two nulls count as equal.
        return Objects.equals(this.description, exclusionRule.description) &&
                Objects.equals(this.device, exclusionRule.device) &&
                Objects.equals(this.excludeAirplay, exclusionRule.excludeAirplay) &&
                Objects.equals(this.excludeChromecast, exclusionRule.excludeChromecast) &&
                Objects.equals(this.excludeDelivery, exclusionRule.excludeDelivery) &&
                Objects.equals(this.excludeMinResolution, exclusionRule.excludeMinResolution);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal rules always hash alike.
        return Objects.hash(description, device, excludeAirplay, excludeChromecast, excludeDelivery, excludeMinResolution);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ExclusionRule {\n");

        // Enum fields print their wire string through the enum toString, for example "HD-1080"
        // rather than HD_1080.
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    device: ").append(toIndentedString(device)).append("\n");
        sb.append("    excludeAirplay: ").append(toIndentedString(excludeAirplay)).append("\n");
        sb.append("    excludeChromecast: ").append(toIndentedString(excludeChromecast)).append("\n");
        sb.append("    excludeDelivery: ").append(toIndentedString(excludeDelivery)).append("\n");
        sb.append("    excludeMinResolution: ").append(toIndentedString(excludeMinResolution)).append("\n");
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
        // Indents every line after the first by four spaces, for example "x\ny" becomes "x\n
        // y".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android uses this creator to rebuild an ExclusionRule from a parcel and to allocate arrays
     * of it.
     */
    public static final Parcelable.Creator<ExclusionRule> CREATOR = new Parcelable.Creator<ExclusionRule>() {
        @Override
        public ExclusionRule createFromParcel(Parcel in) {
            return new ExclusionRule(in);
        }

        @Override
        public ExclusionRule[] newArray(int size) {
            return new ExclusionRule[size];
        }
    };

    /**
     * Must read the six values in the same order that writeToParcel writes them, or later values
     * are cast to the wrong type.
     */
    ExclusionRule(Parcel in) {
        description = (String) in.readValue(null);
        device = (String) in.readValue(null);
        excludeAirplay = (Boolean) in.readValue(null);
        excludeChromecast = (Boolean) in.readValue(null);
        // The enum constants come back through readValue with a null class loader, matching the
        // writeValue calls in writeToParcel.
        excludeDelivery = (ExcludeDeliveryEnum) in.readValue(null);
        excludeMinResolution = (ExcludeMinResolutionEnum) in.readValue(null);
    }

    @Override
    public int describeContents() {
        // Returns 0, so the parcel is reported as having no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order; this order is the contract the Parcel
        // constructor depends on.
        dest.writeValue(description);
        dest.writeValue(device);
        dest.writeValue(excludeAirplay);
        dest.writeValue(excludeChromecast);
        dest.writeValue(excludeDelivery);
        dest.writeValue(excludeMinResolution);
    }
}
