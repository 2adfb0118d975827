/*
 * Entitlement is a data model that Gson fills from JSON and Android can carry between components
 * as a Parcelable, adding entitlement fields on top of OfferRights. The item type travels as a
 * lower-case wire string that the nested enum and its adapter convert to and from constants. Each
 * field has a fluent method that returns this for chaining, plus a plain getter and setter.
 * equals, hashCode, toString and parceling each handle the OfferRights part first or last and then
 * the fields declared here. Reading a parcel must consume values in exactly the order
 * writeToParcel emits them.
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
 * Entitlement
 */
public class Entitlement extends OfferRights implements Parcelable {
    @SerializedName("activationDate")
    private DateTime activationDate = null;

    @SerializedName("expirationDate")
    private DateTime expirationDate = null;

    @SerializedName("creationDate")
    private DateTime creationDate = null;

    /**
     * A boxed Integer, so a missing playCount stays null and can be told apart from a real count
     * of zero; the same holds for remainingDownloads and mediaDuration.
     */
    @SerializedName("playCount")
    private Integer playCount = null;

    @SerializedName("remainingDownloads")
    private Integer remainingDownloads = null;

    @SerializedName("itemId")
    private String itemId = null;

    /**
     * The type of item this entitlement is for.
     */
    @JsonAdapter(ItemTypeEnum.Adapter.class)
    public enum ItemTypeEnum {
        /**
         * Each constant carries its exact wire string, and serialization uses that string rather
         * than the constant name. For example CUSTOMASSET goes out as "customAsset", not
         * "CUSTOMASSET".
         */
        MOVIE("movie"),

        SHOW("show"),

        SEASON("season"),

        EPISODE("episode"),

        PROGRAM("program"),

        LINK("link"),

        TRAILER("trailer"),

        CHANNEL("channel"),

        CUSTOMASSET("customAsset"),

        EVENT("event"),

        COMPETITION("competition"),

        CONFEDERATION("confederation"),

        STAGE("stage"),

        PERSONA("persona"),

        TEAM("team"),

        CREDIT("credit");

        /**
         * The wire string for this constant; getValue, toString, fromValue and the adapter all
         * read this field.
         */
        private String value;

        ItemTypeEnum(String value) {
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
         * Scans the constants in declaration order and compares strings exactly, so case matters.
         * "episode" returns EPISODE, but "Episode" or an unknown word returns null rather than
         * throwing, which leaves itemType null.
         */
        public static ItemTypeEnum fromValue(String text) {
            for (ItemTypeEnum b : ItemTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ItemTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ItemTypeEnum enumeration) throws IOException {
                // Writes the lower-case wire string, for example "show" for SHOW.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ItemTypeEnum read(final JsonReader jsonReader) throws IOException {
                // Reads the token as a string and maps it through fromValue, so an unrecognised
                // type deserializes to null instead of failing the whole object.
                String value = String.valueOf(jsonReader.nextString());
                return ItemTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Set through the enum adapter during JSON parsing; null when the JSON omits the type or gives
     * one that fromValue does not know.
     */
    @SerializedName("itemType")
    private ItemTypeEnum itemType = null;

    @SerializedName("planId")
    private String planId = null;

    @SerializedName("mediaDuration")
    private Integer mediaDuration = null;

    /**
     * A nested model. equals, hashCode and toString compare, hash and print it through its own
     * methods.
     */
    @SerializedName("classification")
    private ClassificationSummary classification = null;

    public Entitlement() {
    }

    /**
     * Each fluent method like this one sets the field and returns this, so calls chain, for
     * example new Entitlement().itemId("x").itemType(ItemTypeEnum.MOVIE).playCount(0).
     */
    public Entitlement activationDate(DateTime activationDate) {
        this.activationDate = activationDate;
        return this;
    }

    /**
     * The date of activation. If no date is defined the entitlement has not be activated.
     *
     * @return activationDate
     **/
    @ApiModelProperty(value = "The date of activation. If no date is defined the entitlement has not be activated.")
    public DateTime getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(DateTime activationDate) {
        this.activationDate = activationDate;
    }

    public Entitlement expirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    /**
     * The date the entitlement expires.
     *
     * @return expirationDate
     **/
    @ApiModelProperty(value = "The date the entitlement expires.")
    public DateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Entitlement creationDate(DateTime creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    /**
     * The date the entitlement was created.
     *
     * @return creationDate
     **/
    @ApiModelProperty(value = "The date the entitlement was created.")
    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public Entitlement playCount(Integer playCount) {
        this.playCount = playCount;
        return this;
    }

    /**
     * How many times the media has been played.
     *
     * @return playCount
     **/
    @ApiModelProperty(value = "How many times the media has been played.")
    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public Entitlement remainingDownloads(Integer remainingDownloads) {
        this.remainingDownloads = remainingDownloads;
        return this;
    }

    /**
     * How many more downloads of this media are available.
     *
     * @return remainingDownloads
     **/
    @ApiModelProperty(value = "How many more downloads of this media are available.")
    public Integer getRemainingDownloads() {
        return remainingDownloads;
    }

    public void setRemainingDownloads(Integer remainingDownloads) {
        this.remainingDownloads = remainingDownloads;
    }

    public Entitlement itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * The id of the item this entitlement is for.
     *
     * @return itemId
     **/
    @ApiModelProperty(value = "The id of the item this entitlement is for.")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Entitlement itemType(ItemTypeEnum itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * The type of item this entitlement is for.
     *
     * @return itemType
     **/
    @ApiModelProperty(value = "The type of item this entitlement is for.")
    public ItemTypeEnum getItemType() {
        return itemType;
    }

    public void setItemType(ItemTypeEnum itemType) {
        this.itemType = itemType;
    }

    public Entitlement planId(String planId) {
        this.planId = planId;
        return this;
    }

    /**
     * The id of the plan this entitlement is for.
     *
     * @return planId
     **/
    @ApiModelProperty(value = "The id of the plan this entitlement is for.")
    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public Entitlement mediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    /**
     * The duration of the entitled media.
     *
     * @return mediaDuration
     **/
    @ApiModelProperty(value = "The duration of the entitled media.")
    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public Entitlement classification(ClassificationSummary classification) {
        this.classification = classification;
        return this;
    }

    /**
     * The classification of the entitled item.
     *
     * @return classification
     **/
    @ApiModelProperty(value = "The classification of the entitled item.")
    public ClassificationSummary getClassification() {
        return classification;
    }

    public void setClassification(ClassificationSummary classification) {
        this.classification = classification;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Entitlement entitlement = (Entitlement) o;
        // Two entitlements are equal only when they have the same runtime class, all ten fields
        // declared here match (nulls count as equal to nulls), and the OfferRights part also
        // reports equality.
        return Objects.equals(this.activationDate, entitlement.activationDate) &&
                Objects.equals(this.expirationDate, entitlement.expirationDate) &&
                Objects.equals(this.creationDate, entitlement.creationDate) &&
                Objects.equals(this.playCount, entitlement.playCount) &&
                Objects.equals(this.remainingDownloads, entitlement.remainingDownloads) &&
                Objects.equals(this.itemId, entitlement.itemId) &&
                Objects.equals(this.itemType, entitlement.itemType) &&
                Objects.equals(this.planId, entitlement.planId) &&
                Objects.equals(this.mediaDuration, entitlement.mediaDuration) &&
                Objects.equals(this.classification, entitlement.classification) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Mixes super.hashCode() in with the ten local fields, matching equals, which also
        // includes the superclass state.
        return Objects.hash(activationDate, expirationDate, creationDate, playCount, remainingDownloads, itemId, itemType, planId, mediaDuration, classification, super.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Entitlement {\n");
        // The OfferRights description is nested as its own block. Its inner lines gain four spaces
        // so they sit under the "class Entitlement {" header.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    activationDate: ").append(toIndentedString(activationDate)).append("\n");
        sb.append("    expirationDate: ").append(toIndentedString(expirationDate)).append("\n");
        sb.append("    creationDate: ").append(toIndentedString(creationDate)).append("\n");
        sb.append("    playCount: ").append(toIndentedString(playCount)).append("\n");
        sb.append("    remainingDownloads: ").append(toIndentedString(remainingDownloads)).append("\n");
        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
        sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
        sb.append("    mediaDuration: ").append(toIndentedString(mediaDuration)).append("\n");
        sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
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
        // Shifts every line after the first by four spaces. For example "a\nb" becomes "a\n    b",
        // so nested models print as indented blocks.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android calls createFromParcel to rebuild an Entitlement from the values that writeToParcel
     * wrote.
     */
    public static final Parcelable.Creator<Entitlement> CREATOR = new Parcelable.Creator<Entitlement>() {
        @Override
        public Entitlement createFromParcel(Parcel in) {
            return new Entitlement(in);
        }

        @Override
        public Entitlement[] newArray(int size) {
            return new Entitlement[size];
        }
    };

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on one side without the other shifts every later value and breaks the
     * casts.
     */
    Entitlement(Parcel in) {
        // The OfferRights values come first in the parcel, because writeToParcel calls super
        // before writing its own fields.
        super(in);
        activationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        expirationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        creationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        // A null class loader is passed for the platform types Integer, String and the enum;
        // DateTime and ClassificationSummary get their own class loaders.
        playCount = (Integer) in.readValue(null);
        remainingDownloads = (Integer) in.readValue(null);
        itemId = (String) in.readValue(null);
        itemType = (ItemTypeEnum) in.readValue(null);
        planId = (String) in.readValue(null);
        mediaDuration = (Integer) in.readValue(null);
        classification = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0, so the parcel is reported as having no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written before the local ones, to match the super(in) call
        // at the start of the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(activationDate);
        dest.writeValue(expirationDate);
        dest.writeValue(creationDate);
        dest.writeValue(playCount);
        dest.writeValue(remainingDownloads);
        dest.writeValue(itemId);
        dest.writeValue(itemType);
        dest.writeValue(planId);
        dest.writeValue(mediaDuration);
        dest.writeValue(classification);
    }
}
