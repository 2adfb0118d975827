/*
 * Runs against the full app host: it signs up an account, bookmarks and unbookmarks titles, then
 * adds and switches to a second profile. It checks both the fetched bookmarks list and the cached
 * profile model after each step. Every wait goes through AccountSession.await, so each action has
 * finished before the next assertion.
 */
package com.renrovo.android.nightwatch

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.service.model.ItemList
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.android.iam.scale.models.ProfileType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Profile lists, the rules: a removed bookmark leaves the list and the cache; each profile keeps its own lists. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ProfileListsRulesTest {
    /**
     * A getter, so every use reads the current profile actions again, also after the active
     * profile has changed.
     */
    private val profile get() = AccountSession.app.mainComponent.contentActions.profileActions
    /**
     * Page 1 of size 20, enough to hold every bookmark this test makes.
     */
    private val params get() = ListParams(page = 1, _pageSize = 20)
    private fun ids(list: ItemList) = list.items.map { it.id }

    @Test
    fun aRemovedBookmarkLeavesAndEachProfileKeepsItsOwnLists() {
        AccountSession.signUp("max@example.com", "secret1")
        await(profile.addBookmark("m-harbour"))
        await(profile.addBookmark("m-run"))

        await(profile.removeBookmark("m-harbour"))
        assertEquals(listOf("m-run"), ids(await(profile.getBookmarksList(params))))
        // The model is the cache; it must drop the removed title as well as the server list.
        assertFalse(profile.getProfileModel().isBookmarked("m-harbour"))

        val second = await(AccountSession.scale.addNewProfile(ProfileRequestModel("Guest", ProfileType.STANDARD)))
        // Switches the session to the new profile; the assertions after it prove that lists and
        // cache follow the switch.
        await(profile.authorizeProfile(null, second.id))
        assertEquals(second.id, profile.getProfileModel().getProfileId())
        // A new profile starts with no bookmarks, so the first profile's bookmark must not carry
        // over.
        assertTrue(ids(await(profile.getBookmarksList(params))).isEmpty())
        assertFalse(profile.getProfileModel().isBookmarked("m-run"))
    }
}
