/*
 * Two ad phases, preroll and midroll, named in lower case.
 */
package com.renrovo.divamobilelib.services

enum class AdPhase {
    preroll,
    midroll,
}
