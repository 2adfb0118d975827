/*
 * Describes one pitch-view camera and parses it from JSON, returning null instead of throwing when
 * required data is missing.
 */
package com.renrovo.divamobilelib.models

import com.renrovo.divamobilelib.extensions.getStringMandatory
import org.json.JSONObject

data class PitchViewCameraModel(
    val id: String,
    val name: String,
    val description: String,             // Optional
    val normalX: Float,
    val normalY: Float,
    val rotationDeg: Float,
    val assetKey: String
) {
    companion object {
        /**
         * Id, NormalX, NormalY, RotationDeg and AssetKey are required. Any exception or null
         * result for one of them returns null, while a missing Name or Description becomes "". For
         * example, an object with every key except AssetKey yields null.
         */
        fun parse(json: JSONObject): PitchViewCameraModel? {
            val id = try { json.getStringMandatory("Id") } catch (e: Exception) { null } ?: return null
            val name = try { json.getStringMandatory("Name") } catch (e: Exception) { null } ?: ""
            val description = try { json.getStringMandatory("Description") } catch (e: Exception) { null } ?: ""
            // Numeric fields are read as doubles and narrowed to Float.
            val normalX = try { json.getDouble("NormalX").toFloat() } catch (e: Exception) { null } ?: return null
            val normalY = try { json.getDouble("NormalY").toFloat() } catch (e: Exception) { null } ?: return null
            val rotationDeg = try { json.getDouble("RotationDeg").toFloat() } catch (e: Exception) { null } ?: return null
            val assetKey = try { json.getStringMandatory("AssetKey") } catch (e: Exception) { null } ?: return null

            return PitchViewCameraModel(id, name, description, normalX, normalY, rotationDeg, assetKey)
        }
    }

    fun isCurrent(): Boolean {
        return false
    }
}
