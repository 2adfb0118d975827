/*
 * Holds three nullable whole-number settings for linear schedules: how many days of schedules are
 * available after and before the present, and how many minutes schedule data may be cached before
 * it is refreshed. Gson fills the fields from the JSON keys named in the SerializedName
 * annotations, and callers read them through getters or build an instance with chained setters
 * that return this. Equality, hashing and the text form all use the same three values. The values
 * move between Android components through writeToParcel and the package-private Parcel
 * constructor, which must read them in the order they were written.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AppConfigLinear implements Parcelable  {
  /**
   * Null means the key was absent from the JSON or the value was never set; the getter returns
   * null unchanged, so callers must check before unboxing to int.
   */
  @SerializedName("viewingWindowDaysAfter")
  private Integer viewingWindowDaysAfter = null;

  @SerializedName("viewingWindowDaysBefore")
  private Integer viewingWindowDaysBefore = null;

  @SerializedName("scheduleCacheMaxAgeMinutes")
  private Integer scheduleCacheMaxAgeMinutes = null;

  public AppConfigLinear() {
  }

  /**
   * Fluent form of the setter that returns the same instance so calls can chain, e.g. new
   * AppConfigLinear().viewingWindowDaysAfter(7).viewingWindowDaysBefore(2).
   */
  public AppConfigLinear viewingWindowDaysAfter(Integer viewingWindowDaysAfter) {
    this.viewingWindowDaysAfter = viewingWindowDaysAfter;
    return this;
  }

   /**
   * Number of available upcoming day schedules.
   * @return viewingWindowDaysAfter
  **/
  @ApiModelProperty(value = "Number of available upcoming day schedules.")
  public Integer getViewingWindowDaysAfter() {
    return viewingWindowDaysAfter;
  }

  public void setViewingWindowDaysAfter(Integer viewingWindowDaysAfter) {
    this.viewingWindowDaysAfter = viewingWindowDaysAfter;
  }

  public AppConfigLinear viewingWindowDaysBefore(Integer viewingWindowDaysBefore) {
    this.viewingWindowDaysBefore = viewingWindowDaysBefore;
    return this;
  }

   /**
   * Number of available day schedules in the past.
   * @return viewingWindowDaysBefore
  **/
  @ApiModelProperty(value = "Number of available day schedules in the past.")
  public Integer getViewingWindowDaysBefore() {
    return viewingWindowDaysBefore;
  }

  public void setViewingWindowDaysBefore(Integer viewingWindowDaysBefore) {
    this.viewingWindowDaysBefore = viewingWindowDaysBefore;
  }

  public AppConfigLinear scheduleCacheMaxAgeMinutes(Integer scheduleCacheMaxAgeMinutes) {
    this.scheduleCacheMaxAgeMinutes = scheduleCacheMaxAgeMinutes;
    return this;
  }

   /**
   * Maximum time in minutes for which channel schedule information can be used without being refreshed
   * @return scheduleCacheMaxAgeMinutes
  **/
  @ApiModelProperty(value = "Maximum time in minutes for which channel schedule information can be used without being refreshed")
  public Integer getScheduleCacheMaxAgeMinutes() {
    return scheduleCacheMaxAgeMinutes;
  }

  public void setScheduleCacheMaxAgeMinutes(Integer scheduleCacheMaxAgeMinutes) {
    this.scheduleCacheMaxAgeMinutes = scheduleCacheMaxAgeMinutes;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means a subclass instance never equals an instance of this class,
    // even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigLinear linearConfiguration = (AppConfigLinear) o;
    // Objects.equals treats two nulls as equal, so two freshly constructed instances compare
    // equal.
    return Objects.equals(this.viewingWindowDaysAfter, linearConfiguration.viewingWindowDaysAfter) &&
        Objects.equals(this.viewingWindowDaysBefore, linearConfiguration.viewingWindowDaysBefore) &&
        Objects.equals(this.scheduleCacheMaxAgeMinutes, linearConfiguration.scheduleCacheMaxAgeMinutes);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal instances always give equal hash
    // codes.
    return Objects.hash(viewingWindowDaysAfter, viewingWindowDaysBefore, scheduleCacheMaxAgeMinutes);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigLinear {\n");
    
    sb.append("    viewingWindowDaysAfter: ").append(toIndentedString(viewingWindowDaysAfter)).append("\n");
    sb.append("    viewingWindowDaysBefore: ").append(toIndentedString(viewingWindowDaysBefore)).append("\n");
    sb.append("    scheduleCacheMaxAgeMinutes: ").append(toIndentedString(scheduleCacheMaxAgeMinutes)).append("\n");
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
    // Indents every line after the first by four spaces, e.g. "a\nb" becomes "a\n    b", so nested
    // multi-line values line up under their label.
    return o.toString().replace("\n", "\n    ");
  }

  public static final Parcelable.Creator<AppConfigLinear> CREATOR
          = new Parcelable.Creator<AppConfigLinear>() {
      public AppConfigLinear createFromParcel(Parcel in) {
          return new AppConfigLinear(in);
      }

      public AppConfigLinear[] newArray(int size) {
          return new AppConfigLinear[size];
      }
  };

  public int describeContents() {
      return 0;
  }

  /**
   * writeValue records a type tag before each value, so a null field is written as a null marker
   * and read back as null.
   */
  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(viewingWindowDaysAfter);
    out.writeValue(viewingWindowDaysBefore);
    out.writeValue(scheduleCacheMaxAgeMinutes);
  }

  /**
   * Reads the fields in the same order writeToParcel wrote them. Reordering either side without
   * the other would put values in the wrong fields.
   */
  AppConfigLinear(Parcel in) {
    viewingWindowDaysAfter = (Integer) in.readValue(null);
    viewingWindowDaysBefore = (Integer) in.readValue(null);
    scheduleCacheMaxAgeMinutes = (Integer) in.readValue(null);
  }
}
