/*
 * Builds request and response signatures by joining selected payload values in a fixed field order
 * and handing them, with a key built from the secret and challenge, to
 * SignatureCheck.encodeContentWithHexUp.
 */
package com.renrovo.divacorelib.entitlement

internal object EntitlementSignature {
    private val requestFields = listOf<String>("Type", "User", "VideoId", "VideoSource", "VideoKind",
            "AssetState", "PlayerType", "VideoSourceFormat", "VideoSourceName", "DRMType", "AuthType",
            "ContentKeyData", "Other", "Challenge")

    private val responseFields = listOf<String>("Response", "ResponseCode", "Message", "Action", "ContentUrl", "HeartBeatTime",
            "ActionParameters", "AuthToken", "LicenseURL");

    fun requestHash(secret: String, challenge: String, payload: Map<String, Any?>): String{
        // The request key is the secret followed by the challenge, while responseHash joins them
        // the other way round.
        val signature = secret + challenge;

        // Values follow the requestFields order, and absent keys and null values are skipped; the
        // rest are joined with no separator, so Type="HeartBeat" and VideoId="42" give
        // "HeartBeat42", and reordering the list changes the body.
        val serializedValues = requestFields.map {
            payload[it]
        }.filterNotNull()
        val serializedBody = serializedValues.joinToString(separator = "")

        return  SignatureCheck().encodeContentWithHexUp(signature.toByteArray(), serializedBody)
    }

    fun responseHash(secret: String, challenge: String, payload: Map<String, Any>): String {
        val signature = challenge + secret

        val serializedValues = responseFields.map {
            payload[it]
        }.filterNotNull()
        val serializedBody = serializedValues.joinToString(separator = "")

        return SignatureCheck().encodeContentWithHexUp(signature.toByteArray(), serializedBody)
    }

}
