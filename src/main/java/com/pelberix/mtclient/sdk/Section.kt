/*
 * Base for a section node: construction registers an anonymous Node view with the broker, whose
 * createChild is the factory returned by the subclass's createChild. changed and children query
 * the broker by this id.
 */
package com.pelberix.mtclient.sdk

import io.reactivex.Flowable

abstract class Section(
    val id: String,
    val parentId: String,
    private val broker: Broker,
    val childTypes: Map<String, Any>,
    private val template: Template
) {


    init {
        // Registers a node view of this section with the broker
        broker.register(object : Node {
            override val id = this@Section.id
            override val parentId = this@Section.parentId
            override val childTypes = this@Section.childTypes
            override val createChild = this@Section.createChild()
            override val template = this@Section.template
        })
    }

    fun changed(): Flowable<ChangeEvent> = broker.changed(id)

    protected abstract fun createChild(): (
        id: String,
        name: String,
        templateId: String,
        broker: Broker
    ) -> Experience<*>

    /**
     * Read through the broker on each access, so the list reflects the broker's current children.
     */
    val children: List<Experience<*>>
        get() = broker.children(id)

}
