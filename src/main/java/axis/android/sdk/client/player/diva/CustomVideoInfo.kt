/*
 * Immutable holder of optional video attributes, all strings that default to null, with data-class
 * equality and copy.
 */
package axis.android.sdk.client.player.diva

data class CustomVideoInfo(val videoId: String? = null,
                          val videoWorkflow: String? = null,
                          val videoStatus: String? = null,
                          val videoProvider: String? = null,
                          val videoHasData: String? = null)
