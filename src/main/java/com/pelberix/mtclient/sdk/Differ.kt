package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.api.model.ExperienceState
import com.pelberix.mtclient.sdk.storage.SessionRepository

internal object Differ {
    /**
     * Replacing an entry keeps its children, such as those gathered while it was only a parent
     * placeholder.
     */
    private fun recordChange(changes: MutableMap<String, ChangeEvent>, change: ChangeEvent, state: ExperienceState?) {
        changes[change.source]?.let {
            change.children = it.children
        }
        changes[change.source] = change

        // With a pid, the change is nested under its parent; a missing parent gets a placeholder
        // UPDATE event.
        state?.pid?.let {
            // Attach the change to its parent, creating an update event for the parent if needed
            val parent = changes[it]?.also { event ->
                if (event.children == null) {
                    event.children = ArrayList()
                }
            } ?: ChangeEvent(ChangeEventType.UPDATE, it, ArrayList())

            parent.children?.add(change)
            changes[it] = parent
        }
    }

    /**
     * Null maps are treated as empty, and old keys found in locked are not compared.
     */
    fun diffStates(oldStates: Map<String, ExperienceState>?, newStates: Map<String, ExperienceState>?, locked: SessionRepository): List<ChangeEvent> {
        val old = oldStates ?: emptyMap()
        val new = (newStates ?: emptyMap()).toMutableMap()
        val changes = mutableMapOf<String, ChangeEvent>()


        // Iterate over old elements to track changes and removals
        for ((k, v) in old) {
            if (!locked.containsKey(k)) {
                val newState = new[k]
                // For removals this is the old state, so the old pid decides the parent.
                val currentState = newState ?: v

                // No new entry with the same key available - entry was removed
                if (newState == null) {
                    recordChange(changes, ChangeEvent(ChangeEventType.REMOVE, k), currentState)
                    continue
                }

                // Record version change
                if (v.v != newState.v) {
                    recordChange(changes, ChangeEvent(ChangeEventType.UPDATE, k), currentState)
                }

                // Filter out matched element
                new.remove(k)
            } else {
                new.remove(k)
            }
        }

        // Elements not matched above are recorded as additions
        for ((k, v) in new) {
            recordChange(changes, ChangeEvent(ChangeEventType.ADD, k), v)
        }

        // Holds one event per key, including parents, in first-insertion order.
        return changes.values.toMutableList()
    }
}
