package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The navigation of the app.
 */
public class Navigation implements Parcelable {
    /**
     * Defaults to an empty list, so a response without "header" yields no entries instead of null.
     * The three single-entry fields below default to null instead.
     */
    @SerializedName("header")
    private List<NavEntry> header = new ArrayList<>();

    @SerializedName("footer")
    private NavEntry footer = null;

    @SerializedName("account")
    private NavEntry account = null;

    @SerializedName("mobile")
    private NavEntry mobile = null;

    @SerializedName("copyright")
    private String copyright = null;

    public Navigation() {
    }

    /**
     * Stores the given list without copying it, so the caller and this object share it.
     */
    public Navigation header(List<NavEntry> header) {
        this.header = header;
        return this;
    }

    /**
     * The entries of the header.
     *
     * @return header
     **/
    @ApiModelProperty(value = "The entries of the header.")
    public List<NavEntry> getHeader() {
        return header;
    }

    public void setHeader(List<NavEntry> header) {
        this.header = header;
    }

    public Navigation footer(NavEntry footer) {
        this.footer = footer;
        return this;
    }

    /**
     * The entry of the footer.
     *
     * @return footer
     **/
    @ApiModelProperty(value = "The entry of the footer.")
    public NavEntry getFooter() {
        return footer;
    }

    public void setFooter(NavEntry footer) {
        this.footer = footer;
    }

    public Navigation account(NavEntry account) {
        this.account = account;
        return this;
    }

    /**
     * The entry of the account menu.
     *
     * @return account
     **/
    @ApiModelProperty(value = "The entry of the account menu.")
    public NavEntry getAccount() {
        return account;
    }

    public void setAccount(NavEntry account) {
        this.account = account;
    }

    public Navigation mobile(NavEntry mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * The entry of the mobile navigation.
     *
     * @return mobile
     **/
    @ApiModelProperty(value = "The entry of the mobile navigation.")
    public NavEntry getMobile() {
        return mobile;
    }

    public void setMobile(NavEntry mobile) {
        this.mobile = mobile;
    }

    public Navigation copyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    /**
     * The copyright text.
     *
     * @return copyright
     **/
    @ApiModelProperty(value = "The copyright text.")
    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Navigation navigation = (Navigation) o;
        // Equal only when all five fields match and the other object is exactly a Navigation.
        // Header order matters, because List.equals compares elements by position.
        return Objects.equals(this.header, navigation.header) &&
                Objects.equals(this.footer, navigation.footer) &&
                Objects.equals(this.account, navigation.account) &&
                Objects.equals(this.mobile, navigation.mobile) &&
                Objects.equals(this.copyright, navigation.copyright);
    }

    @Override
    public int hashCode() {
        return Objects.hash(header, footer, account, mobile, copyright);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Navigation {\n");
        sb.append("    header: ").append(toIndentedString(header)).append("\n");
        sb.append("    footer: ").append(toIndentedString(footer)).append("\n");
        sb.append("    account: ").append(toIndentedString(account)).append("\n");
        sb.append("    mobile: ").append(toIndentedString(mobile)).append("\n");
        sb.append("    copyright: ").append(toIndentedString(copyright)).append("\n");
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
        // A null field prints as the word null. Otherwise every newline gains four spaces, so
        // "class NavEntry {\n    label: x\n}" becomes "class NavEntry {\n        label: x\n    }".
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<Navigation> CREATOR = new Parcelable.Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel in) {
            return new Navigation(in);
        }

        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(header);
        out.writeValue(footer);
        out.writeValue(account);
        out.writeValue(mobile);
        out.writeValue(copyright);
    }

    Navigation(Parcel in) {
        header = (List<NavEntry>) in.readValue(NavEntry.class.getClassLoader());
        footer = (NavEntry) in.readValue(NavEntry.class.getClassLoader());
        account = (NavEntry) in.readValue(NavEntry.class.getClassLoader());
        mobile = (NavEntry) in.readValue(NavEntry.class.getClassLoader());
        copyright = (String) in.readValue(null);
    }
}
