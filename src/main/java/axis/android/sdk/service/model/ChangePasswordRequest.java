/*
 * Request body that carries a single new password string under the "password" key. Callers set it
 * through password(...) or setPassword, and Gson serializes the field into JSON by that key.
 * equals, hashCode and toString are based on the password alone. The Parcel methods write and read
 * it as one tagged value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class ChangePasswordRequest implements Parcelable  {
  @SerializedName("password")
  private String password = null;

  public ChangePasswordRequest() {
  }

  /**
   * Returns this so the request can be built in one expression, e.g. new
   * ChangePasswordRequest().password(value).
   */
  public ChangePasswordRequest password(String password) {
    this.password = password;
    return this;
  }

   /**
   * The new password for the account.
   * @return password
  **/
  @ApiModelProperty(required = true, value = "The new password for the account.")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChangePasswordRequest resetPasswordRequest = (ChangePasswordRequest) o;
    // String comparison is exact and case-sensitive, and a null password equals only another null.
    return Objects.equals(this.password, resetPasswordRequest.password);
  }

  @Override
  public int hashCode() {
    return Objects.hash(password);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChangePasswordRequest {\n");
    
    // The password value appears in this output exactly as stored.
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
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

  public static final Parcelable.Creator<ChangePasswordRequest> CREATOR
          = new Parcelable.Creator<ChangePasswordRequest>() {
      public ChangePasswordRequest createFromParcel(Parcel in) {
          return new ChangePasswordRequest(in);
      }

      public ChangePasswordRequest[] newArray(int size) {
          return new ChangePasswordRequest[size];
      }
  };

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(password);
  }

  /**
   * Reads back the single string that writeToParcel wrote; a null written there comes back as
   * null.
   */
  ChangePasswordRequest(Parcel in) {
    password = (String) in.readValue(null);
  }
}
