package axis.android.sdk.app.start

import android.view.View
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.time.Duration

/** The start job: from the launcher to MainActivity's home page and its drawer (the offline start is StartOfflineTest). */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class StartTest {

    @Test
    fun startOpensMainActivityWithTheHomePageRowsFromTheServer() {
        val home = JsonParser.parseString(URL(AppHost.baseUrl() + "page?path=/").readText()).asJsonObject
        val rows = home.getAsJsonArray("entries").map { it.asJsonObject }
        val rowTitles = rows.map { it["title"].asString }.toSet()
        // A row with no list object or no items adds no titles, so itemTitles can be empty; the
        // start below can then only end by timeout.
        val itemTitles = rows.flatMap { row ->
            row.getAsJsonObject("list")?.getAsJsonArray("items")?.map { it.asJsonObject["title"].asString } ?: emptyList()
        }.toSet()

        val front = AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).any(itemTitles::contains) }, TIMEOUT)

        val texts = AppHost.visibleTexts(front)
        assertTrue("reached ${front.javaClass.name}", front is MainActivity)
        // Any one title is enough, since visibleTexts keeps only views within the screen's visible
        // area.
        assertTrue("no row title of the home page in $texts", texts.any(rowTitles::contains))
        assertTrue("no item of the home page's rows in $texts", texts.any(itemTitles::contains))

        // the drawer, opened from the toolbar's menu, lists the config's navigation
        val config = JsonParser.parseString(URL(AppHost.baseUrl() + "config").readText()).asJsonObject
        val labels = config.getAsJsonObject("navigation").getAsJsonArray("header").map { it.asJsonObject["label"].asString }
        shadowOf(front).clickMenuItem(R.id.hamburger)
        AppHost.frames(front, Duration.ofSeconds(2))
        val drawer = front.findViewById<View>(R.id.material_drawer_slider_layout)
        val drawerTexts = AppHost.visibleTexts(drawer)
        assertTrue("drawer shows $drawerTexts, not all of $labels", drawerTexts.containsAll(labels))
    }

    private companion object {
        /**
         * Seconds from APPHOST_TIMEOUT, or 60 when it is unset.
         */
        val TIMEOUT: Duration = Duration.ofSeconds((System.getenv("APPHOST_TIMEOUT") ?: "60").toLong())
    }
}
