/*
 * Request body for updating an account, carrying only the minRatingPlaybackGuard string that Gson
 * writes under the same name. The value can be set fluently, with the method returning this for
 * chaining, or through the plain setter; equality, hashing, printing and parcelling all cover that
 * one field.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A request to update an account.
 */
public class AccountUpdateRequest implements Parcelable {
    /**
     * Left null until set; a default Gson instance omits null fields, so an unset value is then
     * not sent at all.
     */
    @SerializedName("minRatingPlaybackGuard")
    private String minRatingPlaybackGuard = null;

    public AccountUpdateRequest() {
    }

    public AccountUpdateRequest minRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
        return this;
    }

    /**
     * The rating from which playback needs the account pin.
     *
     * @return minRatingPlaybackGuard
     **/
    @ApiModelProperty(value = "The rating from which playback needs the account pin.")
    public String getMinRatingPlaybackGuard() {
        return minRatingPlaybackGuard;
    }

    public void setMinRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountUpdateRequest accountUpdateRequest = (AccountUpdateRequest) o;
        // Two requests with the value unset are equal, since Objects.equals treats two nulls as
        // equal.
        return Objects.equals(this.minRatingPlaybackGuard, accountUpdateRequest.minRatingPlaybackGuard);
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array: 31 plus the value's hash code, or 31 when the value is null.
        return Objects.hash(minRatingPlaybackGuard);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountUpdateRequest {\n");
        // An unset value prints as null.
        sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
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

    public static final Parcelable.Creator<AccountUpdateRequest> CREATOR = new Parcelable.Creator<AccountUpdateRequest>() {
        @Override
        public AccountUpdateRequest createFromParcel(Parcel in) {
            return new AccountUpdateRequest(in);
        }

        @Override
        public AccountUpdateRequest[] newArray(int size) {
            return new AccountUpdateRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags the value with its type, so a null value comes back as null.
        out.writeValue(minRatingPlaybackGuard);
    }

    AccountUpdateRequest(Parcel in) {
        // Reads the one value written by writeToParcel, from the same position.
        minRatingPlaybackGuard = (String) in.readValue(null);
    }
}
