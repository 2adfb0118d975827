/*
 * Tracks who the current user is, either anonymous or identified, along with their filtered
 * properties and the latest experience states response, and persists the ids, signature and states
 * in the local store. Loads follow a key protocol: loadStart hands out a key, and only
 * loadComplete, loadFailed or waitElapsed calls carrying the current key change readiness and
 * status. Status transitions are pushed to onChange. After a load completes, status stays frozen
 * until identify or anonymize reports a user change. Experience lookups check the session-locked
 * store first when locking is on, then the active states, then the fallbacks parsed from JSON.
 */
package com.pelberix.mtclient.sdk.session

import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay2.PublishRelay
import com.pelberix.mtclient.sdk.ChangeEvent
import com.pelberix.mtclient.sdk.ChangeEventType
import com.pelberix.mtclient.sdk.CommonUtils
import com.pelberix.mtclient.sdk.Config
import com.pelberix.mtclient.sdk.Differ
import com.pelberix.mtclient.sdk.JsonUtils
import com.pelberix.mtclient.sdk.SessionEvent
import com.pelberix.mtclient.sdk.api.model.ExperienceState
import com.pelberix.mtclient.sdk.api.model.Fallbacks
import com.pelberix.mtclient.sdk.api.model.StatesResHeader
import com.pelberix.mtclient.sdk.api.model.StatesResponse
import com.pelberix.mtclient.sdk.api.model.UserDetails
import com.pelberix.mtclient.sdk.logs.Xylo
import com.pelberix.mtclient.sdk.storage.LocalStoreRepository
import com.pelberix.mtclient.sdk.storage.SessionRepository
import java.util.Date

private val SESSION_TTL = 60L * 60 * 24 * 4
private const val KEY_ANONYMOUS_USER_ID = "aid"
private const val KEY_USER_ID = "uid"
private const val KEY_SIG = "sig"

class SessionState(
    private val store: LocalStoreRepository,
    private val locked: SessionRepository,
    private val config: Config,
    private val fallbacks: Fallbacks
) {
    /**
     * Receives an event when status changes, and one transition per completed load; that
     * transition's event is null when the load brought no changes.
     */
    val onChange: PublishRelay<StateTransition> = PublishRelay.create<StateTransition>()
    private val tag = "mtribes:SessionState"
    /**
     * Parsed once at construction; a null parse result becomes an empty map, so every id then gets
     * the generic fallback.
     */
    private val fallbackStates: Map<String, ExperienceState> =
        JsonUtils.deserializeFromJson(
            fallbacks.json,
            object : TypeToken<Map<String, ExperienceState>>() {}.type
        ) ?: emptyMap()

    var anonymous = true
    var anonId: String?
    var userId: String?
    var sig: String?
    private var fields: MutableMap<String, Any> = mutableMapOf()
    /**
     * Replaced as a whole by a changed load, and reset to the placeholder by a purge.
     */
    private var active: StatesResponse? = null
    var status: SessionStatus = SessionStatus.CREATED
    var ready = false
    /**
     * Null until the first user change or creation. It is set true by loadComplete, which makes
     * updateStatus a no-op until onUserChangeOrSessionCreation sets it back to false.
     */
    private var initialized: Boolean? = null
    /**
     * Status before the most recent updateStatus call; emit compares it with status when
     * statusChange is unset.
     */
    private var lastStatus: SessionStatus? = null
    /**
     * Key of the newest pending load. loadComplete and loadFailed clear it, but waitElapsed does
     * not, so a late completion with the same key still applies.
     */
    private var loadKey: String? = null

    /**
     * The anonymous id is read or generated first, so it is always persisted, even for an
     * identified user; anonymous depends only on whether a user id is stored.
     */
    init {
        anonId = store.getItem(KEY_ANONYMOUS_USER_ID) as? String

        if (anonId == null) {
            resetAnonId()
        }
        userId = store.getItem(KEY_USER_ID) as? String
        sig = store.getItem(KEY_SIG) as? String
        anonymous = userId == null
        restore()
    }

    /**
     * True until the first experience read in a locked session writes to the locked repository, so
     * the lock warnings are logged only before that write.
     */
    private fun firstLockedAccess() = locked.all.isEmpty()

    private fun getActiveDefault() = StatesResponse(StatesResHeader(0))

    private fun handleLoggingForAccessingExperienceState() {
        // The warnings only log and never change the value returned. Without a lock, nothing is
        // logged once status is PRIMED or ERRORED.
        if (config.sessionLock && firstLockedAccess() && status != SessionStatus.PRIMED) {
            Xylo.w(
                tag,
                "Session is not ${SessionStatus.PRIMED} (currently $status), and is locked. For the duration of this session, accessing Experience will provide the latest locked fallback data only."
            )
        } else if (config.sessionLock && firstLockedAccess() && status == SessionStatus.PRIMED) {
            Xylo.w(
                tag,
                "Session is ${SessionStatus.PRIMED} and is locked. For the duration of this session, accessing Experience will provide the latest server locked data only."
            )
        } else if (!config.sessionLock && status != SessionStatus.PRIMED && status != SessionStatus.ERRORED) {
            Xylo.w(
                tag,
                "Session is not ${SessionStatus.PRIMED} (currently $status). Accessing Experience will provide fallback data until Session is ${SessionStatus.PRIMED}."
            )
        }
    }

    private fun onUserChangeOrSessionCreation(userChange: Boolean) {
        // If status is already INITIALIZING, for example after a second user change before any
        // load, updateStatus sees no transition and emits nothing.
        if (userChange || status == SessionStatus.CREATED) {
            val alreadyEmitted = ready
            ready = false
            // Cleared so that updateStatus is not blocked by an earlier completed load.
            initialized = false
            updateStatus(
                SessionStatus.INITIALIZING,
                Updates(userChange = userChange, readyChange = alreadyEmitted)
            )
        }
    }

    private fun purgeCachedState() {
        store.removeItem("state")
        // The next load diffs against this placeholder rather than against the previous user's
        // states.
        this.active = getActiveDefault()
    }

    private fun resetAnonId() {
        anonId = CommonUtils.genId()
        store.setItem(KEY_ANONYMOUS_USER_ID, this.anonId!!)
    }

    private fun restore() {
        // A stored value that is not a StatesResponse falls back to the placeholder.
        this.active = (store.getItem("state") as? StatesResponse ?: getActiveDefault())
    }

    /**
     * Keeps only Number, String, Boolean and Date values and logs a warning for each dropped
     * entry; for example, {age=30, tags=[a], x=null} becomes {age=30}.
     */
    private fun sanitize(fields: Map<String, Any?>): MutableMap<String, Any> {
        val result = mutableMapOf<String, Any>()
        for (entry in fields.entries) {
            var shouldKeep = false
            val value = entry.value

            if (value != null && (value is Number || value is String || value is Boolean || value is Date)) {
                shouldKeep = true
            } else if (value == null) {
                Xylo.w(tag, "null user properties are removed")
            } else {
                Xylo.w(
                    tag,
                    "removing unsupported user property of type ${value::class}"
                )
            }
            if (shouldKeep) {
                result[entry.key] = value!!
            }
        }
        return result
    }

    private fun emit(updates: Updates) {
        // This mutates the Updates passed in. Because updateStatus sets lastStatus just before it
        // sets status, this is true after a real transition.
        if (updates.statusChange == null) {
            updates.statusChange = lastStatus != status
        }
        val event = SessionEvent(
            ChangeEventType.UPDATE,
            "session",
            updates.changes,
            status,
            updates.statusChange ?: false,
            updates.userChange == true,
            updates.error
        )
        onChange.accept(StateTransition(event, updates.header))
    }

    val tribeIds: List<String> get() {
        return active?.tribes ?: listOf()
    }

    val userDetails: UserDetails get() {
        return UserDetails(
            if (anonymous) anonId else userId,
            anonymous,
            fields
        )
    }

    val lastStatesVersion: Int? get() {
        return active?.header?.v
    }

    fun getExpDefaultState(id: String): ExperienceState {
        // An id with no fallback gets ExperienceState(false, "fb", v = -1).
        return fallbackStates[id] ?: ExperienceState(false, "fb", v = -1)
    }

    fun getExpState(id: String): ExperienceState {
        handleLoggingForAccessingExperienceState()
        // Under a session lock, a value already locked wins, so every read of an id in this
        // session returns the same state even after newer loads.
        var state = if (config.sessionLock) locked.getItem(id) else null

        if (state != null) return state

        state = active?.states?.get(id) ?: getExpDefaultState(id)

        // The first value resolved for the id, even a fallback, is locked for the rest of the
        // session.
        if (config.sessionLock) {
            locked.setItem(id, state)
        }

        return state
    }

    private fun setActive(data: StatesResponse, isChanged: Boolean = true) {
        // When isChanged is false, both the in-memory and the stored state are left as they were.
        if (isChanged) {
            this.active = data
            store.setItem("state", active!!)
        }
    }

    private fun updateStatus(
        status: SessionStatus,
        updates: Updates = Updates(),
        suppressEvent: Boolean = false
    ) {
        // Once a load has completed, status changes are ignored entirely, and lastStatus is not
        // touched either.
        if (initialized == true) {
            return
        }
        val prevStatus = this.status
        // Recorded before the equality check, so lastStatus equals status after a repeated status.
        lastStatus = this.status
        this.status = status
        if (prevStatus == status) {
            return
        }

        if (!suppressEvent) {
            emit(updates)
        }
    }

    fun loadStart(): String {
        // The key is "k" plus the current time in milliseconds; a newer key makes results for
        // older keys ignored.
        loadKey = "k" + Date().time
        return loadKey!!
    }

    fun loadComplete(key: String, data: StatesResponse) {
        if (key == loadKey) {
            val alreadyReady = ready
            loadKey = null
            ready = true
            var changes: Collection<ChangeEvent>
            // A header changes value of 0 means the states did not change; null or any other
            // count, such as 3, triggers a diff and replaces the active states.
            val isChanged = data.header.changes == null || data.header.changes != 0
            if (!isChanged) {
                changes = mutableListOf()
            } else {
                // Diffs the old active states against the new ones before setActive overwrites
                // them, so this order must be kept.
                changes = Differ.diffStates(
                    active?.states,
                    data.states,
                    locked
                )
            }
            setActive(data, isChanged)
            // Captured before the suppressed PRIMED update, so the single emitted event still
            // reports the status transition. On a later load, initialized blocks the update and
            // statusChange is false.
            val prevStatus = status
            updateStatus(
                SessionStatus.PRIMED,
                Updates(
                    changes = null,
                    error = null,
                    userChange = null,
                    readyChange = !alreadyReady,
                    null,
                    statusChange = null
                ),
                suppressEvent = true
            )
            initialized = true
            if (!changes.isNullOrEmpty()) {
                emit(
                    Updates(
                        changes.toMutableList(),
                        userChange = null,
                        readyChange = !alreadyReady,
                        header = data.header,
                        statusChange = prevStatus != status
                    )
                )
            } else {
                // Listeners still receive the new header even when nothing changed.
                onChange.accept(StateTransition(null, data.header))
            }
        }
    }

    fun loadFailed(key: String, error: Throwable?) {
        if (key == loadKey) {
            val alreadyReady = ready
            loadKey = null
            ready = true

            // Ignored after a completed load, because initialized then blocks updateStatus.
            updateStatus(
                SessionStatus.ERRORED,
                Updates(
                    error = error,
                    readyChange = !alreadyReady,
                    changes = null,
                    userChange = null,
                    header = null,
                    statusChange = null
                )
            )
        }
    }

    fun waitElapsed(key: String) {
        if (key == loadKey) {
            val alreadyReady = ready
            // Marks the session ready without waiting further, while leaving the load able to
            // complete.
            ready = true

            updateStatus(
                SessionStatus.ELAPSED,
                Updates(
                    error = null,
                    readyChange = !alreadyReady,
                    changes = null,
                    userChange = null,
                    header = null,
                    statusChange = null
                )
            )
        }
    }

    fun identify(userId: String, fields: Map<String, Any?>, opts: IdentifyOptions?) {
        // A user change means leaving anonymous mode or switching to a different id; identifying
        // the same id again only updates the signature and fields.
        val userChange = anonymous || this.userId != userId

        if (userChange) {
            // Only a different user loses the cached states; the same user keeps them.
            purgeCachedState()
        }
        anonymous = false
        this.userId = userId
        store.setItem(KEY_USER_ID, this.userId!!)
        this.sig = opts?.signed
        if (this.sig != null) store.setItem(KEY_SIG, this.sig!!) else store.removeItem(
            KEY_SIG
        )

        // Each call replaces the previous fields instead of merging with them.
        this.fields = sanitize(fields)

        onUserChangeOrSessionCreation(userChange)
    }

    fun anonymize(fields: Map<String, Any?>) {
        val userChange = !anonymous
        // The existing anonymous id is kept across repeated anonymize calls and regenerated only
        // when leaving an identified user or when it is empty.
        if (userChange || this.anonId.isNullOrEmpty()) {
            store.removeItem(KEY_USER_ID)
            store.removeItem(KEY_SIG)
            purgeCachedState()
            resetAnonId()
        }
        userId = null
        sig = null
        anonymous = true
        this.fields = sanitize(fields)
        onUserChangeOrSessionCreation(userChange)
    }

    fun wasPreviouslyIdentified(): Boolean {
        // After anonymize, userId is null, so this returns false.
        return !userId.isNullOrEmpty()
    }
}
