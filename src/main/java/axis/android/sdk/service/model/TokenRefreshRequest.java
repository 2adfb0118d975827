/*
 * Carries the token to be refreshed, under the JSON key "token", and can be passed between Android
 * components as a Parcelable. The token alone decides equals, hashCode and toString, and it is the
 * only value written to or read from the Parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A request to refresh a token.
 */
public class TokenRefreshRequest implements Parcelable {
    /**
     * Null until it is set through token or setToken; Gson fills it from the "token" key.
     */
    @SerializedName("token")
    private String token = null;

    public TokenRefreshRequest() {
    }

    /**
     * Returns this so that the request can be built in one expression, as in new
     * TokenRefreshRequest().token(t).
     */
    public TokenRefreshRequest token(String token) {
        this.token = token;
        return this;
    }

    /**
     * The token to refresh.
     *
     * @return token
     **/
    @ApiModelProperty(value = "The token to refresh.")
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TokenRefreshRequest tokenRefreshRequest = (TokenRefreshRequest) o;
        return Objects.equals(this.token, tokenRefreshRequest.token);
    }

    @Override
    public int hashCode() {
        // A null token hashes to 31, the value Objects.hash gives for a single null argument.
        return Objects.hash(token);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TokenRefreshRequest {\n");
        sb.append("    token: ").append(toIndentedString(token)).append("\n");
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

    /**
     * Android looks up this public static CREATOR field to rebuild instances; createFromParcel
     * hands the Parcel to the package-private constructor.
     */
    public static final Parcelable.Creator<TokenRefreshRequest> CREATOR = new Parcelable.Creator<TokenRefreshRequest>() {
        @Override
        public TokenRefreshRequest createFromParcel(Parcel in) {
            return new TokenRefreshRequest(in);
        }

        @Override
        public TokenRefreshRequest[] newArray(int size) {
            return new TokenRefreshRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The one value written; the Parcel constructor reads exactly one value back.
        out.writeValue(token);
    }

    TokenRefreshRequest(Parcel in) {
        token = (String) in.readValue(null);
    }
}
