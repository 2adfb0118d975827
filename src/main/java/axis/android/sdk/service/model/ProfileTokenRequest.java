/*
 * Builds the body of a request for profile tokens: a profile id, an optional pin, a list of scopes
 * and a cookie type. The two nested enums pair each constant with the exact text used in JSON.
 * Their Gson adapters write that text and read it back through fromValue, so unknown text decodes
 * to null rather than failing. The scopes list starts empty so addScopesItem can append straight
 * away, while scopes and setScopes replace the whole list reference. Equality, hashing, toString
 * and the parcel methods all use the same four fields in the same order.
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
 * A request for profile tokens.
 */
public class ProfileTokenRequest implements Parcelable {
    /**
     * The scope of a token
     */
    @JsonAdapter(ScopesEnum.Adapter.class)
    public enum ScopesEnum {
        /**
         * Each constant carries the text it is written as in JSON, e.g. CATALOG is sent as
         * Catalog.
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
         * Scans every constant and compares its text with case-sensitive equals, so "catalog" or a
         * null text returns null instead of a constant.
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
                // Writes the constant's text rather than its Java name, so PLAYBACK appears in
                // JSON as Playback.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ScopesEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                // The string is matched through fromValue, so text with no matching constant
                // yields a null entry in the scopes list.
                return ScopesEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * The type of cookie to set with the token
     */
    @JsonAdapter(CookieTypeEnum.Adapter.class)
    public enum CookieTypeEnum {
        SESSION("Session"),

        PERSISTENT("Persistent");

        private String value;

        CookieTypeEnum(String value) {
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
         * Uses the same case-sensitive scan as ScopesEnum.fromValue: "Session" gives SESSION,
         * while "session" gives null.
         */
        public static CookieTypeEnum fromValue(String text) {
            for (CookieTypeEnum b : CookieTypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<CookieTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final CookieTypeEnum enumeration) throws IOException {
                // Writes Session or Persistent rather than the constant name.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public CookieTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                // Unmatched text decodes to null, leaving cookieType unset rather than raising an
                // error.
                return CookieTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("profileId")
    private String profileId = null;

    @SerializedName("pin")
    private String pin = null;

    /**
     * Starts as an empty ArrayList so addScopesItem works on a fresh request. When the JSON has a
     * scopes array, Gson replaces it with the parsed list.
     */
    @SerializedName("scopes")
    private List<ScopesEnum> scopes = new ArrayList<>();

    @SerializedName("cookieType")
    private CookieTypeEnum cookieType = null;

    public ProfileTokenRequest() {
    }

    public ProfileTokenRequest profileId(String profileId) {
        this.profileId = profileId;
        return this;
    }

    /**
     * The id of the profile.
     *
     * @return profileId
     **/
    @ApiModelProperty(value = "The id of the profile.")
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public ProfileTokenRequest pin(String pin) {
        this.pin = pin;
        return this;
    }

    /**
     * The pin of the profile.
     *
     * @return pin
     **/
    @ApiModelProperty(value = "The pin of the profile.")
    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show up here.
     * After a null is passed, addScopesItem throws.
     */
    public ProfileTokenRequest scopes(List<ScopesEnum> scopes) {
        this.scopes = scopes;
        return this;
    }

    public ProfileTokenRequest addScopesItem(ScopesEnum scopesItem) {
        // Appends to whatever list is currently held and keeps duplicates, e.g. adding CATALOG
        // twice gives two entries.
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

    public ProfileTokenRequest cookieType(CookieTypeEnum cookieType) {
        this.cookieType = cookieType;
        return this;
    }

    /**
     * The type of cookie to set.
     *
     * @return cookieType
     **/
    @ApiModelProperty(value = "The type of cookie to set.")
    public CookieTypeEnum getCookieType() {
        return cookieType;
    }

    public void setCookieType(CookieTypeEnum cookieType) {
        this.cookieType = cookieType;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProfileTokenRequest profileTokenRequest = (ProfileTokenRequest) o;
        // Lists compare element by element in order, so [CATALOG, PLAYBACK] differs from
        // [PLAYBACK, CATALOG].
        return Objects.equals(this.profileId, profileTokenRequest.profileId) &&
                Objects.equals(this.pin, profileTokenRequest.pin) &&
                Objects.equals(this.scopes, profileTokenRequest.scopes) &&
                Objects.equals(this.cookieType, profileTokenRequest.cookieType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileId, pin, scopes, cookieType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ProfileTokenRequest {\n");
        sb.append("    profileId: ").append(toIndentedString(profileId)).append("\n");
        sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
        // Uses the list's own toString, which gives text such as [Catalog, Playback] because each
        // constant prints its JSON text.
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("    cookieType: ").append(toIndentedString(cookieType)).append("\n");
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

    public static final Parcelable.Creator<ProfileTokenRequest> CREATOR = new Parcelable.Creator<ProfileTokenRequest>() {
        @Override
        public ProfileTokenRequest createFromParcel(Parcel in) {
            return new ProfileTokenRequest(in);
        }

        @Override
        public ProfileTokenRequest[] newArray(int size) {
            return new ProfileTokenRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(profileId);
        out.writeValue(pin);
        // writeValue writes the list as a list and each enum constant as a serialized value. The
        // Parcel constructor must read the four values back in this same order.
        out.writeValue(scopes);
        out.writeValue(cookieType);
    }

    ProfileTokenRequest(Parcel in) {
        profileId = (String) in.readValue(null);
        pin = (String) in.readValue(null);
        // The unchecked casts rely on writeToParcel having put a list and a constant in these
        // positions.
        scopes = (List<ScopesEnum>) in.readValue(null);
        cookieType = (CookieTypeEnum) in.readValue(null);
    }
}
