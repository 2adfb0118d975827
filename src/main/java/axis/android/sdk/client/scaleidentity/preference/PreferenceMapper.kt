/*
 * Builds preference UI models from a metadata JSON object and sets each model's enabled flag from
 * a status map.
 */
package axis.android.sdk.client.scaleidentity.preference

import axis.android.sdk.client.scaleidentity.preference.model.PreferenceUiModel

import com.google.gson.Gson
import com.google.gson.JsonObject

object PreferenceMapper {
    /**
     * Each entry under "properties" becomes one model that shares the top-level x-bucketId. For
     * example, properties {"news":{"title":"News"}} yields property "news", title "News", and
     * empty description and classification. A property value that is not an object throws
     * ClassCastException.
     */
    fun parsePreferenceMetadataJson(jsonObject: JsonObject) = Gson()
        .fromJson(jsonObject.getAsJsonObject("properties").toString(), Map::class.java)
        .map {
            with(it.value as Map<*, *>) {
                PreferenceUiModel(
                    bucketId = jsonObject.get("x-bucketId").asString,
                    property = "${it.key}",
                    title = "${getOrDefault(
                        "title",
                        ""
                    )}",
                    description = "${getOrDefault(
                        "description",
                        ""
                    )}",
                    classification = "${getOrDefault("x-classification", "")}"
                )
            }
        }.toList()

    fun PreferenceUiModel.updatePreferenceStatus(prefStatusMap: Map<*, *>) =
        this.apply {
            // A property missing from the map counts as disabled. A non-Boolean value throws
            // ClassCastException.
            enabled = prefStatusMap.getOrDefault(property, false) as Boolean
        }
}
