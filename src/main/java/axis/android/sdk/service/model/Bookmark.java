/*
 * Records which item was bookmarked, by its id, and when the bookmark was created, as a Joda
 * DateTime. Gson maps the "itemId" and "creationDate" keys onto the fields, and the chained and
 * plain setters let callers build an instance by hand. equals, hashCode and toString cover both
 * fields. Parceling writes the id and then the date, and the Parcel constructor reads them back in
 * that order, using DateTime's class loader for the date.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Bookmark
 */

public class Bookmark implements Parcelable  {
  @SerializedName("itemId")
  private String itemId = null;

  /**
   * Joda DateTime equality also compares chronology, including time zone, so the same instant held
   * in two different zones makes two bookmarks unequal.
   */
  @SerializedName("creationDate")
  private DateTime creationDate = null;

  public Bookmark() {
  }

  public Bookmark itemId(String itemId) {
    this.itemId = itemId;
    return this;
  }

   /**
   * The id of the item bookmarked.
   * @return itemId
  **/
  @ApiModelProperty(required = true, value = "The id of the item bookmarked.")
  public String getItemId() {
    return itemId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  /**
   * Returns this so the call can be chained with itemId(...) when building a bookmark.
   */
  public Bookmark creationDate(DateTime creationDate) {
    this.creationDate = creationDate;
    return this;
  }

   /**
   * The date the bookmark was created.
   * @return creationDate
  **/
  @ApiModelProperty(required = true, value = "The date the bookmark was created.")
  public DateTime getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(DateTime creationDate) {
    this.creationDate = creationDate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Bookmark bookmark = (Bookmark) o;
    // Both fields must match. A bookmark for the same item with a different creation time is a
    // different value.
    return Objects.equals(this.itemId, bookmark.itemId) &&
        Objects.equals(this.creationDate, bookmark.creationDate);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal bookmarks always give equal hash
    // codes.
    return Objects.hash(itemId, creationDate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Bookmark {\n");
    
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    creationDate: ").append(toIndentedString(creationDate)).append("\n");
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

  public static final Parcelable.Creator<Bookmark> CREATOR
          = new Parcelable.Creator<Bookmark>() {
      public Bookmark createFromParcel(Parcel in) {
          return new Bookmark(in);
      }

      public Bookmark[] newArray(int size) {
          return new Bookmark[size];
      }
  };

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(itemId);
    // Joda's DateTime implements Serializable, so writeValue can store it. A null date is written
    // as a null marker.
    out.writeValue(creationDate);
  }

  Bookmark(Parcel in) {
    itemId = (String) in.readValue(null);
    // Reads in the order writeToParcel wrote: the id first, then the date, using DateTime's class
    // loader for the date.
    creationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
  }
}
