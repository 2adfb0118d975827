/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.renrovo.divaboadapter.feedpublisher.model

class Translations
