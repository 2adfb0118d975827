/*
 * Groups the short, medium, long and live highlight lists, any of which may be null, and answers
 * player questions about them. Non-live counting and lookup by position skip null or empty lists.
 * Other methods choose a list from the watched flags, or compare this collection with a newer one.
 */
package com.renrovo.divacorelib.highlights

class DivaHighlightsCollection(val shortHighlights: DivaHighlightsList?,
                               val mediumHighlights: DivaHighlightsList?,
                               val longHighlights: DivaHighlightsList?,
                               val liveHighlights: DivaHighlightsList?) {

    fun getAvailableHighlightsCount(isLive: Boolean): Int {
        return if (isLive) {
            listOf(liveHighlights).count { it != null && it.items.isNotEmpty() }
        } else listOf(shortHighlights, mediumHighlights, longHighlights).count {
            it != null && it.items.isNotEmpty()
        }
    }

    /**
     * Live ignores position and may return null; otherwise the position counts non-empty lists in
     * short, medium, long order, e.g. with short empty, position 0 is medium.
     */
    fun getHighlight(isLive: Boolean, position: Int): DivaHighlightsList? {
        return if (isLive) {
            liveHighlights
        } else listOfNotNull(shortHighlights, mediumHighlights, longHighlights).filter { it.items.isNotEmpty() }.getOrNull(position)
    }

    fun getContainsHighlights() = listOf(shortHighlights, mediumHighlights, longHighlights, liveHighlights).any{
        it != null && it.items.isNotEmpty()
    }

    /**
     * Returns the first unwatched list in short, medium, long order, even an empty one; if all
     * present are watched, the longest present one; live only when none of the three exists.
     */
    fun firstAvailableHighlights(): DivaHighlightsList? {
        when {
            shortHighlights?.watchedInFull == false -> return shortHighlights
            mediumHighlights?.watchedInFull == false -> return mediumHighlights
            longHighlights?.watchedInFull == false -> return longHighlights
            else -> (longHighlights ?: mediumHighlights ?: shortHighlights)?.let { return it }
        }
        return liveHighlights
    }

    /**
     * Only the longest present list is checked; true when no list exists.
     */
    fun lastHighlightWatched() = (longHighlights ?: mediumHighlights ?: shortHighlights ?: liveHighlights)?.watchedInFull ?: true

    /**
     * Index of the next list to watch among the present lists, e.g. short and medium both watched
     * with long present gives 2.
     */
    fun indexForNextUnwatchedHighlights(): Int {
        if (shortHighlights != null) {
            if (shortHighlights.watchedInFull) {
                if (mediumHighlights != null && longHighlights != null && mediumHighlights.watchedInFull) return 2
                if (mediumHighlights != null || longHighlights != null) return 1
            }
        } else if (mediumHighlights != null && longHighlights != null && mediumHighlights.watchedInFull) return 1
        return 0
    }

    /**
     * True only when some type was null or empty here and is non-empty in the given collection.
     */
    fun compareIfHasNewCollections(highlightsCollection: DivaHighlightsCollection): Boolean {
        return newCollectionsAvailable(shortHighlights, highlightsCollection.shortHighlights)
                || newCollectionsAvailable(mediumHighlights, highlightsCollection.mediumHighlights)
                || newCollectionsAvailable(longHighlights, highlightsCollection.longHighlights)
                || newCollectionsAvailable(liveHighlights, highlightsCollection.liveHighlights)
    }

    /**
     * Null totals compare equal to each other, so a type absent in both counts as unchanged.
     */
    fun compareIfNewCollectionsHasDifferentDuration(highlightsCollection: DivaHighlightsCollection): Boolean {
        return !(shortHighlights?.totalDuration == highlightsCollection.shortHighlights?.totalDuration
                && mediumHighlights?.totalDuration == highlightsCollection.mediumHighlights?.totalDuration
                && longHighlights?.totalDuration == highlightsCollection.longHighlights?.totalDuration
                && liveHighlights?.totalDuration == highlightsCollection.liveHighlights?.totalDuration)
    }

    private fun newCollectionsAvailable(oldList: DivaHighlightsList?, newList: DivaHighlightsList?) = (oldList == null || oldList.items.isEmpty()) && newList != null && newList.items.isNotEmpty()
}
