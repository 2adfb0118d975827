package com.renrovo.android.iam.scale.models

/**
 * Specify a custom policy type.
 */
class CustomPolicyType(private val policy: String? = null) :
    PolicyProvider {

    /**
     * Ignores the policies map and returns the fixed policy, or null if none was given.
     */
    override fun getPolicy(policies: Map<String?, String?>): String? = policy

}
