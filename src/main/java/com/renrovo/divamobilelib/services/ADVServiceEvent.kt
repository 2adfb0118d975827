/*
 * Requests to the ad service: set up from a template, load a VAST cursor, or reset.
 */
package com.renrovo.divamobilelib.services

sealed class ADVServiceEvent {
    data class Init(val adTemplatePath: String, val templateKey: String, val videoType: String) : ADVServiceEvent()
    data class LoadVast(val vastInfo: AdTemplateCursor) : ADVServiceEvent()
    class Reset : ADVServiceEvent()
}
