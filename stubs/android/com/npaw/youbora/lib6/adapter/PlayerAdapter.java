// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.youbora.lib6.adapter;

/** Adapter of the content player; its getters answer null (unknown) unless a subclass knows better. */
public class PlayerAdapter<PlayerT> extends BaseAdapter {
    protected final PlayerT player;

    public PlayerAdapter(PlayerT player) {
        this.player = player;
    }

    /** Content duration. */
    public Double getDuration() {
        return null;
    }

    /** Current bitrate in bits per second. */
    public Long getBitrate() {
        return null;
    }
}
