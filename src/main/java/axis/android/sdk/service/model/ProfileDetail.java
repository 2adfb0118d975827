/*
 * Extends the profile summary with four maps keyed by item id, holding watch state, ratings out of
 * ten, bookmark times and follow times. Chainable methods replace a whole map and put methods add
 * one entry. equals, hashCode, toString and parcelling each handle these maps together with the
 * ProfileSummary fields. The parcel holds the summary's eleven values followed by the four maps,
 * so writeToParcel and the Parcel constructor rely on the parent writing and reading its part
 * first.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Profile details for an account.
 */
public class ProfileDetail extends ProfileSummary implements Parcelable {

  /**
   * Each of the four maps starts empty and mutable so the put methods work on a fresh instance.
   */
  @SerializedName("watched")
  private Map<String, Watched> watched = new HashMap<>();

  @SerializedName("rated")
  private Map<String, Integer> rated = new HashMap<>();

  @SerializedName("bookmarked")
  private Map<String, DateTime> bookmarked = new HashMap<>();

  @SerializedName("followed")
  private Map<String, DateTime> followed = new HashMap<>();

  public ProfileDetail watched(Map<String, Watched> watched) {
    // Stores the caller's map rather than a copy; after watched(null), putWatchedItem throws
    // NullPointerException, and the other three maps behave the same way.
    this.watched = watched;
    return this;
  }

  public ProfileDetail putWatchedItem(String key, Watched watchedItem) {
    // A key that is already present has its entry replaced, as Map.put does.
    this.watched.put(key, watchedItem);
    return this;
  }

   /**
   * A map of watched itemIds => last watched position
   * @return watched
  **/
  @ApiModelProperty(required = true, value = "A map of watched itemIds => last watched position")
  public Map<String, Watched> getWatched() {
    return watched;
  }

  public void setWatched(Map<String, Watched> watched) {
    this.watched = watched;
  }

  public ProfileDetail rated(Map<String, Integer> rated) {
    this.rated = rated;
    return this;
  }

  public ProfileDetail putRatedItem(String key, Integer ratedItem) {
    this.rated.put(key, ratedItem);
    return this;
  }

   /**
   * A map of rated itemIds => rating out of 10
   * @return rated
  **/
  @ApiModelProperty(required = true, value = "A map of rated itemIds => rating out of 10")
  public Map<String, Integer> getRated() {
    return rated;
  }

  public void setRated(Map<String, Integer> rated) {
    this.rated = rated;
  }

  public ProfileDetail bookmarked(Map<String, DateTime> bookmarked) {
    this.bookmarked = bookmarked;
    return this;
  }

  public ProfileDetail putBookmarkedItem(String key, DateTime bookmarkedItem) {
    this.bookmarked.put(key, bookmarkedItem);
    return this;
  }

   /**
   * A map of bookmarked itemIds => created date
   * @return bookmarked
  **/
  @ApiModelProperty(required = true, value = "A map of bookmarked itemIds => created date")
  public Map<String, DateTime> getBookmarked() {
    return bookmarked;
  }

  public void setBookmarked(Map<String, DateTime> bookmarked) {
    this.bookmarked = bookmarked;
  }

  public ProfileDetail followed(Map<String, DateTime> followed) {
    this.followed = followed;
    return this;
  }

  public ProfileDetail putFollowedItem(String key, DateTime followedItem) {
    this.followed.put(key, followedItem);
    return this;
  }

   /**
   * A map of followed itemIds => created date
   * @return followed
  **/
  @ApiModelProperty(value = "A map of followed itemIds => created date")
  public Map<String, DateTime> getFollowed() {
    return followed;
  }

  public void setFollowed(Map<String, DateTime> followed) {
    this.followed = followed;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileDetail profileDetail = (ProfileDetail) o;
    // The own maps are compared first, then super.equals, whose getClass check also passes because
    // both objects are ProfileDetail; any difference in either part gives false.
    return Objects.equals(this.watched, profileDetail.watched) &&
        Objects.equals(this.rated, profileDetail.rated) &&
        Objects.equals(this.bookmarked, profileDetail.bookmarked) &&
        Objects.equals(this.followed, profileDetail.followed) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode() enters as a single element, so the summary fields count toward the hash
    // just as super.equals makes them count toward equality.
    return Objects.hash(watched, rated, bookmarked, followed, super.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileDetail {\n");
    // Nests the parent's whole block. After the four-space prefix and the added indentation, its
    // field lines start with eight spaces and its closing brace with four.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    watched: ").append(toIndentedString(watched)).append("\n");
    sb.append("    rated: ").append(toIndentedString(rated)).append("\n");
    sb.append("    bookmarked: ").append(toIndentedString(bookmarked)).append("\n");
    sb.append("    followed: ").append(toIndentedString(followed)).append("\n");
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

  @Override
  public void writeToParcel(Parcel out, int flags) {
              // Parent fields go first because the Parcel constructor calls super(in) before
              // reading the maps; writing the maps first would shift every value read back.
              super.writeToParcel(out, flags);
    out.writeValue(watched);
    out.writeValue(rated);
    out.writeValue(bookmarked);
    out.writeValue(followed);
  }

  /**
   * Hides ProfileSummary's CREATOR, so a parcelled ProfileDetail is rebuilt as a ProfileDetail
   * with its maps.
   */
  public static final Parcelable.Creator<ProfileDetail> CREATOR = new Parcelable.Creator<ProfileDetail>() {
    @Override
    public ProfileDetail createFromParcel(Parcel in) {
      return new ProfileDetail(in);
    }

    @Override
    public ProfileDetail[] newArray(int size) {
      return new ProfileDetail[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  ProfileDetail(Parcel in) {
    super(in);
    // Passes the value type's class loader so readValue can resolve Watched and DateTime entries;
    // the Integer ratings get null.
    watched = (Map<String, Watched>)in.readValue(Watched.class.getClassLoader());
    rated = (Map<String, Integer>)in.readValue(null);
    bookmarked = (Map<String, DateTime>)in.readValue(DateTime.class.getClassLoader());
    followed = (Map<String, DateTime>)in.readValue(DateTime.class.getClassLoader());
  }

  public ProfileDetail() {
    super();
  }
}
