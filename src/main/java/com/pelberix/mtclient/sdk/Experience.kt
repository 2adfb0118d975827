/*
 * Abstract base for a typed experience whose values all come from a shared Broker, keyed by this
 * experience's id. Construction registers a Node with the broker that exposes this object's id,
 * parent id and template, declares no child types and never creates children. Data, default data,
 * enabled state, scenario id and raw JSON are fetched from the broker on each access rather than
 * cached. Change streams and tracking calls are forwarded to the broker under the same id.
 */
package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.analytics.model.EventMetadata
import io.reactivex.Flowable

abstract class Experience<T : Any>(@JvmField val id: String, @JvmField val parentId: String,
                             private val broker: Broker,
                             private val template: Template) {

    /**
     * Subclasses supply the class that the broker uses to decode both data and defaults.
     */
    protected abstract val defaultDataType: Class<T>

    @get:Throws(IllegalAccessException::class, InstantiationException::class)
    val data: T
        get() = broker.getData(id, defaultDataType)

    @get:Throws(IllegalAccessException::class, InstantiationException::class)
    val defaultData: T
        get() = broker.getDefaultData(id, defaultDataType)

    val scenarioId: String?
        get() = broker.state(id).sid

    val isEnabled: Boolean
        get() = broker.state(id).on

    protected val dataJson: String?
        get() = broker.getData(id)

    /**
     * This runs during superclass construction, before subclass properties are initialised. The
     * registered node therefore reads this object's fields through getters at access time instead
     * of copying them.
     */
    init {

        broker.register(object : Node {
            override val id: String get() {
                return this@Experience.id
            }

            override val parentId: String get() {
                return this@Experience.parentId
            }

            override val template: Template get() {
                return this@Experience.template
            }

            // This is a leaf node, so it has no child type map.
            override val childTypes: Map<String, Any>? get() {
                return null
            }

            // The factory ignores all four arguments and always yields null.
            override val createChild: (String, String, String, Broker) -> Experience<*>? get() {
                return { _, _, _, _ -> null }
            }
        })
    }

    fun changed(): Flowable<ChangeEvent> {
        return this.broker.changed(this.id)
    }

    /**
     * JvmOverloads lets Java callers omit the trailing metadata and payload, which then default to
     * null.
     */
    @JvmOverloads
    fun track(type: String, eventMetadata: EventMetadata?= null, payload: String? = null) {
        this.broker.track(this.id, type, eventMetadata, payload)
    }
}
