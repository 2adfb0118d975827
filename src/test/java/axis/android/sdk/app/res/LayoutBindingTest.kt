package axis.android.sdk.app.res

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import axis.android.sdk.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

/**
 * Every layout that has a binding class inflates through it in the app's theme: the binding casts the root to its
 * type and finds each view it looks up with its type, or throws.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    private val packages = listOf("axis.android.sdk.app", "axis.android.sdk.client", "axis.android.sdk.player",
        "axis.android.sdk.chromecast", "com.renrovo.divamobilelib")

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val fragments = controller.get().supportFragmentManager
        // the fragments a layout names are screens of their own (injected by their activity): a plain one stands in
        fragments.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, className: String) = Fragment(android.R.layout.simple_list_item_1)
        }
        val inflater = controller.create().get().layoutInflater
        val failures = mutableListOf<String>()
        var bound = 0
        for (layout in R.layout::class.java.fields.map { it.name }) {
            val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            for (binding in packages.mapNotNull { runCatching { Class.forName("$it.databinding.$name") }.getOrNull() }) {
                bound++
                val parent = FrameLayout(inflater.context)
                try {
                    // a <merge> layout's binding has only inflate(inflater, parent), which attaches
                    binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(
                        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
                        ?.invoke(null, inflater, parent, false)
                        ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                } catch (e: InvocationTargetException) {
                    failures += "$layout through ${binding.name}: ${e.cause}"
                }
                fragments.fragments.forEach { fragments.beginTransaction().remove(it).commitNow() }
            }
        }
        assertTrue("only $bound bindings found", bound > 250)
        assertEquals(emptyList<String>(), failures)
    }
}
