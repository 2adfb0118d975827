/*
 * Contract for adding extra segments and refreshing them asynchronously.
 */
package axis.android.sdk.client.account

import io.reactivex.Completable

interface ExternalSegmentsProvider {
    fun addSegments(originalSegments: List<String>): List<String>
    fun updateSegments(): Completable
}
