/*
 * Describes one returned entry; Gson maps the JSON key _entityId to entityId.
 */
package com.renrovo.android.forge.legals.model

import com.google.gson.annotations.SerializedName

data class Item(
    val type: String,
    @SerializedName("_entityId") val entityId: String,
    val slug: String,
    val title: String,
    val fields: Field,
)
