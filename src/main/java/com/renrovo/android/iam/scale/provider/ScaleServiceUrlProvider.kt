/*
 * Looks up a server type by its enum constant name in a map filled at construction.
 */
package com.renrovo.android.iam.scale.provider

import com.renrovo.android.iam.scale.configs.ServiceUrlType

class ScaleServiceUrlProvider {

    private val serverMap: MutableMap<String, ServiceUrlType> = mutableMapOf()

    /**
     * Only AZURE and AWS are registered, so any other name returns null.
     */
    init {
        serverMap[ServiceUrlType.AZURE.name] = ServiceUrlType.AZURE
        serverMap[ServiceUrlType.AWS.name] = ServiceUrlType.AWS
    }

    /**
     * Matching is exact and case-sensitive; for example, "aws" returns null.
     */
    fun getServer(name:String) : ServiceUrlType? {
        return serverMap[name]
    }
}
