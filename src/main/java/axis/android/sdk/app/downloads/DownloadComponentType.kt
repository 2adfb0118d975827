/*
 * Download UI component kinds, each with an integer code that toString prints and that fromInteger
 * maps back through a table filled once when the companion is initialised.
 */
package axis.android.sdk.app.downloads

import android.util.SparseArray

enum class DownloadComponentType(private val type: Int) {

    ITEM_DETAIL_HERO(1),
    ITEM_DETAIL_EPISODE(2),
    MY_DOWNLOADS(3),
    DOWNLOAD_PANEL(4);


    override fun toString(): String {
        return type.toString()
    }

    companion object {

        private val lookup = SparseArray<DownloadComponentType>()

        init {
            for (type in DownloadComponentType.values()) {
                lookup.put(type.type, type)
            }
        }

        /**
         * A null or unmatched code returns null, so 3 gives MY_DOWNLOADS and 9 gives null.
         */
        fun fromInteger(componentValue: Int?): DownloadComponentType? = componentValue?.let { lookup.get(componentValue) }

    }

}
