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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 29: bookmarks, ratings, resume points and the profile lists built from them, through the app's profile actions. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ProfileListsTest {
    private val profile get() = AccountSession.app.mainComponent.contentActions.profileActions
    private val params get() = ListParams(page = 1, _pageSize = 20)
    private fun ids(list: ItemList) = list.items.map { it.id }

    @Test
    fun bookmarksRatingsAndResumePointsMakeTheProfileLists() {
        AccountSession.signUp("liz@example.com", "secret1")

        await(profile.addBookmark("m-harbour"))
        await(profile.rateItem("m-run", 4))
        await(profile.setItemWatchedStatus("m-planets", 120))

        assertEquals(listOf("m-harbour"), ids(await(profile.getBookmarksList(params))))
        assertEquals(listOf("m-run"), ids(await(profile.getRatingsList(params))))
        assertEquals(listOf("m-planets"), ids(await(profile.getContinueWatchingList(params))))
        assertEquals(120, await(profile.getItemWatchedStatus("m-planets")).position)
        await(profile.getWatchedStatus())
        val model = profile.getProfileModel()
        assertTrue(model.isBookmarked("m-harbour"))
        assertEquals(4, model.getRating("m-run"))
        assertEquals(120, model.getResumePoint("m-planets"))
    }
}
