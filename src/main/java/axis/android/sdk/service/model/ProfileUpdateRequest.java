/*
 * Carries the changes for a profile: a name, a pin-required flag and a list of segment strings,
 * which Gson maps to the JSON keys in the SerializedName annotations. Each field has a fluent
 * method that returns this and a plain setter. The segments list starts empty, and either method
 * replaces the reference rather than copying it. equals, hashCode, toString and the parcel methods
 * use the three fields in the same name, pinEnabled, segments order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A request to update a profile.
 */
public class ProfileUpdateRequest implements Parcelable {
    @SerializedName("name")
    private String name = null;

    /**
     * A boxed Boolean allows three states: true, false, or null when no value was given.
     */
    @SerializedName("pinEnabled")
    private Boolean pinEnabled = null;

    /**
     * Begins as an empty list, so a new request holds no segments rather than null.
     */
    @SerializedName("segments")
    private List<String> segments = new ArrayList<>();

    public ProfileUpdateRequest() {
    }

    public ProfileUpdateRequest name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the profile.
     *
     * @return name
     **/
    @ApiModelProperty(value = "The name of the profile.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProfileUpdateRequest pinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
        return this;
    }

    /**
     * True when the profile needs the pin.
     *
     * @return pinEnabled
     **/
    @ApiModelProperty(value = "True when the profile needs the pin.")
    public Boolean getPinEnabled() {
        return pinEnabled;
    }

    public void setPinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change this request too.
     */
    public ProfileUpdateRequest segments(List<String> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * The segments of the profile.
     *
     * @return segments
     **/
    @ApiModelProperty(value = "The segments of the profile.")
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
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProfileUpdateRequest profileUpdateRequest = (ProfileUpdateRequest) o;
        // Segments compare by list equality, so the same strings in a different order make two
        // requests unequal.
        return Objects.equals(this.name, profileUpdateRequest.name) &&
                Objects.equals(this.pinEnabled, profileUpdateRequest.pinEnabled) &&
                Objects.equals(this.segments, profileUpdateRequest.segments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, pinEnabled, segments);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ProfileUpdateRequest {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
        // Prints the list's own text form, e.g. [a, b], with any line breaks indented.
        sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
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

    public static final Parcelable.Creator<ProfileUpdateRequest> CREATOR = new Parcelable.Creator<ProfileUpdateRequest>() {
        @Override
        public ProfileUpdateRequest createFromParcel(Parcel in) {
            return new ProfileUpdateRequest(in);
        }

        @Override
        public ProfileUpdateRequest[] newArray(int size) {
            return new ProfileUpdateRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(name);
        out.writeValue(pinEnabled);
        // The list goes in as a single value, and the Parcel constructor reads name, pinEnabled
        // and segments back in this order.
        out.writeValue(segments);
    }

    ProfileUpdateRequest(Parcel in) {
        name = (String) in.readValue(null);
        pinEnabled = (Boolean) in.readValue(null);
        // The cast relies on the third value written being a list of strings.
        segments = (List<String>) in.readValue(null);
    }
}
