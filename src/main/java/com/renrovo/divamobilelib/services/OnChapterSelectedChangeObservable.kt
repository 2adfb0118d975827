/*
 * Property delegate for a nullable ChapterModel on UIService: it fires onChapterSelectedChange
 * after every assignment with no comparison, so listeners also receive null and repeats of the
 * same chapter.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.models.ChapterModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class OnChapterSelectedChangeObservable(
        initialValue: ChapterModel?,
        val service: UIService
) : ObservableProperty<ChapterModel?>(initialValue) {

    override fun afterChange(
            property: KProperty<*>,
            oldValue: ChapterModel?,
            newValue: ChapterModel?
    ) {
        service.onChapterSelectedChange.trigger(newValue)
    }
}
