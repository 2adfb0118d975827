package com.renrovo.android.nightwatch

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.profile.AccountSession
import axis.android.sdk.app.profile.AccountSession.await
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment
import axis.android.sdk.app.templates.pageentry.account.viewholder.UserEntryViewHolder
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.service.model.ItemList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Profile lists: bookmarks, ratings and resume points make the profile's lists; from the launcher, the signed-in home page
 * shows its Continue watching row with the titles started, and the bookmarks list page, opened from the drawer, the bookmarks, side by side,
 * each title clear of its watch progress and of its neighbours; a bookmark's title opens its page.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ProfileListsTest {
    private val profile get() = AccountSession.app.mainComponent.contentActions.profileActions
    private val params get() = ListParams(page = 1, _pageSize = 20)
    private fun ids(list: ItemList) = list.items.map { it.id }

    /** The page's user row (its items in a horizontal list) once it holds [count] items, scrolled into view. */
    private fun userRow(main: Activity, count: Int): RecyclerView {
        var row: RecyclerView? = null
        PageHost.await("a user row with $count items") {
            row = PageHost.find(main.window.decorView) { (it.parent as? RecyclerView)?.getChildViewHolder(it) is UserEntryViewHolder }
                ?.let { PageHost.find(it) { v -> v is RecyclerView } as RecyclerView? }
            row?.adapter?.itemCount == count
        }
        return row!!.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
    }

    /**
     * The titles a horizontal row shows on screen at once; each lies clear of its item's watch progress (over the
     * picture's foot) and apart from its neighbour's.
     */
    private fun titles(main: Activity, row: RecyclerView): Set<String> {
        AppHost.frames(main, Duration.ofMillis(300))
        val shown = { v: View -> Rect().also { assertTrue("$v on screen", v.isShown && v.getGlobalVisibleRect(it)) } }
        val items = (0 until row.childCount).map { row.getChildAt(it) }.sortedBy { it.left }
        val titles = items.map { item ->
            val title = shown(item.findViewById(R.id.txt_title))
            val bar = shown(item.findViewById(R.id.pb_watch_progress))
            assertFalse("the title $title and the watch progress $bar overlap", Rect.intersects(title, bar))
            title
        }
        titles.zipWithNext { a, b -> assertTrue("neighbouring titles $a and $b touch", a.right < b.left) }
        assertFalse("the row's spinner runs at rest", (row.parent as View).findViewById<View>(R.id.pb_item_load).isShown)
        return AppHost.visibleTexts(row).toSet()
    }

    @Test
    fun theProfileListsShowOnTheSignedInHomePageAndTheBookmarksPage() {
        AccountSession.signUp("liz@example.com", "secret1")
        await(profile.addBookmark("m-harbour"))
        await(profile.addBookmark("m-garden"))
        await(profile.rateItem("m-run", 4))
        await(profile.rateItem("m-planets", 3))
        await(profile.setItemWatchedStatus("m-salt", 120))
        await(profile.setItemWatchedStatus("m-courier", 300))

        assertEquals(setOf("m-run", "m-planets"), ids(await(profile.getRatingsList(params))).toSet())
        assertEquals(120, await(profile.getItemWatchedStatus("m-salt")).position)
        await(profile.getWatchedStatus())
        val model = profile.getProfileModel()
        assertTrue(model.isBookmarked("m-harbour"))
        assertEquals(4, model.getRating("m-run"))
        assertEquals(300, model.getResumePoint("m-courier"))

        val main = PageHost.main()
        PageHost.awaitText(main, "The Quiet Harbour") // the home page's hero row
        assertEquals(setOf("Midnight Courier", "Salt and Stone"), titles(main, userRow(main, 2)))

        PageHost.drawer(main, "Bookmarks")
        PageHost.await("the bookmarks list page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ListDetailFragment }
        assertEquals(setOf("The Quiet Harbour", "Clockwork Garden"), titles(main, userRow(main, 2)))
        // a bookmark's title, tapped, opens its page
        PageHost.click(main, "Clockwork Garden")
        PageHost.await("the item's page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ItemDetailFragment }
        PageHost.awaitText(main, "Clockwork Garden")
    }
}
