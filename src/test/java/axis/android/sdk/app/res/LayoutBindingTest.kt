package axis.android.sdk.app.res

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.ActivityMainBinding
import axis.android.sdk.app.databinding.FragmentMainBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's layouts inflate through their binding classes in the app's theme, with every view the bindings look up. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun mainActivityAndHomeLayoutsBindTheirViews() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        val main = ActivityMainBinding.inflate(activity.layoutInflater)
        assertSame(main.root, main.bottomNavigation.parent)
        assertSame(main.root, main.pageContainer.parent)

        val home = FragmentMainBinding.inflate(activity.layoutInflater, main.pageContainer, true)
        assertSame(main.pageContainer, home.root.parent)
        assertSame(home.appbarLayout, home.toolbar.parent)
        assertSame(home.appbarLayout, home.homeNavTabs.parent)
        assertSame(home.toolbar, home.mediaRouteButton.parent)
        assertSame(home.root, home.contentMain.root.parent)
        assertSame(home.contentMain.root, home.root.findViewById<View>(R.id.content_main))
        assertSame(home.contentMain.root, home.contentMain.homePager.parent)
    }
}
