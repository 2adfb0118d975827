/*
 * Describes one page of a list of items: its identity and texts, total size, the current page's
 * ItemSummary entries with paging info, the item types it holds, metadata, images, themes and
 * free-form custom fields. Gson maps each field by its JSON key. The nested ItemTypesEnum and its
 * own adapter turn the type strings into constants and back. The list also travels between Android
 * components as a Parcelable, and writeToParcel and the Parcel constructor must walk the fifteen
 * fields in one and the same order. Equality, hashing and toString all cover the same fifteen
 * fields.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A list of items with its paging.
 */
public class ItemList implements Parcelable {
    /**
     * The type of item in a list
     */
    @JsonAdapter(ItemTypesEnum.Adapter.class)
    public enum ItemTypesEnum {
        /**
         * Each constant carries the exact string used in JSON, and the constant's name is never
         * written; for example, CUSTOMASSET travels as customAsset and SHOW as show.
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

        private String value;

        ItemTypesEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Prints the wire string, not the constant name, so SEASON prints as season.
            return String.valueOf(value);
        }

        /**
         * Checks the text against each constant's wire string in declaration order, with
         * case-sensitive matching. For example, "episode" returns EPISODE, but "Episode" or any
         * unknown value returns null instead of throwing.
         */
        public static ItemTypesEnum fromValue(String text) {
            for (ItemTypesEnum b : ItemTypesEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ItemTypesEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ItemTypesEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ItemTypesEnum read(final JsonReader jsonReader) throws IOException {
                // An unknown type string comes back as null, so itemTypes read from JSON can hold
                // null entries next to real constants.
                String value = jsonReader.nextString();
                return ItemTypesEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("id")
    private String id = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("tagline")
    private String tagline = null;

    @SerializedName("path")
    private String path = null;

    /**
     * size is the total across all pages, so it can be larger than items.size(), which counts only
     * the current page; paging tells where that page lies.
     */
    @SerializedName("size")
    private Integer size = null;

    /**
     * Lists and the map start empty because Gson builds this class through its no-arg constructor,
     * so a missing key leaves them empty rather than null; an explicit JSON null or a setter can
     * still null them.
     */
    @SerializedName("items")
    private List<ItemSummary> items = new ArrayList<>();

    @SerializedName("paging")
    private Pagination paging = null;

    @SerializedName("itemTypes")
    private List<ItemTypesEnum> itemTypes = new ArrayList<>();

    @SerializedName("parameter")
    private String parameter = null;

    @SerializedName("listMeta")
    private ListMeta listMeta = null;

    @SerializedName("listData")
    private ListData listData = null;

    /**
     * images maps keys to strings.
     */
    @SerializedName("images")
    private Map<String, String> images = new HashMap<>();

    @SerializedName("themes")
    private List<Theme> themes = new ArrayList<>();

    /**
     * Typed as Object, so it holds whatever Gson builds for an untyped value, such as a map, list,
     * string, number or boolean. It must also be a type Parcel.writeValue accepts, or
     * writeToParcel throws.
     */
    @SerializedName("customFields")
    private Object customFields = null;

    public ItemList() {
    }

    /**
     * Chained setters like this one store the given reference and return this, so a list can be
     * built in one expression such as new ItemList().id(i).title(t).size(n).
     */
    public ItemList id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Unique identifier of the list.
     *
     * @return id
     **/
    @ApiModelProperty(value = "Unique identifier of the list.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ItemList title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The title of the list.
     *
     * @return title
     **/
    @ApiModelProperty(value = "The title of the list.")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemList description(String description) {
        this.description = description;
        return this;
    }

    /**
     * The description of the list.
     *
     * @return description
     **/
    @ApiModelProperty(value = "The description of the list.")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ItemList tagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    /**
     * The tagline of the list.
     *
     * @return tagline
     **/
    @ApiModelProperty(value = "The tagline of the list.")
    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public ItemList path(String path) {
        this.path = path;
        return this;
    }

    /**
     * The path of the list detail page.
     *
     * @return path
     **/
    @ApiModelProperty(value = "The path of the list detail page.")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ItemList size(Integer size) {
        this.size = size;
        return this;
    }

    /**
     * The total number of items in the list.
     *
     * @return size
     **/
    @ApiModelProperty(value = "The total number of items in the list.")
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * The list is stored as given, not copied, so changes the caller makes later show up here.
     */
    public ItemList items(List<ItemSummary> items) {
        this.items = items;
        return this;
    }

    /**
     * The items of the current page of the list.
     *
     * @return items
     **/
    @ApiModelProperty(value = "The items of the current page of the list.")
    public List<ItemSummary> getItems() {
        return items;
    }

    public void setItems(List<ItemSummary> items) {
        this.items = items;
    }

    public ItemList paging(Pagination paging) {
        this.paging = paging;
        return this;
    }

    /**
     * The paging of the list.
     *
     * @return paging
     **/
    @ApiModelProperty(value = "The paging of the list.")
    public Pagination getPaging() {
        return paging;
    }

    public void setPaging(Pagination paging) {
        this.paging = paging;
    }

    public ItemList itemTypes(List<ItemTypesEnum> itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    /**
     * The types of item in the list.
     *
     * @return itemTypes
     **/
    @ApiModelProperty(value = "The types of item in the list.")
    public List<ItemTypesEnum> getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(List<ItemTypesEnum> itemTypes) {
        this.itemTypes = itemTypes;
    }

    public ItemList parameter(String parameter) {
        this.parameter = parameter;
        return this;
    }

    /**
     * The parameter of a parameterized list.
     *
     * @return parameter
     **/
    @ApiModelProperty(value = "The parameter of a parameterized list.")
    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public ItemList listMeta(ListMeta listMeta) {
        this.listMeta = listMeta;
        return this;
    }

    /**
     * Metadata of the list.
     *
     * @return listMeta
     **/
    @ApiModelProperty(value = "Metadata of the list.")
    public ListMeta getListMeta() {
        return listMeta;
    }

    public void setListMeta(ListMeta listMeta) {
        this.listMeta = listMeta;
    }

    public ItemList listData(ListData listData) {
        this.listData = listData;
        return this;
    }

    /**
     * Data that comes with the list, like the continue watching inclusions.
     *
     * @return listData
     **/
    @ApiModelProperty(value = "Data that comes with the list, like the continue watching inclusions.")
    public ListData getListData() {
        return listData;
    }

    public void setListData(ListData listData) {
        this.listData = listData;
    }

    public ItemList images(Map<String, String> images) {
        this.images = images;
        return this;
    }

    /**
     * The images of the list.
     *
     * @return images
     **/
    @ApiModelProperty(value = "The images of the list.")
    public Map<String, String> getImages() {
        return images;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public ItemList themes(List<Theme> themes) {
        this.themes = themes;
        return this;
    }

    /**
     * The themes of the list.
     *
     * @return themes
     **/
    @ApiModelProperty(value = "The themes of the list.")
    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public ItemList customFields(Object customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * A map of custom fields defined by a curator for the list.
     *
     * @return customFields
     **/
    @ApiModelProperty(value = "A map of custom fields defined by a curator for the list.")
    public Object getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Only two exact ItemList instances can be equal; a subclass instance never matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemList itemList = (ItemList) o;
        // All fifteen fields take part. Lists, maps and nested models are compared by their own
        // equals, so list items, paging, metadata and themes must match element by element.
        return Objects.equals(this.id, itemList.id) &&
                Objects.equals(this.title, itemList.title) &&
                Objects.equals(this.description, itemList.description) &&
                Objects.equals(this.tagline, itemList.tagline) &&
                Objects.equals(this.path, itemList.path) &&
                Objects.equals(this.size, itemList.size) &&
                Objects.equals(this.items, itemList.items) &&
                Objects.equals(this.paging, itemList.paging) &&
                Objects.equals(this.itemTypes, itemList.itemTypes) &&
                Objects.equals(this.parameter, itemList.parameter) &&
                Objects.equals(this.listMeta, itemList.listMeta) &&
                Objects.equals(this.listData, itemList.listData) &&
                Objects.equals(this.images, itemList.images) &&
                Objects.equals(this.themes, itemList.themes) &&
                Objects.equals(this.customFields, itemList.customFields);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields equals compares, so equal lists always give equal hash
        // codes.
        return Objects.hash(id, title, description, tagline, path, size, items, paging, itemTypes, parameter, listMeta, listData, images, themes, customFields);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemList {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    tagline: ").append(toIndentedString(tagline)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    size: ").append(toIndentedString(size)).append("\n");
        // Lists and maps print through their own toString; any line breaks in that text get four
        // extra spaces so the block nests under the field label.
        sb.append("    items: ").append(toIndentedString(items)).append("\n");
        sb.append("    paging: ").append(toIndentedString(paging)).append("\n");
        sb.append("    itemTypes: ").append(toIndentedString(itemTypes)).append("\n");
        sb.append("    parameter: ").append(toIndentedString(parameter)).append("\n");
        sb.append("    listMeta: ").append(toIndentedString(listMeta)).append("\n");
        sb.append("    listData: ").append(toIndentedString(listData)).append("\n");
        sb.append("    images: ").append(toIndentedString(images)).append("\n");
        sb.append("    themes: ").append(toIndentedString(themes)).append("\n");
        sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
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
     * Android locates this field by the name CREATOR to rebuild lists from a Parcel; newArray
     * returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<ItemList> CREATOR = new Parcelable.Creator<ItemList>() {
        @Override
        public ItemList createFromParcel(Parcel in) {
            return new ItemList(in);
        }

        @Override
        public ItemList[] newArray(int size) {
            return new ItemList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in declaration order; the Parcel constructor below reads them back in
        // that same order, because the parcel holds only tagged values with no field names.
        out.writeValue(id);
        out.writeValue(title);
        out.writeValue(description);
        out.writeValue(tagline);
        out.writeValue(path);
        out.writeValue(size);
        out.writeValue(items);
        out.writeValue(paging);
        // Enum constants have no dedicated Parcel type, so writeValue stores them as Serializable
        // values.
        out.writeValue(itemTypes);
        out.writeValue(parameter);
        out.writeValue(listMeta);
        out.writeValue(listData);
        out.writeValue(images);
        out.writeValue(themes);
        // Whatever runtime type customFields holds decides how writeValue encodes it; a type
        // Parcel cannot handle makes this call throw.
        out.writeValue(customFields);
    }

    ItemList(Parcel in) {
        // Reads mirror writeToParcel one for one; swapping two reads would put values into the
        // wrong fields or fail the casts.
        id = (String) in.readValue(null);
        title = (String) in.readValue(null);
        description = (String) in.readValue(null);
        tagline = (String) in.readValue(null);
        path = (String) in.readValue(null);
        size = (Integer) in.readValue(null);
        // The element type's class loader is passed so Parcelable entries can be found and
        // rebuilt; the unchecked casts rely on the parcel having been written by writeToParcel.
        items = (List<ItemSummary>) in.readValue(ItemSummary.class.getClassLoader());
        paging = (Pagination) in.readValue(Pagination.class.getClassLoader());
        itemTypes = (List<ItemTypesEnum>) in.readValue(null);
        parameter = (String) in.readValue(null);
        listMeta = (ListMeta) in.readValue(ListMeta.class.getClassLoader());
        listData = (ListData) in.readValue(ListData.class.getClassLoader());
        images = (Map<String, String>) in.readValue(null);
        themes = (List<Theme>) in.readValue(Theme.class.getClassLoader());
        // No cast: the value comes back as whatever type was written into the parcel.
        customFields = in.readValue(null);
    }
}
