// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.youbora.lib6.adapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter of an ad player. Its getters describe the current ad and answer null (unknown) here, where no ad plays;
 * the ad events (fire*) go to the listeners that are AdAdapterEventListeners.
 */
public class AdAdapter<PlayerT> extends BaseAdapter {
    protected final PlayerT player;

    public AdAdapter(PlayerT player) {
        this.player = player;
    }

    public Double getPlayhead() {
        return null;
    }

    public Double getDuration() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getResource() {
        return null;
    }

    public AdPosition getPosition() {
        return AdPosition.UNKNOWN;
    }

    public String getAdInsertionType() {
        return null;
    }

    public String getAdProvider() {
        return null;
    }

    public String getAdCreativeId() {
        return null;
    }

    public Boolean getIsAdSkippable() {
        return null;
    }

    public Integer getGivenAds() {
        return null;
    }

    public Integer getGivenBreaks() {
        return null;
    }

    public List<?> getBreaksTime() {
        return null;
    }

    public void fireAdInit(Map<String, String> params) {
        for (AdAdapterEventListener l : adListeners()) l.onAdInit(params);
    }

    public void fireAdBreakStart(Map<String, String> params) {
        for (AdAdapterEventListener l : adListeners()) l.onAdBreakStart(params);
    }

    public void fireAdBreakStop(Map<String, String> params) {
        for (AdAdapterEventListener l : adListeners()) l.onAdBreakStop(params);
    }

    public void fireManifest(Map<String, String> params) {
        for (AdAdapterEventListener l : adListeners()) l.onManifest(params);
    }

    public void fireQuartile(int quartile) {
        Map<String, String> params = new HashMap<>();
        params.put("quartile", String.valueOf(quartile));
        for (AdAdapterEventListener l : adListeners()) l.onQuartile(params);
    }

    public void fireClick(Map<String, String> params) {
        for (AdAdapterEventListener l : adListeners()) l.onClick(params);
    }

    public void fireClick(String adUrl) {
        Map<String, String> params = new HashMap<>();
        if (adUrl != null) params.put("adUrl", adUrl);
        fireClick(params);
    }

    /** A skipped ad ends as a stop marked skipped. */
    public void fireSkip() {
        Map<String, String> params = new HashMap<>();
        params.put("skipped", "true");
        fireStop(params);
    }

    private List<AdAdapterEventListener> adListeners() {
        List<AdAdapterEventListener> ad = new java.util.ArrayList<>();
        for (AdapterEventListener l : getEventListeners()) {
            if (l instanceof AdAdapterEventListener) ad.add((AdAdapterEventListener) l);
        }
        return ad;
    }

    public enum AdPosition {
        PRE,
        MID,
        UNKNOWN
    }

    /** Told of the ad events besides the view events. */
    public interface AdAdapterEventListener extends AdapterEventListener {
        void onAdInit(Map<String, String> params);

        void onAdBreakStart(Map<String, String> params);

        void onAdBreakStop(Map<String, String> params);

        void onManifest(Map<String, String> params);

        void onQuartile(Map<String, String> params);

        void onClick(Map<String, String> params);
    }
}
