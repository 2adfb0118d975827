/*
 * Request body that carries a single new PIN under the "pin" key. The PIN is a String rather than
 * a number, so leading zeros are kept as given. Callers set it through pin(...) or setPin. equals,
 * hashCode and toString use that one field, and the Parcel methods write and read it as one tagged
 * value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChangePinRequest
 */

public class ChangePinRequest implements Parcelable  {
  @SerializedName("pin")
  private String pin = null;

  public ChangePinRequest() {
  }

  /**
   * Returns this so the request can be built and passed on in one expression.
   */
  public ChangePinRequest pin(String pin) {
    this.pin = pin;
    return this;
  }

   /**
   * The new pin to set.
   * @return pin
  **/
  @ApiModelProperty(required = true, value = "The new pin to set.")
  public String getPin() {
    return pin;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChangePinRequest changePinRequest = (ChangePinRequest) o;
    // A PIN of "0123" and a PIN of "123" compare as different, because the values are compared as
    // strings.
    return Objects.equals(this.pin, changePinRequest.pin);
  }

  @Override
  public int hashCode() {
    return Objects.hash(pin);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChangePinRequest {\n");
    
    // The PIN value appears in this output exactly as stored.
    sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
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

  public static final Parcelable.Creator<ChangePinRequest> CREATOR
          = new Parcelable.Creator<ChangePinRequest>() {
      public ChangePinRequest createFromParcel(Parcel in) {
          return new ChangePinRequest(in);
      }

      public ChangePinRequest[] newArray(int size) {
          return new ChangePinRequest[size];
      }
  };

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(pin);
  }

  /**
   * Reads back the single string that writeToParcel wrote, keeping null as null.
   */
  ChangePinRequest(Parcel in) {
    pin = (String) in.readValue(null);
  }
}
