/*
 * Supplies each hero carousel page: getView builds a HeroCarouselView for the given template and
 * config, and getHxFragment returns a BaseHeroItemFragment for the fragment-based pager.
 */
package axis.android.sdk.client.ui.pageentry.hero

import android.content.Context
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.hero.fragment.BaseHeroItemFragment

interface HeroCarouselViewFactory {
    fun getView(
        context: Context,
        entryTemplate: PageEntryTemplate,
        listItemConfigHelper: ListItemConfigHelper
    ): HeroCarouselView
    fun getHxFragment(): BaseHeroItemFragment
}
