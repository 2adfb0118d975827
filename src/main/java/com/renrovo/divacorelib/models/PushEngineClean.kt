/*
 * Describes, by Gson field names, where push data is collected: four collections (data panels,
 * eCommerce, editorial, play-by-play) each pair a name, a scope template and an enabled flag,
 * beside a config URL and a fragments switch. The class only holds values; nothing here expands
 * the brace placeholders in the scope templates.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is non-null and has a default, so a bare constructor call yields the full default
 * setup.
 */
data class PushEngineClean(

    @SerializedName("configUrl")
    val configUrl: String="",

    @SerializedName("dataPanelsCollectionName")
    val dataPanelsCollectionName: String="OverlayLiteData",

    @SerializedName("dataPanelsScopeName")
    val dataPanelsScopeName: String="{v.EventID}.{d.Culture}",

    @SerializedName("dataPanelsCollectionEnabled")
    val dataPanelsCollectionEnabled: Boolean=true,

    @SerializedName("eCommerceCollectionName")
    val eCommerceCollectionName: String="eCommerce",

    @SerializedName("eCommerceScopeName")
    val eCommerceScopeName: String="{v.id}.{d.Culture}",

    @SerializedName("eCommerceCollectionEnabled")
    val eCommerceCollectionEnabled:  Boolean=true,

    @SerializedName("editorialCollectionName")
    val editorialCollectionName: String="Editorial",

    @SerializedName("editorialScopeName")
    val editorialScopeName: String="{v.id}.{d.Culture}",

    @SerializedName("editorialCollectionEnabled")
    val editorialCollectionEnabled: Boolean=true,

    @SerializedName("isFragmentsEnabled")
    val isFragmentsEnabled: Boolean = true,

    @SerializedName("playByPlayCollectionName")
    val playByPlayCollectionName: String="PlayByPlay",

    @SerializedName("playByPlayScopeName")
    val playByPlayScopeName: String="{v.EventID}.{d.Culture}",

    @SerializedName("playByPlayCollectionEnabled")
    val playByPlayCollectionEnabled: Boolean=true

    ):   Serializable {
    companion object {
        /**
         * A fixed id stops Java serialization from computing one from the class shape.
         */
        private const val serialVersionUID = 123L
    }
}
