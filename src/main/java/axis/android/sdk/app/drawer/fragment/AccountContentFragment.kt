/*
 * Builds the account section of the navigation drawer: signed-in users get a header with the
 * profile name, a switch-profile button and a horizontal list of account content, while guests get
 * sign-in and register buttons. The fragment only binds views; every decision and action goes
 * through the injected AccountContentViewModel. onCreateView inflates the binding and lays out the
 * header once from the current authorization state. It then subscribes to the profile and account
 * change streams so the name, the switch-profile button and the content list refresh later.
 * Content lists are fetched asynchronously and rendered by ListRowItemAdapter, using a config
 * helper whose column count and item width depend on the content image type.
 */
package axis.android.sdk.app.drawer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.AccountContentFragmentBinding
import axis.android.sdk.app.drawer.viewmodel.AccountContentViewModel
import axis.android.sdk.app.templates.pageentry.standard.StandardListItemConfigHelper
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemType
import axis.android.sdk.client.templates.pageentry.base.adapter.ListRowItemAdapter
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import io.reactivex.rxkotlin.addTo

import javax.inject.Inject
import axis.android.sdk.common.objects.functional.Action1

open class AccountContentFragment : BaseFragment() {

    /**
     * Backing reference for the view binding, non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: AccountContentFragmentBinding? = null

    /**
     * Throws a NullPointerException if read while _binding is null, so it must only be used while
     * the view exists.
     */
    private val binding: AccountContentFragmentBinding
        get() = _binding!!

    /**
     * Must be injected before onCreateView, which reads it straight away.
     */
    @Inject
    lateinit var accountContentViewModel: AccountContentViewModel

    override fun getLayoutId(): Int {
        return R.layout.account_content_fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AccountContentFragmentBinding.inflate(inflater, container, false)
        // Layout runs before the subscriptions are made, so the initial header and content come
        // from the view model's current state and later events only refresh them.
        setupLayout()
        // Subscriptions go into the base fragment's disposables; stream errors are only logged, so
        // a failing stream never reaches the view.
        accountContentViewModel.getProfileUpdates()
                .subscribe({ checkUpdateContent(it) }, { AxisLogger.instance().e(it) })
                .addTo(disposables)

        accountContentViewModel.getAccountUpdates()
                .subscribe({ checkForAccountUpdates(it) }, { AxisLogger.instance().e(it) })
                .addTo(disposables)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained; any later callback
        // that reads binding will throw.
        _binding = null
    }

    private fun openAccountOverviewPage() {
        accountContentViewModel.navigateTo(Screen.forPageKey(PageKey.ACCOUNT))
    }

    private fun openSignInPage() {
        accountContentViewModel.requestSignIn()
    }

    private fun openRegistrationPage() {
        accountContentViewModel.requestSignIn()
    }

    private fun openSwitchProfile() {
        accountContentViewModel.requestSwitchProfile()
    }

    /**
     * With SSO enabled, the button also needs profile management to be enabled; otherwise it shows
     * whenever switching is available. Example: SSO on, management off, switching available gives
     * a hidden button.
     */
    private fun updateSwitchProfileVisibility() {
        if (accountContentViewModel.isScaleSsoEnabled()) {
            binding.accountHeaderSwitchProfile.show(
                    accountContentViewModel.isScaleProfileManagementEnabled() && accountContentViewModel.isSwitchProfileAvailable()
            )
        } else {
            binding.accountHeaderSwitchProfile.show(accountContentViewModel.isSwitchProfileAvailable())
        }
    }

    private fun updateName() {
        binding.accountHeaderFullName.text = accountContentViewModel.getProfileUserName()
    }

    /**
     * Bookmark and watched events reload the list only when the drawer shows bookmarks, watched or
     * continue-watching content. For example, BOOKMARK_ADD reloads under CONTINUE_WATCHING and
     * does nothing under any other type. A profile update only refreshes the shown name, and all
     * other actions are ignored.
     */
    private fun checkUpdateContent(action: ProfileModel.Action) {
        val accountContentType = accountContentViewModel.getAccountContentType()
        when (action) {
            ProfileModel.Action.BOOKMARK_ADD,
            ProfileModel.Action.BOOKMARK_REMOVE,
            ProfileModel.Action.WATCHED -> if (accountContentType == ListItemType.BOOKMARKS
                            || accountContentType == ListItemType.WATCHED
                            || accountContentType == ListItemType.CONTINUE_WATCHING) {
                loadContent()
            }
            ProfileModel.Action.CURRENT_PROFILE_UPDATED -> updateName()
            else -> {
            }
        }
    }

    /**
     * Authorized users get the account header filled in, and guests get the default header. Click
     * listeners are attached in both cases, including on views that stay hidden.
     */
    private fun setupLayout() {
        if (accountContentViewModel.isAuthorized()) {
            binding.drawerAccountHeaderLayout.show()
            setupDrawerAccountHeader()
        } else {
            binding.drawerDefaultHeaderLayout.drawerAccountHeader.show()
        }
        binding.accountHeaderSwitchProfile.setOnClickListener { openSwitchProfile() }
        binding.drawerDefaultHeaderLayout.btnDrawerRegister.setOnClickListener { openRegistrationPage() }
        binding.drawerDefaultHeaderLayout.btnDrawerSignIn.setOnClickListener { openSignInPage() }
        binding.accountHeaderFullName.setOnClickListener { openAccountOverviewPage() }
        binding.accountHeaderShortName.setOnClickListener { openAccountOverviewPage() }
    }

    private fun setupDrawerAccountHeader() {
        // Keeps the horizontal list out of nested scrolling with its parent.
        binding.rvAccountContentList.setNestedScrollingEnabled(false)
        updateSwitchProfileVisibility()
        updateName()
        loadContentIfHasAccountContent()
    }

    /**
     * Hides the list when the view model reports no account content, so nothing stale stays
     * visible.
     */
    fun loadContentIfHasAccountContent() {
        if (accountContentViewModel.hasAccountContent()) {
            loadContent()
        } else {
            binding.rvAccountContentList.hide()
        }
    }


    /**
     * Only profile additions and deletions re-evaluate the switch-profile button; other account
     * actions leave the header as it is.
     */
    private fun checkForAccountUpdates(action: AccountModel.Action) {
        if (action == AccountModel.Action.PROFILE_ADDED || action == AccountModel.Action.PROFILE_DELETED) {
            updateSwitchProfileVisibility()
        }
    }

    /**
     * Each call starts a new lookup with the default list params. Earlier lookups are not
     * cancelled, so back-to-back events can produce overlapping loads that each replace the
     * adapter in turn.
     */
    private fun loadContent() {
        disposables.add(
                accountContentViewModel.lookupActiveContent(accountContentViewModel.getDefaultListParams())
                        .subscribe({ accountContent -> populate(accountContent) }, { AxisLogger.instance().e(it) }))
    }

    /**
     * A null result leaves the list as it was and an empty one hides it. A non-empty one gets a
     * new adapter and a horizontal LinearLayoutManager every time, replacing the previous ones.
     */
    private fun populate(accountContent: ItemList?) {
        if (accountContent != null) {
            if (!accountContent.getItems().isEmpty()) {
                val adapter = ListRowItemAdapter(this, accountContent, getListItemConfigHelper(), accountContentViewModel.contentActions)
                val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.rvAccountContentList.setLayoutManager(layoutManager)
                binding.rvAccountContentList.setAdapter(adapter)
                binding.rvAccountContentList.show()
            } else {
                binding.rvAccountContentList.hide()
            }
        }
    }

    /**
     * The column-count resource is picked from the image type and resolved to a number. The item
     * width is then computed from the grid margin, the grid column count, the gutter and the
     * helper's itemColumns. Item clicks are routed to onItemClick.
     */
    private fun getListItemConfigHelper(): ListItemConfigHelper {
        val imageType = accountContentViewModel.getAccountContentImageType()
        val requireContext = requireContext()
        val columnCount = UiUtils.getIntegerRes(requireContext, getColumnCount())
        val configHelper: ListItemConfigHelper = StandardListItemConfigHelper(R.layout.list_item, imageType, columnCount)
        val itemWidth = PageUiUtils.getCalculatedItemWidth(requireContext, R.dimen.margin_grid_offset,
                R.integer.num_of_grid_columns, R.dimen.size_grid_gutter, configHelper.itemColumns)
        configHelper.calculatedItemWidth = itemWidth
        configHelper.itemClickListener = Action1 { itemSummary -> onItemClick(itemSummary) }
        return configHelper
    }

    /**
     * Returns a resource id, not a count, and the caller resolves it. Unknown keys fall back to
     * the poster value: "tile" gives account_nav_menu_tile, while "wide" gives
     * account_nav_menu_poster.
     */
    private fun getColumnCount(): Int {
        return when (accountContentViewModel.getAccountContentImageType().imageKey) {
            "poster" -> R.integer.account_nav_menu_poster
            "hero3x1" -> R.integer.account_nav_menu_hero
            "tile" -> R.integer.account_nav_menu_tile
            "square" -> R.integer.account_nav_menu_square
            else -> R.integer.account_nav_menu_poster
        }
    }

    /**
     * Opens the screen that matches the clicked item's path.
     */
    private fun onItemClick(itemSummary: ItemSummary) {
        accountContentViewModel.navigateTo(Screen.forPath(itemSummary.getPath()))
    }
}
