package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The details of an item.
 */
public class ItemDetail extends ItemSummary implements Parcelable {
    @SerializedName("description")
    private String description = null;

    @SerializedName("copyright")
    private String copyright = null;

    /**
     * Boxed Integer, so a missing rating count stays null rather than becoming zero.
     */
    @SerializedName("totalUserRatings")
    private Integer totalUserRatings = null;

    /**
     * Lists start empty because Gson builds this class through its no-arg constructor, so a
     * response without the key gives an empty list rather than null; an explicit JSON null or a
     * setter call can still make it null.
     */
    @SerializedName("credits")
    private List<Credit> credits = new ArrayList<>();

    @SerializedName("trailers")
    private List<ItemSummary> trailers = new ArrayList<>();

    @SerializedName("genrePaths")
    private List<String> genrePaths = new ArrayList<>();

    @SerializedName("customMetadata")
    private List<ItemCustomMetadata> customMetadata = new ArrayList<>();

    /**
     * show and season link upward, from an episode or season to its parents, while seasons and
     * episodes below link downward as paged ItemList objects.
     */
    @SerializedName("show")
    private ItemDetail show = null;

    @SerializedName("season")
    private ItemDetail season = null;

    @SerializedName("seasons")
    private ItemList seasons = null;

    @SerializedName("episodes")
    private ItemList episodes = null;

    public ItemDetail() {
    }

    public ItemDetail description(String description) {
        this.description = description;
        return this;
    }

    /**
     * The full description of the item.
     *
     * @return description
     **/
    @ApiModelProperty(value = "The full description of the item.")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ItemDetail copyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    /**
     * The copyright of the item.
     *
     * @return copyright
     **/
    @ApiModelProperty(value = "The copyright of the item.")
    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public ItemDetail totalUserRatings(Integer totalUserRatings) {
        this.totalUserRatings = totalUserRatings;
        return this;
    }

    /**
     * The number of users who rated the item.
     *
     * @return totalUserRatings
     **/
    @ApiModelProperty(value = "The number of users who rated the item.")
    public Integer getTotalUserRatings() {
        return totalUserRatings;
    }

    public void setTotalUserRatings(Integer totalUserRatings) {
        this.totalUserRatings = totalUserRatings;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * object.
     */
    public ItemDetail credits(List<Credit> credits) {
        this.credits = credits;
        return this;
    }

    /**
     * The credits of the item.
     *
     * @return credits
     **/
    @ApiModelProperty(value = "The credits of the item.")
    public List<Credit> getCredits() {
        return credits;
    }

    public void setCredits(List<Credit> credits) {
        this.credits = credits;
    }

    public ItemDetail trailers(List<ItemSummary> trailers) {
        this.trailers = trailers;
        return this;
    }

    /**
     * The trailers of the item.
     *
     * @return trailers
     **/
    @ApiModelProperty(value = "The trailers of the item.")
    public List<ItemSummary> getTrailers() {
        return trailers;
    }

    public void setTrailers(List<ItemSummary> trailers) {
        this.trailers = trailers;
    }

    /**
     * The order of genrePaths is meaningful: each path follows the order of the item's genres.
     */
    public ItemDetail genrePaths(List<String> genrePaths) {
        this.genrePaths = genrePaths;
        return this;
    }

    /**
     * The paths of the genre pages, in the order of genres.
     *
     * @return genrePaths
     **/
    @ApiModelProperty(value = "The paths of the genre pages, in the order of genres.")
    public List<String> getGenrePaths() {
        return genrePaths;
    }

    public void setGenrePaths(List<String> genrePaths) {
        this.genrePaths = genrePaths;
    }

    public ItemDetail customMetadata(List<ItemCustomMetadata> customMetadata) {
        this.customMetadata = customMetadata;
        return this;
    }

    /**
     * Custom metadata of the item.
     *
     * @return customMetadata
     **/
    @ApiModelProperty(value = "Custom metadata of the item.")
    public List<ItemCustomMetadata> getCustomMetadata() {
        return customMetadata;
    }

    public void setCustomMetadata(List<ItemCustomMetadata> customMetadata) {
        this.customMetadata = customMetadata;
    }

    public ItemDetail show(ItemDetail show) {
        this.show = show;
        return this;
    }

    /**
     * The show of a season or episode.
     *
     * @return show
     **/
    @ApiModelProperty(value = "The show of a season or episode.")
    public ItemDetail getShow() {
        return show;
    }

    public void setShow(ItemDetail show) {
        this.show = show;
    }

    public ItemDetail season(ItemDetail season) {
        this.season = season;
        return this;
    }

    /**
     * The season of an episode.
     *
     * @return season
     **/
    @ApiModelProperty(value = "The season of an episode.")
    public ItemDetail getSeason() {
        return season;
    }

    public void setSeason(ItemDetail season) {
        this.season = season;
    }

    public ItemDetail seasons(ItemList seasons) {
        this.seasons = seasons;
        return this;
    }

    /**
     * The seasons of a show.
     *
     * @return seasons
     **/
    @ApiModelProperty(value = "The seasons of a show.")
    public ItemList getSeasons() {
        return seasons;
    }

    public void setSeasons(ItemList seasons) {
        this.seasons = seasons;
    }

    public ItemDetail episodes(ItemList episodes) {
        this.episodes = episodes;
        return this;
    }

    /**
     * The episodes of a season.
     *
     * @return episodes
     **/
    @ApiModelProperty(value = "The episodes of a season.")
    public ItemList getEpisodes() {
        return episodes;
    }

    public void setEpisodes(ItemList episodes) {
        this.episodes = episodes;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check means an ItemDetail never equals a plain ItemSummary, even when every
        // shared field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemDetail itemDetail = (ItemDetail) o;
        // Compares all eleven fields of this class with Objects.equals, then super.equals(o) for
        // the inherited ones. Nested show, season, seasons and episodes are compared through their
        // own equals, so the comparison goes as deep as those links reach.
        return Objects.equals(this.description, itemDetail.description) &&
                Objects.equals(this.copyright, itemDetail.copyright) &&
                Objects.equals(this.totalUserRatings, itemDetail.totalUserRatings) &&
                Objects.equals(this.credits, itemDetail.credits) &&
                Objects.equals(this.trailers, itemDetail.trailers) &&
                Objects.equals(this.genrePaths, itemDetail.genrePaths) &&
                Objects.equals(this.customMetadata, itemDetail.customMetadata) &&
                Objects.equals(this.show, itemDetail.show) &&
                Objects.equals(this.season, itemDetail.season) &&
                Objects.equals(this.seasons, itemDetail.seasons) &&
                Objects.equals(this.episodes, itemDetail.episodes) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Mixes super.hashCode() into the same field set that equals uses, so details that are
        // equal always hash alike.
        return Objects.hash(description, copyright, totalUserRatings, credits, trailers, genrePaths, customMetadata, show, season, seasons, episodes, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemDetail {\n");
        // The parent's text is nested as its own block, and any line breaks in it get four extra
        // spaces, so it lines up under this class's header.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    copyright: ").append(toIndentedString(copyright)).append("\n");
        sb.append("    totalUserRatings: ").append(toIndentedString(totalUserRatings)).append("\n");
        sb.append("    credits: ").append(toIndentedString(credits)).append("\n");
        sb.append("    trailers: ").append(toIndentedString(trailers)).append("\n");
        sb.append("    genrePaths: ").append(toIndentedString(genrePaths)).append("\n");
        sb.append("    customMetadata: ").append(toIndentedString(customMetadata)).append("\n");
        sb.append("    show: ").append(toIndentedString(show)).append("\n");
        sb.append("    season: ").append(toIndentedString(season)).append("\n");
        sb.append("    seasons: ").append(toIndentedString(seasons)).append("\n");
        sb.append("    episodes: ").append(toIndentedString(episodes)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Example: a value printing as "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android locates this field by the name CREATOR to rebuild details from a Parcel; newArray
     * returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<ItemDetail> CREATOR = new Parcelable.Creator<ItemDetail>() {
        @Override
        public ItemDetail createFromParcel(Parcel in) {
            return new ItemDetail(in);
        }

        @Override
        public ItemDetail[] newArray(int size) {
            return new ItemDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Inherited fields are written first; the Parcel constructor's super(in) reads them back
        // first, so the two orders must stay matched.
        super.writeToParcel(out, flags);
        out.writeValue(description);
        out.writeValue(copyright);
        out.writeValue(totalUserRatings);
        // Lists and nested models go through writeValue, which tags each value with its type so
        // readValue can rebuild it. Each list element must itself be a value Parcel can write.
        out.writeValue(credits);
        out.writeValue(trailers);
        out.writeValue(genrePaths);
        out.writeValue(customMetadata);
        // A nested detail is written in full, recursively, through this same method; a null link
        // is written as null and read back as null.
        out.writeValue(show);
        out.writeValue(season);
        out.writeValue(seasons);
        out.writeValue(episodes);
    }

    ItemDetail(Parcel in) {
        // This call must run before the field reads below, as in writeToParcel; otherwise every
        // later read would start at the wrong place in the parcel.
        super(in);
        description = (String) in.readValue(null);
        copyright = (String) in.readValue(null);
        totalUserRatings = (Integer) in.readValue(null);
        // The element type's class loader is handed in so Parcelable elements can be found and
        // rebuilt. The unchecked cast relies on the value having been written by writeToParcel.
        credits = (List<Credit>) in.readValue(Credit.class.getClassLoader());
        trailers = (List<ItemSummary>) in.readValue(ItemSummary.class.getClassLoader());
        genrePaths = (List<String>) in.readValue(null);
        customMetadata = (List<ItemCustomMetadata>) in.readValue(ItemCustomMetadata.class.getClassLoader());
        // Nested details come back through this class's CREATOR, each reading its own inherited
        // and own fields in the same order.
        show = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
        season = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
        seasons = (ItemList) in.readValue(ItemList.class.getClassLoader());
        episodes = (ItemList) in.readValue(ItemList.class.getClassLoader());
    }
}
