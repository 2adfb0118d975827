package com.renrovo.divamobilelib.ui.AdditionalInfo

import com.renrovo.divacorelib.highlights.DivaHighlightsCollection
import com.renrovo.divacorelib.highlights.DivaHighlightsList
import com.renrovo.divacorelib.highlights.HighlightType

fun DivaHighlightsCollection.toAdapterItemList(selectedHighlightsList: DivaHighlightsList? = null, isLive: Boolean): List<VideolistAdapterItem> {
    val list = mutableListOf<VideolistAdapterItem>()

    if (isLive.not()) {
        val shortHighlights = this.shortHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.SHORT,
                highlightsList = it
            )} else null
        }
        shortHighlights?.let { list.add(it) }
    }

    if (isLive.not()) {
        val mediumHighlights = this.mediumHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.MEDIUM,
                highlightsList = it
            )} else null
        }
        mediumHighlights?.let { list.add(it) }
    }

    if (isLive.not()) {
        val longHighlights = this.longHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.LONG,
                highlightsList = it
            )} else null
        }
        longHighlights?.let { list.add(it) }
    }

    if (isLive) {
        val liveHighlights = this.liveHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.LIVE,
                highlightsList = it
            )} else null
        }
        liveHighlights?.let { list.add(it) }
    }

    return list
}
