package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Summary information about one of the viewing profiles for an account.
 */
public class ProfileSummary implements Parcelable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Unlike ProfileCreationRequest, the flags here start null. A value missing from the JSON stays
   * null instead of taking a default.
   */
  @SerializedName("pinEnabled")
  private Boolean pinEnabled = null;

  @SerializedName("purchaseEnabled")
  private Boolean purchaseEnabled = null;

  @SerializedName("color")
  private String color = null;

  /**
   * The list starts empty so addSegmentsItem works on a fresh object and a missing JSON array
   * leaves an empty list.
   */
  @SerializedName("segments")
  private List<String> segments = new ArrayList<>();

  @SerializedName("isActive")
  private Boolean isActive = null;

  @SerializedName("marketingEnabled")
  private Boolean marketingEnabled = null;

  @SerializedName("maxRatingContentFilter")
  private ClassificationSummary maxRatingContentFilter = null;

  @SerializedName("minRatingPlaybackGuard")
  private ClassificationSummary minRatingPlaybackGuard = null;

  @SerializedName("languageCode")
  private String languageCode = null;

  public ProfileSummary id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the profile.
   * @return id
  **/
  @ApiModelProperty(required = true, value = "The id of the profile.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ProfileSummary name(String name) {
    this.name = name;
    return this;
  }

   /**
   * The unique name of the profile.
   * @return name
  **/
  @ApiModelProperty(required = true, value = "The unique name of the profile.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ProfileSummary pinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
    return this;
  }

   /**
   * Whether a pin is required to enter the profile.
   * @return pinEnabled
  **/
  @ApiModelProperty(required = true, value = "Whether a pin is required to enter the profile.")
  public Boolean getPinEnabled() {
    // Returns null when the flag was never set. Unboxing it into a boolean then throws
    // NullPointerException.
    return pinEnabled;
  }

  public void setPinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
  }

  public ProfileSummary purchaseEnabled(Boolean purchaseEnabled) {
    this.purchaseEnabled = purchaseEnabled;
    return this;
  }

   /**
   * Whether the profile can make purchases with the account payment options.
   * @return purchaseEnabled
  **/
  @ApiModelProperty(required = true, value = "Whether the profile can make purchases with the account payment options.")
  public Boolean getPurchaseEnabled() {
    return purchaseEnabled;
  }

  public void setPurchaseEnabled(Boolean purchaseEnabled) {
    this.purchaseEnabled = purchaseEnabled;
  }

  public ProfileSummary color(String color) {
    this.color = color;
    return this;
  }

   /**
   * Hex color value assigned to the profile.
   * @return color
  **/
  @ApiModelProperty(value = "Hex color value assigned to the profile.")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  /**
   * Stores the caller's list itself, not a copy. Later changes to that list show up here and in
   * hashCode.
   */
  public ProfileSummary segments(List<String> segments) {
    this.segments = segments;
    return this;
  }

  /**
   * Needs a non-null list. After segments(null) or setSegments(null), this throws
   * NullPointerException.
   */
  public ProfileSummary addSegmentsItem(String segmentsItem) {
    this.segments.add(segmentsItem);
    return this;
  }

   /**
   * The segments a profile has been placed under
   * @return segments
  **/
  @ApiModelProperty(required = true, value = "The segments a profile has been placed under")
  public List<String> getSegments() {
    return segments;
  }

  public void setSegments(List<String> segments) {
    this.segments = segments;
  }

  public ProfileSummary isActive(Boolean isActive) {
    this.isActive = isActive;
    return this;
  }

   /**
   * Whether the profile is active or not.  **DEPRECATED** - Always true. Inactive profiles are no longer returned. 
   * @return isActive
  **/
  @ApiModelProperty(required = true, value = "Whether the profile is active or not.  **DEPRECATED** - Always true. Inactive profiles are no longer returned. ")
  public Boolean getIsActive() {
    return isActive;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  public ProfileSummary marketingEnabled(Boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
    return this;
  }

   /**
   * Whether the profile has opted in or out of marketing material.  **DEPRECATED** - Marketing material is no longer tied to profiles, only account. See `Account.marketingEnabled`. 
   * @return marketingEnabled
  **/
  @ApiModelProperty(required = true, value = "Whether the profile has opted in or out of marketing material.  **DEPRECATED** - Marketing material is no longer tied to profiles, only account. See `Account.marketingEnabled`. ")
  public Boolean getMarketingEnabled() {
    return marketingEnabled;
  }

  public void setMarketingEnabled(Boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
  }

  public ProfileSummary maxRatingContentFilter(ClassificationSummary maxRatingContentFilter) {
    this.maxRatingContentFilter = maxRatingContentFilter;
    return this;
  }

   /**
   * The maximum rating (inclusive) of content to return in feeds.  **DEPRECATED** - It's no longer recommended filtering content globally as apps can end up with pages without content, even the homepage. Instead using features like segmentation tags to target demographics like kids means content curation can be more thought out. 
   * @return maxRatingContentFilter
  **/
  @ApiModelProperty(value = "The maximum rating (inclusive) of content to return in feeds.  **DEPRECATED** - It's no longer recommended filtering content globally as apps can end up with pages without content, even the homepage. Instead using features like segmentation tags to target demographics like kids means content curation can be more thought out. ")
  public ClassificationSummary getMaxRatingContentFilter() {
    return maxRatingContentFilter;
  }

  public void setMaxRatingContentFilter(ClassificationSummary maxRatingContentFilter) {
    this.maxRatingContentFilter = maxRatingContentFilter;
  }

  public ProfileSummary minRatingPlaybackGuard(ClassificationSummary minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    return this;
  }

   /**
   * The minumum rating (inclusive) of content where an account pin should be presented before entring playback.  **DEPRECATED** - The playback guard is now defined at the account level, where an account pin also exists. This is then applied across all profiles. 
   * @return minRatingPlaybackGuard
  **/
  @ApiModelProperty(value = "The minumum rating (inclusive) of content where an account pin should be presented before entring playback.  **DEPRECATED** - The playback guard is now defined at the account level, where an account pin also exists. This is then applied across all profiles. ")
  public ClassificationSummary getMinRatingPlaybackGuard() {
    return minRatingPlaybackGuard;
  }

  public void setMinRatingPlaybackGuard(ClassificationSummary minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
  }

  public ProfileSummary languageCode(String languageCode) {
    this.languageCode = languageCode;
    return this;
  }

   /**
   * The code of the preferred language for the profile. Must be a valid ISO language code e.g. \"en-US\" and must match the code of one of the languages specified in the app config. See https://en.wikipedia.org/wiki/List_of_ISO_639-1_codes 
   * @return languageCode
  **/
  @ApiModelProperty(value = "The code of the preferred language for the profile. Must be a valid ISO language code e.g. \"en-US\" and must match the code of one of the languages specified in the app config. See https://en.wikipedia.org/wiki/List_of_ISO_639-1_codes ")
  public String getLanguageCode() {
    return languageCode;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so a ProfileDetail never equals a plain
    // ProfileSummary even when every summary field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileSummary profileSummary = (ProfileSummary) o;
    // Compares all eleven fields, including the deprecated isActive, marketingEnabled and rating
    // filters. Two profiles that differ only in those fields are therefore unequal.
    return Objects.equals(this.id, profileSummary.id) &&
        Objects.equals(this.name, profileSummary.name) &&
        Objects.equals(this.pinEnabled, profileSummary.pinEnabled) &&
        Objects.equals(this.purchaseEnabled, profileSummary.purchaseEnabled) &&
        Objects.equals(this.color, profileSummary.color) &&
        Objects.equals(this.segments, profileSummary.segments) &&
        Objects.equals(this.isActive, profileSummary.isActive) &&
        Objects.equals(this.marketingEnabled, profileSummary.marketingEnabled) &&
        Objects.equals(this.maxRatingContentFilter, profileSummary.maxRatingContentFilter) &&
        Objects.equals(this.minRatingPlaybackGuard, profileSummary.minRatingPlaybackGuard) &&
        Objects.equals(this.languageCode, profileSummary.languageCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields that equals compares, so equal objects hash equally. If
    // segments or another field changes while the object is a HashMap key or in a HashSet, its
    // hash changes and lookups miss it.
    return Objects.hash(id, name, pinEnabled, purchaseEnabled, color, segments, isActive, marketingEnabled, maxRatingContentFilter, minRatingPlaybackGuard, languageCode);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileSummary {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
    sb.append("    purchaseEnabled: ").append(toIndentedString(purchaseEnabled)).append("\n");
    sb.append("    color: ").append(toIndentedString(color)).append("\n");
    sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
    sb.append("    isActive: ").append(toIndentedString(isActive)).append("\n");
    sb.append("    marketingEnabled: ").append(toIndentedString(marketingEnabled)).append("\n");
    sb.append("    maxRatingContentFilter: ").append(toIndentedString(maxRatingContentFilter)).append("\n");
    sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
    sb.append("    languageCode: ").append(toIndentedString(languageCode)).append("\n");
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
    // Indents every line after the first by four spaces. For example, "a\nb" becomes "a\n    b",
    // which keeps nested ClassificationSummary output under its label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
          // Subclasses append their own fields after these, so this method must write exactly the
          // fields the Parcel constructor reads.
          out.writeValue(id);
    out.writeValue(name);
    out.writeValue(pinEnabled);
    out.writeValue(purchaseEnabled);
    out.writeValue(color);
    out.writeValue(segments);
    out.writeValue(isActive);
    out.writeValue(marketingEnabled);
    out.writeValue(maxRatingContentFilter);
    out.writeValue(minRatingPlaybackGuard);
    out.writeValue(languageCode);
  }

  /**
   * Parcel finds this by reflection, so it must stay public, static, final and named CREATOR.
   */
  public static final Parcelable.Creator<ProfileSummary> CREATOR = new Parcelable.Creator<ProfileSummary>() {
    @Override
    public ProfileSummary createFromParcel(Parcel in) {
      return new ProfileSummary(in);
    }

    @Override
    public ProfileSummary[] newArray(int size) {
      return new ProfileSummary[size];
    }
  };

  /**
   * Returns 0 because none of the parcelled fields hold file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the eleven fields in exactly the order writeToParcel writes them. ProfileDetail reads
   * its own maps right after these, so a field added here must go in the same position in both
   * methods. Otherwise every later value, including the subclass maps, is misread.
   */
  ProfileSummary(Parcel in) {
          id = (String)in.readValue(null);
    name = (String)in.readValue(null);
    pinEnabled = (Boolean)in.readValue(null);
    purchaseEnabled = (Boolean)in.readValue(null);
    color = (String)in.readValue(null);
    // This is an unchecked cast, so element types are not verified here.
    segments = (List<String>)in.readValue(null);
    isActive = (Boolean)in.readValue(null);
    marketingEnabled = (Boolean)in.readValue(null);
    // ClassificationSummary is not a platform type, so its class loader is passed to let readValue
    // resolve it. The other fields are Strings, Booleans or a List of Strings and are read with
    // null.
    maxRatingContentFilter = (ClassificationSummary)in.readValue(ClassificationSummary.class.getClassLoader());
    minRatingPlaybackGuard = (ClassificationSummary)in.readValue(ClassificationSummary.class.getClassLoader());
    languageCode = (String)in.readValue(null);
  }

  public ProfileSummary() {
  }
}
