/*
 * Carries one nullable setting, the maximum number of follows a profile may have, which Gson fills
 * from the "maxFollowsPerProfile" key. Callers can change it through the chained or plain setter.
 * equals, hashCode and toString are all based on that single value. writeToParcel and the Parcel
 * constructor carry it across Android component boundaries as one tagged value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AppConfigProfile implements Parcelable  {
  @SerializedName("maxFollowsPerProfile")
  private Integer maxFollowsPerProfile = null;

  public AppConfigProfile() {
  }

  /**
   * Returns this so the call can be chained directly after the no-argument constructor.
   */
  public AppConfigProfile maxFollowsPerProfile(Integer maxFollowsPerProfile) {
    this.maxFollowsPerProfile = maxFollowsPerProfile;
    return this;
  }

   /**
   * Maximum number of follows a profile can have.
   * @return maxFollowsPerProfile
  **/
  @ApiModelProperty(required = true, value = "Maximum number of follows a profile can have.")
  public Integer getMaxFollowsPerProfile() {
    return maxFollowsPerProfile;
  }

  public void setMaxFollowsPerProfile(Integer maxFollowsPerProfile) {
    this.maxFollowsPerProfile = maxFollowsPerProfile;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigProfile profileConfig = (AppConfigProfile) o;
    // Two instances are equal when both hold the same number or both hold null.
    return Objects.equals(this.maxFollowsPerProfile, profileConfig.maxFollowsPerProfile);
  }

  @Override
  public int hashCode() {
    return Objects.hash(maxFollowsPerProfile);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigProfile {\n");
    
    sb.append("    maxFollowsPerProfile: ").append(toIndentedString(maxFollowsPerProfile)).append("\n");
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
    // Indents every line after the first by four spaces so multi-line text nests under its label.
    return o.toString().replace("\n", "\n    ");
  }

  public static final Parcelable.Creator<AppConfigProfile> CREATOR
          = new Parcelable.Creator<AppConfigProfile>() {
      public AppConfigProfile createFromParcel(Parcel in) {
          return new AppConfigProfile(in);
      }

      public AppConfigProfile[] newArray(int size) {
          return new AppConfigProfile[size];
      }
  };

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(maxFollowsPerProfile);
  }

  /**
   * Reads back the single value that writeToParcel wrote; a null written there comes back as null.
   */
  AppConfigProfile(Parcel in) {
    maxFollowsPerProfile = (Integer) in.readValue(null);
  }
}
