package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.analytics.model.EventMetadata
import com.pelberix.mtclient.sdk.api.model.ExperienceState
import com.pelberix.mtclient.sdk.api.model.SectionEntry
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Responsible for broadcasting changes in experience data
 * and track user-generated events.
 */
class Broker internal constructor(
    private val session: Session
) {
    /**
     * Keyed by node id; registering the same id again replaces the earlier node.
     */
    private val nodes: MutableMap<String, Node> = mutableMapOf()

    private fun createExperience(entry: SectionEntry, nodeParent: Node): Experience<*>? {
        // Entries without an id yield null and are dropped by mapNotNull in children().
        val childId = entry.id ?: return null
        return nodeParent.createChild(entry.et, childId, nodeParent.id, this)
    }

    /**
     * Returns store subscription which calls provided
     * callback on experience change.
     */
    fun changed(
        id: String,
        ctx: Session = session
    ): Flowable<ChangeEvent> {
        // Use Flowable for backpressure support
        // LATEST strategy keeps the most recent value if consumer is slow
        return ctx.experienceSignal(id)
            .toFlowable(BackpressureStrategy.LATEST)
            .compose(RxUtils.Flowables.setSchedulers())
    }

    /**
     * Returns children of experience.
     */
    fun children(id: String, ctx: Session = session): List<Experience<*>> {
        val node = nodes[id]
        // Unregistered ids and nodes without child types return an empty list and write nothing to
        // the cache.
        if (node == null || node.childTypes == null) return emptyList()

        val state = state(id, ctx)
        // The cache is reused only when both versions match and are non-negative; a negative
        // version always rebuilds the children.
        val cache = ctx.expCache[id]

        // Use cache if version matches
        if (cache?.children != null && state.v >= 0 && cache.v == state.v) {
            return cache.children!!
        }

        // Create children
        val sections = state.se ?: emptyList()
        val children = sections.mapNotNull { createExperience(it, node) }

        // Cache them
        ctx.expCache[id] = ExpEntity(state.v, children)

        return children
    }

    /**
     * Returns default experience state stored in config.
     */
    fun defaultState(id: String, ctx: Session = session): ExperienceState {
        return ctx.defaultExperienceState(id)
    }

    /**
     * Returns deserialized data of experience.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : Any> getData(id: String, classType: Class<T>): T {
        val node = nodes[id]
        var data: T? = null

        if (node != null) {
            val rawData = state(id).data
            data = JsonUtils.deserializeFromJson(rawData, classType)
        }

        // Used when the node is unregistered or deserialization yields null; needs an accessible
        // no-argument constructor, otherwise the declared exceptions are thrown.
        return data ?: (classType.newInstance() as T)
    }

    /**
     * Returns raw data of experience.
     */
    fun getData(id: String): String {
        val node = nodes[id]

        return if (node != null) {
            val data = state(id).data
            // An unregistered id or missing data both give "" rather than null.
            data ?: ""
        } else {
            ""
        }
    }

    /**
     * Returns deserialized default data of experience.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : Any> getDefaultData(id: String, classType: Class<T>): T {
        // Unlike getData, this does not check that the id is registered.
        val defaultData = defaultState(id).data

        if (defaultData != null) {
            return JsonUtils.deserializeFromJson(defaultData, classType) ?: classType.newInstance()
        }

        return classType.newInstance()
    }

    /**
     * Registers node with Broker.
     */
    fun register(node: Node) {
        nodes[node.id] = node
    }

    /**
     * Returns state of experience.
     */
    fun state(id: String, ctx: Session = session): ExperienceState {
        return ctx.experienceState(id)
    }

    /**
     * Sends event of given type at specified component and timestamp.
     */
    fun track(
        id: String,
        type: String,
        eventMetadata: EventMetadata? = null,
        payload: String? = null,
        ctx: Session = session
    ) {
        ctx.track(id, type, eventMetadata, payload)
    }
}
