// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib.model;

/** Where a scene plugin sits. */
public class MDPosition {
    private float z;

    private MDPosition() {
    }

    public static MDPosition newInstance() {
        return new MDPosition();
    }

    public MDPosition setZ(float z) {
        this.z = z;
        return this;
    }
}
