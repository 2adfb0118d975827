// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib.plugins.hotspot;

/** A scene plugin showing a view, found again by its tag. */
public abstract class MDAbsView {
    private final String tag;

    protected MDAbsView(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
