/*
 * Extension helpers on ItemSummary: a type check for metadata support, and lookups of related
 * items by relationship key that return either the item list or the first item's title.
 */
package axis.android.sdk.client.util

import axis.android.sdk.service.model.ItemRelationship
import axis.android.sdk.service.model.ItemSummary

/**
 * Helper method to check if the Item Type supports metadata
 */
val ItemSummary.supportMetadata: Boolean
    get() = listOf(
        ItemSummary.TypeEnum.MOVIE,
        ItemSummary.TypeEnum.SHOW,
        ItemSummary.TypeEnum.PROGRAM,
        ItemSummary.TypeEnum.EPISODE,
        ItemSummary.TypeEnum.SEASON,
        ItemSummary.TypeEnum.EVENT
    ).contains(type)

/**
 * Helper method to check if the Item Type does not support metadata
 */
val ItemSummary.doesNotSupportMetadata: Boolean
    get() = !this.supportMetadata

const val RELATIONS_KEY_STAGE = "stage"

const val RELATIONS_KEY_COMPETITION = "competition"

const val RELATIONS_KEY_CONFEDERATION = "confederation"

/**
 * Uses only the first relationship with a matching key; a missing key or a null item list gives an
 * empty list rather than null.
 */
private fun ItemSummary.getRelations(relationKey: String): List<ItemSummary> =
    relationships.firstOrNull { it.key == relationKey }?.items.orEmpty()

/**
 * Gives null when nothing matches or the list is empty; for related items titled A then B it
 * returns A.
 */
private fun ItemSummary.getRelationTitle(relationKey: String): String? = getRelations(relationKey).firstOrNull()?.title

fun ItemSummary.getStageTitle() = getRelationTitle(RELATIONS_KEY_STAGE)

fun ItemSummary.getCompetitionTitle() = getRelationTitle(RELATIONS_KEY_COMPETITION)

fun ItemSummary.getConfederationTitle() = getRelationTitle(RELATIONS_KEY_CONFEDERATION)

fun ItemSummary.getStages() = getRelations(RELATIONS_KEY_STAGE)
