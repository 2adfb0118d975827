// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib.model;

/** Zoom range of the pinch gesture. */
public class MDPinchConfig {
    private float min;
    private float max;
    private float defaultValue;

    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
