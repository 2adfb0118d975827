/*
 * Base for collections that register a node with the Broker on construction. That node has no
 * child types and a factory returning null, so Broker.children yields an empty list.
 */
package com.pelberix.mtclient.sdk

abstract class Collection(@JvmField val id: String, broker: Broker, private val template: Template) {
    init {
        val node = object : Node {
            override val id: String = this@Collection.id
            override var parentId: String? = null
            override var childTypes: Map<String, Any>? = null
            override val createChild: Function4<String, String, String, Broker, Experience<*>?> = NullChildFactory
            override val template: Template = this@Collection.template
        }

        broker.register(node)
    }
}
