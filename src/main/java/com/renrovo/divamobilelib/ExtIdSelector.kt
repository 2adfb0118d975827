/*
 * Maps a clicked e-commerce item to its extId as a CharSequence.
 */
package com.renrovo.divamobilelib

import com.renrovo.divamobilelib.services.ECommerceClickedItem

internal object ExtIdSelector : (ECommerceClickedItem) -> CharSequence {
    override fun invoke(it: ECommerceClickedItem) = it.extId
}
