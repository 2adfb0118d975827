/*
 * Declares the entry point that hands out the six Nightwatch service providers, one property each,
 * covering continue watching, follows, bookmarks, ratings, watched items and profiles.
 */
package com.renrovo.android.nightwatch.api

import com.renrovo.android.nightwatch.service.bookmark.NwBookmarkServiceProvider
import com.renrovo.android.nightwatch.service.continuewatching.NwContinueWatchingServiceProvider
import com.renrovo.android.nightwatch.service.follows.NwFollowsServiceProvider
import com.renrovo.android.nightwatch.service.profile.NwProfileServiceProvider
import com.renrovo.android.nightwatch.service.ratings.NwRatingServiceProvider
import com.renrovo.android.nightwatch.service.watched.NwWatchedServiceProvider

/**
 * Implementations must supply every provider, since each property is abstract and has no default
 * value.
 */
interface NightwatchApi {
    val continueWatchingService: NwContinueWatchingServiceProvider
    val followsService: NwFollowsServiceProvider
    val bookmarksService: NwBookmarkServiceProvider
    val ratingsService: NwRatingServiceProvider
    val watchedService: NwWatchedServiceProvider
    val profileService: NwProfileServiceProvider
}
