package axis.android.sdk.common.util

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/**
 * Reads a fragment's arguments. Each gives null when the fragment has no arguments or the key is
 * missing.
 */
object FragmentUtils {

    @JvmStatic
    fun getParcelableArg(fragment: Fragment, key: String): Parcelable? =
            fragment.arguments?.let { BundleCompat.getParcelable(it, key, Parcelable::class.java) }

    @JvmStatic
    fun getStringArg(fragment: Fragment, key: String): String? = fragment.arguments?.getString(key)

    @JvmStatic
    fun getBooleanArg(fragment: Fragment, key: String): Boolean? =
            fragment.arguments?.takeIf { it.containsKey(key) }?.getBoolean(key)
}
