/*
 * Turns each page entry of a page into a row view holder by parsing its template string and trying
 * a series of template-family builders in a fixed order. The first builder that returns non-null
 * wins, and anything unmatched ends in a DefaultViewHolder. Most builders pair a view holder with
 * a view model made from the page, the entry, the injected ContentActions and usually a list
 * config chosen by row type and template. The C1 and ST1 sports rows are built through injected
 * legacy factories from entries produced by LargeListMapper. Every builder reads lateinit injected
 * fields, so injection must finish in the constructor before any row is created.
 */
package axis.android.sdk.app.templates.pageentry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.AccountHeaderViewHolderBinding
import axis.android.sdk.app.databinding.BrandedBackgroundViewHolderBinding
import axis.android.sdk.app.databinding.BrandedImageViewHolderBinding
import axis.android.sdk.app.databinding.BrandedTitleViewHolderBinding
import axis.android.sdk.app.databinding.Ch1ViewHolderBinding
import axis.android.sdk.app.databinding.Ch2EntryViewHolderBinding
import axis.android.sdk.app.databinding.D4EntryViewHolderBinding
import axis.android.sdk.app.databinding.ListEntryViewHolderBinding
import axis.android.sdk.app.databinding.Tx1ViewHolderBinding
import axis.android.sdk.app.databinding.UserListEntryViewHolderBinding
import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.templates.pageentry.account.viewholder.A1ViewHolder
import axis.android.sdk.app.templates.pageentry.account.viewholder.A4ViewHolder
import axis.android.sdk.app.templates.pageentry.account.viewholder.A5ViewHolder
import axis.android.sdk.app.templates.pageentry.account.viewholder.AccountManageViewHolder
import axis.android.sdk.app.templates.pageentry.account.viewholder.Ah3ViewHolder
import axis.android.sdk.app.templates.pageentry.account.viewholder.UserEntryViewHolder
import axis.android.sdk.app.templates.pageentry.account.viewmodel.A4ViewModel
import axis.android.sdk.app.templates.pageentry.account.viewmodel.A5ViewModel
import axis.android.sdk.app.templates.pageentry.account.viewmodel.AccountEntryViewModel
import axis.android.sdk.app.templates.pageentry.account.viewmodel.UserEntryViewModel
import axis.android.sdk.app.templates.pageentry.branded.viewholder.BrandedBackgroundVh
import axis.android.sdk.app.templates.pageentry.branded.viewholder.BrandedCoverVh
import axis.android.sdk.app.templates.pageentry.branded.viewholder.BrandedImageVh
import axis.android.sdk.app.templates.pageentry.branded.viewholder.BrandedTitleVh
import axis.android.sdk.app.templates.pageentry.branded.viewmodel.BrandedBackgroundViewModel
import axis.android.sdk.app.templates.pageentry.branded.viewmodel.BrandedImageViewModel
import axis.android.sdk.app.templates.pageentry.editorial.viewholder.Ed1ViewHolder
import axis.android.sdk.app.templates.pageentry.editorial.viewholder.Ed2ViewHolder
import axis.android.sdk.app.templates.pageentry.editorial.viewholder.Ed3ViewHolder
import axis.android.sdk.app.templates.pageentry.editorial.viewholder.Ed4ViewHolder
import axis.android.sdk.app.templates.pageentry.editorial.viewholder.Ed5ViewHolder
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed1ViewModel
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed2ViewModel
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed4ViewModel
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed5ViewModel
import axis.android.sdk.app.templates.pageentry.factories.util.ListConfigUtil
import axis.android.sdk.app.templates.pageentry.hero.viewholder.CH1ViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewholder.H10ViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewholder.H5ViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewholder.H7ViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewholder.H9ViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewholder.HeroCarouselViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewholder.HeroPeekingViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewholder.Hx1ViewHolder
import axis.android.sdk.app.templates.pageentry.hero.viewmodel.H5ViewModel
import axis.android.sdk.app.templates.pageentry.hero.viewmodel.HeroPeekingViewModel
import axis.android.sdk.app.templates.pageentry.item.viewholder.Pr1EntryViewHolder
import axis.android.sdk.app.templates.pageentry.item.viewmodel.Pr1EntryViewModel
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.D10ViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.D2Vh
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.D4ViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.D8ViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.D9ViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.DhHeroViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.EpisodesVh
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.CreditsListEntryViewModel
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.D9ViewModel
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.DhHeroViewModel
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.ItemDetailViewModel
import axis.android.sdk.app.templates.pageentry.linear.LinearListEntryViewHolder
import axis.android.sdk.app.templates.pageentry.listdetail.viewholder.Lh2ViewHolder
import axis.android.sdk.app.templates.pageentry.listdetail.viewholder.LhViewHolder
import axis.android.sdk.app.templates.pageentry.listdetail.viewmodel.ListHeaderViewModel
import axis.android.sdk.app.templates.pageentry.people.viewholder.PeopleEntryViewHolder
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory
import axis.android.sdk.app.templates.pageentry.standard.viewholder.ListEntryViewHolder
import axis.android.sdk.app.templates.pageentry.standard.viewholder.Tx1ViewHolder
import axis.android.sdk.app.templates.pageentry.webview.viewholder.X2ViewHolder
import axis.android.sdk.app.templates.pageentry.webview.viewholder.Xh1ViewHolder
import axis.android.sdk.app.templates.pageentry.webview.viewmodel.WebEntryViewModel
import axis.android.sdk.app.util.PlayerUtil
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.account.PinHelper
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.BasePageEntryFactory
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.player.util.PlayerUtils
import axis.android.sdk.client.templates.pageentry.DefaultViewHolder
import axis.android.sdk.client.templates.pageentry.RowType
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.templates.pageentry.branded.viewmodel.BrandedCoverViewModel
import axis.android.sdk.client.templates.pageentry.branded.viewmodel.BrandedTitleViewModel
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.H10ViewModel
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ViewModel
import axis.android.sdk.client.templates.pageentry.people.viewmodel.PeopleEntryViewModel
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryContext
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.CH1ViewModel
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.Ch2EntryViewModel
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.Epg3EntryViewModel
import axis.android.sdk.client.ui.pageentry.sports.C1Entry
import axis.android.sdk.client.ui.pageentry.sports.ST1Entry
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.updatePadding

import javax.inject.Inject

/**
 * Builds row view holders for a page, holding the dependencies that the per-template view models
 * and legacy sports factories need.
 */
class PageEntryFactory : BasePageEntryFactory {

    /**
     * Passed to nearly every view model, and the source of the account, profile and config actions
     * used by the user, account and search builders.
     */
    @Inject lateinit var contentActions: ContentActions
    /**
     * Maps a page entry and its page into C1Entry or ST1Entry values for the sports rows and the
     * search rows built on them.
     */
    @Inject lateinit var largeListMapper: LargeListMapper
    /**
     * Read only for the HX_1 template: when its flag is off, no hero row is built for that entry.
     */
    @Inject lateinit var featureFlagManager: FeatureFlagManager
    /**
     * Both sports row contexts send item clicks here.
     */
    @Inject lateinit var openDetailsUseCase: OpenDetailsUseCase
    @Inject lateinit var c1Factory: C1LegacyViewHolderFactory
    @Inject lateinit var st1Factory: ST1LegacyViewHolderFactory
    @Inject lateinit var itemDataHelper: ItemDataHelper
    @Inject lateinit var downloadActions: DownloadActions
    /**
     * Passed to the DhHeroViewModel and EpisodesListEntryViewModel built for item detail entries.
     */
    @Inject lateinit var chainplayService: ChainplayService

    /**
     * Handed only to EpisodesListEntryViewModel for the D_1 to D_3 templates; the single-argument
     * constructor leaves it empty.
     */
    private val store: Map<Any, Any>

    /**
     * Sets store to an empty map and injects at once, so the factory is usable as soon as it is
     * constructed.
     */
    constructor(fragment: Fragment) : super(fragment) {
        this.store = emptyMap()
        inject(fragment)
    }

    /**
     * Same as the other constructor, but keeps the caller's map for the episode view models.
     */
    constructor(pageFragment: Fragment, store: Map<Any, Any>) : super(pageFragment) {
        this.store = store
        inject(pageFragment)
    }

    fun inject(fragment: Fragment) {
        (fragment.requireContext().applicationContext as MainApplication).mainComponent.inject(this)
    }

    /**
     * Returns a non-null holder for every entry. Builders are tried in the order below, so a
     * template handled by two of them goes to the earlier one. For example, HX_1 with its feature
     * flag off returns null from the hero builder, is not matched by any later builder, and so
     * becomes a DefaultViewHolder. Only the hero builder receives the position.
     */
    override fun createViewHolder(parentView: ViewGroup, pageEntry: PageEntry, page: Page, position: Int):
            BasePageEntryViewHolder<*> {

        // Parsed once here and passed down, so the builders match on the enum rather than the raw
        // string.
        val template = PageEntryTemplate.fromString(pageEntry.template)
        // Each factory returns null for templates it does not handle; hero templates are tried first
        var viewHolder: BasePageEntryViewHolder<*>? = createHeroViewHolder(parentView,
                pageEntry, page, template, position)
        if (viewHolder == null)
            viewHolder = createListEntryViewHolder(parentView, pageEntry, page, template)
        if (viewHolder == null)
            viewHolder = createUserViewHolder(parentView, pageEntry, page, template)
        if (viewHolder == null)
            viewHolder = createBrandedViewHolder(parentView, pageEntry, page, template)
        if (viewHolder == null)
            viewHolder = createItemDetailViewHolder(parentView, pageEntry, page, template)
        if (viewHolder == null)
            // This builder takes a plain View, so the parent is upcast for it alone.
            viewHolder = createAccountViewHolder(parentView as View, pageEntry, page, template)
        if (viewHolder == null)
            viewHolder = createEditorialViewHolder(parentView, pageEntry, page, template)
        if (viewHolder == null)
            viewHolder = createSearchResultViewHolder(parentView, pageEntry, page, template)
        if (viewHolder == null)
            viewHolder = createEnhancedSearchResultViewHolder(parentView, pageEntry, page, template)
        if (viewHolder == null)
            // Fallback for any template that no builder above recognised, including search
            // templates whose builder returned null.
            viewHolder = DefaultViewHolder(parentView, pageFragment)

        return viewHolder
    }

    /**
     * Builds hero rows. Most branches assign and fall through to the final return, while H_7
     * returns directly. Any template not listed here, or HX_1 with its flag off, yields null.
     */
    private fun createHeroViewHolder(parentView: ViewGroup,
                                     pageEntry: PageEntry,
                                     page: Page,
                                     template: PageEntryTemplate,
                                     position: Int): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            // Only H_1, H_6 and H_2 take the hero_layout resource and the position. H_1 also gets
            // a playback helper.
            PageEntryTemplate.H_1 -> viewHolder =
                    HeroCarouselViewHolder(parentView, pageFragment, ListEntryViewModel(page, pageEntry,
                            ListConfigUtil.getListConfigHelper(parentView.context, RowType.HERO_CAROUSAL, template),
                            contentActions, PlayerUtil.createPlaybackHelper(parentView.context, contentActions)),
                            R.layout.hero_layout, position)
            // H_6 and H_2 share one holder and view model type; the template passed to the config
            // lookup is their only difference.
            PageEntryTemplate.H_6, PageEntryTemplate.H_2 -> viewHolder =
                    HeroPeekingViewHolder(parentView, pageFragment, HeroPeekingViewModel(page, pageEntry,
                            ListConfigUtil.getListConfigHelper(parentView.context, RowType.HERO_CAROUSAL, template),
                            contentActions), R.layout.hero_layout, position)
            PageEntryTemplate.H_5 -> viewHolder =
                    H5ViewHolder(parentView, pageFragment, H5ViewModel(page, pageEntry,
                            ListConfigUtil.getListConfigHelper(parentView.context, RowType.HERO_CAROUSAL, template),
                            contentActions))
            // Unlike the other hero templates here, H_7 takes its list config from
            // RowType.STANDARD rather than HERO_CAROUSAL.
            PageEntryTemplate.H_7 -> return H7ViewHolder(parentView, pageFragment, ListEntryViewModel(page, pageEntry,
                            ListConfigUtil.getListConfigHelper(parentView.context, RowType.STANDARD, template),
                            contentActions))
            PageEntryTemplate.H_9 -> viewHolder =
                    H9ViewHolder(parentView, pageFragment, ImageEntryViewModel(page, pageEntry, contentActions))

            // H_10 and H_11 share a holder and view model. H_11 differs only in that the view
            // model's text is set to the page title before the holder is made.
            PageEntryTemplate.H_10, PageEntryTemplate.H_11 -> {
                val context = H10ViewModel(page, pageEntry, contentActions)
                if (template == PageEntryTemplate.H_11)
                    context.text = page.title

                viewHolder = H10ViewHolder(parentView, pageFragment, context)
            }

            PageEntryTemplate.HX_1 -> {
                // With the flag off, viewHolder stays null and the entry moves on to the later
                // builders.
                if (featureFlagManager.isEnabled(FeatureFlag.HX1_ROW_ENABLED)) {
                    viewHolder = Hx1ViewHolder(parentView, pageFragment,
                            Hx1ViewModel(page, pageEntry,
                                    ListConfigUtil.getListConfigHelper(parentView.context, RowType.HERO_CAROUSAL, template),
                                    contentActions), R.layout.hx1_view_holder)
                }
            }
            // CHD_1 and CH_1 share the CH1 view model and holder. The holder is built from an
            // inflated binding that is not attached to the parent.
            PageEntryTemplate.CHD_1, PageEntryTemplate.CH_1 -> {
                val model = CH1ViewModel(page, pageEntry,
                        ListConfigUtil.getListConfigHelper(parentView.context, RowType.HERO_CAROUSAL, template), contentActions)

                viewHolder = CH1ViewHolder(
                    Ch1ViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false),
                    pageFragment,
                    model
                )
            }
            else -> {
            }
        }
        return viewHolder
    }

    /**
     * Builds editorial, promo, web and text rows. ED_1 to ED_5, PR_1 and XH1 return directly,
     * while X2 and TX_1 assign and reach the final return. Anything else yields null.
     */
    private fun createEditorialViewHolder(parentView: ViewGroup, pageEntry: PageEntry, page: Page,
                                          template: PageEntryTemplate): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            PageEntryTemplate.ED_1 -> return Ed1ViewHolder(parentView, pageFragment, Ed1ViewModel(page,
                    pageEntry, contentActions), R.layout.ed1_view_holder)
            PageEntryTemplate.ED_2 -> return Ed2ViewHolder(parentView, pageFragment, Ed2ViewModel(page,
                    pageEntry, contentActions))
            // ED_3 gets its own holder but is built with the Ed2ViewModel type.
            PageEntryTemplate.ED_3 -> return Ed3ViewHolder(parentView, pageFragment, Ed2ViewModel(page,
                    pageEntry, contentActions))
            PageEntryTemplate.ED_4 -> return Ed4ViewHolder(parentView, pageFragment, Ed4ViewModel(page,
                    pageEntry, contentActions), R.layout.ed4_view_holder)
            PageEntryTemplate.ED_5 -> return Ed5ViewHolder(
                parentView, pageFragment, Ed5ViewModel(page, pageEntry, contentActions), R.layout.ed5_view_holder
            )
            PageEntryTemplate.PR_1 -> return Pr1EntryViewHolder(
                parentView, pageFragment, Pr1EntryViewModel(page, pageEntry, contentActions)
            )
            // X2 and XH1 both use WebEntryViewModel and differ only in holder class and layout.
            PageEntryTemplate.X2 -> viewHolder = X2ViewHolder(parentView, pageFragment, WebEntryViewModel(page,
                        pageEntry, contentActions), R.layout.x2_view_holder)
            PageEntryTemplate.XH1 -> return Xh1ViewHolder(parentView, pageFragment, WebEntryViewModel(page,
                    pageEntry, contentActions), R.layout.xh1_view_holder)
            // Among these builders, TX_1 alone takes its list config from RowType.CUSTOM, and it
            // also gets a playback helper.
            PageEntryTemplate.TX_1 -> viewHolder = Tx1ViewHolder(
                Tx1ViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false), pageFragment,
                ListEntryViewModel(page, pageEntry,
                    ListConfigUtil.getListConfigHelper(parentView.context, RowType.CUSTOM, template), contentActions,
                    PlayerUtil.createPlaybackHelper(parentView.context, contentActions)))
            else -> {
            }
        }
        return viewHolder
    }

    /**
     * Builds the standard list rows, list headers and the C1 and ST1 sports rows, returning null
     * for any other template.
     */
    private fun createListEntryViewHolder(parentView: ViewGroup, pageEntry: PageEntry, page: Page,
                                          template: PageEntryTemplate): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            // Thirteen poster, tile, block, square, TL and detail-style templates all share one
            // standard row. Each is passed on as the template so that its own list config is
            // chosen. The false flag means no search padding is added.
            PageEntryTemplate.P_1, PageEntryTemplate.P_2, PageEntryTemplate.T_1, PageEntryTemplate.T_2, PageEntryTemplate.B_1,
            PageEntryTemplate.B_2, PageEntryTemplate.S_1, PageEntryTemplate.S_2, PageEntryTemplate.TL_1, PageEntryTemplate.TL_2,
            PageEntryTemplate.D_5, PageEntryTemplate.D_6, PageEntryTemplate.D_7 -> viewHolder =
                createDefaultListRow(parentView, template, page, pageEntry, false)
            // These three take a DOUBLE row config with the plain ListEntryViewHolder constructor
            // rather than the binding-based default row.
            PageEntryTemplate.T_3, PageEntryTemplate.B_3, PageEntryTemplate.S_3 -> return ListEntryViewHolder(parentView, pageFragment,
                    ListEntryViewModel(page, pageEntry, ListConfigUtil.getListConfigHelper(parentView.context,
                            RowType.DOUBLE, template), contentActions,
                            PlayerUtil.createPlaybackHelper(parentView.context, contentActions)))
            // EPG3, CH2 and CHD2 all use LinearListEntryViewHolder with a STANDARD config. They
            // differ only in the binding inflated into the wrapper and in the view model type.
            PageEntryTemplate.EPG3 -> return LinearListEntryViewHolder(
                LinearListEntryViewHolder.ViewWrapper.fromBinding(
                    ListEntryViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
                ),
                pageFragment,
                Epg3EntryViewModel(
                    page, pageEntry,
                    ListConfigUtil.getListConfigHelper(parentView.context, RowType.STANDARD, template),
                    contentActions
                )
            )
            PageEntryTemplate.CH2, PageEntryTemplate.CHD2 -> return LinearListEntryViewHolder(
                LinearListEntryViewHolder.ViewWrapper.fromBinding(
                    Ch2EntryViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
                ),
                pageFragment,
                Ch2EntryViewModel(
                    page, pageEntry,
                    ListConfigUtil.getListConfigHelper(parentView.context, RowType.STANDARD, template),
                    contentActions
                )
            )
            // All four header templates share one ListHeaderViewModel and the lh_view_holder
            // layout. LH_1 and LH_2 get LhViewHolder, and LFH_1 and LFH_2 get Lh2ViewHolder.
            PageEntryTemplate.LH_1, PageEntryTemplate.LH_2, PageEntryTemplate.LFH_1, PageEntryTemplate.LFH_2 -> {
                val listHeaderViewModel = ListHeaderViewModel(page, pageEntry)
                viewHolder = if (template == PageEntryTemplate.LH_1 || template == PageEntryTemplate.LH_2)
                    LhViewHolder(parentView, pageFragment, listHeaderViewModel, R.layout.lh_view_holder)
                else
                    Lh2ViewHolder(parentView, pageFragment, listHeaderViewModel, R.layout.lh_view_holder)
            }
            // The mapper converts the entry into a sports entry here, and the rows are built
            // unmodified, unlike the search variants that copy it with overrides.
            PageEntryTemplate.C1 -> return createC1Row(parentView, largeListMapper.createC1(pageEntry, page))
            PageEntryTemplate.ST1 -> return createST1Row(parentView, largeListMapper.createST1(pageEntry, page))
            else -> {
            }
        }
        return viewHolder
    }

    private fun createDefaultListRow(
        parentView: ViewGroup,
        template: PageEntryTemplate,
        page: Page,
        pageEntry: PageEntry,
        isSearchResult: Boolean
    ): ListEntryViewHolder<ListEntryViewModel> {
        val binding = ListEntryViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
        // Search rows get extra top padding from search_default_row_padding_top; other rows keep
        // the layout's padding.
        if (isSearchResult) {
            val padding = parentView.context.getDimensionPx(R.dimen.search_default_row_padding_top)
            binding.listEntryContainer.updatePadding(top = padding)
        }

        return ListEntryViewHolder(
            binding,
            pageFragment,
            ListEntryViewModel(
                page,
                pageEntry,
                ListConfigUtil.getListConfigHelper(parentView.context, RowType.STANDARD, template),
                contentActions,
                PlayerUtil.createPlaybackHelper(parentView.context, contentActions),
                isSearchResult
            )
        )
    }

    /**
     * Wraps a C1Entry in a row through the injected legacy factory. Item clicks go to the
     * open-details use case, and focus changes are ignored. pageFragment must be a BaseFragment,
     * or the cast throws ClassCastException.
     */
    private fun createC1Row(parentView: ViewGroup, entry: C1Entry): ListEntryViewHolder<ListEntryViewModel> {
        val context = object : DummyListEntryContext {
            override fun onItemClick(item: LargeListItemSummary) {
                openDetailsUseCase.execute(item)
            }

            // Focus changes need no handling here
            override fun onItemFocus(entry: LargeListEntry, item: ItemSummary) {
            }
        }

        return c1Factory.create(entry, pageFragment as BaseFragment, parentView, context, false)
    }

    /**
     * Builds a small, outset C1 row for enhanced search whose year or season dates and titles
     * depend on the entry's custom fields.
     */
    private fun createC1RowEnhancedSearch(
        parentView: ViewGroup,
        page: Page,
        pageEntry: PageEntry
    ): ListEntryViewHolder<ListEntryViewModel> {
        val display: Boolean
        val below: Boolean
        // With no custom fields, both display and below are false, so the row shows neither dates
        // nor titles.
        val fields = pageEntry.getCustomFields()
        if (fields != null) {
            // A safe cast: if the custom fields are not a Map<String, Any> at runtime, null is
            // passed in place of the map.
            val customFields = PageEntryProperties(fields as? Map<String, Any>)
            // BELOW is passed as the fallback value. So an entry whose title position resolves to
            // BELOW, including through that fallback, gets showTitle = true, and any other value
            // gives false.
            val alignment = customFields.getCustomPropertyValue(PropertyKey.ASSET_TITLE_POSITION, PropertyValue.BELOW)
            below = alignment == PropertyValue.BELOW
            display = customFields.getBooleanPropertyValue(PropertyKey.DISPLAY_YEAR_SEASON)
        } else {
            display = false
            below = false
        }
        // The mapped entry is copied rather than changed, so the mapper's result keeps its own
        // flags, and only these four fields are replaced.
        val entry = largeListMapper.createC1(pageEntry, page)
        return createC1Row(
            parentView,
            entry.copy(
                showDates = display,
                showTitle = below,
                size = C1Entry.Size.SMALL,
                imageBounding = CustomFieldsHelper.ImageBounding.OUTSET
            )
        )
    }

    /**
     * Same pattern as createC1Row but for ST1 entries through the ST1 legacy factory: clicks open
     * details, focus is ignored, and pageFragment must be a BaseFragment.
     */
    private fun createST1Row(parentView: ViewGroup, entry: ST1Entry): ListEntryViewHolder<ListEntryViewModel> {
        val context = object : DummyListEntryContext {
            override fun onItemClick(item: LargeListItemSummary) {
                openDetailsUseCase.execute(item)
            }

            // Focus changes need no handling here
            override fun onItemFocus(entry: LargeListEntry, item: ItemSummary) {
            }
        }

        return st1Factory.create(entry, pageFragment as BaseFragment, parentView, context, false)
    }

    /**
     * Builds user-list and account-header rows for six templates, all with a USER list config and
     * an account content helper. Other templates yield null.
     */
    private fun createUserViewHolder(parentView: ViewGroup, pageEntry: PageEntry, page: Page,
                                     template: PageEntryTemplate): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            PageEntryTemplate.U_1, PageEntryTemplate.U_2, PageEntryTemplate.U_3, PageEntryTemplate.U_4, PageEntryTemplate.AH_1,
            PageEntryTemplate.AH_2 -> {
                val accountContentHelper = AccountContentHelper(contentActions.accountActions, contentActions.profileActions)
                // The template is parsed again from the entry here rather than using the template
                // argument.
                val listConfigHelper = ListConfigUtil.getListConfigHelper(parentView.context, RowType.USER,
                        PageEntryTemplate.fromString(pageEntry.template))
                // AH_1 and AH_2 inflate the account header binding, while U_1 to U_4 inflate the
                // user list binding. Both are wrapped in the same ViewWrapper type, so the holder
                // and view model are identical for all six.
                val viewWrapper = if(template == PageEntryTemplate.AH_1 || template == PageEntryTemplate.AH_2) {
                    val binding = AccountHeaderViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
                    UserEntryViewHolder.ViewWrapper.fromBinding(binding)
                } else {
                    val binding = UserListEntryViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
                    UserEntryViewHolder.ViewWrapper.fromBinding(binding)
                }
                viewHolder = UserEntryViewHolder(
                    viewWrapper,
                    pageFragment,
                    UserEntryViewModel(page,
                        pageEntry, listConfigHelper, contentActions,
                        PlayerUtil.createPlaybackHelper(parentView.context, contentActions),
                        accountContentHelper))
            }
            else -> {
            }
        }
        return viewHolder
    }

    /**
     * Builds branded rows. Each of the four groups pairs a P, S and T variant with one holder
     * type, and all use RowType.BRANDED with the specific template for the config. Other templates
     * yield null.
     */
    private fun createBrandedViewHolder(parentView: ViewGroup, pageEntry: PageEntry, page: Page,
                                        template: PageEntryTemplate): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        // One inflater is created up front and shared by whichever binding the matched branch
        // inflates.
        val inflater = LayoutInflater.from(parentView.context)
        when (template) {
            // Cover rows reuse the standard list entry binding and, like the title rows, get a
            // playback helper; the background and image rows do not.
            PageEntryTemplate.PB_1, PageEntryTemplate.SB_1, PageEntryTemplate.TB_1 -> viewHolder =
                BrandedCoverVh(
                    ListEntryViewHolderBinding.inflate(inflater, parentView, false),
                    pageFragment,
                    BrandedCoverViewModel(page, pageEntry, ListConfigUtil.getListConfigHelper(parentView.context,
                        RowType.BRANDED, template), contentActions,
                        PlayerUtil.createPlaybackHelper(parentView.context, contentActions))
                )
            PageEntryTemplate.PB_2, PageEntryTemplate.SB_2, PageEntryTemplate.TB_2 -> viewHolder =
                BrandedTitleVh(
                    BrandedTitleViewHolderBinding.inflate(inflater, parentView, false),
                    pageFragment,
                    BrandedTitleViewModel(page, pageEntry, ListConfigUtil.getListConfigHelper(parentView.context,
                        RowType.BRANDED, template), contentActions,
                        PlayerUtil.createPlaybackHelper(parentView.context, contentActions))
                )
            PageEntryTemplate.PB_3, PageEntryTemplate.SB_3, PageEntryTemplate.TB_3 -> viewHolder =
                BrandedBackgroundVh(
                    BrandedBackgroundVh.ViewWrapper.fromBinding(BrandedBackgroundViewHolderBinding.inflate(inflater, parentView, false)),
                    pageFragment,
                    BrandedBackgroundViewModel(page, pageEntry, ListConfigUtil.getListConfigHelper(parentView.context,
                            RowType.BRANDED, template), contentActions)
                )
            PageEntryTemplate.PB_4, PageEntryTemplate.SB_4, PageEntryTemplate.TB_4 -> viewHolder =
                BrandedImageVh(
                    BrandedImageViewHolderBinding.inflate(inflater, parentView, false),
                    pageFragment,
                    BrandedImageViewModel(page, pageEntry,
                    ListConfigUtil.getListConfigHelper(
                        parentView.context, RowType.BRANDED, template),
                    contentActions)
                )
            else -> {
            }
        }
        return viewHolder
    }

    /**
     * Builds item detail rows. Hero, episode, credits and D_9 rows assign and fall through, while
     * D_4 and D_10 return directly. Other templates yield null.
     */
    private fun createItemDetailViewHolder(parentView: ViewGroup, pageEntry: PageEntry,
                                           page: Page, template: PageEntryTemplate): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            // DH_1 and DH_2 share one holder. Their view model is the only one here that receives
            // both the download actions and the chainplay service alongside a playback helper.
            PageEntryTemplate.DH_1, PageEntryTemplate.DH_2 -> viewHolder = DhHeroViewHolder(parentView, pageFragment,
                    DhHeroViewModel(page, pageEntry, contentActions,
                            PlayerUtils.createPlaybackHelper(parentView.context, contentActions),
                            downloadActions, itemDataHelper, chainplayService))

            // D_1, D_2 and D_3 share one episodes view model, built with the factory's store map.
            // D_2 gets the D2Vh holder and the other two get EpisodesVh, all with the same layout.
            PageEntryTemplate.D_1, PageEntryTemplate.D_2, PageEntryTemplate.D_3 -> {
                val episodesListEntryViewModel = EpisodesListEntryViewModel(page, pageEntry,
                        contentActions, downloadActions, itemDataHelper,
                        PlayerUtil.createPlaybackHelper(parentView.context, contentActions), store, chainplayService)
                viewHolder = if (template == PageEntryTemplate.D_2)
                    D2Vh(parentView, pageFragment, episodesListEntryViewModel,
                            R.layout.episodes_list_entry_view_holder)
                else
                    EpisodesVh(parentView, pageFragment,
                            episodesListEntryViewModel, R.layout.episodes_list_entry_view_holder)
            }

            // The trailer update runs on a throwaway ItemDetailViewModel before the row's own view
            // model is created. The ListEntryViewModel below is therefore built with the entry as
            // it stands after that call.
            PageEntryTemplate.D_4 -> {
                // Fill the page entry with trailers before building the row
                ItemDetailViewModel(page, pageEntry, contentActions).updatePageEntryWithTrailers()

                return D4ViewHolder(
                    D4EntryViewHolderBinding.inflate(LayoutInflater.from(parentView.context), parentView, false),
                    pageFragment,
                    ListEntryViewModel(page, pageEntry,
                        ListConfigUtil.getListConfigHelper(parentView.context, RowType.STANDARD, template),
                        contentActions)
                )
            }

            // Credits rows pass both the list entry layout and the d8_list_item layout to the
            // holder.
            PageEntryTemplate.D_8 -> viewHolder = D8ViewHolder(parentView, pageFragment,
                    CreditsListEntryViewModel(page, pageEntry, contentActions), R.layout.list_entry_view_holder, R.layout.d8_list_item)
            PageEntryTemplate.D_9 -> viewHolder = D9ViewHolder(parentView, pageFragment,
                    D9ViewModel(page, pageEntry, contentActions))
            PageEntryTemplate.D_10 -> return D10ViewHolder(parentView, pageFragment,
                    ItemDetailViewModel(page, pageEntry, contentActions))
            else -> {
            }
        }
        return viewHolder
    }

    /**
     * Builds account and settings rows from a plain View parent. The account content helper is
     * created before the template is checked and is shared by every branch. Unmatched templates
     * yield null.
     */
    private fun createAccountViewHolder(parentView: View, pageEntry: PageEntry,
                                        page: Page, template: PageEntryTemplate): BasePageEntryViewHolder<*>? {
        val accountContentHelper = AccountContentHelper(contentActions.accountActions, contentActions.profileActions)
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            PageEntryTemplate.A_1 -> viewHolder = A1ViewHolder(parentView, pageFragment, AccountEntryViewModel(page,
                    pageEntry, contentActions, accountContentHelper))
            // A_6, MANAGE_MY_ACCOUNT and SETTINGS all map to the same manage holder with an
            // AccountEntryViewModel.
            PageEntryTemplate.A_6, PageEntryTemplate.MANAGE_MY_ACCOUNT, PageEntryTemplate.SETTINGS ->
                viewHolder = AccountManageViewHolder(parentView, pageFragment, AccountEntryViewModel(page,
                        pageEntry, contentActions, accountContentHelper))
            PageEntryTemplate.A_4 -> viewHolder = A4ViewHolder(parentView, pageFragment, A4ViewModel(page,
                    pageEntry, contentActions, accountContentHelper))
            // A_5 is the only account row that also gets a PinHelper built on the account actions.
            PageEntryTemplate.A_5 -> viewHolder = A5ViewHolder(parentView, pageFragment, A5ViewModel(page,
                    pageEntry, contentActions, accountContentHelper, PinHelper(contentActions.accountActions)))
            // AH_3 takes the content helper directly, with no view model.
            PageEntryTemplate.AH_3 -> viewHolder = Ah3ViewHolder(parentView, pageFragment, accountContentHelper)
            else -> {
            }
        }
        return viewHolder
    }

    /**
     * Builds rows for search result entries. Movie and TV results become standard rows chosen by
     * configured image type, people results use a people list item, and sports-related results
     * become C1 or ST1 rows with fixed display overrides. Unmatched templates yield null.
     */
    private fun createSearchResultViewHolder(
        parentView: ViewGroup,
        pageEntry: PageEntry,
        page: Page,
        template: PageEntryTemplate
    ): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            PageEntryTemplate.SEARCH_MOVIES, PageEntryTemplate.SEARCH_TV -> {
                // If no general app config is available, viewHolder stays null, so the entry falls
                // through to the enhanced search builder and then to DefaultViewHolder.
                contentActions.configActions.getAppConfigGeneral()?.let { appConfigGeneral ->
                    val key =  if (template == PageEntryTemplate.SEARCH_MOVIES)
                        ItemSummary.TypeEnum.MOVIE.toString()
                    else ItemSummary.TypeEnum.SHOW.toString()
                    // Maps the configured image type for movies or shows to a list template. For
                    // example, "square" gives S_1, "tall" gives P_1, "tile" and "wallpaper" give T_1,
                    // "block" gives B_1, and an unknown or missing value gives P_1.
                    val imageType = appConfigGeneral.itemImageTypes[key]?.let {
                        when (it) {
                            "square" -> PageEntryTemplate.S_1
                            "tall" -> PageEntryTemplate.P_1
                            "tile" -> PageEntryTemplate.T_1
                            "block" -> PageEntryTemplate.B_1
                            "wallpaper" -> PageEntryTemplate.T_1
                            else -> PageEntryTemplate.P_1
                        }
                    } ?: PageEntryTemplate.P_1
                    // Passing true marks the view model as a search result and adds the search top
                    // padding, unlike the enhanced search rows.
                    viewHolder = createDefaultListRow(parentView, imageType, page,
                        pageEntry, true)
                }
            }

            PageEntryTemplate.SEARCH_PEOPLE -> {
                // People results bypass ListConfigUtil and build a ListConfigHelper directly, with
                // only the item layout set to list_item_people.
                viewHolder = PeopleEntryViewHolder(parentView, pageFragment,
                    PeopleEntryViewModel(page, pageEntry,
                        ListConfigHelper(
                            listItemConfigHelper = ListItemConfigHelper(R.layout.list_item_people)
                        ), contentActions), R.layout.list_entry_view_holder)
            }
            // Competitions are the only C1 search rows that show dates and use the LARGE size with
            // inset images.
            PageEntryTemplate.SEARCH_COMPETITIONS -> {
                viewHolder = createC1Row(
                    parentView,
                    largeListMapper.createC1(pageEntry, page).copy(
                        showDates = true,
                        showTitle = true,
                        size = C1Entry.Size.LARGE,
                        imageBounding = CustomFieldsHelper.ImageBounding.INSET
                    )
                )
            }
            // Teams and confederations share a SMALL, inset, title-only C1 row with no dates.
            PageEntryTemplate.SEARCH_TEAMS, PageEntryTemplate.SEARCH_CONFEDERATIONS -> {
                viewHolder = createC1Row(
                    parentView,
                    largeListMapper.createC1(pageEntry, page).copy(
                        showDates = false,
                        showTitle = true,
                        size = C1Entry.Size.SMALL,
                        imageBounding = CustomFieldsHelper.ImageBounding.INSET
                    )
                )
            }
            // Persons differ from teams only in using OUTSET image bounding.
            PageEntryTemplate.SEARCH_PERSONS -> {
                viewHolder = createC1Row(
                    parentView,
                    largeListMapper.createC1(pageEntry, page).copy(
                        showDates = false,
                        showTitle = true,
                        size = C1Entry.Size.SMALL,
                        imageBounding = CustomFieldsHelper.ImageBounding.OUTSET
                    )
                )
            }
            // Events and news highlights use the mapper's ST1 entry unmodified.
            PageEntryTemplate.SEARCH_EVENTS, PageEntryTemplate.SEARCH_NEWS_HIGHLIGHTS -> {
                viewHolder = createST1Row(parentView, largeListMapper.createST1(pageEntry, page))
            }
            else -> Unit
        }
        return viewHolder
    }

    /**
     * Builds enhanced search rows by mapping each result template onto an existing row builder.
     * These rows pass false for isSearchResult, so they get no search padding. Unmatched templates
     * yield null.
     */
    private fun createEnhancedSearchResultViewHolder(
        parentView: ViewGroup,
        pageEntry: PageEntry,
        page: Page,
        template: PageEntryTemplate
    ): BasePageEntryViewHolder<*>? {
        var viewHolder: BasePageEntryViewHolder<*>? = null
        when (template) {
            PageEntryTemplate.SEARCH_RESULTS_1 -> {
                // For example, SEARCH_RESULTS_1 builds a default row with the P_1 list config,
                // exactly as a P_1 entry would, apart from the entry's own data.
                viewHolder = createDefaultListRow(parentView, PageEntryTemplate.P_1, page, pageEntry, false)
            }
            // SEARCH_RESULTS_2 and SEARCH_RESULTS_6 both resolve to the T_1 config, while 3 and 4
            // map to B_1 and S_1.
            PageEntryTemplate.SEARCH_RESULTS_2, PageEntryTemplate.SEARCH_RESULTS_6 -> {
                viewHolder = createDefaultListRow(parentView, PageEntryTemplate.T_1, page, pageEntry, false)
            }
            PageEntryTemplate.SEARCH_RESULTS_3 -> {
                viewHolder = createDefaultListRow(parentView, PageEntryTemplate.B_1, page, pageEntry, false)
            }
            PageEntryTemplate.SEARCH_RESULTS_4 -> {
                viewHolder = createDefaultListRow(parentView, PageEntryTemplate.S_1, page, pageEntry, false)
            }
            PageEntryTemplate.SEARCH_RESULTS_5 -> {
                // SEARCH_RESULTS_5 is the only enhanced template whose display depends on the
                // entry's custom fields.
                viewHolder = createC1RowEnhancedSearch(parentView, page, pageEntry)
            }
            // The D_8 constant only selects the list config. The apply block runs on that constant
            // but sets the entry's title to the localized search_srp1_title string before the row
            // is built, so the view model is created with the replaced title.
            PageEntryTemplate.SEARCH_RESULTS_PEOPLE_1 -> {
                viewHolder = createDefaultListRow(parentView,
                    PageEntryTemplate.D_8.apply {
                        pageEntry.title = parentView.context.getString(R.string.search_srp1_title)
                    }, page, pageEntry, false)
            }
            else -> {
            }
        }
        return viewHolder
    }
}
