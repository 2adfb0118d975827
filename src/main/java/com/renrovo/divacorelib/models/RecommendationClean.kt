package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal

/**
 * autoLoadTime has no default, so there is no no-arg constructor and Gson builds this without
 * running it; absent keys then leave fields null or false instead of these defaults.
 */
data class RecommendationClean(

        /**
         * handles the source of related contents for the specific end-point
         */
        @SerializedName("feedUrl")
        val feedUrl: String = "",

        /**
         * video list id for related contents
         */
        @SerializedName("videoListId")
        val videoListId: String = "",

        /**
         * handles when the next related content has to be loaded
         */
        @SerializedName("autoLoadTime")
        val autoLoadTime: BigDecimal,

        /**
         * handles the order (sort) of related contents
         */
        @SerializedName("sortList")
        val sortList: Boolean = true,

        /**
         * whether to redirect when a new content is loaded
         */
        @SerializedName("redirectOnClick")
        val redirectOnClick: Boolean = false
) : Serializable {

        companion object {
                /**
                 * Kept fixed so previously serialized instances stay readable after compatible
                 * changes.
                 */
                private const val serialVersionUID = 123L
        }

}
