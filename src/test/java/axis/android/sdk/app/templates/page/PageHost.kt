package axis.android.sdk.app.templates.page

import android.app.Activity
import android.os.Looper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.navigation.api.Screen
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens the app's pages as a click does: MainActivity from the launcher, then the app's page navigator with a path. */
internal object PageHost {
    val TIMEOUT: Duration = Duration.ofSeconds((System.getenv("APPHOST_TIMEOUT") ?: "60").toLong())

    val app get() = RuntimeEnvironment.getApplication() as MainApplication

    fun main(): MainActivity =
        AppHost.start({ it is MainActivity && AppHost.visibleTexts(it).isNotEmpty() }, TIMEOUT) as MainActivity

    /** Opens the page at [path] through the app's page navigator; returns the page fragment MainActivity shows. */
    fun open(activity: MainActivity, path: String): Fragment {
        app.mainComponent.pageNavigator.changePage(Screen.forPath(path))
        var page: Fragment? = null
        await("the page at $path") {
            page = activity.supportFragmentManager.findFragmentByTag("current_fragment")
            page?.isResumed == true
        }
        return page!!
    }

    /** Runs the main looper in small steps (the app's network and Rx work runs on other threads) until [done] holds. */
    fun await(what: String, timeout: Duration = TIMEOUT, done: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!done()) {
            assertTrue("timed out waiting for $what", System.nanoTime() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Taps the view that shows [text] as a finger does: a touch, down then up, at its centre in the activity's window. */
    fun click(activity: Activity, text: String) {
        awaitText(activity, text)
        tap(activity.window.decorView, text)
    }

    /**
     * Opens the drawer from the toolbar's menu and, once it has slid open, taps its [entry], swiping the drawer down to it
     * as a user does, then lets it slide shut (a sliding drawer takes the touches; frames drawn move it on).
     */
    fun drawer(activity: Activity, entry: String) {
        shadowOf(activity).clickMenuItem(R.id.hamburger)
        val slider = activity.findViewById<android.view.View>(R.id.material_drawer_slider_layout)
        val drawer = generateSequence(slider) { it.parent as? android.view.View }.first { it.parent is DrawerLayout }
        val layout = drawer.parent as DrawerLayout
        await("the drawer open") { layout.isDrawerOpen(drawer) || false.also { AppHost.frames(activity, Duration.ofMillis(100)) } }
        val list = find(slider) { it is RecyclerView } as RecyclerView
        await("'$entry' in the drawer, showing ${AppHost.visibleTexts(slider)}") {
            entry in AppHost.visibleTexts(slider) || false.also { list.scrollBy(0, 100); AppHost.frames(activity, Duration.ofMillis(200)) }
        }
        tap(slider, entry)
        // unless the entry opened another activity or a dialog, which then takes the touches
        val over = { shadowOf(activity).peekNextStartedActivity() != null || org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        await("the drawer shut") { !layout.isDrawerVisible(drawer) || over() || false.also { AppHost.frames(activity, Duration.ofMillis(100)) } }
    }

    /**
     * Taps [view] as a finger does: a touch, down then up, at the centre of its part on screen, dispatched to its window
     * (the activity's or a dialog's). Fails when the touch doesn't reach [view] or a view in it: another view lies over it.
     */
    fun click(view: android.view.View) {
        settle(view)
        val rect = android.graphics.Rect()
        assertTrue("$view is not on screen", view.isShown && view.getGlobalVisibleRect(rect))
        val reached = BooleanArray(1)
        val listeners = within(view).associateWith { touchListener(it) }
        listeners.forEach { (v, own) ->
            v.setOnTouchListener { t, e -> if (e.action == android.view.MotionEvent.ACTION_DOWN) reached[0] = true; own?.onTouch(t, e) ?: false }
        }
        val time = android.os.SystemClock.uptimeMillis()
        try {
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                val touch = android.view.MotionEvent.obtain(time, time, action, rect.exactCenterX(), rect.exactCenterY(), 0)
                view.rootView.dispatchTouchEvent(touch)
                touch.recycle()
            }
        } finally {
            listeners.forEach { (v, own) -> v.setOnTouchListener(own) }
        }
        assertTrue("a touch at the centre of $view ($rect) doesn't reach it: another view lies over it", reached[0])
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws frames until [view] stands still on screen: no list it is in scrolls and its place stays, as a finger waits for a moving screen. */
    private fun settle(view: android.view.View) {
        val root = view.rootView
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), android.graphics.Bitmap.Config.ARGB_8888))
        var last: android.graphics.Rect? = null
        await("$view to stand still") {
            val rect = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
            val lists = generateSequence(view.parent) { it.parent }.filterIsInstance<RecyclerView>()
            (rect == last && lists.all { it.scrollState == RecyclerView.SCROLL_STATE_IDLE }) || false.also { last = rect; root.draw(canvas) }
        }
    }

    private fun within(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { within(g.getChildAt(it)) } } ?: emptyList())

    /** The touch listener the app set on [v], if any (View keeps it in its listener info). */
    private fun touchListener(v: android.view.View): android.view.View.OnTouchListener? {
        val info = android.view.View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(v) ?: return null
        return info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) as android.view.View.OnTouchListener?
    }

    /** Taps the icon in [root] that [description] names (its content description), as a finger does. */
    fun clickIcon(root: android.view.View, description: String) {
        val icon = find(root) { it.isShown && it.contentDescription == description && it.getGlobalVisibleRect(android.graphics.Rect()) }
        assertTrue("no '$description' on screen", icon != null)
        click(icon!!)
    }

    private fun tap(root: android.view.View, text: String) {
        val view = find(root) { it is android.widget.TextView && it.isShown && it.text.toString().trim() == text && it.getGlobalVisibleRect(android.graphics.Rect()) }
        assertTrue("nothing on screen shows '$text'", view != null)
        click(view!!)
    }

    fun find(v: android.view.View, match: (android.view.View) -> Boolean): android.view.View? = when {
        match(v) -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    /** Waits until [text] is on screen; once the page shows it below the screen's edge, scrolls it into view as a user would. */
    fun awaitText(activity: Activity, text: String) =
        await("'$text' on screen, showing ${AppHost.visibleTexts(activity)}") {
            find(activity.window.decorView) { it is android.widget.TextView && it.isShown && it.text.toString().trim() == text }
                ?.let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
            AppHost.visibleTexts(activity).contains(text)
        }

    /** Fails unless [image] shows a picture on screen. */
    fun assertPictureOnScreen(image: android.widget.ImageView) =
        assertTrue("${image.resources.getResourceEntryName(image.id)} shows no picture on screen", image.isShown && image.drawable != null && image.getGlobalVisibleRect(android.graphics.Rect()))

    /** The colour drawn behind [view]: the nearest background colour among it and the views around it. */
    fun behind(view: android.view.View): Int = (view.background as? android.graphics.drawable.ColorDrawable)?.color ?: behind(view.parent as android.view.View)
}
