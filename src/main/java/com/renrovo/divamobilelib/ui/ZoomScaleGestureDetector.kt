/*
 * Pinch listener that switches the player's zoom mode on or off from the net change in finger span
 * over a whole gesture. Intermediate scale events are accepted but ignored. onScaleBegin records
 * the starting span, and onScaleEnd compares the final span with it.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.ScaleGestureDetector

import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class ZoomScaleGestureDetector(
        private val context: Context,
        private val modulesProvider: DivaModulesProvider,
        private val resources: Resources
) : ScaleGestureDetector.OnScaleGestureListener {
    var spanInitial: Float = 0f

    override fun onScale(p0: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleBegin(p0: ScaleGestureDetector): Boolean {
        spanInitial = p0.currentSpan
        return true
    }

    override fun onScaleEnd(p0: ScaleGestureDetector) {
        // For example, a start span of 200 and an end span of 230 give a diff of 30, which enters
        // zoom. An end span of 195 gives -5, which is inside the plus or minus 10 dead zone, so
        // nothing changes.
        val diff = p0.currentSpan - spanInitial
        val landscape = Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation
        val fullScreen = modulesProvider.uiService.playerSize.isFullscreen
        val is360 = modulesProvider.videoMetadataService.videoMetadata?.is360() ?: false
        val tabletOverlayActive = modulesProvider.uiService.tabletOverlayActive
        // Zoom changes only apply in fullscreen landscape, for non-360 video, with no tablet
        // overlay and no end-of-play screen showing.
        val zoomAllowed = fullScreen &&
                landscape &&
                !is360 &&
                !tabletOverlayActive &&
                !modulesProvider.endOfPlayModule.isVisible

        if (diff > 10 && zoomAllowed) {
            // Analytics is sent only when the mode actually changes, not on every qualifying
            // pinch.
            if (!modulesProvider.uiService.zoomMode.active) {
                modulesProvider.analyticsDispatcher.trackEnterZoomMode()
            }
            modulesProvider.uiService.zoomMode.active = true
        }

        if (diff < -10 && zoomAllowed) {
            if (modulesProvider.uiService.zoomMode.active) {
                modulesProvider.analyticsDispatcher.trackExitZoomMode()
            }
            modulesProvider.uiService.zoomMode.active = false
        }
    }
}
