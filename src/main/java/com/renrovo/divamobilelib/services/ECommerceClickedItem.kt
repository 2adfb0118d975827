/*
 * Pairs a clicked item's video id with its external id.
 */
package com.renrovo.divamobilelib.services

data class ECommerceClickedItem (val videoId: String, val extId: String)
