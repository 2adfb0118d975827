/*
 * Declares a base for page-entry view holders that display a view pager driven by a hero carousel
 * adapter. It only adds the two nullable fields and passes every constructor argument to the base
 * page-entry holder.
 */
package axis.android.sdk.app.templates.pageentry.base.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.client.ui.pageentry.hero.BaseHeroCarouselViewsAdapter
import axis.android.sdk.client.ui.pageentry.hero.viewholder.HeroRowViewHolder
import axis.android.sdk.client.ui.widget.CustomViewPager

/***
 * Base view pager view holder
 */
abstract class BaseViewPagerVh<V : BasePageEntryViewModel>(
        view: View,
        fragment: Fragment,
        rowResourceId: Int,
        vm: V
) : BasePageEntryViewHolder<V>(view, fragment, rowResourceId, vm) {

    /**
     * The pager starts as null and nothing here sets it, so a subclass must assign it before using
     * it.
     */
    protected var viewPager: CustomViewPager? = null
    /**
     * The adapter also starts as null; subclasses set it and attach it to the pager themselves.
     */
    protected var baseHeroCarouselAdapter: BaseHeroCarouselViewsAdapter<HeroRowViewHolder>? = null

}
