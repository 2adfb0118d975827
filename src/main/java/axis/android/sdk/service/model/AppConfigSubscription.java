/*
 * Wraps the list of Plan objects a user can subscribe to, stored under the "plans" key for Gson.
 * The list starts empty. plans and setPlans replace it by reference, and addPlansItem appends to
 * whichever list is currently held. Equality, hashing and the text form all delegate to the list,
 * so they depend on Plan's own equals, hashCode and toString. The list is written to a Parcel as
 * one value and read back using Plan's class loader.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppConfigSubscription implements Parcelable  {
  /**
   * Starts as an empty list so addPlansItem works on a fresh instance. After plans(null) or
   * setPlans(null), addPlansItem throws NullPointerException.
   */
  @SerializedName("plans")
  private List<Plan> plans = new ArrayList<Plan>();

  public AppConfigSubscription() {
  }

  /**
   * Stores the caller's list itself rather than a copy, so later additions through addPlansItem
   * also appear in the caller's list.
   */
  public AppConfigSubscription plans(List<Plan> plans) {
    this.plans = plans;
    return this;
  }

  public AppConfigSubscription addPlansItem(Plan plansItem) {
    this.plans.add(plansItem);
    return this;
  }

   /**
   * The available public plans a user can subscribe to.
   * @return plans
  **/
  @ApiModelProperty(value = "The available public plans a user can subscribe to.")
  public List<Plan> getPlans() {
    return plans;
  }

  public void setPlans(List<Plan> plans) {
    this.plans = plans;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigSubscription subscriptionConfig = (AppConfigSubscription) o;
    // List equality depends on order, so the same plans in a different order do not compare equal.
    return Objects.equals(this.plans, subscriptionConfig.plans);
  }

  @Override
  public int hashCode() {
    return Objects.hash(plans);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigSubscription {\n");
    
    // toIndentedString indents any line breaks in the list's text so that nested Plan output sits
    // under the "plans:" label.
    sb.append("    plans: ").append(toIndentedString(plans)).append("\n");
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

  public static final Parcelable.Creator<AppConfigSubscription> CREATOR
          = new Parcelable.Creator<AppConfigSubscription>() {
      public AppConfigSubscription createFromParcel(Parcel in) {
          return new AppConfigSubscription(in);
      }

      public AppConfigSubscription[] newArray(int size) {
          return new AppConfigSubscription[size];
      }
  };

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(plans);
  }

  AppConfigSubscription(Parcel in) {
    // Passing Plan's class loader lets readValue rebuild the list's Plan elements. This must stay
    // in step with writeToParcel, which writes the list as the parcel's only value.
    plans = (List<Plan>) in.readValue(Plan.class.getClassLoader());
  }
}
