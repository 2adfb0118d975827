package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Playback settings. The numeric fields are nullable. viewEventPoints starts as an empty mutable
 * list, so it is non-null unless a null is passed in.
 */
public class AppConfigPlayback implements Parcelable  {
  @SerializedName("heartbeatFrequency")
  private Integer heartbeatFrequency = null;

  @SerializedName("viewEventPoints")
  private List<BigDecimal> viewEventPoints = new ArrayList<BigDecimal>();

  @SerializedName("chainPlaySqueezeback")
  private Integer chainPlaySqueezeback = null;

  @SerializedName("chainPlayTimeout")
  private Integer chainPlayTimeout = null;

  @SerializedName("chainPlayCountdown")
  private Integer chainPlayCountdown = null;

  public AppConfigPlayback() {
  }

  public AppConfigPlayback heartbeatFrequency(Integer heartbeatFrequency) {
    this.heartbeatFrequency = heartbeatFrequency;
    return this;
  }

   /**
   * How often a heartbeat should be renewed during playback.
   * @return heartbeatFrequency
  **/
  @ApiModelProperty(required = true, value = "How often a heartbeat should be renewed during playback.")
  public Integer getHeartbeatFrequency() {
    return heartbeatFrequency;
  }

  public void setHeartbeatFrequency(Integer heartbeatFrequency) {
    this.heartbeatFrequency = heartbeatFrequency;
  }

  public AppConfigPlayback viewEventPoints(List<BigDecimal> viewEventPoints) {
    // Keeps the caller's list itself, not a copy. Later changes by the caller show up here and in
    // equals and hashCode.
    this.viewEventPoints = viewEventPoints;
    return this;
  }

  public AppConfigPlayback addViewEventPointsItem(BigDecimal viewEventPointsItem) {
    // Needs a non-null list that accepts add. After a null or unmodifiable list is passed to the
    // builder or setter, this throws.
    this.viewEventPoints.add(viewEventPointsItem);
    return this;
  }

   /**
   * An array of percentage points in which to fire off plabyack view events. For example a value of 0.5 would indicate that an event should be fired when the user is half way through the video. Often known as quartiles when four equaly spread event points. 
   * @return viewEventPoints
  **/
  @ApiModelProperty(required = true, value = "An array of percentage points in which to fire off plabyack view events. For example a value of 0.5 would indicate that an event should be fired when the user is half way through the video. Often known as quartiles when four equaly spread event points. ")
  public List<BigDecimal> getViewEventPoints() {
    // Returns the live list, so a caller mutating it changes this object.
    return viewEventPoints;
  }

  public void setViewEventPoints(List<BigDecimal> viewEventPoints) {
    this.viewEventPoints = viewEventPoints;
  }

  public AppConfigPlayback chainPlaySqueezeback(Integer chainPlaySqueezeback) {
    this.chainPlaySqueezeback = chainPlaySqueezeback;
    return this;
  }

   /**
   * The number of seconds before the end of playback when the current video should be minimized and user options are presented within the video player.  If set to 0 there will be no squeezeback. 
   * @return chainPlaySqueezeback
  **/
  @ApiModelProperty(required = true, value = "The number of seconds before the end of playback when the current video should be minimized and user options are presented within the video player.  If set to 0 there will be no squeezeback. ")
  public Integer getChainPlaySqueezeback() {
    return chainPlaySqueezeback;
  }

  public void setChainPlaySqueezeback(Integer chainPlaySqueezeback) {
    this.chainPlaySqueezeback = chainPlaySqueezeback;
  }

  public AppConfigPlayback chainPlayTimeout(Integer chainPlayTimeout) {
    this.chainPlayTimeout = chainPlayTimeout;
    return this;
  }

   /**
   * The number of minutes of user inactivity before autoplay is paused.  If set to 0 there will be no autoplay timeout. 
   * @return chainPlayTimeout
  **/
  @ApiModelProperty(required = true, value = "The number of minutes of user inactivity before autoplay is paused.  If set to 0 there will be no autoplay timeout. ")
  public Integer getChainPlayTimeout() {
    return chainPlayTimeout;
  }

  public void setChainPlayTimeout(Integer chainPlayTimeout) {
    this.chainPlayTimeout = chainPlayTimeout;
  }

  public AppConfigPlayback chainPlayCountdown(Integer chainPlayCountdown) {
    this.chainPlayCountdown = chainPlayCountdown;
    return this;
  }

   /**
   * The number of seconds before autoplay of next video.  If set to 0 there will be no autoplay. 
   * @return chainPlayCountdown
  **/
  @ApiModelProperty(required = true, value = "The number of seconds before autoplay of next video.  If set to 0 there will be no autoplay. ")
  public Integer getChainPlayCountdown() {
    return chainPlayCountdown;
  }

  public void setChainPlayCountdown(Integer chainPlayCountdown) {
    this.chainPlayCountdown = chainPlayCountdown;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because of the getClass comparison, an instance of a subclass never equals an
    // AppConfigPlayback.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigPlayback playbackConfiguration = (AppConfigPlayback) o;
    // Lists compare element by element with BigDecimal.equals, which also checks scale. 0.5 and
    // 0.50 are not equal, so two configs holding those points differ.
    return Objects.equals(this.heartbeatFrequency, playbackConfiguration.heartbeatFrequency) &&
        Objects.equals(this.viewEventPoints, playbackConfiguration.viewEventPoints) &&
        Objects.equals(this.chainPlaySqueezeback, playbackConfiguration.chainPlaySqueezeback) &&
        Objects.equals(this.chainPlayTimeout, playbackConfiguration.chainPlayTimeout) &&
        Objects.equals(this.chainPlayCountdown, playbackConfiguration.chainPlayCountdown);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal objects hash alike.
    return Objects.hash(heartbeatFrequency, viewEventPoints, chainPlaySqueezeback, chainPlayTimeout, chainPlayCountdown);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigPlayback {\n");
    
    sb.append("    heartbeatFrequency: ").append(toIndentedString(heartbeatFrequency)).append("\n");
    sb.append("    viewEventPoints: ").append(toIndentedString(viewEventPoints)).append("\n");
    sb.append("    chainPlaySqueezeback: ").append(toIndentedString(chainPlaySqueezeback)).append("\n");
    sb.append("    chainPlayTimeout: ").append(toIndentedString(chainPlayTimeout)).append("\n");
    sb.append("    chainPlayCountdown: ").append(toIndentedString(chainPlayCountdown)).append("\n");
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

  public static final Parcelable.Creator<AppConfigPlayback> CREATOR
          = new Parcelable.Creator<AppConfigPlayback>() {
      public AppConfigPlayback createFromParcel(Parcel in) {
          return new AppConfigPlayback(in);
      }

      public AppConfigPlayback[] newArray(int size) {
          return new AppConfigPlayback[size];
      }
  };

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    // Write order must match the Parcel constructor exactly. readValue returns whatever comes
    // next, so a mismatch would cast the wrong value.
    out.writeValue(heartbeatFrequency);
    out.writeValue(viewEventPoints);
    out.writeValue(chainPlaySqueezeback);
    out.writeValue(chainPlayTimeout);
    out.writeValue(chainPlayCountdown);
  }

  AppConfigPlayback(Parcel in) {
    heartbeatFrequency = (Integer) in.readValue(null);
    // The list is rebuilt as a new list, with each element read using BigDecimal's class loader.
    // The cast is unchecked, so the element type is not verified.
    viewEventPoints = (List<BigDecimal>) in.readValue(BigDecimal.class.getClassLoader());
    chainPlaySqueezeback = (Integer) in.readValue(null);
    chainPlayTimeout = (Integer) in.readValue(null);
    chainPlayCountdown = (Integer) in.readValue(null);
  }
}
