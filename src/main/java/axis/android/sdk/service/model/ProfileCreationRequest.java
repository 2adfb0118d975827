/*
 * Holds the fields sent to create a profile, mapped to JSON keys through Gson's SerializedName and
 * passed between Android components as a Parcelable. Values are set through chainable methods that
 * return this or through void setters. writeToParcel writes the five fields in a fixed order, and
 * the package-private Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together.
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
 * Information needed to create a profile.
 */
public class ProfileCreationRequest implements Parcelable {

  @SerializedName("name")
  private String name = null;

  /**
   * Defaults are false here and true for purchaseEnabled, so a request that never sets them asks
   * for no pin and allows purchases.
   */
  @SerializedName("pinEnabled")
  private Boolean pinEnabled = false;

  @SerializedName("purchaseEnabled")
  private Boolean purchaseEnabled = true;

  /**
   * Starts as an empty mutable list so addSegmentsItem works on a fresh instance.
   */
  @SerializedName("segments")
  private List<String> segments = new ArrayList<>();

  @SerializedName("languageCode")
  private String languageCode = null;

  public ProfileCreationRequest name(String name) {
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

  public ProfileCreationRequest pinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
    return this;
  }

   /**
   * Whether an account pin is required to enter the profile.  If no account pin is defined this has no impact. 
   * @return pinEnabled
  **/
  @ApiModelProperty(value = "Whether an account pin is required to enter the profile.  If no account pin is defined this has no impact. ")
  public Boolean getPinEnabled() {
    return pinEnabled;
  }

  public void setPinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
  }

  public ProfileCreationRequest purchaseEnabled(Boolean purchaseEnabled) {
    this.purchaseEnabled = purchaseEnabled;
    return this;
  }

   /**
   * Whether the profile can make purchases with the account payment options.
   * @return purchaseEnabled
  **/
  @ApiModelProperty(value = "Whether the profile can make purchases with the account payment options.")
  public Boolean getPurchaseEnabled() {
    return purchaseEnabled;
  }

  public void setPurchaseEnabled(Boolean purchaseEnabled) {
    this.purchaseEnabled = purchaseEnabled;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list show up here;
   * after segments(null), addSegmentsItem throws NullPointerException.
   */
  public ProfileCreationRequest segments(List<String> segments) {
    this.segments = segments;
    return this;
  }

  /**
   * Appends to whatever list is currently held, so an unmodifiable list set earlier makes this
   * throw UnsupportedOperationException.
   */
  public ProfileCreationRequest addSegmentsItem(String segmentsItem) {
    this.segments.add(segmentsItem);
    return this;
  }

   /**
   * The segments a profile should be placed under
   * @return segments
  **/
  @ApiModelProperty(value = "The segments a profile should be placed under")
  public List<String> getSegments() {
    return segments;
  }

  public void setSegments(List<String> segments) {
    this.segments = segments;
  }

  public ProfileCreationRequest languageCode(String languageCode) {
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
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a ProfileCreationRequest, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileCreationRequest profileCreationRequest = (ProfileCreationRequest) o;
    return Objects.equals(this.name, profileCreationRequest.name) &&
        Objects.equals(this.pinEnabled, profileCreationRequest.pinEnabled) &&
        Objects.equals(this.purchaseEnabled, profileCreationRequest.purchaseEnabled) &&
        Objects.equals(this.segments, profileCreationRequest.segments) &&
        Objects.equals(this.languageCode, profileCreationRequest.languageCode);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal requests get equal hash codes.
    return Objects.hash(name, pinEnabled, purchaseEnabled, segments, languageCode);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileCreationRequest {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
    sb.append("    purchaseEnabled: ").append(toIndentedString(purchaseEnabled)).append("\n");
    sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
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
    // Indents every line after the first by four spaces: a value printing as a, newline, b comes
    // out as a, newline, four spaces, b, which keeps nested objects aligned under their field
    // name.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
          // Must follow the order the Parcel constructor reads in: name, pinEnabled,
          // purchaseEnabled, segments, languageCode. writeValue tags each value with its type, so
          // nulls are written as well.
          out.writeValue(name);
    out.writeValue(pinEnabled);
    out.writeValue(purchaseEnabled);
    out.writeValue(segments);
    out.writeValue(languageCode);
  }

  public static final Parcelable.Creator<ProfileCreationRequest> CREATOR = new Parcelable.Creator<ProfileCreationRequest>() {
    @Override
    public ProfileCreationRequest createFromParcel(Parcel in) {
      return new ProfileCreationRequest(in);
    }

    @Override
    public ProfileCreationRequest[] newArray(int size) {
      return new ProfileCreationRequest[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero because no field holds a file descriptor.
    return 0;
  }

  ProfileCreationRequest(Parcel in) {
          // The field initializers have already run, but each field is overwritten by the value
          // read at the same position, so a null that was parcelled comes back null rather than as
          // its default.
          name = (String)in.readValue(null);
    pinEnabled = (Boolean)in.readValue(null);
    purchaseEnabled = (Boolean)in.readValue(null);
    segments = (List<String>)in.readValue(null);
    languageCode = (String)in.readValue(null);
  }

  /**
   * Gson can build objects through this constructor, so fields missing from the JSON keep the
   * initial values above.
   */
  public ProfileCreationRequest() {
  }
}
