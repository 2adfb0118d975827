package com.pelberix.mtclient.sdk

/**
 * Null/no-op create child function for collections
 */
internal object NullChildFactory : Function4<String, String, String, Broker, Experience<*>?> {
    /**
     * Always null, so Broker drops every entry it would create.
     */
    override operator fun invoke(type: String, id: String, parentId: String, broker: Broker): Experience<*>? = null
}
