package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Account data read from JSON through Gson and passed between Android components as a Parcelable.
 * Each scalar field may be null when the key was missing or explicitly null, so callers must
 * handle null before using a value.
 */
public class Account implements Parcelable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("address")
    private Address address = null;

    @SerializedName("email")
    private String email = null;

    /**
     * Boxed Boolean, not boolean, so a missing value stays null instead of becoming false.
     * Unboxing the result of getEmailVerified() or the other Boolean getters throws
     * NullPointerException when the value is null.
     */
    @SerializedName("emailVerified")
    private Boolean emailVerified = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("trackingEnabled")
    private Boolean trackingEnabled = null;

    @SerializedName("pinEnabled")
    private Boolean pinEnabled = null;

    @SerializedName("marketingEnabled")
    private Boolean marketingEnabled = null;

    @SerializedName("primaryProfileId")
    private String primaryProfileId = null;

    @SerializedName("usedFreeTrial")
    private Boolean usedFreeTrial = null;

    @SerializedName("minRatingPlaybackGuard")
    private String minRatingPlaybackGuard = null;

    @SerializedName("defaultPaymentMethodId")
    private String defaultPaymentMethodId = null;

    @SerializedName("defaultPaymentInstrumentId")
    private String defaultPaymentInstrumentId = null;

    /**
     * The four list fields start as empty lists rather than null, so the add...Item methods work
     * on a freshly built Account.
     */
    @SerializedName("subscriptions")
    private List<Subscription> subscriptions = new ArrayList<Subscription>();

    @SerializedName("subscriptionCode")
    private String subscriptionCode = null;

    @SerializedName("profiles")
    private List<ProfileSummary> profiles = new ArrayList<ProfileSummary>();

    @SerializedName("entitlements")
    private List<Entitlement> entitlements = new ArrayList<Entitlement>();

    @SerializedName("segments")
    private List<String> segments = new ArrayList<String>();

    /**
     * Gson uses this no-argument constructor when it exists, so the list initialisers run first. A
     * JSON key that is absent leaves its list empty. A key explicitly set to null can still leave
     * the field null.
     */
    public Account() {}

    /**
     * The id of the account.
     */
    public Account id(String id) {
        // The fluent setters return this so calls chain, as in new Account().id(a).email(b). They
        // store the argument as given, null included.
        this.id = id;
        return this;
    }

     /**
     * The id of the account.
     * @return id
     **/
    @ApiModelProperty(required = true, value = "The id of the account.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The address details of the account holder.
     */
    public Account address(Address address) {
        this.address = address;
        return this;
    }

     /**
     * The address details of the account holder.
     * @return address
     **/
    @ApiModelProperty(value = "The address details of the account holder.")
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * The email address belonging to the account.
     */
    public Account email(String email) {
        this.email = email;
        return this;
    }

     /**
     * The email address belonging to the account.
     * @return email
     **/
    @ApiModelProperty(required = true, value = "The email address belonging to the account.")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Whether the email address has been verified.  Users who receive an emailed verification url click the link to verify their email address. 
     */
    public Account emailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
        return this;
    }

     /**
     * Whether the email address has been verified.  Users who receive an emailed verification url click the link to verify their email address. 
     * @return emailVerified
     **/
    @ApiModelProperty(value = "Whether the email address has been verified.  Users who receive an emailed verification url click the link to verify their email address. ")
    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * The first name of the account holder.
     */
    public Account firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

     /**
     * The first name of the account holder.
     * @return firstName
     **/
    @ApiModelProperty(value = "The first name of the account holder.")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The last name of the account holder.
     */
    public Account lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

     /**
     * The last name of the account holder.
     * @return lastName
     **/
    @ApiModelProperty(value = "The last name of the account holder.")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Whether usage tracking is associated with the account or anonymous.
     */
    public Account trackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        return this;
    }

     /**
     * Whether usage tracking is associated with the account or anonymous.
     * @return trackingEnabled
     **/
    @ApiModelProperty(required = true, value = "Whether usage tracking is associated with the account or anonymous.")
    public Boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    /**
     * When an account level pin is defined this will be true.
     */
    public Account pinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
        return this;
    }

     /**
     * When an account level pin is defined this will be true.
     * @return pinEnabled
     **/
    @ApiModelProperty(required = true, value = "When an account level pin is defined this will be true.")
    public Boolean getPinEnabled() {
        return pinEnabled;
    }

    public void setPinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
    }

    /**
     * Whether the account has opted in or out of marketing material.
     */
    public Account marketingEnabled(Boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
        return this;
    }

     /**
     * Whether the account has opted in or out of marketing material.
     * @return marketingEnabled
     **/
    @ApiModelProperty(required = true, value = "Whether the account has opted in or out of marketing material.")
    public Boolean getMarketingEnabled() {
        return marketingEnabled;
    }

    public void setMarketingEnabled(Boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
    }

    /**
     * The id of the primary profile.
     */
    public Account primaryProfileId(String primaryProfileId) {
        this.primaryProfileId = primaryProfileId;
        return this;
    }

     /**
     * The id of the primary profile.
     * @return primaryProfileId
     **/
    @ApiModelProperty(required = true, value = "The id of the primary profile.")
    public String getPrimaryProfileId() {
        return primaryProfileId;
    }

    public void setPrimaryProfileId(String primaryProfileId) {
        this.primaryProfileId = primaryProfileId;
    }

    /**
     * Whether the account has used up their free trial period of a plan.
     */
    public Account usedFreeTrial(Boolean usedFreeTrial) {
        this.usedFreeTrial = usedFreeTrial;
        return this;
    }

     /**
     * Whether the account has used up their free trial period of a plan.
     * @return usedFreeTrial
     **/
    @ApiModelProperty(value = "Whether the account has used up their free trial period of a plan.")
    public Boolean getUsedFreeTrial() {
        return usedFreeTrial;
    }

    public void setUsedFreeTrial(Boolean usedFreeTrial) {
        this.usedFreeTrial = usedFreeTrial;
    }

    /**
     * The classification rating defining the minimum rating level a user should be forced to enter the account pin code for playback. Anything at this rating level or above will require the pin for playback.  e.g. AUOFLC-MA15+  If you want to disable this guard pass an empty string or `null`. 
     */
    public Account minRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
        return this;
    }

     /**
     * The classification rating defining the minimum rating level a user should be forced to enter the account pin code for playback. Anything at this rating level or above will require the pin for playback.  e.g. AUOFLC-MA15+  If you want to disable this guard pass an empty string or `null`. 
     * @return minRatingPlaybackGuard
     **/
    @ApiModelProperty(value = "The classification rating defining the minimum rating level a user should be forced to enter the account pin code for playback. Anything at this rating level or above will require the pin for playback.  e.g. AUOFLC-MA15+  If you want to disable this guard pass an empty string or `null`. ")
    public String getMinRatingPlaybackGuard() {
        return minRatingPlaybackGuard;
    }

    public void setMinRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    }

    /**
     * The id of the payment method to use by default for account transactions.
     */
    public Account defaultPaymentMethodId(String defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
        return this;
    }

     /**
     * The id of the payment method to use by default for account transactions.
     * @return defaultPaymentMethodId
     **/
    @ApiModelProperty(value = "The id of the payment method to use by default for account transactions.")
    public String getDefaultPaymentMethodId() {
        return defaultPaymentMethodId;
    }

    public void setDefaultPaymentMethodId(String defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
    }

    /**
     * The id of the payment instrument to use by default for account transactions.   **DEPRECATED** The property `defaultPaymentMethodId` is now preferred. 
     */
    public Account defaultPaymentInstrumentId(String defaultPaymentInstrumentId) {
        this.defaultPaymentInstrumentId = defaultPaymentInstrumentId;
        return this;
    }

     /**
     * The id of the payment instrument to use by default for account transactions.   **DEPRECATED** The property `defaultPaymentMethodId` is now preferred. 
     * @return defaultPaymentInstrumentId
     **/
    @ApiModelProperty(value = "The id of the payment instrument to use by default for account transactions.   **DEPRECATED** The property `defaultPaymentMethodId` is now preferred. ")
    public String getDefaultPaymentInstrumentId() {
        return defaultPaymentInstrumentId;
    }

    public void setDefaultPaymentInstrumentId(String defaultPaymentInstrumentId) {
        this.defaultPaymentInstrumentId = defaultPaymentInstrumentId;
    }

    /**
     * The list of subscriptions, if any, the account has signed up to.
     */
    public Account subscriptions(List<Subscription> subscriptions) {
        // Keeps the caller's list reference, not a copy, so later changes the caller makes show up
        // here. Passing null makes addSubscriptionsItem throw NullPointerException.
        this.subscriptions = subscriptions;
        return this;
    }

    /**
     * Appends to whichever list is currently held. It throws NullPointerException if that list was
     * set to null, and UnsupportedOperationException if an unmodifiable list was set.
     */
    public Account addSubscriptionsItem(Subscription subscriptionsItem) {
        this.subscriptions.add(subscriptionsItem);
        return this;
    }

     /**
     * The list of subscriptions, if any, the account has signed up to.
     * @return subscriptions
     **/
    @ApiModelProperty(value = "The list of subscriptions, if any, the account has signed up to.")
    public List<Subscription> getSubscriptions() {
        // Returns the live list. Changing it changes this Account's equals and hashCode results.
        return subscriptions;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * The active subscription code for an account.  The value of this should be passed to any endpoints accepting a `sub` query parameter. 
     */
    public Account subscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
        return this;
    }

     /**
     * The active subscription code for an account.  The value of this should be passed to any endpoints accepting a `sub` query parameter. 
     * @return subscriptionCode
     **/
    @ApiModelProperty(required = true, value = "The active subscription code for an account.  The value of this should be passed to any endpoints accepting a `sub` query parameter. ")
    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    /**
     * The list of profiles under this account.
     */
    public Account profiles(List<ProfileSummary> profiles) {
        this.profiles = profiles;
        return this;
    }

    /**
     * Appends to the current profiles list and fails the same way as addSubscriptionsItem when
     * that list is null or unmodifiable.
     */
    public Account addProfilesItem(ProfileSummary profilesItem) {
        this.profiles.add(profilesItem);
        return this;
    }

     /**
     * The list of profiles under this account.
     * @return profiles
     **/
    @ApiModelProperty(required = true, value = "The list of profiles under this account.")
    public List<ProfileSummary> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<ProfileSummary> profiles) {
        this.profiles = profiles;
    }

    /**
     * The list of entitlements to playback specific items.
     */
    public Account entitlements(List<Entitlement> entitlements) {
        this.entitlements = entitlements;
        return this;
    }

    /**
     * Appends to the current entitlements list and fails when that list is null or unmodifiable.
     */
    public Account addEntitlementsItem(Entitlement entitlementsItem) {
        this.entitlements.add(entitlementsItem);
        return this;
    }

     /**
     * The list of entitlements to playback specific items.
     * @return entitlements
     **/
    @ApiModelProperty(value = "The list of entitlements to playback specific items.")
    public List<Entitlement> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(List<Entitlement> entitlements) {
        this.entitlements = entitlements;
    }

    /**
     * The segments an account has been placed under
     */
    public Account segments(List<String> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * Appends to the current segments list and fails when that list is null or unmodifiable.
     */
    public Account addSegmentsItem(String segmentsItem) {
        this.segments.add(segmentsItem);
        return this;
    }

     /**
     * The segments an account has been placed under
     * @return segments
     **/
    @ApiModelProperty(value = "The segments an account has been placed under")
    public List<String> getSegments() {
        return segments;
    }

    public void setSegments(List<String> segments) {
        this.segments = segments;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a plain Account and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Account account = (Account) o;
        // Every field takes part in this comparison. A new field must be added here and also to
        // hashCode, toString, the Parcel constructor and writeToParcel, or the copies disagree.
        return Objects.equals(this.id, account.id) &&
        Objects.equals(this.address, account.address) &&
        Objects.equals(this.email, account.email) &&
        Objects.equals(this.emailVerified, account.emailVerified) &&
        Objects.equals(this.firstName, account.firstName) &&
        Objects.equals(this.lastName, account.lastName) &&
        Objects.equals(this.trackingEnabled, account.trackingEnabled) &&
        Objects.equals(this.pinEnabled, account.pinEnabled) &&
        Objects.equals(this.marketingEnabled, account.marketingEnabled) &&
        Objects.equals(this.primaryProfileId, account.primaryProfileId) &&
        Objects.equals(this.usedFreeTrial, account.usedFreeTrial) &&
        Objects.equals(this.minRatingPlaybackGuard, account.minRatingPlaybackGuard) &&
        Objects.equals(this.defaultPaymentMethodId, account.defaultPaymentMethodId) &&
        Objects.equals(this.defaultPaymentInstrumentId, account.defaultPaymentInstrumentId) &&
        Objects.equals(this.subscriptions, account.subscriptions) &&
        Objects.equals(this.subscriptionCode, account.subscriptionCode) &&
        Objects.equals(this.profiles, account.profiles) &&
        Objects.equals(this.entitlements, account.entitlements) &&
        Objects.equals(this.segments, account.segments);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal accounts give equal hashes. The
        // lists hash by their contents, so changing a list after the Account is put in a HashSet
        // or used as a HashMap key makes it unfindable there.
        return Objects.hash(id, address, email, emailVerified, firstName, lastName, trackingEnabled, pinEnabled, marketingEnabled, primaryProfileId, usedFreeTrial, minRatingPlaybackGuard, defaultPaymentMethodId, defaultPaymentInstrumentId, subscriptions, subscriptionCode, profiles, entitlements, segments);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds one labelled line per field. Nested objects are indented by toIndentedString so
        // their own multi-line output stays readable.
        sb.append("class Account {\n");
        
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    address: ").append(toIndentedString(address)).append("\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        sb.append("    emailVerified: ").append(toIndentedString(emailVerified)).append("\n");
        sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
        sb.append("    trackingEnabled: ").append(toIndentedString(trackingEnabled)).append("\n");
        sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
        sb.append("    marketingEnabled: ").append(toIndentedString(marketingEnabled)).append("\n");
        sb.append("    primaryProfileId: ").append(toIndentedString(primaryProfileId)).append("\n");
        sb.append("    usedFreeTrial: ").append(toIndentedString(usedFreeTrial)).append("\n");
        sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
        sb.append("    defaultPaymentMethodId: ").append(toIndentedString(defaultPaymentMethodId)).append("\n");
        sb.append("    defaultPaymentInstrumentId: ").append(toIndentedString(defaultPaymentInstrumentId)).append("\n");
        sb.append("    subscriptions: ").append(toIndentedString(subscriptions)).append("\n");
        sb.append("    subscriptionCode: ").append(toIndentedString(subscriptionCode)).append("\n");
        sb.append("    profiles: ").append(toIndentedString(profiles)).append("\n");
        sb.append("    entitlements: ").append(toIndentedString(entitlements)).append("\n");
        sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text "null" rather than throwing.
        if (o == null) {
            return "null";
        }
        // Only the lines after the first are indented, because the first line follows the field
        // label. For example "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }




    /**
     * Reads the values in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so reordering or skipping one read shifts every later value, giving wrong data or a
     * ClassCastException.
     */
    Account(Parcel in) {
          // Strings, Booleans and Integers are platform types, so a null class loader is enough to
          // read them.
          id = (String)in.readValue(null);
          // Address is a type from this package, so its own class loader is passed to let
          // readValue create the instance.
          address = (Address)in.readValue(Address.class.getClassLoader());
          email = (String)in.readValue(null);
          emailVerified = (Boolean)in.readValue(null);
          firstName = (String)in.readValue(null);
          lastName = (String)in.readValue(null);
          trackingEnabled = (Boolean)in.readValue(null);
          pinEnabled = (Boolean)in.readValue(null);
          marketingEnabled = (Boolean)in.readValue(null);
          primaryProfileId = (String)in.readValue(null);
          usedFreeTrial = (Boolean)in.readValue(null);
          minRatingPlaybackGuard = (String)in.readValue(null);
          defaultPaymentMethodId = (String)in.readValue(null);
          defaultPaymentInstrumentId = (String)in.readValue(null);
          // The element type's loader is passed so that list entries of that type can be created.
          // The cast is not checked against the element type at runtime.
          subscriptions = (List<Subscription>)in.readValue(Subscription.class.getClassLoader());
          subscriptionCode = (String)in.readValue(null);
          profiles = (List<ProfileSummary>)in.readValue(ProfileSummary.class.getClassLoader());
          entitlements = (List<Entitlement>)in.readValue(Entitlement.class.getClassLoader());
          segments = (List<String>)in.readValue(null);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
          // writeValue tags each value with its type, so null fields come back as null. The order
          // of these calls must match the reads in Account(Parcel).
          dest.writeValue(id);
          dest.writeValue(address);
          dest.writeValue(email);
          dest.writeValue(emailVerified);
          dest.writeValue(firstName);
          dest.writeValue(lastName);
          dest.writeValue(trackingEnabled);
          dest.writeValue(pinEnabled);
          dest.writeValue(marketingEnabled);
          dest.writeValue(primaryProfileId);
          dest.writeValue(usedFreeTrial);
          dest.writeValue(minRatingPlaybackGuard);
          dest.writeValue(defaultPaymentMethodId);
          dest.writeValue(defaultPaymentInstrumentId);
          dest.writeValue(subscriptions);
          dest.writeValue(subscriptionCode);
          dest.writeValue(profiles);
          dest.writeValue(entitlements);
          dest.writeValue(segments);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
            @Override
            public Account createFromParcel(Parcel in) {
                return new Account(in);
            }

            @Override
            public Account[] newArray(int size) {
                // Only allocates the array, and all slots start as null. Android uses it when a
                // typed array of Account is unparcelled.
                return new Account[size];
            }
    };

}
