/*
 * Builds ExoPlayer cache keys by appending the current user id to the request's custom key, or to
 * its URI when there is no key, so the same media gets a different key for each user id.
 */
package axis.android.sdk.downloads.provider.exoplayer

import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory

class AccountAwareCacheKeyFactory(private val exoPlayerDownloadContext: ExoPlayerDownloadContext) :
    CacheKeyFactory {
    @Volatile
    private var cachedUserId: String? = null

    override fun buildCacheKey(dataSpec: DataSpec): String {
        val keyName = if (dataSpec.key != null) dataSpec.key else dataSpec.uri.toString()
        // When the context reports no user, the last id seen is reused; if none was ever seen, the
        // key ends in "_null".
        val userId = exoPlayerDownloadContext.userId ?: cachedUserId
        cachedUserId = userId
        return keyName + "_" + userId
    }
}
