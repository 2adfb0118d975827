/*
 * Holds the whole app configuration for a site as ten sections, which Gson fills from the JSON
 * keys given in the SerializedName annotations. Each section can be set through a fluent method
 * that returns this for chaining or through a plain setter; both store the given reference as is.
 * The object crosses Android component boundaries as a Parcelable. writeToParcel writes the ten
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must always change together. equals, hashCode and toString
 * each cover all ten fields, so any new field has to be added to each of them.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The object describing how the app(s) should behave for this site.
 */
public class AppConfig implements Parcelable {
    /**
     * Android finds this public static field named CREATOR when it rebuilds an AppConfig from a
     * Parcel. createFromParcel hands the Parcel to the package-private constructor, and newArray
     * lets the framework allocate typed arrays of AppConfig.
     */
    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
    /**
     * Starts as an empty HashMap so putClassificationItem works on a fresh instance. Gson,
     * classification(...) or setClassification(...) can replace it, null included.
     */
    @SerializedName("classification")
    private Map<String, Classification> classification = new HashMap<>();
    @SerializedName("subscription")
    private AppConfigSubscription subscription = null;

    @SerializedName("playback")
    private AppConfigPlayback playback = null;

    @SerializedName("general")
    private AppConfigGeneral general = null;

    @SerializedName("navigation")
    private Navigation navigation = null;

    /**
     * Starts as an empty ArrayList so addSitemapItem works on a new instance without first calling
     * sitemap(...).
     */
    @SerializedName("sitemap")
    private List<PageSummary> sitemap = new ArrayList<>();

    @SerializedName("display")
    private AppConfigDisplay display = null;

    @SerializedName("i18n")
    private AppConfigI18n i18n = null;

    @SerializedName("linear")
    private AppConfigLinear linear = null;

    @SerializedName("profile")
    private AppConfigProfile profile = null;

    public AppConfig() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, because Parcel values carry
     * no field names. Swapping two lines would put each value in the wrong field or fail at the
     * cast. Each class loader lets readValue create the Parcelable values held in the map, the
     * list or the field, and a null that was written comes back as null.
     */
    AppConfig(Parcel in) {
        this.classification = (Map<String, Classification>) in.readValue(Classification.class.getClassLoader());
        this.subscription = (AppConfigSubscription) in.readValue(AppConfigSubscription.class.getClassLoader());
        this.playback = (AppConfigPlayback) in.readValue(AppConfigPlayback.class.getClassLoader());
        this.general = (AppConfigGeneral) in.readValue(AppConfigGeneral.class.getClassLoader());
        this.navigation = (Navigation) in.readValue(Navigation.class.getClassLoader());
        this.sitemap = (List<PageSummary>) in.readValue(PageSummary.class.getClassLoader());
        this.display = (AppConfigDisplay) in.readValue(AppConfigDisplay.class.getClassLoader());
        this.i18n = (AppConfigI18n) in.readValue(AppConfigI18n.class.getClassLoader());
        this.linear = (AppConfigLinear) in.readValue(AppConfigLinear.class.getClassLoader());
        this.profile = (AppConfigProfile) in.readValue(AppConfigProfile.class.getClassLoader());
    }

    /**
     * Map of custom classification ratings details
     *
     * @param classification the map of classifications
     * @return this
     */
    public AppConfig classification(Map<String, Classification> classification) {
        this.classification = classification;
        return this;
    }

    /**
     * Adds to or overwrites one entry in the current map. Calling put with a key that is already
     * present replaces the earlier Classification. If the map was replaced with null through
     * classification(null), setClassification(null) or an unparcelled null, this throws a
     * NullPointerException.
     */
    public AppConfig putClassificationItem(String key, Classification classificationItem) {
        this.classification.put(key, classificationItem);
        return this;
    }

    /**
     * The map of classification ratings.
     *
     * @return classification
     **/
    @ApiModelProperty(value = "The map of classification ratings.")
    public Map<String, Classification> getClassification() {
        // Returns the stored map itself rather than a copy, so changes made by the caller show up
        // in this AppConfig and in its equals and hashCode results.
        return classification;
    }

    public void setClassification(Map<String, Classification> classification) {
        this.classification = classification;
    }

    /**
     * Subcription configuration object.
     *
     * @param subscription the subscription configuration data
     * @return this
     */
    public AppConfig subscription(AppConfigSubscription subscription) {
        this.subscription = subscription;
        return this;
    }

    /**
     * Get subscription
     *
     * @return subscription
     **/
    @ApiModelProperty(value = "")
    public AppConfigSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(AppConfigSubscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Playback configuration object
     *
     * @param playback playback configuration data
     * @return this
     */
    public AppConfig playback(AppConfigPlayback playback) {
        this.playback = playback;
        return this;
    }

    /**
     * Get playback
     *
     * @return playback
     **/
    @ApiModelProperty(value = "")
    public AppConfigPlayback getPlayback() {
        return playback;
    }

    public void setPlayback(AppConfigPlayback playback) {
        this.playback = playback;
    }

    /**
     * Set general site configuration settings.
     *
     * @param general General configuration of the site.
     * @return this
     */
    public AppConfig general(AppConfigGeneral general) {
        this.general = general;
        return this;
    }

    /**
     * Get general
     *
     * @return general
     **/
    @ApiModelProperty(value = "")
    public AppConfigGeneral getGeneral() {
        return general;
    }

    public void setGeneral(AppConfigGeneral general) {
        this.general = general;
    }

    public AppConfig navigation(Navigation navigation) {
        this.navigation = navigation;
        return this;
    }

    /**
     * Get the navigation object.
     *
     * @return navigation
     **/
    @ApiModelProperty(value = "")
    public Navigation getNavigation() {
        return navigation;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    public AppConfig sitemap(List<PageSummary> sitemap) {
        this.sitemap = sitemap;
        return this;
    }

    /**
     * Appends to the current list, so duplicates are kept in insertion order. It throws a
     * NullPointerException if sitemap was set to null.
     */
    public AppConfig addSitemapItem(PageSummary sitemapItem) {
        this.sitemap.add(sitemapItem);
        return this;
    }

    /**
     * Gets the sitemap
     *
     * @return sitemap
     **/
    @ApiModelProperty(value = "")
    public List<PageSummary> getSitemap() {
        // Returns the live list rather than a copy, so edits made by the caller change this
        // object.
        return sitemap;
    }

    public void setSitemap(List<PageSummary> sitemap) {
        this.sitemap = sitemap;
    }

    /**
     * Set display object.
     * @param display display object
     * @return this
     */
    public AppConfig display(AppConfigDisplay display) {
        this.display = display;
        return this;
    }

    /**
     * Get display
     *
     * @return display
     **/
    @ApiModelProperty(value = "")
    public AppConfigDisplay getDisplay() {
        return display;
    }

    public void setDisplay(AppConfigDisplay display) {
        this.display = display;
    }

    /**
     * Set i18n object
     * @param i18n i18n object
     * @return this
     */
    public AppConfig i18n(AppConfigI18n i18n) {
        this.i18n = i18n;
        return this;
    }

    /**
     * Get i18n
     *
     * @return i18n
     **/
    @ApiModelProperty(value = "")
    public AppConfigI18n getI18n() {
        return i18n;
    }

    public void setI18n(AppConfigI18n i18n) {
        this.i18n = i18n;
    }

    public AppConfig linear(AppConfigLinear linear) {
        this.linear = linear;
        return this;
    }

    /**
     * The linear configuration object.
     *
     * @return linear
     **/
    @ApiModelProperty(value = "")
    public AppConfigLinear getLinear() {
        return linear;
    }

    public void setLinear(AppConfigLinear linear) {
        this.linear = linear;
    }

    public AppConfig profile(AppConfigProfile profile) {
        this.profile = profile;
        return this;
    }

    /**
     * Get profile
     *
     * @return profile
     **/
    @ApiModelProperty(value = "")
    public AppConfigProfile getProfile() {
        return profile;
    }

    public void setProfile(AppConfigProfile profile) {
        this.profile = profile;
    }


    /**
     * The getClass test means that an instance of a subclass never equals an AppConfig, even if
     * every field matches. Objects.equals treats two null sections as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfig appConfig = (AppConfig) o;
        return Objects.equals(this.classification, appConfig.classification) &&
                Objects.equals(this.subscription, appConfig.subscription) &&
                Objects.equals(this.playback, appConfig.playback) &&
                Objects.equals(this.general, appConfig.general) &&
                Objects.equals(this.navigation, appConfig.navigation) &&
                Objects.equals(this.sitemap, appConfig.sitemap) &&
                Objects.equals(this.display, appConfig.display) &&
                Objects.equals(this.i18n, appConfig.i18n) &&
                Objects.equals(this.linear, appConfig.linear) &&
                Objects.equals(this.profile, appConfig.profile);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so two equal configs always produce the
        // same hash. Objects.hash accepts null fields.
        return Objects.hash(classification, subscription, playback, general, navigation, sitemap, display, i18n, linear, profile);
    }


    @Override
    public String toString() {
        // Prints one line per field inside a "class AppConfig { ... }" block. Nested sections are
        // printed through toIndentedString so that their own lines stay indented under this block.
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfig {\n");

        sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
        sb.append("    subscription: ").append(toIndentedString(subscription)).append("\n");
        sb.append("    playback: ").append(toIndentedString(playback)).append("\n");
        sb.append("    general: ").append(toIndentedString(general)).append("\n");
        sb.append("    navigation: ").append(toIndentedString(navigation)).append("\n");
        sb.append("    sitemap: ").append(toIndentedString(sitemap)).append("\n");
        sb.append("    display: ").append(toIndentedString(display)).append("\n");
        sb.append("    i18n: ").append(toIndentedString(i18n)).append("\n");
        sb.append("    linear: ").append(toIndentedString(linear)).append("\n");
        sb.append("    profile: ").append(toIndentedString(profile)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A nested value that prints "class Theme {\nx\n}" becomes "class Theme {\n    x\n    }".
        // Every line after the first is moved 4 spaces in, which lines it up under the parent
        // field. A null field prints as the text null instead of throwing.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor reads back. writeValue
        // also records a type tag for each value, so null, map, list and Parcelable fields can all
        // be restored.
        dest.writeValue(this.classification);
        dest.writeValue(this.subscription);
        dest.writeValue(this.playback);
        dest.writeValue(this.general);
        dest.writeValue(this.navigation);
        dest.writeValue(this.sitemap);
        dest.writeValue(this.display);
        dest.writeValue(this.i18n);
        dest.writeValue(this.linear);
        dest.writeValue(this.profile);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields written to the Parcel is a file descriptor.
        return 0;
    }
}
