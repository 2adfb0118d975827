// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib.model;

import android.view.View;

/** Describes a view shown as a plane in the 360° scene. */
public class MDViewBuilder {
    View view;
    int width;
    int height;
    float planeWidth;
    float planeHeight;
    MDPosition position;
    String title;
    String tag;

    private MDViewBuilder() {
    }

    public static MDViewBuilder create() {
        return new MDViewBuilder();
    }

    public MDViewBuilder provider(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
        return this;
    }

    public MDViewBuilder size(float planeWidth, float planeHeight) {
        this.planeWidth = planeWidth;
        this.planeHeight = planeHeight;
        return this;
    }

    public MDViewBuilder position(MDPosition position) {
        this.position = position;
        return this;
    }

    public MDViewBuilder title(String title) {
        this.title = title;
        return this;
    }

    public MDViewBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }
}
