// Stand-in for NPAW Youbora (com.npaw.youbora.lib6): not served here. An analytics service that accepts events and
// drops them (nothing leaves the device); adapters still tell their own listeners, as the project's ImaAdapterHandler
// relies on. Only the members the project calls or overrides, written from its callers.
package com.npaw.youbora.lib6.adapter;

/** Timers of a view (join, pause, buffer time). Nothing is timed here, since no event is reported. */
public class PlaybackChronos {
}
