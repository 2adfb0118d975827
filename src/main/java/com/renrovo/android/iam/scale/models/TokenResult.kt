/*
 * Token data made Parcelable, so an access token, refresh token and token type can travel between
 * Android components.
 */
package com.renrovo.android.iam.scale.models

import android.os.Parcel
import android.os.Parcelable

data class TokenResult(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel, or the values end up in
     * the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
        out.writeString(refreshToken)
        out.writeString(tokenType)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class Creator : Parcelable.Creator<TokenResult> {
        override fun createFromParcel(parcel: Parcel): TokenResult {
            // Reads the strings in write order. If the parcel holds a null string, the not-null
            // assertion throws NullPointerException.
            return TokenResult(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TokenResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds a Parcelable's creator through a static CREATOR field, and JvmField
         * exposes this property as that field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TokenResult> = Creator()
    }
}
