// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib;

/** The camera looking at the projection. */
public class MD360Director {
    private final float pitch;

    private MD360Director(Builder builder) {
        pitch = builder.pitch;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private float pitch;

        private Builder() {
        }

        public Builder setPitch(float pitch) {
            this.pitch = pitch;
            return this;
        }

        public MD360Director build() {
            return new MD360Director(this);
        }
    }
}
