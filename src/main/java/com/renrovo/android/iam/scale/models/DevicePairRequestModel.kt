/*
 * Carries a request to pair a device using a device code and an optional verifier.
 */
package com.renrovo.android.iam.scale.models

data class DevicePairRequestModel(val deviceId: String,
                                  val deviceCode: String,
                                  val codeVerifier: String? = null,
                                  val policyProvider: PolicyProvider = PolicyType.SIGN_IN,
                                  val scopeProvider: ScopeProvider = ScopeType.CATALOGUE_READ)
