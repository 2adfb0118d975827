/*
 * Holds one page's paging data: page number, page size, total and the path of the next page. All
 * four are nullable boxed fields that Gson fills from the JSON keys named in the SerializedName
 * annotations. Fluent methods set a field and return the same instance so calls can be chained,
 * while the plain setters return nothing. equals, hashCode and toString all use the same four
 * fields, and writeToParcel with the package-private Parcel constructor moves them across Android
 * parcels in one fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The paging of a list.
 */
public class Pagination implements Parcelable {
    /**
     * Boxed Integer rather than int, so an absent JSON key stays null instead of turning into 0.
     */
    @SerializedName("page")
    private Integer page = null;

    @SerializedName("size")
    private Integer size = null;

    @SerializedName("total")
    private Integer total = null;

    @SerializedName("next")
    private String next = null;

    public Pagination() {
    }

    /**
     * Returns this, so a chain like new Pagination().page(1).size(20) sets both fields on one
     * object.
     */
    public Pagination page(Integer page) {
        this.page = page;
        return this;
    }

    /**
     * The current page number, starting at 1.
     *
     * @return page
     **/
    @ApiModelProperty(value = "The current page number, starting at 1.")
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Pagination size(Integer size) {
        this.size = size;
        return this;
    }

    /**
     * The number of items per page.
     *
     * @return size
     **/
    @ApiModelProperty(value = "The number of items per page.")
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Pagination total(Integer total) {
        this.total = total;
        return this;
    }

    /**
     * The total number of pages.
     *
     * @return total
     **/
    @ApiModelProperty(value = "The total number of pages.")
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Pagination next(String next) {
        this.next = next;
        return this;
    }

    /**
     * The path of the next page, null on the last page.
     *
     * @return next
     **/
    @ApiModelProperty(value = "The path of the next page, null on the last page.")
    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Each field is compared with Objects.equals, so two nulls count as equal and a null field
        // never throws.
        Pagination pagination = (Pagination) o;
        return Objects.equals(this.page, pagination.page) &&
                Objects.equals(this.size, pagination.size) &&
                Objects.equals(this.total, pagination.total) &&
                Objects.equals(this.next, pagination.next);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects share a hash code.
        return Objects.hash(page, size, total, next);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Pagination {\n");
        sb.append("    page: ").append(toIndentedString(page)).append("\n");
        sb.append("    size: ").append(toIndentedString(size)).append("\n");
        sb.append("    total: ").append(toIndentedString(total)).append("\n");
        sb.append("    next: ").append(toIndentedString(next)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null value prints as the text null rather than throwing.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces, so a nested value's multi-line text
        // lines up under its field label.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<Pagination> CREATOR = new Parcelable.Creator<Pagination>() {
        @Override
        public Pagination createFromParcel(Parcel in) {
            return new Pagination(in);
        }

        @Override
        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags each value with its type, so nulls survive the round trip. The Parcel
        // constructor must read in this same page, size, total, next order, or fields receive each
        // other's values.
        out.writeValue(page);
        out.writeValue(size);
        out.writeValue(total);
        out.writeValue(next);
    }

    Pagination(Parcel in) {
        // A null class loader is enough here because Integer and String are platform types.
        page = (Integer) in.readValue(null);
        size = (Integer) in.readValue(null);
        total = (Integer) in.readValue(null);
        next = (String) in.readValue(null);
    }
}
