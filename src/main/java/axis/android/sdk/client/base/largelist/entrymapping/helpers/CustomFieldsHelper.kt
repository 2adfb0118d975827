/*
 * Reads display and layout options from an untyped customFields value that is expected to be a map
 * keyed by strings. Boolean options return the stored Boolean. They fall back to a default when
 * the value is not a map, the key is absent or the value has another type. String options compare
 * the stored string with fixed values and choose between two or three outcomes, so anything
 * unrecognised, including null, maps to the fallback option.
 */
package axis.android.sdk.client.base.largelist.entrymapping.helpers

import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.ui.pageentry.sports.C1Entry

object CustomFieldsHelper {
    private const val KEY_DISPLAY_SPORTS = "displaySportInformation"
    private const val KEY_DISPLAY_COUNTRY = "displayCountry"
    private const val KEY_DISPLAY_COMPETITION = "displayCompetitionInformation"
    private const val KEY_DISPLAY_CONFEDERATION = "displayConfederationInformation"
    private const val KEY_DISPLAY_STAGE = "displayStageInformation"
    private const val KEY_DISPLAY_ROUND = "displayRoundInformation"
    private const val KEY_DISPLAY_SEASON = "displaySeasonInformation"
    private const val KEY_DISPLAY_YEAR_SEASON = "displayYearSeasonInformation"
    private const val KEY_DISPLAY_STAGE_SELECTOR = "displayStageSelector"
    private const val KEY_DISPLAY_ASSET_TITLE = "displayAssetTitle"
    private const val KEY_IMAGE_BOUNDING_BOX = "imageBoundingBox"
    private const val KEY_ASSET_CIRCLE_SIZE = "assetCircleSize"
    private const val KEY_EVENT_ADDITIONAL_METADATA = "eventAdditionalMetadata"

    private const val VALUE_ASSET_CIRCLE_SIZE_SMALL = "small"
    private const val VALUE_DISPLAY_ASSET_TITLE = "below"
    private const val VALUE_IMAGE_BOUNDING_BOX_INSET = "inset"
    private const val VALUE_DISPLAY_STAGE_ROUND = "stageRound"
    private const val VALUE_DISPLAY_COMPETITION_STAGE = "competitionStage"

    fun displaySports(customFields: Any?) = getBoolean(customFields, KEY_DISPLAY_SPORTS)


    fun displayCountry(customFields: Any?) = getBoolean(customFields, KEY_DISPLAY_COUNTRY)

    fun displayCompetition(customFields: Any?) =
        getBoolean(customFields, KEY_DISPLAY_COMPETITION)

    fun displayConfederation(customFields: Any?) =
        getBoolean(customFields, KEY_DISPLAY_CONFEDERATION)

    fun displayStage(customFields: Any?) = getBoolean(customFields, KEY_DISPLAY_STAGE)

    fun displayRound(customFields: Any?) = getBoolean(customFields, KEY_DISPLAY_ROUND)

    fun displaySeason(customFields: Any?) = getBoolean(customFields, KEY_DISPLAY_SEASON)

    fun displayYearSeason(customFields: Any?) = getBoolean(customFields, KEY_DISPLAY_YEAR_SEASON)

    /**
     * Defaults to true, so the selector shows unless the field is explicitly false.
     */
    fun displayStageSelector(customFields: Any?) =
        getBoolean(customFields, KEY_DISPLAY_STAGE_SELECTOR, true)

    /**
     * True only when the asset title field is exactly "below"; any other value or a missing field
     * gives false.
     */
    fun displayC1Title(customFields: Any?) =
        getString(customFields, KEY_DISPLAY_ASSET_TITLE) == VALUE_DISPLAY_ASSET_TITLE

    /**
     * The comparison is case-sensitive: "inset" gives INSET, while "Inset", null or a missing key
     * all give OUTSET.
     */
    fun imageBoundingBox(customFields: Any?): ImageBounding =
        if (getString(customFields, KEY_IMAGE_BOUNDING_BOX) == VALUE_IMAGE_BOUNDING_BOX_INSET) {
            ImageBounding.INSET
        } else {
            ImageBounding.OUTSET
        }

    /**
     * Only the exact value "small" selects SMALL; everything else, missing values included, gives
     * LARGE.
     */
    fun circeSize(customFields: Any?) =
        if (getString(customFields, KEY_ASSET_CIRCLE_SIZE) == VALUE_ASSET_CIRCLE_SIZE_SMALL) {
            C1Entry.Size.SMALL
        } else {
            C1Entry.Size.LARGE
        }

    /**
     * A null from getString matches neither constant and lands in the else branch, giving NONE.
     */
    fun getAdditionalInfoType(customFields: Any?): LargeListItemSummary.AdditionalInfoType =
        when (getString(customFields, KEY_EVENT_ADDITIONAL_METADATA)) {
            VALUE_DISPLAY_STAGE_ROUND ->
                LargeListItemSummary.AdditionalInfoType.STAGE_ROUND
            VALUE_DISPLAY_COMPETITION_STAGE ->
                LargeListItemSummary.AdditionalInfoType.COMPETITION_STAGE
            else -> LargeListItemSummary.AdditionalInfoType.NONE
        }

    private fun getBoolean(customFields: Any?,
                           key: String,
                           default: Boolean = false): Boolean {
        // A non-map input becomes null here, so every lookup below returns the default instead of
        // throwing.
        val resolvedCustomFields = customFields as? Map<*, *>

        val value = resolvedCustomFields?.get(key)
        // Only a real Boolean counts: the string "true", for example, is not a Boolean and yields
        // the default.
        return when (value) {
            is Boolean -> value
            else -> default
        }
    }

    private fun getString(customFields: Any?, key: String, default: String? = null): String? {
        val resolvedCustomFields = customFields as? Map<*, *>

        val value = resolvedCustomFields?.get(key)
        return when (value) {
            is String -> value
            else -> default
        }
    }


    /**
     * The enum has only two values, so this is true exactly for OUTSET.
     */
    fun ImageBounding.isOutsetBounding() = this != ImageBounding.INSET

    enum class ImageBounding {
        INSET,
        OUTSET
    }
}
