// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib.plugins.hotspot;

import com.asha.vrlib.model.MDViewBuilder;

/** The view of an MDViewBuilder placed in the scene. */
public class MDView extends MDAbsView {
    private boolean facingCamera;

    public MDView(MDViewBuilder builder) {
        super(builder.getTag());
    }

    /** Turns the plane to face the camera. */
    public void rotateToCamera() {
        facingCamera = true;
    }
}
