/*
 * Extends the rights described by OfferRights with a name, a price, and the dates an offer starts
 * and ends. Every shared operation chains to the parent. equals and hashCode fold in the parent's
 * result, and toString nests the parent's text first. The parcel holds the parent's fields before
 * the four fields of this class, so the Parcel constructor must call super(in) before reading its
 * own.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * An offer of an item.
 */
public class Offer extends OfferRights implements Parcelable {
    @SerializedName("name")
    private String name = null;

    /**
     * Boxed Float, so a missing price stays null rather than 0. A float keeps only about seven
     * significant digits.
     */
    @SerializedName("price")
    private Float price = null;

    @SerializedName("startDate")
    private DateTime startDate = null;

    @SerializedName("endDate")
    private DateTime endDate = null;

    public Offer() {
    }

    /**
     * Returns Offer, so these fluent calls chain. The parent's fluent methods return OfferRights,
     * so in a chain they must come after the Offer ones, as in new
     * Offer().name(n).price(p).deliveryType(d).
     */
    public Offer name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the offer.
     *
     * @return name
     **/
    @ApiModelProperty(value = "The name of the offer.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Offer price(Float price) {
        this.price = price;
        return this;
    }

    /**
     * The price of the offer.
     *
     * @return price
     **/
    @ApiModelProperty(value = "The price of the offer.")
    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Offer startDate(DateTime startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * The date the offer starts.
     *
     * @return startDate
     **/
    @ApiModelProperty(value = "The date the offer starts.")
    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public Offer endDate(DateTime endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * The date the offer ends.
     *
     * @return endDate
     **/
    @ApiModelProperty(value = "The date the offer ends.")
    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Offer offer = (Offer) o;
        // Compares this class's fields first, then calls super.equals for the five rights fields.
        // Both checks use getClass, so an Offer never equals a plain OfferRights.
        return Objects.equals(this.name, offer.name) &&
                Objects.equals(this.price, offer.price) &&
                Objects.equals(this.startDate, offer.startDate) &&
                Objects.equals(this.endDate, offer.endDate) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Includes the parent's hash as one more value, so two equal offers hash alike.
        return Objects.hash(name, price, startDate, endDate, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Offer {\n");
        // Places the parent's toString block first, indented four spaces under the class line.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    price: ").append(toIndentedString(price)).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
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

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the parent's five fields first. Offer(Parcel) reads them back through super(in)
        // before reading its own four.
        super.writeToParcel(out, flags);
        out.writeValue(name);
        out.writeValue(price);
        out.writeValue(startDate);
        out.writeValue(endDate);
    }

    Offer(Parcel in) {
        super(in);
        name = (String) in.readValue(null);
        price = (Float) in.readValue(null);
        startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    }
}
