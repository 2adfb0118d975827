/*
 * Holds one access token as returned by the registration endpoint, as a list of these tokens. Gson
 * maps the JSON keys onto the fields through their serialized names, and the token type goes
 * through its own adapter. Android moves the object between components as a Parcel: writeToParcel
 * writes the five fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. The chainable setters return this, so a caller can build an instance in one expression.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Every field starts as null, and nothing here checks that the fields marked required in the API
 * annotations have been set.
 */
public class AccessToken implements Parcelable {

    @SerializedName("value")
    private String value = null;

    @SerializedName("refreshable")
    private Boolean refreshable = null;

    @SerializedName("expirationDate")
    private DateTime expirationDate = null;

    /**
     * The type of the token.
     */
    @JsonAdapter(TypeEnum.Adapter.class)
    public enum TypeEnum {
        USERACCOUNT("UserAccount"),

        USERPROFILE("UserProfile");

        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Scans the constants and matches the wire string exactly, case included. For example,
         * "UserProfile" gives USERPROFILE, while "userprofile", an unknown value or null gives
         * null rather than an exception.
         */
        public static TypeEnum fromValue(String text) {
            for (TypeEnum b : TypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<TypeEnum> {
            @Override
            public void write(JsonWriter jsonWriter, TypeEnum enumeration) throws IOException {
                // Writes the wire string, such as "UserAccount", and not the Java constant name
                // USERACCOUNT, so the JSON matches what fromValue accepts.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public TypeEnum read(JsonReader jsonReader) throws IOException {
                // Reads the token type as a JSON string. An unrecognised value is not an error: it
                // leaves the type as null, so callers of getType must handle null.
                String value =  jsonReader.nextString();
                return TypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * This is null before it is set, and also when the server sent a type that fromValue does not
     * recognise.
     */
    @SerializedName("type")
    private TypeEnum type = null;

    @SerializedName("accountCreated")
    private Boolean accountCreated = null;

    public AccessToken() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; reordering one side
     * alone would put values into the wrong fields or fail the casts. The String, Boolean and enum
     * values need no class loader, but the DateTime value is given its own class's loader.
     */
    AccessToken(Parcel in) {
        value = (String) in.readValue(null);
        refreshable = (Boolean) in.readValue(null);
        expirationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        type = (TypeEnum) in.readValue(null);
        accountCreated = (Boolean) in.readValue(null);
    }

    public AccessToken value(String value) {
        this.value = value;
        return this;
    }

    /**
     * The token value used for authenticated requests.
     *
     * @return value
     **/
    @ApiModelProperty(required = true, value = "The token value used for authenticated requests.")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AccessToken refreshable(Boolean refreshable) {
        this.refreshable = refreshable;
        return this;
    }

    /**
     * True if this token can be refreshed, false if not.
     *
     * @return refreshable
     **/
    @ApiModelProperty(required = true, value = "True if this token can be refreshed, false if not.")
    public Boolean getRefreshable() {
        return refreshable;
    }

    public void setRefreshable(Boolean refreshable) {
        this.refreshable = refreshable;
    }

    public AccessToken expirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    /**
     * The timestamp this token expires.
     *
     * @return expirationDate
     **/
    @ApiModelProperty(required = true, value = "The timestamp this token expires.")
    public DateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public AccessToken type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * The type of the token.
     *
     * @return type
     **/
    @ApiModelProperty(required = true, value = "The type of the token.")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public AccessToken accountCreated(Boolean accountCreated) {
        this.accountCreated = accountCreated;
        return this;
    }

    /**
     * When a `UserAccount` token is issued during a single-sign-on flow a user may have been automatically registered if they didn't have an account already. If this occurs then `accountCreated` will be `true`.
     *
     * @return accountCreated
     **/
    @ApiModelProperty(value = "When a `UserAccount` token is issued during a single-sign-on flow a user may have been automatically registered if they didn't have an account already. If this occurs then `accountCreated` will be `true`. ")
    public Boolean getAccountCreated() {
        return accountCreated;
    }

    public void setAccountCreated(Boolean accountCreated) {
        this.accountCreated = accountCreated;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccessToken accessToken = (AccessToken) o;
        // Compares all five fields with Objects.equals, so two fields that are both null count as
        // equal.
        return Objects.equals(this.value, accessToken.value) &&
                Objects.equals(this.refreshable, accessToken.refreshable) &&
                Objects.equals(this.expirationDate, accessToken.expirationDate) &&
                Objects.equals(this.type, accessToken.type) &&
                Objects.equals(this.accountCreated, accessToken.accountCreated);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so objects that are equal always have
        // the same hash code.
        return Objects.hash(value, refreshable, expirationDate, type, accountCreated);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccessToken {\n");

        sb.append("    value: ").append(toIndentedString(value)).append("\n");
        sb.append("    refreshable: ").append(toIndentedString(refreshable)).append("\n");
        sb.append("    expirationDate: ").append(toIndentedString(expirationDate)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    accountCreated: ").append(toIndentedString(accountCreated)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the literal text null instead of causing an exception.
        if (o == null) {
            return "null";
        }
        // Indents the continuation lines of a nested value's multi-line output. For example,
        // "a\nb" becomes "a\n    b", so the value stays aligned inside the class block.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; createFromParcel hands the
     * work to the Parcel constructor.
     */
    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because none of the fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the Parcel constructor reads back; add
        // any new field at the same position on both sides.
        dest.writeValue(value);
        dest.writeValue(refreshable);
        dest.writeValue(expirationDate);
        dest.writeValue(type);
        dest.writeValue(accountCreated);
    }
}
