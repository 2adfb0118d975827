package com.pelberix.mtclient.sdk

/**
 * Contract an experience gives Broker on registration. Both child accessors may yield null.
 */
interface Node {
    fun getTemplate(): Template

    fun getId(): String

    fun getParentId(): String

    fun getCreateChild(): (String, String,  String, Broker) -> Experience<*>?

    fun getChildTypes(): Map<String, Any>?
}
