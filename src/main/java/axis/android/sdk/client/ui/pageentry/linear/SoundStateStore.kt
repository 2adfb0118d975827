/*
 * Keeps a mute flag per page id in memory in a single injected instance; null page ids are ignored
 * on put and read back as null.
 */
package axis.android.sdk.client.ui.pageentry.linear

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SoundStateStore @Inject constructor() {

    private val store = mutableMapOf<String, Boolean>()

    fun put(pageId: String?, isMuted: Boolean) {
        if (pageId == null) return
        store[pageId] = isMuted
    }

    fun get(pageId: String?): Boolean? {
        if (pageId == null) return null
        return store[pageId]
    }

}
