/*
 * Groups the show, season and episode summaries for one item in a continue watching list, and any
 * of the three may be null. Gson fills the fields from their JSON keys, and equals, hashCode and
 * toString each cover all three. writeToParcel writes show, season and episode in the order in
 * which the Parcel constructor reads them. In the text form, nested summaries print indented
 * inside this object.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The show, season and episode of an item in a continue watching list.
 */
public class ContinueWatchingListDataExpansion implements Parcelable {
    @SerializedName("show")
    private ItemSummary show = null;

    @SerializedName("season")
    private ItemSummary season = null;

    @SerializedName("episode")
    private ItemSummary episode = null;

    public ContinueWatchingListDataExpansion() {
    }

    /**
     * Sets show and returns this, so all three parts can be set in one chain, such as new
     * ContinueWatchingListDataExpansion().show(s).season(t).episode(e).
     */
    public ContinueWatchingListDataExpansion show(ItemSummary show) {
        this.show = show;
        return this;
    }

    /**
     * The show of the item.
     *
     * @return show
     **/
    @ApiModelProperty(value = "The show of the item.")
    public ItemSummary getShow() {
        return show;
    }

    public void setShow(ItemSummary show) {
        this.show = show;
    }

    public ContinueWatchingListDataExpansion season(ItemSummary season) {
        this.season = season;
        return this;
    }

    /**
     * The season of the item.
     *
     * @return season
     **/
    @ApiModelProperty(value = "The season of the item.")
    public ItemSummary getSeason() {
        return season;
    }

    public void setSeason(ItemSummary season) {
        this.season = season;
    }

    public ContinueWatchingListDataExpansion episode(ItemSummary episode) {
        this.episode = episode;
        return this;
    }

    /**
     * The episode of the item.
     *
     * @return episode
     **/
    @ApiModelProperty(value = "The episode of the item.")
    public ItemSummary getEpisode() {
        return episode;
    }

    public void setEpisode(ItemSummary episode) {
        this.episode = episode;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContinueWatchingListDataExpansion continueWatchingListDataExpansion = (ContinueWatchingListDataExpansion) o;
        // Delegates null-safely to each ItemSummary's own equals, so an expansion with only a show
        // set equals another only if that other also lacks season and episode.
        return Objects.equals(this.show, continueWatchingListDataExpansion.show) &&
                Objects.equals(this.season, continueWatchingListDataExpansion.season) &&
                Objects.equals(this.episode, continueWatchingListDataExpansion.episode);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; Objects.hash accepts null entries, so partly empty
        // expansions still hash.
        return Objects.hash(show, season, episode);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ContinueWatchingListDataExpansion {\n");
        sb.append("    show: ").append(toIndentedString(show)).append("\n");
        sb.append("    season: ").append(toIndentedString(season)).append("\n");
        sb.append("    episode: ").append(toIndentedString(episode)).append("\n");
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

    public static final Parcelable.Creator<ContinueWatchingListDataExpansion> CREATOR = new Parcelable.Creator<ContinueWatchingListDataExpansion>() {
        @Override
        public ContinueWatchingListDataExpansion createFromParcel(Parcel in) {
            return new ContinueWatchingListDataExpansion(in);
        }

        @Override
        public ContinueWatchingListDataExpansion[] newArray(int size) {
            return new ContinueWatchingListDataExpansion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue records a type tag before each summary, so a null part is written as a null
        // marker and read back as null.
        out.writeValue(show);
        out.writeValue(season);
        out.writeValue(episode);
    }

    ContinueWatchingListDataExpansion(Parcel in) {
        // Each read passes ItemSummary's class loader so readValue can resolve the summary's
        // class; the three reads must stay in the written order, or the parts would swap.
        show = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
        season = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
        episode = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
    }
}
