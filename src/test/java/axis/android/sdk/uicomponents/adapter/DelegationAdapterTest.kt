package axis.android.sdk.uicomponents.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelegationAdapterTest {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Takes the items its test accepts and records what it binds. */
    private class Delegate(private val accepts: (Any) -> Boolean) : AdapterDelegate<Any> {
        val bound = mutableListOf<Any>()
        override fun isForViewType(item: Any, position: Int) = accepts(item)
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(View(parent.context))
        override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
            bound += item
        }
    }

    @Test
    fun routesEachRowToTheFirstDelegateThatAcceptsIt() {
        val numbers = Delegate { it is Int }
        val anything = Delegate { true }
        val adapter = DelegationAdapter<Any, Delegate>().apply {
            addDelegate(numbers)
            addDelegate(anything)
            clearAndAddAll(listOf("header", 1, 2))
        }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        assertEquals(listOf(1, 0, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        (0 until adapter.itemCount).forEach { position ->
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
        }
        assertEquals(listOf(1, 2), numbers.bound)
        assertEquals(listOf<Any>("header"), anything.bound)
        assertSame(adapter.items[0], "header")
    }

    @Test(expected = IllegalStateException::class)
    fun failsForAnItemNoDelegateAccepts() {
        val adapter = DelegationAdapter<Any, Delegate>().apply {
            addDelegate(Delegate { it is Int })
            clearAndAddAll(listOf("text"))
        }
        adapter.getItemViewType(0)
    }
}
