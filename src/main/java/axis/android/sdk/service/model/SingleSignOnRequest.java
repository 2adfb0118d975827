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
 * Defines what credentials are required, for which scopes.
 */
public class SingleSignOnRequest implements Parcelable {
    /**
     * Gets or Sets provider
     */
    @JsonAdapter(ProviderEnum.Adapter.class)
    public enum ProviderEnum {
        /**
         * Each constant carries the exact string used on the wire, which differs in case from the
         * constant name. "Facebook" and "contoso" are sent and matched as given.
         */
        FACEBOOK("Facebook"),

        CONTOSO("contoso");

        private String value;

        ProviderEnum(String value) {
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
         * Matching is exact and case-sensitive, so "facebook" does not match FACEBOOK. Unknown
         * text and null text both return null rather than throwing.
         */
        public static ProviderEnum fromValue(String text) {
            for (ProviderEnum b : ProviderEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * write emits the wire string, not the constant name. read goes through fromValue, so an
         * unrecognised provider string decodes to a null field instead of failing the whole parse.
         */
        public static class Adapter extends TypeAdapter<ProviderEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ProviderEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ProviderEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return ProviderEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Marked required for the API, but nothing in this class checks that it is set before sending.
     */
    @SerializedName("provider")
    private ProviderEnum provider = null;

    @SerializedName("token")
    private String token = null;

    /**
     * Gets or Sets scopes
     */
    @JsonAdapter(ScopesEnum.Adapter.class)
    public enum ScopesEnum {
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

        public static ScopesEnum fromValue(String text) {
            for (ScopesEnum b : ScopesEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * As with the provider adapter, an unrecognised scope string decodes to null. Inside the
         * scopes list this leaves a null element rather than dropping the entry.
         */
        public static class Adapter extends TypeAdapter<ScopesEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ScopesEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ScopesEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return ScopesEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Starts as an empty list so addScopesItem works on a fresh instance. The API returns an
     * Account and a Profile token for each listed scope.
     */
    @SerializedName("scopes")
    private List<ScopesEnum> scopes = new ArrayList<ScopesEnum>();

    /**
     * Gets or Sets cookieType
     */
    @JsonAdapter(CookieTypeEnum.Adapter.class)
    public enum CookieTypeEnum {
        SESSION("Session"),

        PERSISTENT("Persistent"),

        OOTB("OOTB");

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
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public CookieTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return CookieTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("cookieType")
    private CookieTypeEnum cookieType = null;

    /**
     * A Boolean rather than a boolean, so "not set" (null) is kept apart from false. Per the API
     * text, null and false both lead to the 401 with subcode 6001 when a matching account exists.
     */
    @SerializedName("linkAccounts")
    private Boolean linkAccounts = null;

    public SingleSignOnRequest() {
    }

    public SingleSignOnRequest provider(ProviderEnum provider) {
        this.provider = provider;
        return this;
    }

    /**
     * The third party single-sign-on provider.
     *
     * @return provider
     **/
    @ApiModelProperty(required = true, value = "The third party single-sign-on provider.")
    public ProviderEnum getProvider() {
        return provider;
    }

    public void setProvider(ProviderEnum provider) {
        this.provider = provider;
    }

    public SingleSignOnRequest token(String token) {
        this.token = token;
        return this;
    }

    /**
     * A token from the third party single-sign-on provider e.g. an identity token from Facebook.
     *
     * @return token
     **/
    @ApiModelProperty(required = true, value = "A token from the third party single-sign-on provider e.g. an identity token from Facebook.")
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SingleSignOnRequest scopes(List<ScopesEnum> scopes) {
        this.scopes = scopes;
        return this;
    }

    /**
     * Needs scopes to be non-null. Calling scopes(null) or setScopes(null) first makes this throw
     * NullPointerException.
     */
    public SingleSignOnRequest addScopesItem(ScopesEnum scopesItem) {
        this.scopes.add(scopesItem);
        return this;
    }

    /**
     * The scope(s) of the tokens required. For each scope listed an Account and Profile token of that scope will be returned. 
     *
     * @return scopes
     **/
    @ApiModelProperty(value = "The scope(s) of the tokens required. For each scope listed an Account and Profile token of that scope will be returned. ")
    public List<ScopesEnum> getScopes() {
        return scopes;
    }

    public void setScopes(List<ScopesEnum> scopes) {
        this.scopes = scopes;
    }

    public SingleSignOnRequest cookieType(CookieTypeEnum cookieType) {
        this.cookieType = cookieType;
        return this;
    }

    /**
     * If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user's content filters e.g subscription code.  If type `Session` the cookie will be session based. If type `Persistent` the cookie will have a medium term lifespan. If undefined no cookies will be set. 
     *
     * @return cookieType
     **/
    @ApiModelProperty(value = "If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user's content filters e.g subscription code.  If type `Session` the cookie will be session based. If type `Persistent` the cookie will have a medium term lifespan. If undefined no cookies will be set. ")
    public CookieTypeEnum getCookieType() {
        return cookieType;
    }

    public void setCookieType(CookieTypeEnum cookieType) {
        this.cookieType = cookieType;
    }

    /**
     * After a 401 with subcode 6001, the same request can be resent with this set to true to link
     * the accounts.
     */
    public SingleSignOnRequest linkAccounts(Boolean linkAccounts) {
        this.linkAccounts = linkAccounts;
        return this;
    }

    /**
     * When a user attempts to sign in using single-sign-on, we may find an account created previously through the manual sign up flow with the same email. If this is the case then an option to link the two accounts can be made available.  If this flag is set to true then accounts will be linked automatically.  If this flag is not set or set to false and an existing account is found  then an http 401 with subcode `6001` will be returned. Client apps can then present the option to link the accounts. If the user decides to accept, then the same call can be repeated with this flag set to true. 
     *
     * @return linkAccounts
     **/
    @ApiModelProperty(value = "When a user attempts to sign in using single-sign-on, we may find an account created previously through the manual sign up flow with the same email. If this is the case then an option to link the two accounts can be made available.  If this flag is set to true then accounts will be linked automatically.  If this flag is not set or set to false and an existing account is found  then an http 401 with subcode `6001` will be returned. Client apps can then present the option to link the accounts. If the user decides to accept, then the same call can be repeated with this flag set to true. ")
    public Boolean getLinkAccounts() {
        return linkAccounts;
    }

    public void setLinkAccounts(Boolean linkAccounts) {
        this.linkAccounts = linkAccounts;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SingleSignOnRequest singleSignOnRequest = (SingleSignOnRequest) o;
        // Every field added to the class must also go into hashCode, toString, writeToParcel and
        // the Parcel constructor.
        return Objects.equals(this.provider, singleSignOnRequest.provider) &&
                Objects.equals(this.token, singleSignOnRequest.token) &&
                Objects.equals(this.scopes, singleSignOnRequest.scopes) &&
                Objects.equals(this.cookieType, singleSignOnRequest.cookieType) &&
                Objects.equals(this.linkAccounts, singleSignOnRequest.linkAccounts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(provider, token, scopes, cookieType, linkAccounts);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SingleSignOnRequest {\n");

        // Enum fields print their wire value, e.g. "Facebook", because their toString returns
        // value.
        sb.append("    provider: ").append(toIndentedString(provider)).append("\n");
        sb.append("    token: ").append(toIndentedString(token)).append("\n");
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("    cookieType: ").append(toIndentedString(cookieType)).append("\n");
        sb.append("    linkAccounts: ").append(toIndentedString(linkAccounts)).append("\n");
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
     * Must read in the same order writeToParcel writes. The enums and the scopes list's elements
     * travel as Serializable values, since Java enums are Serializable and not Parcelable.
     */
    SingleSignOnRequest(Parcel in) {
        provider = (ProviderEnum) in.readValue(null);
        token = (String) in.readValue(null);
        scopes = (List<ScopesEnum>) in.readValue(null);
        cookieType = (CookieTypeEnum) in.readValue(null);
        linkAccounts = (Boolean) in.readValue(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the Parcel constructor depends on it.
        dest.writeValue(provider);
        dest.writeValue(token);
        dest.writeValue(scopes);
        dest.writeValue(cookieType);
        dest.writeValue(linkAccounts);
    }

    /**
     * Android looks this field up by name when unparceling, so its name and modifiers must not
     * change.
     */
    public static final Parcelable.Creator<SingleSignOnRequest> CREATOR = new Parcelable.Creator<SingleSignOnRequest>() {
        @Override
        public SingleSignOnRequest createFromParcel(Parcel in) {
            return new SingleSignOnRequest(in);
        }

        @Override
        public SingleSignOnRequest[] newArray(int size) {
            return new SingleSignOnRequest[size];
        }
    };
}
