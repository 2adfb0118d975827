/*
 * Looks up one policy string from a map of named policies.
 */
package com.renrovo.android.iam.scale.models

interface PolicyProvider {
    fun getPolicy(policies: Map<String?, String?>): String?
}
