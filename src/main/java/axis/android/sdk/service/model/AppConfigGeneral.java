/*
 * Holds the general site settings, such as URLs, service identifiers, a currency, image type
 * defaults, custom fields, the rating limit, the sign-in rule and the time zone. Gson maps these
 * from the JSON keys in the SerializedName annotations. Each field has a getter, a plain setter
 * and a fluent method that returns this. The object travels through Android Parcels: writeToParcel
 * writes the ten fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * must read them in the same order. equals, hashCode and toString cover the same ten fields, so a
 * new field has to be added to all five places.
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
 * General configuration of the site.
 */
public class AppConfigGeneral implements Parcelable {
    public static final Parcelable.Creator<AppConfigGeneral> CREATOR = new Parcelable.Creator<AppConfigGeneral>() {
        @Override
        public AppConfigGeneral createFromParcel(Parcel source) {
            return new AppConfigGeneral(source);
        }

        @Override
        public AppConfigGeneral[] newArray(int size) {
            return new AppConfigGeneral[size];
        }
    };
    @SerializedName("websiteUrl")
    private String websiteUrl = null;

    @SerializedName("gaToken")
    private String gaToken = null;

    @SerializedName("stripeKey")
    private String stripeKey = null;

    @SerializedName("facebookAppId")
    private String facebookAppId = null;

    @SerializedName("itemImageTypes")
    private Map<String, String> itemImageTypes = new HashMap<>();

    @SerializedName("currencyCode")
    private String currencyCode = null;

    @SerializedName("customFields")
    private CustomFields customFields = null;

    /**
     * Boxed types keep null apart from real values, so a key missing from the JSON stays null
     * rather than becoming 0 or false. Callers that unbox these values must check for null first.
     */
    @SerializedName("maxUserRating")
    private Integer maxUserRating = null;

    @SerializedName("mandatorySignIn")
    private Boolean mandatorySignIn = null;

    @SerializedName("defaultTimeZone")
    private String defaultTimeZone = null;

    public AppConfigGeneral() {

    }

    /**
     * Reads values back in the same order as writeToParcel, because a Parcel is a plain sequence
     * and a misordered read would assign a value to the wrong field or fail at the cast. String,
     * Integer, Boolean and the string map are types that Parcel handles itself, so they are read
     * with a null class loader.
     */
    AppConfigGeneral(Parcel in) {
        this.websiteUrl = (String) in.readValue(null);
        this.gaToken = (String) in.readValue(null);
        this.stripeKey = (String) in.readValue(null);
        this.facebookAppId = (String) in.readValue(null);
        // readValue rebuilds the map that writeValue wrote. The unchecked cast assumes the keys
        // and values are still Strings, which writeToParcel keeps because the field is typed that
        // way.
        this.itemImageTypes = (Map<String, String>) in.readValue(null);
        this.currencyCode = (String) in.readValue(null);
        // CustomFields is the only field that needs its own class loader, because readValue has to
        // create an instance of that model type instead of a framework type.
        this.customFields = (CustomFields) in.readValue(CustomFields.class.getClassLoader());
        this.maxUserRating = (Integer) in.readValue(null);
        this.mandatorySignIn = (Boolean) in.readValue(null);
        this.defaultTimeZone = (String) in.readValue(null);
    }

    /**
     * The url of the primary website.
     *
     * @param websiteUrl The primary site url.
     * @return this
     */
    public AppConfigGeneral websiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
        return this;
    }

    /**
     * Get websiteUrl
     *
     * @return websiteUrl
     **/
    @ApiModelProperty(value = "The url of the primary website.")
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * A Google Analytics token to track applicaton user events.
     *
     * @param gaToken A Google Analytics token to track applicaton user events.
     * @return this
     */
    public AppConfigGeneral gaToken(String gaToken) {
        this.gaToken = gaToken;
        return this;
    }

    /**
     * Get gaToken
     *
     * @return gaToken
     **/
    @ApiModelProperty(value = "A Google Analytics token to track applicaton user events.")
    public String getGaToken() {
        return gaToken;
    }

    public void setGaToken(String gaToken) {
        this.gaToken = gaToken;
    }

    /**
     * The public Stripe key to use for payment transactions.
     *
     * @param stripeKey the public Stripe key
     * @return this
     */
    public AppConfigGeneral stripeKey(String stripeKey) {
        this.stripeKey = stripeKey;
        return this;
    }

    /**
     * Get stripeKey
     *
     * @return stripeKey
     **/
    @ApiModelProperty(value = "The public Stripe key to use for payment transactions.")
    public String getStripeKey() {
        return stripeKey;
    }

    public void setStripeKey(String stripeKey) {
        this.stripeKey = stripeKey;
    }

    /**
     * The Facebook application id associated with an environment.
     *
     * @param facebookAppId the Facebook application id associated with an environment.
     * @return this
     */
    public AppConfigGeneral facebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
        return this;
    }

    /**
     * The Facebook application id associated with an environment.
     *
     * @return facebookAppId
     **/
    @ApiModelProperty(value = "The Facebook application id associated with an environment.")
    public String getFacebookAppId() {
        return facebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public AppConfigGeneral itemImageTypes(Map<String, String> itemImageTypes) {
        this.itemImageTypes = itemImageTypes;
        return this;
    }

    /**
     * Adds or replaces one key-to-image-type entry in the current map. A key that is already
     * present is overwritten. The call throws a NullPointerException if the map was set to null by
     * Gson, a setter or an unparcelled null.
     */
    public AppConfigGeneral putItemImageTypesItem(String key, String itemImageTypes) {
        this.itemImageTypes.put(key, itemImageTypes);
        return this;
    }

    /**
     * A map of default item image types where the key is the item types.
     *
     * @return itemImageTypes
     **/
    @ApiModelProperty(value = "A map of default item image types where the key is the item types.")
    public Map<String, String> getItemImageTypes() {
        // Returns the stored map rather than a copy, so edits made by the caller change this
        // object.
        return itemImageTypes;
    }

    public void setItemImageTypes(Map<String, String> itemImageTypes) {
        this.itemImageTypes = itemImageTypes;
    }

    /**
     * The currency code to target.
     *
     * @param currencyCode the currency to use in prices
     * @return this
     */
    public AppConfigGeneral currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    /**
     * The currency code to target.
     *
     * @return currencyCode
     **/
    @ApiModelProperty(value = "The currency code to target.")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public AppConfigGeneral customFields(CustomFields customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * A map of custom configuration fields.
     *
     * @return customFields
     **/
    @ApiModelProperty(value = "A map of custom configuration fields.")
    public CustomFields getCustomFields() {
        return customFields;
    }

    public void setCustomFields(CustomFields customFields) {
        this.customFields = customFields;
    }

    /**
     * Get maxUserRating
     *
     * @return maxUserRating
     **/
    @ApiModelProperty(value = "The maximum value allowed for user ratings.")
    public Integer getMaxUserRating() {
        return maxUserRating;
    }

    public void setMaxUserRating(Integer maxUserRating) {
        this.maxUserRating = maxUserRating;
    }

    /**
     * Get mandatorySignIn
     *
     * @return mandatorySignIn
     **/
    @ApiModelProperty(value = "Whether to require sign in for customers to access content.")
    public Boolean getMandatorySignIn() {
        return mandatorySignIn;
    }

    public void setMandatorySignIn(Boolean mandatorySignIn) {
        this.mandatorySignIn = mandatorySignIn;
    }

    /**
     * Get defaultTimeZone
     *
     * @return defaultTimeZone
     **/
    @ApiModelProperty(value = "The default time zone of the site. e.g. \"Etc/GMT\"")
    public String getDefaultTimeZone() {
        return defaultTimeZone;
    }

    public void setDefaultTimeZone(String defaultTimeZone) {
        this.defaultTimeZone = defaultTimeZone;
    }

    /**
     * These fluent versions assign the same fields as setMaxUserRating, setMandatorySignIn and
     * setDefaultTimeZone, but they return this so the calls can be chained.
     */
    public AppConfigGeneral maxUserRating(Integer maxUserRating) {
        this.maxUserRating = maxUserRating;
        return this;
    }

    public AppConfigGeneral mandatorySignIn(Boolean mandatorySignIn) {
        this.mandatorySignIn = mandatorySignIn;
        return this;
    }

    public AppConfigGeneral defaultTimeZone(String defaultTimeZone) {
        this.defaultTimeZone = defaultTimeZone;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass means an instance of a subclass never equals an
        // AppConfigGeneral. The ten Objects.equals checks treat two nulls as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigGeneral appConfigGeneral = (AppConfigGeneral) o;
        return Objects.equals(this.websiteUrl, appConfigGeneral.websiteUrl) &&
                Objects.equals(this.gaToken, appConfigGeneral.gaToken) &&
                Objects.equals(this.stripeKey, appConfigGeneral.stripeKey) &&
                Objects.equals(this.facebookAppId, appConfigGeneral.facebookAppId) &&
                Objects.equals(this.itemImageTypes, appConfigGeneral.itemImageTypes) &&
                Objects.equals(this.currencyCode, appConfigGeneral.currencyCode) &&
                Objects.equals(this.customFields, appConfigGeneral.customFields) &&
                Objects.equals(this.maxUserRating, appConfigGeneral.maxUserRating) &&
                Objects.equals(this.mandatorySignIn, appConfigGeneral.mandatorySignIn) &&
                Objects.equals(this.defaultTimeZone, appConfigGeneral.defaultTimeZone);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, which keeps equal objects on equal
        // hashes when they are used as map keys or in sets.
        return Objects.hash(websiteUrl, gaToken, stripeKey, facebookAppId, itemImageTypes, currencyCode, customFields, maxUserRating, mandatorySignIn, defaultTimeZone);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigGeneral {\n");

        // Prints each field on its own line inside a "class AppConfigGeneral { ... }" block, in
        // declaration order, with nulls printed as the text null.
        sb.append("    websiteUrl: ").append(toIndentedString(websiteUrl)).append("\n");
        sb.append("    gaToken: ").append(toIndentedString(gaToken)).append("\n");
        sb.append("    stripeKey: ").append(toIndentedString(stripeKey)).append("\n");
        sb.append("    facebookAppId: ").append(toIndentedString(facebookAppId)).append("\n");
        sb.append("    itemImageTypes: ").append(toIndentedString(itemImageTypes)).append("\n");
        sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
        sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
        sb.append("    maxUserRating: ").append(toIndentedString(maxUserRating)).append("\n");
        sb.append("    mandatorySignIn: ").append(toIndentedString(mandatorySignIn)).append("\n");
        sb.append("    defaultTimeZone: ").append(toIndentedString(defaultTimeZone)).append("\n");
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
        // Pushes each embedded line break 4 spaces in. For example, a customFields text "a\nb"
        // prints as "a\n    b", so the nested lines stay under the field name.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. writeValue stores a type tag
        // before each value, which is how null entries and the boxed Integer and Boolean values
        // come back unchanged.
        dest.writeValue(this.websiteUrl);
        dest.writeValue(this.gaToken);
        dest.writeValue(this.stripeKey);
        dest.writeValue(this.facebookAppId);
        dest.writeValue(this.itemImageTypes);
        dest.writeValue(this.currencyCode);
        dest.writeValue(this.customFields);
        dest.writeValue(this.maxUserRating);
        dest.writeValue(this.mandatorySignIn);
        dest.writeValue(this.defaultTimeZone);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }
}
