// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.youbora.lib6.plugin;

import android.content.Context;

import com.npaw.youbora.lib6.adapter.AdAdapter;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics session: the options and the content and ad adapters whose events it would report. Here it reports
 * nothing; its getters say what it would send.
 */
public class Plugin {
    private Options options;
    private final Context context;
    private PlayerAdapter<?> adapter;
    private AdAdapter<?> adsAdapter;

    public Plugin(Options options, Context context) {
        this.options = options;
        this.context = context;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public PlayerAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(PlayerAdapter<?> adapter) {
        if (adapter != null) adapter.setPlugin(this);
        this.adapter = adapter;
    }

    public void removeAdapter() {
        if (adapter != null) adapter.dispose();
        adapter = null;
    }

    public AdAdapter<?> getAdsAdapter() {
        return adsAdapter;
    }

    public void setAdsAdapter(AdAdapter<?> adsAdapter) {
        if (adsAdapter != null) adsAdapter.setPlugin(this);
        this.adsAdapter = adsAdapter;
    }

    public void removeAdsAdapter() {
        if (adsAdapter != null) adsAdapter.dispose();
        adsAdapter = null;
    }

    public void fireInit() {
        fireInit(null);
    }

    /** Opens the view before the player starts; nothing is sent. */
    public void fireInit(Map<String, String> params) {
    }

    /** Ends the view: the content adapter is stopped. */
    public void fireStop() {
        if (adapter != null) adapter.fireStop(new HashMap<>());
    }

    public boolean isStarted() {
        PlayerAdapter<?> a = getAdapter();
        return a != null && a.getFlags().isStarted();
    }

    public Boolean getIsLive() {
        return options.getContentIsLive();
    }

    public Double getDuration() {
        PlayerAdapter<?> a = getAdapter();
        return a != null ? a.getDuration() : null;
    }

    public Long getBitrate() {
        PlayerAdapter<?> a = getAdapter();
        return a != null ? a.getBitrate() : null;
    }

    public String getContentPlaybackType() {
        return options.getContentType();
    }
}
