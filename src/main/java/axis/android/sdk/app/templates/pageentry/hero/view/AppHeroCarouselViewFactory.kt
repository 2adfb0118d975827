/*
 * Picks the hero carousel view to build for a page entry template. H_1 and H_2 share H1View, while
 * H_5 and H_6 each get their own view. Any other template throws IllegalStateException. The hero
 * item fragment is a new Hx1ItemFragment on every call, whatever the template.
 */
package axis.android.sdk.app.templates.pageentry.hero.view

import android.content.Context

import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.hero.HeroCarouselView
import axis.android.sdk.client.ui.pageentry.hero.HeroCarouselViewFactory
import axis.android.sdk.client.ui.pageentry.hero.fragment.BaseHeroItemFragment

class AppHeroCarouselViewFactory : HeroCarouselViewFactory {

    override fun getView(context: Context, entryTemplate: PageEntryTemplate,
                         listItemConfigHelper: ListItemConfigHelper): HeroCarouselView {
        return when (entryTemplate) {
            PageEntryTemplate.H_1, PageEntryTemplate.H_2 -> H1View(context, listItemConfigHelper)
            PageEntryTemplate.H_5 -> H5View(context, listItemConfigHelper)
            PageEntryTemplate.H_6 -> H6View(context, listItemConfigHelper)
            else -> throw IllegalStateException("$entryTemplate Not identified as a hero entry template")
        }
    }

    override fun getHxFragment(): BaseHeroItemFragment = Hx1ItemFragment()
}
