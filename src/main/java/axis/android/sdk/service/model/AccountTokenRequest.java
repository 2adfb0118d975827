/*
 * Request body for account tokens: Gson writes email, password, pin and scopes under their
 * serialized names, each scope as its display string through the enum's adapter. Fluent setters
 * return this, so a request can be chained, e.g. new
 * AccountTokenRequest().email(e).password(p).addScopesItem(ScopesEnum.CATALOG). The same four
 * fields go into and come back from a Parcel in one fixed order, and equals, hashCode and toString
 * each cover all four.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A request for account tokens.
 */
public class AccountTokenRequest implements Parcelable {
    /**
     * The scope of a token
     */
    @JsonAdapter(ScopesEnum.Adapter.class)
    public enum ScopesEnum {
        /**
         * The string is the wire value, so CATALOG is sent and read as "Catalog", not as the
         * constant name.
         */
        CATALOG("Catalog"),

        COMMERCE("Commerce"),

        SETTINGS("Settings"),

        PLAYBACK("Playback");

        private String value;

        ScopesEnum(String value) {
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
         * Scans the four constants in order; text matching no value, including a case mismatch
         * such as "catalog" or null, returns null instead of throwing.
         */
        public static ScopesEnum fromValue(String text) {
            for (ScopesEnum b : ScopesEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ScopesEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ScopesEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ScopesEnum read(final JsonReader jsonReader) throws IOException {
                // An unknown scope string therefore becomes a null list element rather than a
                // parse error.
                String value = jsonReader.nextString();
                return ScopesEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("email")
    private String email = null;

    @SerializedName("password")
    private String password = null;

    @SerializedName("pin")
    private String pin = null;

    /**
     * Starts empty so addScopesItem can append without setup; scopes and setScopes store the list
     * they are given, so later appends go into that list and fail if it is null or unmodifiable.
     */
    @SerializedName("scopes")
    private List<ScopesEnum> scopes = new ArrayList<>();

    public AccountTokenRequest() {
    }

    public AccountTokenRequest email(String email) {
        this.email = email;
        return this;
    }

    /**
     * The email of the account.
     *
     * @return email
     **/
    @ApiModelProperty(value = "The email of the account.")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AccountTokenRequest password(String password) {
        this.password = password;
        return this;
    }

    /**
     * The password of the account.
     *
     * @return password
     **/
    @ApiModelProperty(value = "The password of the account.")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public AccountTokenRequest pin(String pin) {
        this.pin = pin;
        return this;
    }

    /**
     * The pin of the account.
     *
     * @return pin
     **/
    @ApiModelProperty(value = "The pin of the account.")
    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public AccountTokenRequest scopes(List<ScopesEnum> scopes) {
        this.scopes = scopes;
        return this;
    }

    public AccountTokenRequest addScopesItem(ScopesEnum scopesItem) {
        // Appends in place, so a duplicate scope is kept and sent twice.
        this.scopes.add(scopesItem);
        return this;
    }

    /**
     * The scopes to get tokens for.
     *
     * @return scopes
     **/
    @ApiModelProperty(value = "The scopes to get tokens for.")
    public List<ScopesEnum> getScopes() {
        return scopes;
    }

    public void setScopes(List<ScopesEnum> scopes) {
        this.scopes = scopes;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountTokenRequest accountTokenRequest = (AccountTokenRequest) o;
        // Objects.equals counts two nulls as equal, and List.equals compares scopes element by
        // element in order, so the same scopes in another order are not equal.
        return Objects.equals(this.email, accountTokenRequest.email) &&
                Objects.equals(this.password, accountTokenRequest.password) &&
                Objects.equals(this.pin, accountTokenRequest.pin) &&
                Objects.equals(this.scopes, accountTokenRequest.scopes);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal requests hash alike.
        return Objects.hash(email, password, pin, scopes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountTokenRequest {\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        sb.append("    password: ").append(toIndentedString(password)).append("\n");
        sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // An unset field prints as the word null.
        if (o == null) {
            return "null";
        }
        // For example a value "a\nb" prints as "a\n    b", keeping its later lines under the
        // field.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<AccountTokenRequest> CREATOR = new Parcelable.Creator<AccountTokenRequest>() {
        @Override
        public AccountTokenRequest createFromParcel(Parcel in) {
            return new AccountTokenRequest(in);
        }

        @Override
        public AccountTokenRequest[] newArray(int size) {
            return new AccountTokenRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in the Parcel constructor: email,
        // password, pin, scopes.
        out.writeValue(email);
        out.writeValue(password);
        out.writeValue(pin);
        // writeValue stores the list with a type tag, and each ScopesEnum element goes in as a
        // Serializable.
        out.writeValue(scopes);
    }

    AccountTokenRequest(Parcel in) {
        email = (String) in.readValue(null);
        password = (String) in.readValue(null);
        pin = (String) in.readValue(null);
        // The cast is unchecked, so the element type is not verified when the list is read back.
        scopes = (List<ScopesEnum>) in.readValue(null);
    }
}
