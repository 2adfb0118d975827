/*
 * Holds one row's selection flag and its MRSS model or highlights list, both optional.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import com.renrovo.divacorelib.highlights.DivaHighlightsList
import com.renrovo.divacorelib.lists.MRSSModel

class VideolistAdapterItem(
    var isSelected: Boolean = false,
    var mrssModel: MRSSModel? = null,
    var highlightsList: DivaHighlightsList? = null)
