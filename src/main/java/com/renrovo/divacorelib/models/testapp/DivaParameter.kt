/*
 * Carries the player launch settings for one test and moves them between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.renrovo.divacorelib.models.testapp

import android.os.Parcel
import android.os.Parcelable

class DivaParameter(parcel: Parcel) : Parcelable {

    var videoId: String? = null
    var videoIds: List<String> = listOf()
    var relativeDeepLink: String? = null
        private set
    var absoluteDeepLink: String? = null
        private set
    var configurationFileUrl: String? = null
    /**
     * Key/value pairs that travel through the parcel as a map. They are read back into a fresh
     * HashMap.
     */
    var csParams: HashMap<String, String>? = null
    var entitlementUser: String? = null
        private set
    var defaultClosedCaptionName: String? = null
        private set
    var preferredAudioTrackName: String? = null
        private set
    var hdrMode: Boolean? = null
    var daiImaAdTagParameters: HashMap<String, String>? = null

    /**
     * Each read must match the position of its write in writeToParcel. Only these seven fields
     * cross the parcel, so videoIds, both deep links and daiImaAdTagParameters keep their defaults
     * in a rebuilt object.
     */
    init {
        preferredAudioTrackName = parcel.readString()
        defaultClosedCaptionName = parcel.readString()
        configurationFileUrl = parcel.readString()
        videoId = parcel.readString()
        entitlementUser = parcel.readString()
        csParams = hashMapOf()
        // readMap fills the map created just above, so csParams is non-null once this constructor
        // finishes.
        parcel.readMap(csParams as MutableMap<Any?, Any?>, null)

        // Going through Serializable keeps all three states of the nullable Boolean: null, true or
        // false.
        hdrMode = parcel.readSerializable() as Boolean?

    }

    /**
     * Builds a new map with the same keys as csParams, putting "" wherever a value is null.
     * csParams must be non-null, or !! throws.
     */
    fun getCsParamsAsHashMap(): HashMap<String, String> {
        var csParams: HashMap<String, String> = HashMap()
        this.csParams!!.keys.forEach {
            csParams[it] = this.csParams!!.get(it) ?: ""
        }
        return csParams
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(preferredAudioTrackName)
        dest.writeString(defaultClosedCaptionName)
        dest.writeString(configurationFileUrl)
        dest.writeString(videoId)
        dest.writeString(entitlementUser)
        dest.writeMap(csParams as Map<Any?, Any?>?)
        dest.writeSerializable(hdrMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DivaParameter> {
        override fun createFromParcel(parcel: Parcel): DivaParameter {
            return DivaParameter(parcel)
        }

        override fun newArray(size: Int): Array<DivaParameter?> {
            return arrayOfNulls(size)
        }
    }
}
