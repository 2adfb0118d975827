/*
 * Closed set of ad service states: None carries no data, every other state carries the InitParams,
 * and Ready also holds an optional template cursor.
 */
package com.renrovo.divamobilelib.services

sealed class ADVServiceState {
    class None : ADVServiceState()
    data class Initialized(val params: InitParams): ADVServiceState()
    data class Ready(val params: InitParams, val adTemplateCursor: AdTemplateCursor?): ADVServiceState()
    data class Preroll(val params: InitParams): ADVServiceState()
    data class Midroll(val params: InitParams): ADVServiceState()
    data class Error(val params: InitParams): ADVServiceState()
}
