// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib.model;

/** Lens (barrel) distortion applied in glass mode. */
public class BarrelDistortionConfig {
    private boolean defaultEnabled;
    private float scale;

    public BarrelDistortionConfig setDefaultEnabled(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
        return this;
    }

    public BarrelDistortionConfig setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
