/*
 * Contract that a broker registers, covering a node's template, ids, child types and child
 * factory.
 */
package com.pelberix.mtclient.sdk

interface Node {
    val template: Template

    val id: String

    val parentId: String?

    val createChild: (String, String,  String, Broker) -> Experience<*>?

    val childTypes: Map<String, Any>?
}
