/*
 * Holds the display data for one list row around an ItemSummary that is fixed at construction.
 * Fields are filled through chained methods that each set one value and return the same object,
 * and are later read through getters; plain setters also exist for id, type, duration, header flag
 * and watched status.
 */
package axis.android.sdk.client.content.listentry;

import android.util.Pair;

import axis.android.sdk.service.model.ItemSummary;

import java.util.Map;

public class ListItemRowElement {

    private final ItemSummary itemSummary;
    private String title;
    private Map<String, String> images;
    private boolean isHeaderAvailable;
    private String id;
    private ItemSummary.TypeEnum type;
    /**
     * Starts at 0, but duration(null) or setDuration(null) can still store null, which getDuration
     * hides.
     */
    private Integer duration = 0;
    private Pair<Boolean, Integer> watchedStatus;

    public ListItemRowElement(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
    }

    public ListItemRowElement id(String id) {
        this.id = id;
        return this;
    }

    public ListItemRowElement title(String title) {
        this.title = title;
        return this;
    }

    public ListItemRowElement images(Map<String, String> images) {
        // Keeps the caller's map reference itself, so later changes to that map show up through
        // getImages.
        this.images = images;
        return this;
    }

    public ListItemRowElement isHeaderAvailable(boolean avaiable) {
        this.isHeaderAvailable = avaiable;
        return this;
    }

    public ListItemRowElement type(ItemSummary.TypeEnum type) {
        this.type = type;
        return this;
    }

    public ListItemRowElement duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public ListItemRowElement watchedStatus(Pair<Boolean, Integer> watchedStatus) {
        this.watchedStatus = watchedStatus;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public ItemSummary getItemSummary() {
        return itemSummary;
    }

    public boolean isHeaderAvailable() {
        return isHeaderAvailable;
    }

    public void setHeaderAvailable(boolean headerAvailable) {
        this.isHeaderAvailable = headerAvailable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ItemSummary.TypeEnum getType() {
        return type;
    }

    public void setType(ItemSummary.TypeEnum type) {
        this.type = type;
    }

    public Integer getDuration() {
        // Maps a stored null to 0: after duration(null) this returns 0 instead of null, so
        // unboxing the result never throws.
        return duration == null ? 0 : duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Pair<Boolean, Integer> getWatchedStatus() {
        // Unlike duration, this has no default and returns null until one of its setters has run.
        return watchedStatus;
    }

    public void setWatchedStatus(Pair<Boolean, Integer> watchedStatus) {
        this.watchedStatus = watchedStatus;
    }
}
