/*
 * Holds one content item as the app receives it from a JSON service and as it passes between
 * Android components. Gson fills the fields by their SerializedName keys, and TypeEnum with its
 * nested Adapter turns the item's type string into a constant. Fluent methods, setters and getters
 * all read and write the same fields directly. writeToParcel and the Parcel constructor move every
 * field through a Parcel in one fixed order, and CREATOR is how Android rebuilds the object from
 * that order. equals, hashCode and toString each walk a fixed list of the fields, and that list
 * leaves out the two badge colour fields.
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Every field is an object type, so any of them can be null. The five lists and the image map
 * start empty, so add and put calls work on a freshly built object, but the object does no further
 * checks on what callers or Gson store.
 */
public class ItemSummary implements Parcelable {

    /**
     * The type of item
     */
    @JsonAdapter(TypeEnum.Adapter.class)
    public enum TypeEnum {
        /**
         * Each constant carries the exact string the JSON uses for it. Gson matches these strings
         * exactly, case included, so customAsset has to keep its capital A.
         */
        MOVIE("movie"),

        SHOW("show"),

        SEASON("season"),

        EPISODE("episode"),

        PROGRAM("program"),

        LINK("link"),

        TRAILER("trailer"),

        CHANNEL("channel"),

        CUSTOMASSET("customAsset"),

        EVENT("event"),

        COMPETITION("competition"),

        CONFEDERATION("confederation"),

        STAGE("stage"),

        PERSONA("persona"),

        TEAM("team"),

        CREDIT("credit");

        /**
         * Set only from the literal in each constant's declaration, so it is never null, and the
         * String.valueOf calls below never see a null here.
         */
        private String value;

        /**
         * Enum constructors run once per constant when the enum class loads, so each constant
         * keeps its wire string for the life of the process.
         */
        TypeEnum(String value) {
            this.value = value;
        }

        /**
         * This is the string the Adapter writes to JSON, so changing a literal above changes what
         * the app sends and what it can parse.
         */
        public String getValue() {
            return value;
        }

        /**
         * Returns the wire string rather than the constant name, so string concatenation and
         * toIndentedString print movie, not MOVIE.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Walks the constants in declaration order and compares each wire string with the input,
         * case-sensitively. For example, "show" returns SHOW, but "Show" matches nothing.
         */
        public static TypeEnum fromValue(String value) {
            // values() builds a new array on each call, and the scan is linear, so a lookup costs
            // at most sixteen comparisons.
            for (TypeEnum b : TypeEnum.values()) {
                if (String.valueOf(b.value).equals(value)) {
                    return b;
                }
            }
            // An unknown or null string gives null instead of an exception. So a type string this
            // app has not yet listed leaves the item's type field null, and parsing carries on.
            return null;
        }

        public static class Adapter extends TypeAdapter<TypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
                // Writes the wire string, such as "episode", not the Java constant name.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public TypeEnum read(final JsonReader jsonReader) throws IOException {
                // nextString reads the current token as a string. JSON numbers come back as their
                // text, so a numeric type value reaches fromValue and yields null.
                String value = String.valueOf(jsonReader.nextString());
                // Any string not listed above becomes null here, so callers of getType must handle
                // null as well as the sixteen constants.
                return TypeEnum.fromValue(value);
            }
        }
    }

    /**
     * The SerializedName keys are the only link to the JSON. Renaming a Java field is safe, but
     * changing an annotation string changes which JSON key fills it.
     */
    @SerializedName("id")
    private String id = null;

    /**
     * Filled through TypeEnum.Adapter, so an unrecognised type string in the JSON leaves this null
     * rather than failing the parse.
     */
    @SerializedName("type")
    private TypeEnum type = null;

    @SerializedName("subtype")
    private String subtype = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("contextualTitle")
    private String contextualTitle = null;

    @SerializedName("shortDescription")
    private String shortDescription = null;

    @SerializedName("tagline")
    private String tagline = null;

    @SerializedName("classification")
    private ClassificationSummary classification = null;

    @SerializedName("path")
    private String path = null;

    @SerializedName("watchPath")
    private String watchPath = null;

    /**
     * Starts as an empty list, so addScopesItem works on a new object. If Gson reads an explicit
     * JSON null for this key, the list is replaced with null.
     */
    @SerializedName("scopes")
    private List<String> scopes = new ArrayList<>();

    /**
     * The Integer fields below stay null when their JSON key is absent, so unboxing one into an
     * int without a null check throws NullPointerException.
     */
    @SerializedName("releaseYear")
    private Integer releaseYear = null;

    @SerializedName("episodeCount")
    private Integer episodeCount = null;

    @SerializedName("availableEpisodeCount")
    private Integer availableEpisodeCount = null;

    @SerializedName("availableSeasonCount")
    private Integer availableSeasonCount = null;

    @SerializedName("seasonNumber")
    private Integer seasonNumber = null;

    @SerializedName("episodeNumber")
    private Integer episodeNumber = null;

    @SerializedName("episodeName")
    private String episodeName = null;

    @SerializedName("showId")
    private String showId = null;

    @SerializedName("showTitle")
    private String showTitle = null;

    @SerializedName("seasonId")
    private String seasonId = null;

    @SerializedName("channelShortCode")
    private String channelShortCode = null;

    /**
     * A Boolean with three states: true, false, or null when the JSON gives no value.
     */
    @SerializedName("hasClosedCaptions")
    private Boolean hasClosedCaptions = null;

    /**
     * BigDecimal keeps the scale of the parsed number, and that matters to equals below: 7.5 and
     * 7.50 are different values there.
     */
    @SerializedName("averageUserRating")
    private BigDecimal averageUserRating = null;

    @SerializedName("badge")
    private String badge = null;

    /**
     * The Java name differs from the JSON key badgeForeground. Gson goes by the annotation, so
     * only the key string has to match the service.
     */
    @SerializedName("badgeForeground")
    private String badgeTextColorHex = null;

    /**
     * Filled from the JSON key badgeBackground. Like the foreground field above, it is carried
     * through the Parcel but left out of equals, hashCode and toString.
     */
    @SerializedName("badgeBackground")
    private String badgeBackgroundColorHex = null;

    @SerializedName("genres")
    private List<String> genres = new ArrayList<>();

    @SerializedName("sports")
    private List<String> sports = new ArrayList<>();

    @SerializedName("duration")
    private Integer duration = null;

    @SerializedName("customId")
    private String customId = null;

    @SerializedName("eventStartDate")
    private DateTime eventStartDate = null;

    @SerializedName("eventEndDate")
    private DateTime eventEndDate = null;

    @SerializedName("firstBroadcastDate")
    private DateTime firstBroadcastDate = null;

    @SerializedName("round")
    private String round = null;

    @SerializedName("sequenceNumber")
    private Integer sequenceNumber = null;

    @SerializedName("yearStart")
    private Integer yearStart = null;

    @SerializedName("yearEnd")
    private Integer yearEnd = null;

    @SerializedName("gender")
    private String gender = null;

    @SerializedName("country")
    private String country = null;

    @SerializedName("role")
    private String role = null;

    /**
     * The Offer, Theme and ItemRelationship element lists are filled by Gson from JSON arrays, and
     * their elements go through their own type adapters.
     */
    @SerializedName("offers")
    private List<Offer> offers = new ArrayList<>();

    /**
     * Image entries are keyed by string. putImagesItem writes through HashMap.put, so a second put
     * with the same key replaces the earlier value.
     */
    @SerializedName("images")
    private Map<String, String> images = new HashMap<>();

    @SerializedName("themes")
    private List<Theme> themes = new ArrayList<>();

    /**
     * Declared as Object, so Gson builds generic maps, lists, strings, numbers and booleans for
     * it. The Parcel path below can only carry it if every nested value is a type
     * Parcel.writeValue accepts.
     */
    @SerializedName("customFields")
    private Object customFields = null;

    @SerializedName("relationships")
    private List<ItemRelationship> relationships = new ArrayList<>();

    /**
     * Filled from the JSON key buttonLabel. It has a getter and setter but no fluent method.
     */
    @SerializedName("buttonLabel")
    private String linkButtonLabel = null;

    /**
     * Gson can use this no-argument constructor, so the field initialisers run, and any key
     * missing from the JSON keeps its default of null or an empty collection.
     */
    public ItemSummary() {
        // empty constructor
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A Parcel holds no field
     * names, so adding, removing or moving one read without the matching write shifts every later
     * value into the wrong field and usually fails a cast.
     */
    ItemSummary(Parcel in) {
        // The null class loader passed to readValue is enough for platform types such as String,
        // Integer, Boolean and plain lists and maps of them.
        id = (String) in.readValue(null);
        // Parcel writes an enum through Java serialization, which restores it by constant name, so
        // the cast gets back the same TypeEnum constant. A null type stays null.
        type = (TypeEnum) in.readValue(null);
        subtype = (String) in.readValue(null);
        title = (String) in.readValue(null);
        contextualTitle = (String) in.readValue(null);
        shortDescription = (String) in.readValue(null);
        tagline = (String) in.readValue(null);
        // The app's own types get a class loader, so Parcel can find their classes while it
        // rebuilds the values.
        classification = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
        path = (String) in.readValue(null);
        watchPath = (String) in.readValue(null);
        // Parcel rebuilds a written List as a new ArrayList, so the object from the Parcel never
        // shares a list with the source. A null list comes back as null.
        scopes = (List<String>) in.readValue(null);
        releaseYear = (Integer) in.readValue(null);
        episodeCount = (Integer) in.readValue(null);
        availableEpisodeCount = (Integer) in.readValue(null);
        availableSeasonCount = (Integer) in.readValue(null);
        seasonNumber = (Integer) in.readValue(null);
        episodeNumber = (Integer) in.readValue(null);
        episodeName = (String) in.readValue(null);
        showId = (String) in.readValue(null);
        showTitle = (String) in.readValue(null);
        seasonId = (String) in.readValue(null);
        channelShortCode = (String) in.readValue(null);
        hasClosedCaptions = (Boolean) in.readValue(null);
        // BigDecimal comes back through Java serialization with its scale intact, so a round trip
        // leaves equals unchanged for this field.
        averageUserRating = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        badge = (String) in.readValue(null);
        genres = (List<String>) in.readValue(null);
        sports = (List<String>) in.readValue(null);
        duration = (Integer) in.readValue(null);
        customId = (String) in.readValue(null);
        // The three date fields are read one after another with the same loader, in the order
        // startDate, endDate, firstBroadcastDate, which matches the write order.
        eventStartDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        eventEndDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        firstBroadcastDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        round = (String) in.readValue(null);
        sequenceNumber = (Integer) in.readValue(null);
        yearStart = (Integer) in.readValue(null);
        yearEnd = (Integer) in.readValue(null);
        gender = (String) in.readValue(null);
        country = (String) in.readValue(null);
        role = (String) in.readValue(null);
        // The loader lets Parcel rebuild each Offer element inside the list. themes and
        // relationships below follow the same pattern for their own element types.
        offers = (List<Offer>) in.readValue(Offer.class.getClassLoader());
        // A written Map comes back as a HashMap with the same entries, so Map.equals still holds
        // after the round trip.
        images = (Map<String, String>) in.readValue(null);
        themes = (List<Theme>) in.readValue(Theme.class.getClassLoader());
        // A Gson-built map in customFields goes in as a Map and comes back as a HashMap, so its
        // class can change after a round trip while its contents stay equal.
        customFields = in.readValue(null);
        relationships = (List<ItemRelationship>) in.readValue(ItemRelationship.class.getClassLoader());
        // The two badge colours and the button label come last in the Parcel, after relationships,
        // even though they are declared earlier. This matches writeToParcel, and any new field has
        // to be added at the same position in both methods.
        badgeTextColorHex = (String) in.readValue(null);
        badgeBackgroundColorHex = (String) in.readValue(null);
        linkButtonLabel = (String) in.readValue(null);
    }

    /**
     * Each fluent method sets one field and returns this, so calls chain, as in new
     * ItemSummary().id(x).title(y). Unlike the setters, it makes no copy of its argument.
     */
    public ItemSummary id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Unique identifier for an Item
     *
     * @return id
     **/

    @io.swagger.annotations.ApiModelProperty(required = true, value = "Unique identifier for an Item")
    public String getId() {
        // The required flag in the annotation is documentation only. Nothing here enforces it, so
        // this returns null until a setter, fluent call, JSON key or Parcel supplies a value.
        return id;
    }


    /**
     * Plain setters do the same as the fluent methods but return nothing, and they also accept
     * null.
     */
    public void setId(String id) {
        this.id = id;
    }


    /**
     * Accepts null too, which is the same state Gson leaves when the JSON type string is unknown.
     */
    public ItemSummary type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * The type of item
     *
     * @return type
     **/

    @io.swagger.annotations.ApiModelProperty(required = true, value = "The type of item")
    public TypeEnum getType() {
        return type;
    }


    /**
     * No check ties type to the other fields. A caller can set EPISODE and leave seasonNumber or
     * showId null.
     */
    public void setType(TypeEnum type) {
        this.type = type;
    }


    /**
     * subtype is a free string, unlike type. It is never checked against the TypeEnum constants.
     */
    public ItemSummary subtype(String subtype) {
        this.subtype = subtype;
        return this;
    }

    /**
     * Subtype of the item. Mainly used to identify different types when `type` is `customAsset`
     *
     * @return subtype
     **/
    @io.swagger.annotations.ApiModelProperty(value = "Subtype of the item. Mainly used to identify different types when `type` is `customAsset` ")
    public String getSubtype() {
        return subtype;
    }


    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }


    public ItemSummary title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The display title of the item.
     *
     * @return title
     **/

    @io.swagger.annotations.ApiModelProperty(required = true, value = "The display title of the item.")
    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public ItemSummary contextualTitle(String contextualTitle) {
        this.contextualTitle = contextualTitle;
        return this;
    }

    /**
     * A contextually relative title to display after a parent title. Mostly applicable to Season, Episode and Trailer.
     *
     * @return contextualTitle
     **/
    @io.swagger.annotations.ApiModelProperty(value = "A contextually relative title to display after a parent title. Mostly applicable to Season, Episode and Trailer. ")
    public String getContextualTitle() {
        return contextualTitle;
    }


    public void setContextualTitle(String contextualTitle) {
        this.contextualTitle = contextualTitle;
    }


    public ItemSummary shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    /**
     * A truncated description of the item
     *
     * @return shortDescription
     **/

    @io.swagger.annotations.ApiModelProperty(value = "A truncated description of the item")
    public String getShortDescription() {
        return shortDescription;
    }


    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }


    public ItemSummary tagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    /**
     * The tagline of the item
     *
     * @return tagline
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The tagline of the item")
    public String getTagline() {
        return tagline;
    }


    public void setTagline(String tagline) {
        this.tagline = tagline;
    }


    /**
     * Stores the given ClassificationSummary object itself, so later changes to that object show
     * up through this item.
     */
    public ItemSummary classification(ClassificationSummary classification) {
        this.classification = classification;
        return this;
    }

    /**
     * The classification rating of this item.
     *
     * @return classification
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The classification rating of this item.")
    public ClassificationSummary getClassification() {
        return classification;
    }


    public void setClassification(ClassificationSummary classification) {
        this.classification = classification;
    }


    /**
     * path, like id, title and type, is marked required in its annotation, but nothing here checks
     * it, so it can still be null.
     */
    public ItemSummary path(String path) {
        this.path = path;
        return this;
    }

    /**
     * The path to the detail page of this item. Can be used to load the item detail page via the /page endpoint.
     *
     * @return path
     **/

    @io.swagger.annotations.ApiModelProperty(required = true, value = "The path to the detail page of this item. Can be used to load the item detail page via the /page endpoint.")
    public String getPath() {
        return path;
    }


    public void setPath(String path) {
        this.path = path;
    }


    public ItemSummary watchPath(String watchPath) {
        this.watchPath = watchPath;
        return this;
    }

    /**
     * The path to watch this item, if the item is a watchable type, e.g. a `movie`, `program` and `episode`.
     *
     * @return watchPath
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The path to watch this item, if the item is a watchable type, e.g. a `movie`, `program` and `episode`.")
    public String getWatchPath() {
        return watchPath;
    }


    public void setWatchPath(String watchPath) {
        this.watchPath = watchPath;
    }


    /**
     * Replaces the list with the caller's own list object. Later changes to that list, made
     * outside this object, are seen here.
     */
    public ItemSummary scopes(List<String> scopes) {
        this.scopes = scopes;
        return this;
    }

    /**
     * Appends to whatever list the field holds now. Duplicates are kept. If a setter or a JSON
     * null left the field null, this throws NullPointerException.
     */
    public ItemSummary addScopesItem(String scopesItem) {
        this.scopes.add(scopesItem);
        return this;
    }

    /**
     * The scopes for this item
     *
     * @return scopes
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The scopes for this item")
    public List<String> getScopes() {
        // Returns the stored list itself, not a copy, so a caller that adds to it changes this
        // item, and also its hashCode while it sits in a hash set.
        return scopes;
    }


    /**
     * Accepts null. After that, addScopesItem fails until a list is set again.
     */
    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }


    public ItemSummary releaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
        return this;
    }

    /**
     * The year this item was released
     *
     * @return releaseYear
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The year this item was released")
    public Integer getReleaseYear() {
        return releaseYear;
    }


    public void setReleaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
    }


    /**
     * The count fields are stored as given. No check compares availableEpisodeCount with
     * episodeCount, and negative values are stored as they are.
     */
    public ItemSummary episodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
        return this;
    }

    /**
     * The number of episodes in the season, if the item is a season.
     *
     * @return episodeCount
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The number of episodes in the season, if the item is a season.")
    public Integer getEpisodeCount() {
        return episodeCount;
    }


    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }


    public ItemSummary availableEpisodeCount(Integer availableEpisodeCount) {
        this.availableEpisodeCount = availableEpisodeCount;
        return this;
    }

    /**
     * The number of available episodes in the season, if the item is a season.
     *
     * @return availableEpisodeCount
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The number of available episodes in the season, if the item is a season.")
    public Integer getAvailableEpisodeCount() {
        return availableEpisodeCount;
    }


    public void setAvailableEpisodeCount(Integer availableEpisodeCount) {
        this.availableEpisodeCount = availableEpisodeCount;
    }


    public ItemSummary availableSeasonCount(Integer availableSeasonCount) {
        this.availableSeasonCount = availableSeasonCount;
        return this;
    }

    /**
     * The number of available seasons in the show, if the item is a show.
     *
     * @return availableSeasonCount
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The number of available seasons in the show, if the item is a show.")
    public Integer getAvailableSeasonCount() {
        return availableSeasonCount;
    }


    public void setAvailableSeasonCount(Integer availableSeasonCount) {
        this.availableSeasonCount = availableSeasonCount;
    }


    public ItemSummary seasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
        return this;
    }

    /**
     * The number of a season, if the item is a season.
     *
     * @return seasonNumber
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The number of a season, if the item is a season.")
    public Integer getSeasonNumber() {
        return seasonNumber;
    }


    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }


    public ItemSummary episodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
        return this;
    }

    /**
     * The number of an episode, if the item is an episode.
     *
     * @return episodeNumber
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The number of an episode, if the item is an episode.")
    public Integer getEpisodeNumber() {
        return episodeNumber;
    }


    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }


    public ItemSummary episodeName(String episodeName) {
        this.episodeName = episodeName;
        return this;
    }

    /**
     * The full name of an episode.
     *
     * @return episodeName
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The full name of an episode.")
    public String getEpisodeName() {
        return episodeName;
    }


    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }


    public ItemSummary showId(String showId) {
        this.showId = showId;
        return this;
    }

    /**
     * The identifier of the show this item belongs to, if the item is a season or episode.
     *
     * @return showId
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The identifier of the show this item belongs to, if the item is a season or episode.")
    public String getShowId() {
        return showId;
    }


    public void setShowId(String showId) {
        this.showId = showId;
    }


    public ItemSummary showTitle(String showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * Has an empty annotation value, but it is a plain getter like the others and sits under the
     * showTitle JSON key.
     */
    @io.swagger.annotations.ApiModelProperty(value = "")
    public String getShowTitle() {
        return showTitle;
    }


    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }


    public ItemSummary seasonId(String seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    /**
     * The identifier of the season this item belongs to, if the item is an episode.
     *
     * @return seasonId
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The identifier of the season this item belongs to, if the item is an episode.")
    public String getSeasonId() {
        return seasonId;
    }


    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }


    public ItemSummary channelShortCode(String channelShortCode) {
        this.channelShortCode = channelShortCode;
        return this;
    }

    /**
     * The channel short code, if the item is a channel.
     *
     * @return channelShortCode
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The channel short code, if the item is a channel.")
    public String getChannelShortCode() {
        return channelShortCode;
    }


    public void setChannelShortCode(String channelShortCode) {
        this.channelShortCode = channelShortCode;
    }


    /**
     * Passing null here clears the flag back to unknown, which is different from passing false.
     */
    public ItemSummary hasClosedCaptions(Boolean hasClosedCaptions) {
        this.hasClosedCaptions = hasClosedCaptions;
        return this;
    }

    /**
     * Whether closed captioning is available.
     *
     * @return hasClosedCaptions
     **/
    @io.swagger.annotations.ApiModelProperty(value = "Whether closed captioning is available.")
    public Boolean getHasClosedCaptions() {
        // Returns the boxed Boolean. Using it directly in an if statement throws
        // NullPointerException when the value is null.
        return hasClosedCaptions;
    }


    public void setHasClosedCaptions(Boolean hasClosedCaptions) {
        this.hasClosedCaptions = hasClosedCaptions;
    }


    /**
     * Stores the BigDecimal as given. The scale is kept, so 8 and 8.0 later compare unequal in
     * equals.
     */
    public ItemSummary averageUserRating(BigDecimal averageUserRating) {
        this.averageUserRating = averageUserRating;
        return this;
    }

    /**
     * The average user rating. When based on user ratings from our system this will be out of 10.
     *
     * @return averageUserRating
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The average user rating. When based on user ratings from our system this will be out of 10. ")
    public BigDecimal getAverageUserRating() {
        return averageUserRating;
    }


    public void setAverageUserRating(BigDecimal averageUserRating) {
        this.averageUserRating = averageUserRating;
    }


    public ItemSummary badge(String badge) {
        this.badge = badge;
        return this;
    }

    /**
     * The badge this item has.
     *
     * @return badge
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The badge this item has.")
    public String getBadge() {
        return badge;
    }


    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Returns the raw string from the badgeForeground key. Nothing here parses or checks it as a
     * colour.
     */
    public String getBadgeTextColorHex() {
        return badgeTextColorHex;
    }

    /**
     * Changing this has no effect on equals or hashCode, because neither of them reads the badge
     * colour fields.
     */
    public void setBadgeTextColorHex(String badgeTextColorHex) {
        this.badgeTextColorHex = badgeTextColorHex;
    }

    /**
     * Returns the raw string from the badgeBackground key, stored unparsed like the foreground
     * colour.
     */
    public String getBadgeBackgroundColorHex() {
        return badgeBackgroundColorHex;
    }

    /**
     * As with the foreground colour, two items that differ only in this value still compare equal.
     */
    public void setBadgeBackgroundColorHex(String badgeBackgroundColorHex) {
        this.badgeBackgroundColorHex = badgeBackgroundColorHex;
    }

    /**
     * genres and sports follow the same pattern as scopes: the fluent form keeps the caller's
     * list, and the add form appends to the current list.
     */
    public ItemSummary genres(List<String> genres) {
        this.genres = genres;
        return this;
    }

    /**
     * Appends to the current genres list and keeps duplicates. It throws NullPointerException if
     * that list has been set to null.
     */
    public ItemSummary addGenresItem(String genresItem) {
        this.genres.add(genresItem);
        return this;
    }

    /**
     * The array of genres this item belongs to.
     *
     * @return genres
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The array of genres this item belongs to.")
    public List<String> getGenres() {
        return genres;
    }


    public void setGenres(List<String> genres) {
        this.genres = genres;
    }


    public ItemSummary sports(List<String> sports) {
        this.sports = sports;
        return this;
    }

    /**
     * Same rules as addGenresItem, applied to the sports list.
     */
    public ItemSummary addSportsItem(String sportsItem) {
        this.sports.add(sportsItem);
        return this;
    }

    /**
     * The array of sports this item belongs to.
     *
     * @return sports
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The array of sports this item belongs to.")
    public List<String> getSports() {
        return sports;
    }


    public void setSports(List<String> sports) {
        this.sports = sports;
    }


    /**
     * Stores a count of seconds as an Integer, so the value 5400 stands for ninety minutes. A null
     * means no duration was given.
     */
    public ItemSummary duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    /**
     * The duration of the media in seconds.
     *
     * @return duration
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The duration of the media in seconds.")
    public Integer getDuration() {
        return duration;
    }


    public void setDuration(Integer duration) {
        this.duration = duration;
    }


    public ItemSummary customId(String customId) {
        this.customId = customId;
        return this;
    }

    /**
     * A custom identifier for this item. For example the id for this item under a different content system.
     *
     * @return customId
     **/
    @io.swagger.annotations.ApiModelProperty(value = "A custom identifier for this item. For example the id for this item under a different content system. ")
    public String getCustomId() {
        return customId;
    }


    public void setCustomId(String customId) {
        this.customId = customId;
    }


    /**
     * DateTime values are stored as given, with their time zone. No check orders eventStartDate
     * before eventEndDate.
     */
    public ItemSummary eventStartDate(DateTime eventStartDate) {
        this.eventStartDate = eventStartDate;
        return this;
    }

    /**
     * The optional event start date. Specific to Event item type.
     *
     * @return eventStartDate
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional event start date. Specific to Event item type. ")
    public DateTime getEventStartDate() {
        return eventStartDate;
    }


    public void setEventStartDate(DateTime eventStartDate) {
        this.eventStartDate = eventStartDate;
    }


    public ItemSummary eventEndDate(DateTime eventEndDate) {
        this.eventEndDate = eventEndDate;
        return this;
    }

    /**
     * The optional event end date. Specific to Event item type.
     *
     * @return eventEndDate
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional event end date. Specific to Event item type. ")
    public DateTime getEventEndDate() {
        return eventEndDate;
    }


    public void setEventEndDate(DateTime eventEndDate) {
        this.eventEndDate = eventEndDate;
    }


    public ItemSummary firstBroadcastDate(DateTime firstBroadcastDate) {
        this.firstBroadcastDate = firstBroadcastDate;
        return this;
    }

    /**
     * The optional broadcast date.
     *
     * @return firstBroadcastDate
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The optional broadcast date.")
    public DateTime getFirstBroadcastDate() {
        return firstBroadcastDate;
    }


    public void setFirstBroadcastDate(DateTime firstBroadcastDate) {
        this.firstBroadcastDate = firstBroadcastDate;
    }


    public ItemSummary round(String round) {
        this.round = round;
        return this;
    }

    /**
     * The optional event round. Specific to Event item type.
     *
     * @return round
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional event round. Specific to Event item type. ")
    public String getRound() {
        return round;
    }


    public void setRound(String round) {
        this.round = round;
    }


    public ItemSummary sequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
        return this;
    }

    /**
     * The optional sequence number for event or stage. Specific to Event and Stage item types.
     *
     * @return sequenceNumber
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional sequence number for event or stage. Specific to Event and Stage item types. ")
    public Integer getSequenceNumber() {
        return sequenceNumber;
    }


    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }


    /**
     * yearStart and yearEnd are independent Integers. No check makes yearEnd fall on or after
     * yearStart.
     */
    public ItemSummary yearStart(Integer yearStart) {
        this.yearStart = yearStart;
        return this;
    }

    /**
     * The optional competition start year  Specific to Competition item type
     *
     * @return yearStart
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional competition start year Specific to Competition item type ")
    public Integer getYearStart() {
        return yearStart;
    }


    public void setYearStart(Integer yearStart) {
        this.yearStart = yearStart;
    }


    public ItemSummary yearEnd(Integer yearEnd) {
        this.yearEnd = yearEnd;
        return this;
    }

    /**
     * The optional competition end year  Specific to Competition item type
     *
     * @return yearEnd
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional competition end year Specific to Competition item type ")
    public Integer getYearEnd() {
        return yearEnd;
    }


    public void setYearEnd(Integer yearEnd) {
        this.yearEnd = yearEnd;
    }


    public ItemSummary gender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * The optional gender.
     *
     * @return gender
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional gender. ")
    public String getGender() {
        return gender;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }


    public ItemSummary country(String country) {
        this.country = country;
        return this;
    }

    /**
     * The optional country.
     *
     * @return country
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional country. ")
    public String getCountry() {
        return country;
    }


    public void setCountry(String country) {
        this.country = country;
    }


    public ItemSummary role(String role) {
        this.role = role;
        return this;
    }

    /**
     * The optional role. Specific to Persona, Team item types
     *
     * @return role
     **/
    @io.swagger.annotations.ApiModelProperty(value = "The optional role. Specific to Persona, Team item types ")
    public String getRole() {
        return role;
    }


    public void setRole(String role) {
        this.role = role;
    }


    public ItemSummary offers(List<Offer> offers) {
        this.offers = offers;
        return this;
    }

    /**
     * Appends to the current offers list. The list may hold the same Offer more than once, and the
     * call throws if the list is null.
     */
    public ItemSummary addOffersItem(Offer offersItem) {
        this.offers.add(offersItem);
        return this;
    }

    /**
     * The array of available offers for this item.
     *
     * @return offers
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The array of available offers for this item.")
    public List<Offer> getOffers() {
        return offers;
    }


    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }


    public ItemSummary images(Map<String, String> images) {
        this.images = images;
        return this;
    }

    /**
     * Writes through HashMap.put, so putting two values under the same key keeps only the second.
     * A null map throws NullPointerException.
     */
    public ItemSummary putImagesItem(String key, String imagesItem) {
        this.images.put(key, imagesItem);
        return this;
    }

    /**
     * Get images
     *
     * @return images
     **/

    @io.swagger.annotations.ApiModelProperty(value = "")
    public Map<String, String> getImages() {
        // Returns the stored map itself, so changes made through it change this item.
        return images;
    }


    public void setImages(Map<String, String> images) {
        this.images = images;
    }


    public ItemSummary themes(List<Theme> themes) {
        this.themes = themes;
        return this;
    }

    /**
     * Appends to the current themes list under the same rules as the other add methods.
     */
    public ItemSummary addThemesItem(Theme themesItem) {
        this.themes.add(themesItem);
        return this;
    }

    /**
     * Gets themes associated with the item
     *
     * @return themes
     **/

    @io.swagger.annotations.ApiModelProperty(value = "Gets themes associated with the item")
    public List<Theme> getThemes() {
        return themes;
    }


    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }


    /**
     * Takes any object. If this item is later written to a Parcel, the value must be a type
     * Parcel.writeValue can handle, or writing fails at run time.
     */
    public ItemSummary customFields(Object customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * A map of custom fields defined by a curator for an item.
     *
     * @return customFields
     **/
    @io.swagger.annotations.ApiModelProperty(value = "A map of custom fields defined by a curator for an item.")
    public Object getCustomFields() {
        return customFields;
    }


    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }


    public ItemSummary relationships(List<ItemRelationship> relationships) {
        this.relationships = relationships;
        return this;
    }

    /**
     * Appends to the current relationships list. It has no duplicate check and throws if the list
     * is null.
     */
    public ItemSummary addRelationshipsItem(ItemRelationship relationshipsItem) {
        this.relationships.add(relationshipsItem);
        return this;
    }

    /**
     * The related items with this item
     *
     * @return relationships
     **/

    @io.swagger.annotations.ApiModelProperty(value = "The related items with this item")
    public List<ItemRelationship> getRelationships() {
        return relationships;
    }


    public void setRelationships(List<ItemRelationship> relationships) {
        this.relationships = relationships;
    }

    /**
     * The button label has a getter and setter only, with no fluent method. It is included in
     * equals and hashCode.
     */
    public String getLinkButtonLabel() {
        return linkButtonLabel;
    }

    public void setLinkButtonLabel(String linkButtonLabel) {
        this.linkButtonLabel = linkButtonLabel;
    }

    /**
     * Compares field by field with Objects.equals, which treats two nulls as equal. Lists and maps
     * compare by content, and BigDecimal compares by value and scale.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Same-reference shortcut: it skips the long field walk when an object is compared with
        // itself.
        if (this == o) {
            return true;
        }
        // An exact class check, not instanceof, so an instance of a subclass never equals a plain
        // ItemSummary.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemSummary itemSummary = (ItemSummary) o;
        // The chain stops at the first mismatch. badgeTextColorHex and badgeBackgroundColorHex are
        // the only fields it leaves out, so two items that differ only in those compare equal.
        return Objects.equals(id, itemSummary.id)
                && Objects.equals(type, itemSummary.type)
                && Objects.equals(subtype, itemSummary.subtype)
                && Objects.equals(title, itemSummary.title)
                && Objects.equals(contextualTitle, itemSummary.contextualTitle)
                && Objects.equals(shortDescription, itemSummary.shortDescription)
                && Objects.equals(tagline, itemSummary.tagline)
                && Objects.equals(classification, itemSummary.classification)
                && Objects.equals(path, itemSummary.path)
                && Objects.equals(watchPath, itemSummary.watchPath)
                && Objects.equals(scopes, itemSummary.scopes)
                && Objects.equals(releaseYear, itemSummary.releaseYear)
                && Objects.equals(episodeCount, itemSummary.episodeCount)
                && Objects.equals(availableEpisodeCount, itemSummary.availableEpisodeCount)
                && Objects.equals(availableSeasonCount, itemSummary.availableSeasonCount)
                && Objects.equals(seasonNumber, itemSummary.seasonNumber)
                && Objects.equals(episodeNumber, itemSummary.episodeNumber)
                && Objects.equals(episodeName, itemSummary.episodeName)
                && Objects.equals(showId, itemSummary.showId)
                && Objects.equals(showTitle, itemSummary.showTitle)
                && Objects.equals(seasonId, itemSummary.seasonId)
                && Objects.equals(channelShortCode, itemSummary.channelShortCode)
                && Objects.equals(hasClosedCaptions, itemSummary.hasClosedCaptions)
                && Objects.equals(averageUserRating, itemSummary.averageUserRating)
                && Objects.equals(badge, itemSummary.badge)
                && Objects.equals(genres, itemSummary.genres)
                && Objects.equals(sports, itemSummary.sports)
                && Objects.equals(duration, itemSummary.duration)
                && Objects.equals(customId, itemSummary.customId)
                && Objects.equals(eventStartDate, itemSummary.eventStartDate)
                && Objects.equals(eventEndDate, itemSummary.eventEndDate)
                && Objects.equals(firstBroadcastDate, itemSummary.firstBroadcastDate)
                && Objects.equals(round, itemSummary.round)
                && Objects.equals(sequenceNumber, itemSummary.sequenceNumber)
                && Objects.equals(yearStart, itemSummary.yearStart)
                && Objects.equals(yearEnd, itemSummary.yearEnd)
                && Objects.equals(gender, itemSummary.gender)
                && Objects.equals(country, itemSummary.country)
                && Objects.equals(role, itemSummary.role)
                && Objects.equals(offers, itemSummary.offers)
                && Objects.equals(images, itemSummary.images)
                && Objects.equals(themes, itemSummary.themes)
                && Objects.equals(customFields, itemSummary.customFields)
                && Objects.equals(relationships, itemSummary.relationships)
                && Objects.equals(linkButtonLabel, itemSummary.linkButtonLabel);
    }

    /**
     * Uses the same fields as equals, so equal items always produce the same hash. That keeps
     * HashMap and HashSet lookups consistent.
     */
    @Override
    public int hashCode() {
        // Objects.hash wraps the fields in an array and combines their hashes in order. Lists and
        // maps add their content hashes, so changing a returned list changes this value.
        return Objects.hash(id, type, subtype, title, contextualTitle, shortDescription, tagline, classification, path, watchPath, scopes, releaseYear, episodeCount, availableEpisodeCount, availableSeasonCount, seasonNumber, episodeNumber, episodeName, showId, showTitle, seasonId, channelShortCode, hasClosedCaptions, averageUserRating, badge, genres, sports, duration, customId, eventStartDate, eventEndDate, firstBroadcastDate, round, sequenceNumber, yearStart, yearEnd, gender, country, role, offers, images, themes, customFields, relationships, linkButtonLabel);
    }


    /**
     * Builds a multi-line dump with one field per line. It leaves out the two badge colour fields,
     * just as equals does.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemSummary {\n");

        // Each value goes through toIndentedString, so nested objects whose own toString spans
        // several lines stay indented under their field name.
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    subtype: ").append(toIndentedString(subtype)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    contextualTitle: ").append(toIndentedString(contextualTitle)).append("\n");
        sb.append("    shortDescription: ").append(toIndentedString(shortDescription)).append("\n");
        sb.append("    tagline: ").append(toIndentedString(tagline)).append("\n");
        sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    watchPath: ").append(toIndentedString(watchPath)).append("\n");
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("    releaseYear: ").append(toIndentedString(releaseYear)).append("\n");
        sb.append("    episodeCount: ").append(toIndentedString(episodeCount)).append("\n");
        sb.append("    availableEpisodeCount: ").append(toIndentedString(availableEpisodeCount)).append("\n");
        sb.append("    availableSeasonCount: ").append(toIndentedString(availableSeasonCount)).append("\n");
        sb.append("    seasonNumber: ").append(toIndentedString(seasonNumber)).append("\n");
        sb.append("    episodeNumber: ").append(toIndentedString(episodeNumber)).append("\n");
        sb.append("    episodeName: ").append(toIndentedString(episodeName)).append("\n");
        sb.append("    showId: ").append(toIndentedString(showId)).append("\n");
        sb.append("    showTitle: ").append(toIndentedString(showTitle)).append("\n");
        sb.append("    seasonId: ").append(toIndentedString(seasonId)).append("\n");
        sb.append("    channelShortCode: ").append(toIndentedString(channelShortCode)).append("\n");
        sb.append("    hasClosedCaptions: ").append(toIndentedString(hasClosedCaptions)).append("\n");
        sb.append("    averageUserRating: ").append(toIndentedString(averageUserRating)).append("\n");
        sb.append("    badge: ").append(toIndentedString(badge)).append("\n");
        sb.append("    genres: ").append(toIndentedString(genres)).append("\n");
        sb.append("    sports: ").append(toIndentedString(sports)).append("\n");
        sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
        sb.append("    customId: ").append(toIndentedString(customId)).append("\n");
        sb.append("    eventStartDate: ").append(toIndentedString(eventStartDate)).append("\n");
        sb.append("    eventEndDate: ").append(toIndentedString(eventEndDate)).append("\n");
        sb.append("    firstBroadcastDate: ").append(toIndentedString(firstBroadcastDate)).append("\n");
        sb.append("    round: ").append(toIndentedString(round)).append("\n");
        sb.append("    sequenceNumber: ").append(toIndentedString(sequenceNumber)).append("\n");
        sb.append("    yearStart: ").append(toIndentedString(yearStart)).append("\n");
        sb.append("    yearEnd: ").append(toIndentedString(yearEnd)).append("\n");
        sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
        sb.append("    country: ").append(toIndentedString(country)).append("\n");
        sb.append("    role: ").append(toIndentedString(role)).append("\n");
        sb.append("    offers: ").append(toIndentedString(offers)).append("\n");
        sb.append("    images: ").append(toIndentedString(images)).append("\n");
        sb.append("    themes: ").append(toIndentedString(themes)).append("\n");
        sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
        sb.append("    relationships: ").append(toIndentedString(relationships)).append("\n");
        sb.append("    linkButtonLabel: ").append(toIndentedString(linkButtonLabel)).append("\n");
        // The closing brace has no indent and no trailing newline, so an enclosing
        // toIndentedString call indents only the lines inside.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Turns null into the text null here, so the appends above never pass a null object on.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces. For example, a\nb becomes a\n    b,
        // which lines it up under the field label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, the badge colours included, in one fixed order that the Parcel
     * constructor reads back. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which is why the reader can use
        // readValue and a cast with no per-field type information.
        dest.writeValue(id);
        // The enum is written through Java serialization, which is larger than a plain string but
        // rebuilds the same constant when read.
        dest.writeValue(type);
        dest.writeValue(subtype);
        dest.writeValue(title);
        dest.writeValue(contextualTitle);
        dest.writeValue(shortDescription);
        dest.writeValue(tagline);
        dest.writeValue(classification);
        dest.writeValue(path);
        dest.writeValue(watchPath);
        // Lists are written element by element, each with its own type tag. So every element,
        // including those inside offers, themes and relationships, must be a type Parcel can
        // write.
        dest.writeValue(scopes);
        dest.writeValue(releaseYear);
        dest.writeValue(episodeCount);
        dest.writeValue(availableEpisodeCount);
        dest.writeValue(availableSeasonCount);
        dest.writeValue(seasonNumber);
        dest.writeValue(episodeNumber);
        dest.writeValue(episodeName);
        dest.writeValue(showId);
        dest.writeValue(showTitle);
        dest.writeValue(seasonId);
        dest.writeValue(channelShortCode);
        dest.writeValue(hasClosedCaptions);
        dest.writeValue(averageUserRating);
        dest.writeValue(badge);
        dest.writeValue(genres);
        dest.writeValue(sports);
        dest.writeValue(duration);
        dest.writeValue(customId);
        dest.writeValue(eventStartDate);
        dest.writeValue(eventEndDate);
        dest.writeValue(firstBroadcastDate);
        dest.writeValue(round);
        dest.writeValue(sequenceNumber);
        dest.writeValue(yearStart);
        dest.writeValue(yearEnd);
        dest.writeValue(gender);
        dest.writeValue(country);
        dest.writeValue(role);
        dest.writeValue(offers);
        // The map is written entry by entry, with each key and value going through writeValue.
        dest.writeValue(images);
        dest.writeValue(themes);
        // Gson may have built this as nested maps and lists, which Parcel writes recursively. Any
        // value Parcel does not support makes this call throw a RuntimeException.
        dest.writeValue(customFields);
        dest.writeValue(relationships);
        // These three writes have to stay last, to match the end of the Parcel constructor.
        dest.writeValue(badgeTextColorHex);
        dest.writeValue(badgeBackgroundColorHex);
        dest.writeValue(linkButtonLabel);
    }

    /**
     * Android finds this static field by the name CREATOR through reflection, so the field must
     * stay public, static and under this exact name.
     */
    public static final Parcelable.Creator<ItemSummary> CREATOR = new Parcelable.Creator<ItemSummary>() {
        @Override
        public ItemSummary createFromParcel(Parcel source) {
            // Hands the Parcel to the package-private constructor. That constructor expects the
            // read position to sit at the first value writeToParcel wrote.
            return new ItemSummary(source);
        }

        @Override
        public ItemSummary[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel then fills when it
            // reads arrays of items.
            return new ItemSummary[size];
        }
    };
}
