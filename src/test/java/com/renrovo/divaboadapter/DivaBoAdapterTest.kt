/*
 * Checks the adapter's two jobs against fixed test data. The first test replaces the settings,
 * dictionary and library providers with stubs and captures the DivaConfiguration that
 * createDivaFragment hands to the library. With everything on Dispatchers.Unconfined the whole
 * build runs inline, so the asserts see its result. The second test runs the feed metadata through
 * VideoMetadataMapper with the default and the Chromecast platform priorities, and checks which
 * sources and custom attributes survive.
 */
package com.renrovo.divaboadapter

import android.app.Application
import com.renrovo.divaboadapter.divaadapter.DivaLibraryAdapter
import com.renrovo.divaboadapter.settings.AdapterSettingsProvider
import com.renrovo.divaboadapter.settings.DictionaryProvider
import com.renrovo.divaboadapter.videometadata.VideoMetadataMapper
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.toVideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceDrmType
import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divayouboraplugin.YouBoraMediaAnalytics
import com.renrovo.test.TestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DivaBoAdapterTest {

    @Test
    fun buildsThePlayerConfigurationFromTheBackOfficeSettings() {
        // The Unconfined scope and the io dispatcher on the next line make coroutine work run
        // inline, so the configuration is captured before createDivaFragment returns.
        val adapter = DivaBoAdapter(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Unconfined))
        adapter.ioDispatcher = Dispatchers.Unconfined
        // Ignores the URL and returns the fixed test settings whatever is asked for.
        adapter.adapterSettingsProvider = object : AdapterSettingsProvider {
            override fun getSettings(url: String) = TestData.getAdapterSetting()
        }
        val dictionaryUrls = mutableListOf<String>()
        adapter.dictionaryProvider = object : DictionaryProvider {
            // Records each requested URL, so the test can check the culture placeholder was filled
            // in before fetching.
            override fun getDictionary(url: String) = TestData.getDictionary().also { dictionaryUrls += url }
        }
        var configuration: DivaConfiguration? = null
        adapter.divaLibraryAdapter = object : DivaLibraryAdapter {
            // Captures the configuration instead of inspecting a real fragment; a bare
            // DivaFragment is enough to return.
            override fun newInstance(divaConf: DivaConfiguration, playerSizes: PlayerSizes): DivaFragment {
                configuration = divaConf
                return DivaFragment()
            }
        }
        var error: Exception? = null

        adapter.createDivaFragment("https://settings.test/diva", "it-IT", "video-1", "user-1", { "token" }, null,
            DivaExtraParams(), { error = it }) {}

        // Null means the error callback never fired during the build.
        assertNull(error)
        val conf = configuration!!
        // the "{d.Culture}" placeholder of the settings becomes the requested language
        assertEquals("it-IT", conf.setting.general.culture)
        // single() also proves the dictionary was fetched exactly once.
        assertEquals("https://vocabulary-test.example/dictionaries/it-IT.json", dictionaryUrls.single())
        assertEquals("Go Live", conf.dictionary.getTranslation("diva_go_live"))
        // given colours replace the defaults one by one
        assertEquals("#0071F9", conf.setting.colours.base2)
        assertEquals("#EEE60C", conf.setting.colours.base3)
        assertEquals("video-1", conf.videoId)
        assertNotNull(conf.videoMetadataProvider)
        assertNotNull(conf.entitlementProvider)
        assertTrue(conf.customMediaAnalyticsCallback is YouBoraMediaAnalytics)
    }

    @Test
    fun keepsOnlyTheSourcesOfThePlatformPriorityInItsOrder() {
        val priority = TestData.getAdapterSetting().videoData.videoPlatformsPriority
        val feed = TestData.getFeedPublisherVideoMetadata()

        // The boolean shows up in the output as the internal_isChromecast attribute, "false" here
        // and "true" below.
        val metadata = VideoMetadataMapper(priority.default).fromFeedPublisher(feed, false).toVideoMetadataClean()

        // single() fails unless the priority filter leaves exactly one source.
        val source = metadata.sources.single()
        assertEquals("Mobile-DASH", source.name)
        assertEquals(VideoSourceDrmType.widevine, source.drm.type)
        assertEquals("2023-03-27T16:10:30Z", metadata.programDateTime)
        assertEquals(listOf("en", "ar"), metadata.audioTracks.map { it.id })
        // the DRM data of the chosen source travels as custom attributes, next to the feed's own
        assertEquals("ae6bfa3a-4eec-4206-8eba-7eddcd5f1384", metadata.customAttributes["internal_ContentKeyData_widevine"])
        assertEquals("false", metadata.customAttributes["internal_isChromecast"])
        assertEquals("Azure", metadata.customAttributes["videoProvider"])

        // The !! asserts that the test settings define a Chromecast priority.
        val cast = VideoMetadataMapper(priority.chromecast!!).fromFeedPublisher(feed, true).toVideoMetadataClean()
        assertEquals(listOf("Chromecast-DASH"), cast.sources.map { it.name })
        assertEquals("true", cast.customAttributes["internal_isChromecast"])
    }
}
