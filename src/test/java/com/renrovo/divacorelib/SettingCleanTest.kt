/*
 * Converts the back office settings into their clean form and checks three things. Values the
 * document leaves out take defaults, and enum values are read whatever their case. Alert and video
 * list timings that are too small are raised to fixed minimums. Placeholders such as the culture
 * stay unresolved at this stage; filling them in is left to the adapter build.
 */
package com.renrovo.divacorelib

import com.renrovo.axis.network.GsonUtils
import com.renrovo.divacorelib.metadataextensions.checkSettingsValue
import com.renrovo.divacorelib.metadataextensions.toSettingClean
import com.renrovo.divacorelib.metadataextensions.toVideoListClean
import com.renrovo.divacorelib.models.AlertsClean
import com.renrovo.divacorelib.models.AudioSelectionMethod
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.MediaTrackingType
import com.renrovo.divacorelib.models.Setting
import com.renrovo.divacorelib.models.VideoList
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.test.TestData
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingCleanTest {

    @Test
    fun fillsWhatTheSettingsLeaveOutWithTheDefaults() {
        val setting = TestData.getAdapterSetting().settings.toSettingClean()

        // Still the raw placeholder; the adapter replaces it with the requested language.
        assertEquals("{d.Culture}", setting.general.culture)
        assertEquals(AudioSelectionMethod.lang, setting.general.audioSelectionMethod)
        assertEquals(BigDecimal(1000), setting.general.liveBackOff)
        // absent from the document: the defaults
        assertEquals(BigDecimal(7200000), setting.general.expectedLiveDuration)
        assertEquals("OverlayLiteData", setting.pushEngine.dataPanelsCollectionName)
        assertEquals("{v.EventID}.{d.Culture}", setting.pushEngine.playByPlayScopeName)
        assertEquals(emptyList<Any>(), setting.customPlayByPlay)
        assertEquals(MediaTrackingType.conviva, setting.mediaTracking.type)
        assertEquals("{n:v.title}", setting.mediaTracking.setting8)
        assertEquals("CHROMECAST_APP_ID", setting.videoCast.chromecastAppID)

        // the back office's settings are read whatever the case of their enum values
        val read = GsonUtils.fromJsonToDiva("""{"general":{"culture":"en","audioSelectionMethod":"Lang","closedCaptionSelectionMethod":"LANG"}}""", Setting::class.java)
        assertEquals(AudioSelectionMethod.lang, read.toSettingClean().general.audioSelectionMethod)
        assertEquals(ClosedCaptionSelectionMethod.lang, read.toSettingClean().general.closedCaptionSelectionMethod)
    }

    @Test
    fun keepsAlertAndVideoListTimingsAboveTheirMinimums() {
        // The 1200 polling interval is raised to the 5000 minimum, and the display time comes out
        // at its 3000 minimum.
        val alerts = checkSettingsValue(AlertsClean("path", BigDecimal(1200), BigDecimal(10), BigDecimal(1200)))
        assertEquals(BigDecimal(5000), alerts.pollingInterval)
        assertEquals(BigDecimal(3000), alerts.displayTime)
        // no polling stays no polling
        assertEquals(BigDecimal.ZERO, checkSettingsValue(alerts.copy(pollingInterval = BigDecimal.ZERO)).pollingInterval)

        // A 250 ms interval is raised to 1000, and the behaviour left unset defaults to switch_.
        val list = VideoList(pollingInterval = BigDecimal(250)).toVideoListClean()
        assertEquals(BigDecimal(1000), list.pollingInterval)
        assertEquals(VideoListBehaviour.switch_, list.behaviour)
    }
}
