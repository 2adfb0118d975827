/*
 * Navigation link record with tracking id and mode; only title is reassignable.
 */
package com.renrovo.divamobilelib.services.PushEngine

data class HARItem(val id: String,
                   val trackingId: String,
                   var title: String,
                   val navigationLink: String,
                   val mode: HARItemMode)
