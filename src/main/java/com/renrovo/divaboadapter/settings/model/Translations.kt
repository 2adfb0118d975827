/*
 * Wraps a single vocabulary source string as an immutable value object.
 */
package com.renrovo.divaboadapter.settings.model

data class Translations(
    val vocabularySource: String
)
