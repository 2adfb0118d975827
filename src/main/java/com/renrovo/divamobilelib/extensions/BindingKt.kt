package com.renrovo.divamobilelib.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divamobilelib.ui.UIView
import kotlin.LazyThreadSafetyMode

/**
 * This method returns a property delegate to access a view in a Fragment with this given ID.
 */
fun <T: View> Fragment.bindView(@IdRes resource: Int): Lazy<T> = BindViewDelegate<T>({ requireView().findViewById(resource) }, { viewLifecycleOwner.lifecycle })

fun <T: View> Activity.bindView(@IdRes res: Int): Lazy<T> {
    // The lookup runs once on first read and is cached for the life of the delegate. It is never
    // reset.
    @Suppress("UNCHECKED_CAST")
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(res) }
}

/**
 * This method returns a property delegate to access a view in a View with this given ID.
 * @return An instance of type T which extends View
 *
 */
fun <T: View> View.bindView (@IdRes res: Int): Lazy<T> {
    // NONE skips locking, so read this property from a single thread only.
    @Suppress("UNCHECKED_CAST")
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(res) }
}

/**
 * This method returns a property delegate to access a view in a ViewHolder with this given ID.
 * @return An instance of type T which extends View
 *
 */
fun <T: View> RecyclerView.ViewHolder.bindView(@IdRes res: Int): Lazy<T> {
    // The view is looked up in itemView, which stays fixed for the holder, so the cached result
    // stays valid.
    @Suppress("UNCHECKED_CAST")
    return lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<T>(res) }
}

/**
 * This method returns a property delegate to access a view in a UIView with this given ID.
 * @return An instance of type T which extends View
 *
 */
fun <T: View> UIView.bindView(@IdRes res: Int): Lazy<T> {
    // A missing ID is not reported here. The failure shows up when the result is used as T.
    @Suppress("UNCHECKED_CAST")
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(res) }
}
