/*
 * Checks Differ.diffStates on maps of experience states keyed by id: a changed v gives UPDATE, a
 * dropped key REMOVE, a new key ADD, and an unchanged state nothing. A null old map acts as empty,
 * and a state with a pid also yields an UPDATE of that parent.
 */
package com.pelberix.mtclient.sdk

import com.pelberix.mtclient.sdk.api.model.ExperienceState
import com.pelberix.mtclient.sdk.storage.sessionStore
import org.junit.Assert.assertEquals
import org.junit.Test

class DifferTest {
    private fun state(v: Int, pid: String? = null) = ExperienceState(true, "s", v = v, pid = pid)

    /**
     * Flattens events to strings such as UPDATE parent [ADD child], so order and nesting compare
     * as one list.
     */
    private fun List<ChangeEvent>.describe(): List<String> =
        map { "${it.type} ${it.source}" + (it.children?.describe()?.let { c -> " $c" } ?: "") }

    @Test
    fun reportsAddedUpdatedAndRemovedStates() {
        val old = mapOf("same" to state(1), "bumped" to state(1), "gone" to state(1))
        val new = mapOf("same" to state(1), "bumped" to state(2), "added" to state(1))

        val changes = Differ.diffStates(old, new, sessionStore)

        assertEquals(listOf("UPDATE bumped", "REMOVE gone", "ADD added"), changes.describe())
    }

    @Test
    fun nestsChildChangesUnderTheirParent() {
        val new = mapOf("child" to state(1, pid = "parent"))

        val changes = Differ.diffStates(null, new, sessionStore)

        assertEquals(listOf("ADD child", "UPDATE parent [ADD child]"), changes.describe())
    }
}
