/*
 * Holds the arguments for fetching one content item; getVideosFree in VideoActions reads its id,
 * delivery and resolution, plus the device inherited from BaseApiParams.
 */
package axis.android.sdk.client.content.itementry

import axis.android.sdk.client.base.network.BaseApiParams

data class ItemParams @JvmOverloads constructor(var id: String?,

                      /**
                       * Maximum rating of the content to retrieve, e.g. PG, PG-13, R
                       */
                      val maxRating: String? = null,

                      var expandType: ExpandType? = null,

                      var selectSeason: SelectSeason? = null,

                      val isUseCustomId: Boolean = false,

                      var delivery: List<String>? = null,

                      var resolution: String? = null
) : BaseApiParams()
