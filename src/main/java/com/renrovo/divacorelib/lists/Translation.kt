/*
 * Holds one language's optional title and description, matched by code in MRSSModel.withLocale.
 */
package com.renrovo.divacorelib.lists

data class Translation(val languageCode: String, val title: String?, val description: String?)
