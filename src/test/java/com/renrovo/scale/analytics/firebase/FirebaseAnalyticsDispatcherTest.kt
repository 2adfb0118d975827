/*
 * Checks that dispatching an app-start event passes the account's segments and its profiles'
 * segments, joined, to the tracker as the user_segments property.
 */
package com.renrovo.scale.analytics.firebase

import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.dto.EventInfo
import com.renrovo.scale.analytics.definition.event.metadata.EventContext
import com.renrovo.scale.analytics.definition.event.metadata.user.UserInfo
import com.renrovo.scale.analytics.definition.event.metadata.user.UserProfile
import com.renrovo.scale.analytics.firebase.tracker.Tracker
import org.junit.Assert.assertEquals
import org.junit.Test

class FirebaseAnalyticsDispatcherTest {

    @Test
    fun setsTheUserSegmentsFromTheAccountAndItsProfiles() {
        val properties = mutableMapOf<String, String?>()
        // The fake tracker keeps only user properties and drops logged events, so the assertion
        // sees just what the dispatcher sets.
        val tracker = object : Tracker {
            override fun setUserProperty(name: String, value: String?) { properties[name] = value }
            override fun logEvent(name: String, params: Map<String, Any?>) {}
        }
        val user = UserInfo(accountSegments = "premium", profiles = listOf(UserProfile("p1", "kids")))
        val info = EventInfo.Builder().setContext(EventContext(user = user)).build()

        FirebaseAnalyticsDispatcher(tracker).dispatchEvent(AppEvent(AppEvent.Type.APP_STARTED, info))

        // The expected value puts the account's "premium" before the profile's "kids", joined by a
        // comma with no space.
        assertEquals("premium,kids", properties["user_segments"])
    }
}
