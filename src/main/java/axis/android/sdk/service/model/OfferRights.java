/*
 * Describes what an offer or entitlement allows: how media is delivered, its resolution, the kind
 * of ownership, the scopes it covers and the rules that exclude playback. Two nested enums,
 * DeliveryTypeEnum and OwnershipEnum, each keep their exact JSON text and carry their own Gson
 * adapter, so JSON strings become constants and back. Offer extends this class and relies on its
 * equals, hashCode and toString. Offer also writes this class's parcel fields first, so changing
 * their order here changes what Offer reads.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The rights an offer or entitlement gives.
 */
public class OfferRights implements Parcelable {
    /**
     * The way in which the media is delivered
     */
    @JsonAdapter(DeliveryTypeEnum.Adapter.class)
    public enum DeliveryTypeEnum {
        /**
         * The string in each constant is the exact JSON value, and fromValue matches it including
         * case.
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
            return String.valueOf(value);
        }

        /**
         * Scans the four constants in order. "StreamOrDownload" gives STREAMORDOWNLOAD, while
         * "stream" or null matches nothing and returns null.
         */
        public static DeliveryTypeEnum fromValue(String text) {
            for (DeliveryTypeEnum b : DeliveryTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Registered through the JsonAdapter annotation on the enum. write emits getValue, and
         * read turns the next JSON string into a constant, or into null when no constant matches.
         */
        public static class Adapter extends TypeAdapter<DeliveryTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final DeliveryTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public DeliveryTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return DeliveryTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * The type of ownership
     */
    @JsonAdapter(OwnershipEnum.Adapter.class)
    public enum OwnershipEnum {
        /**
         * Declaration order fixes each constant's ordinal and the order in which values() and
         * fromValue scan them.
         */
        FREE("Free"),

        RENT("Rent"),

        OWN("Own"),

        REGISTERED("Registered");

        private String value;

        OwnershipEnum(String value) {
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
         * Returns the constant whose text equals the input exactly; for example, "Rent" gives
         * RENT. Any other spelling, or null, gives null.
         */
        public static OwnershipEnum fromValue(String text) {
            for (OwnershipEnum b : OwnershipEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<OwnershipEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final OwnershipEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public OwnershipEnum read(final JsonReader jsonReader) throws IOException {
                // An unknown ownership string is read as null rather than failing, so callers
                // can't tell it apart from a missing key.
                String value = jsonReader.nextString();
                return OwnershipEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("deliveryType")
    private DeliveryTypeEnum deliveryType = null;

    /**
     * Uses the resolution enum nested in MediaFile, not one declared in this class.
     */
    @SerializedName("resolution")
    private MediaFile.ResolutionEnum resolution = null;

    @SerializedName("ownership")
    private OwnershipEnum ownership = null;

    /**
     * Both lists start empty, so a response without these keys yields empty lists, while the other
     * fields start null.
     */
    @SerializedName("scopes")
    private List<String> scopes = new ArrayList<>();

    @SerializedName("exclusionRules")
    private List<ExclusionRule> exclusionRules = new ArrayList<>();

    public OfferRights() {
    }

    public OfferRights deliveryType(DeliveryTypeEnum deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    /**
     * The way in which the content is delivered.
     *
     * @return deliveryType
     **/
    @ApiModelProperty(value = "The way in which the content is delivered.")
    public DeliveryTypeEnum getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(DeliveryTypeEnum deliveryType) {
        this.deliveryType = deliveryType;
    }

    public OfferRights resolution(MediaFile.ResolutionEnum resolution) {
        this.resolution = resolution;
        return this;
    }

    /**
     * The maximum resolution.
     *
     * @return resolution
     **/
    @ApiModelProperty(value = "The maximum resolution.")
    public MediaFile.ResolutionEnum getResolution() {
        return resolution;
    }

    public void setResolution(MediaFile.ResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public OfferRights ownership(OwnershipEnum ownership) {
        this.ownership = ownership;
        return this;
    }

    /**
     * The type of ownership.
     *
     * @return ownership
     **/
    @ApiModelProperty(value = "The type of ownership.")
    public OwnershipEnum getOwnership() {
        return ownership;
    }

    public void setOwnership(OwnershipEnum ownership) {
        this.ownership = ownership;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public OfferRights scopes(List<String> scopes) {
        this.scopes = scopes;
        return this;
    }

    /**
     * The scopes the rights apply to.
     *
     * @return scopes
     **/
    @ApiModelProperty(value = "The scopes the rights apply to.")
    public List<String> getScopes() {
        return scopes;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }

    public OfferRights exclusionRules(List<ExclusionRule> exclusionRules) {
        this.exclusionRules = exclusionRules;
        return this;
    }

    /**
     * The playback exclusion rules.
     *
     * @return exclusionRules
     **/
    @ApiModelProperty(value = "The playback exclusion rules.")
    public List<ExclusionRule> getExclusionRules() {
        return exclusionRules;
    }

    public void setExclusionRules(List<ExclusionRule> exclusionRules) {
        this.exclusionRules = exclusionRules;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an OfferRights and an Offer with the same
        // rights are never equal. This keeps equals symmetric with Offer's override.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OfferRights offerRights = (OfferRights) o;
        // Lists compare by position, so the same scopes in a different order make two rights
        // unequal.
        return Objects.equals(this.deliveryType, offerRights.deliveryType) &&
                Objects.equals(this.resolution, offerRights.resolution) &&
                Objects.equals(this.ownership, offerRights.ownership) &&
                Objects.equals(this.scopes, offerRights.scopes) &&
                Objects.equals(this.exclusionRules, offerRights.exclusionRules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deliveryType, resolution, ownership, scopes, exclusionRules);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OfferRights {\n");
        sb.append("    deliveryType: ").append(toIndentedString(deliveryType)).append("\n");
        sb.append("    resolution: ").append(toIndentedString(resolution)).append("\n");
        sb.append("    ownership: ").append(toIndentedString(ownership)).append("\n");
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("    exclusionRules: ").append(toIndentedString(exclusionRules)).append("\n");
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

    public static final Parcelable.Creator<OfferRights> CREATOR = new Parcelable.Creator<OfferRights>() {
        @Override
        public OfferRights createFromParcel(Parcel in) {
            return new OfferRights(in);
        }

        @Override
        public OfferRights[] newArray(int size) {
            return new OfferRights[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Offer.writeToParcel calls this first, so these five values begin every Offer parcel. The
        // order must match the Parcel constructor below.
        out.writeValue(deliveryType);
        out.writeValue(resolution);
        out.writeValue(ownership);
        out.writeValue(scopes);
        out.writeValue(exclusionRules);
    }

    /**
     * Package-private so Offer, in the same package, can call it as super(in). It reads the five
     * values back in write order.
     */
    OfferRights(Parcel in) {
        deliveryType = (DeliveryTypeEnum) in.readValue(null);
        resolution = (MediaFile.ResolutionEnum) in.readValue(MediaFile.ResolutionEnum.class.getClassLoader());
        ownership = (OwnershipEnum) in.readValue(null);
        // The scopes list holds only Strings and needs no class loader. The exclusion rules pass
        // ExclusionRule's loader so each element can be rebuilt.
        scopes = (List<String>) in.readValue(null);
        exclusionRules = (List<ExclusionRule>) in.readValue(ExclusionRule.class.getClassLoader());
    }
}
