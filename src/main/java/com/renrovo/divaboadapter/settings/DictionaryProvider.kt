/*
 * Defines how a Dictionary is loaded from a given URL string.
 */
package com.renrovo.divaboadapter.settings

import com.renrovo.divacorelib.models.Dictionary

public interface DictionaryProvider {
    public fun getDictionary(url: String): Dictionary
}
