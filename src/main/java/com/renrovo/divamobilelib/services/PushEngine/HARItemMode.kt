/*
 * Two item modes; parseMode maps all but "contextual", any case, to DEFAULT.
 */
package com.renrovo.divamobilelib.services.PushEngine

enum class HARItemMode { DEFAULT, CONTEXTUAL }
