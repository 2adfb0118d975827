/*
 * Holds an optional integer that Gson maps to the JSON key mv.
 */
package com.pelberix.mtclient.sdk

import com.google.gson.annotations.SerializedName

data class Body(@SerializedName("mv") val mv: Int? = null)
