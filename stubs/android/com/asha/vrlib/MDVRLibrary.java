// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.asha.vrlib.plugins.hotspot.MDAbsView;

import java.util.ArrayList;
import java.util.List;

/** Renders video onto a projection (flat, sphere, stereo) in a GLSurfaceView, in normal or glass (VR) display mode. */
public class MDVRLibrary {
    private int displayMode;
    private int projectionMode;
    private boolean antiDistortionEnabled;
    private float touchDelta;
    private final List<MDAbsView> plugins = new ArrayList<>();
    private Surface surface;

    private MDVRLibrary(Builder builder) {
        displayMode = builder.displayMode;
        if (builder.surfaceReadyCallback != null) {
            // The video goes into a texture the projection would draw; the player gets its surface once the view is up.
            surface = new Surface(new SurfaceTexture(0));
            IOnSurfaceReadyCallback callback = builder.surfaceReadyCallback;
            new Handler(Looper.getMainLooper()).post(() -> callback.onSurfaceReady(surface));
        }
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onOrientationChanged(Context context) {
    }

    public void onDestroy() {
        plugins.clear();
        if (surface != null) surface.release();
        surface = null;
    }

    public void switchProjectionMode(Context context, int mode) {
        projectionMode = mode;
    }

    public void switchDisplayMode(Context context, int mode) {
        displayMode = mode;
    }

    public void setAntiDistortionEnabled(boolean enabled) {
        antiDistortionEnabled = enabled;
    }

    public float getTouchDelta() {
        return touchDelta;
    }

    public void setTouchDelta(float touchDelta) {
        this.touchDelta = touchDelta;
    }

    public void addPlugin(MDAbsView plugin) {
        plugins.add(plugin);
    }

    public void removePlugin(MDAbsView plugin) {
        plugins.remove(plugin);
    }

    /** The scene plugin added under that tag, or null. */
    @SuppressWarnings("unchecked")
    public <T extends MDAbsView> T findViewByTag(String tag) {
        for (MDAbsView plugin : plugins) {
            if (tag.equals(plugin.getTag())) return (T) plugin;
        }
        return null;
    }

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public static class Builder {
        private int displayMode;
        private int interactiveMode;
        private boolean pinchEnabled;
        private IOnSurfaceReadyCallback surfaceReadyCallback;
        private MDPinchConfig pinchConfig;
        private MD360DirectorFactory directorFactory;
        private BarrelDistortionConfig barrelDistortionConfig;

        private Builder() {
        }

        public Builder displayMode(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder interactiveMode(int interactiveMode) {
            this.interactiveMode = interactiveMode;
            return this;
        }

        /** Video source: the callback receives the surface to decode into. */
        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            this.surfaceReadyCallback = callback;
            return this;
        }

        public Builder pinchConfig(MDPinchConfig pinchConfig) {
            this.pinchConfig = pinchConfig;
            return this;
        }

        public Builder pinchEnabled(boolean pinchEnabled) {
            this.pinchEnabled = pinchEnabled;
            return this;
        }

        public Builder directorFactory(MD360DirectorFactory directorFactory) {
            this.directorFactory = directorFactory;
            return this;
        }

        public Builder barrelDistortionConfig(BarrelDistortionConfig barrelDistortionConfig) {
            this.barrelDistortionConfig = barrelDistortionConfig;
            return this;
        }

        public MDVRLibrary build(GLSurfaceView glSurfaceView) {
            return new MDVRLibrary(this);
        }
    }
}
