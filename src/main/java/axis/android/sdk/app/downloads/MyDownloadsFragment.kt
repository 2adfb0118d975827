/*
 * Shows the user's downloads as a list, or an empty state with an options button and a browse
 * button when there are none. onCreateView inflates the binding, wires the click listeners, tracks
 * connectivity and builds the toolbar extensions. onViewCreated then starts the view model, scoped
 * to one show when the page route carries extras. The status subscription made in onCreate reacts
 * to view model events by swapping layouts, rebuilding the adapter and moving focus, so those
 * events must arrive after the binding exists. The option menus post confirmation dialogs, and a
 * positive answer runs delete or cancel Completables whose errors are only logged.
 */
package axis.android.sdk.app.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentMyDownloadsBinding
import axis.android.sdk.app.downloads.adapter.MyDownloadsAdapter
import axis.android.sdk.app.downloads.ui.DownloadUiUtils
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class MyDownloadsFragment : BaseStaticPageFragment() {

    @Inject
    lateinit var connectivityModel: ConnectivityModel

    @Inject
    lateinit var configModel: ConfigModel

    @Inject
    lateinit var pageNavigator: PageNavigator

    @Inject
    lateinit var myDownloadsViewModel: MyDownloadsViewModel

    /**
     * Assigned only when a REFRESH_ALL status finds downloads, and read later by the one-shot
     * layout listener in requestFocusOnDownloads.
     */
    lateinit var myDownloadsAdapter: MyDownloadsAdapter
    /**
     * Set in onCreateView; the binding getter below throws if it is read before then.
     */
    private var _binding: FragmentMyDownloadsBinding? = null

    /**
     * Writes go to both the superclass property and this backing field, so the base page and this
     * class see the same toolbar.
     */
    override var pageToolBar: Toolbar? = null
        set(value) {
            super.pageToolBar = value
            field = value
        }

    override var toolbarLogoImage: ImageView? = null
        set(value) {
            super.toolbarLogoImage = value
            field = value
        }

    private val binding get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_downloads
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Statuses are observed on the main thread because every branch touches views; the
        // subscription lives in the shared disposables.
        disposables.add(myDownloadsViewModel.statusPublishRelay
            .subscribeOn(
                Schedulers.computation()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { status: MyDownloadsViewModel.DownloadListStatus ->
                    if (status == MyDownloadsViewModel.DownloadListStatus.REFRESH_ALL) {
                        if (myDownloadsViewModel.hasAvailableDownloads()) {
                            binding.contentMydownloads.contentLayout.show()
                            binding.contentMydownloads.noContentLayout.hide()
                            // A fresh adapter is built on every REFRESH_ALL with downloads instead
                            // of updating the old one.
                            myDownloadsAdapter = MyDownloadsAdapter(disposables,
                                myDownloadsViewModel,
                                pageNavigator)
                            binding.contentMydownloads.rvList.adapter = myDownloadsAdapter
                            binding.contentMydownloads.rvList.layoutManager =
                                LinearLayoutManager(requireContext())
                            requestFocusOnDownloads()
                            // When the route names a show, the title is that show's title rather
                            // than the configured downloads title.
                            binding.contentMydownloads.pageTitle.text =
                                if (associatedShowId != null)
                                    myDownloadsViewModel.associatedShowTitle
                                else
                                    configModel.myDownloadsTitle
                        } else {
                            binding.contentMydownloads.contentLayout.hide()
                            binding.contentMydownloads.noContentLayout.show()
                            requestFocusOnOptions()
                        }
                    } else if (status == MyDownloadsViewModel.DownloadListStatus.LIST_CLEARED) {
                        // The activity check keeps requireActivity from throwing; leaving only
                        // happens for an episode list on the downloads page, and the empty layout
                        // is still shown afterwards.
                        if (activity != null && myDownloadsViewModel.isEpisodeList && myDownloadsViewModel.isDownloadsPage) {
                            requireActivity().onBackPressed()
                        }
                        binding.contentMydownloads.contentLayout.hide()
                        binding.contentMydownloads.noContentLayout.show()
                        requestFocusOnOptions()
                    }
                }
            ) { e: Throwable? -> AxisLogger.instance().e("could not publish status ", e) })
    }

    /**
     * With a screen reader on, the first attached row gets a focus event once the reader starts.
     * Otherwise, with a hardware keyboard, it waits for the next layout so rows exist and removes
     * its listener on the first call, so it runs once per request.
     */
    private fun requestFocusOnDownloads() {
        requireContext().takeIf { AccessibilityUtils.isScreenReaderEnabled(it) }
            ?.let {
                AccessibilityUtils.doOnScreenReaderStart(requireActivity().findViewById(android.R.id.content)) {
                    binding.contentMydownloads.rvList
                        .takeIf { it.childCount > 0 }
                        ?.getChildAt(0)
                        ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } ?: run {
            resources.takeIf { AccessibilityUtils.hasKeyboard(it) }?.let {
                binding.contentMydownloads.rvList.apply {
                    this.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (myDownloadsAdapter.itemCount > 0) {
                                // Focus the second row when the first one is not playable
                                val index =
                                    if (myDownloadsAdapter.itemCount > 1 && !myDownloadsAdapter.isPlayableItem(
                                            0
                                        ))
                                        1
                                    else
                                        0
                                // getChildAt counts attached views, not adapter positions, and the
                                // safe call covers a missing child.
                                binding.contentMydownloads.rvList.getChildAt(index)
                                    ?.requestFocusFromTouch()
                            }
                            // Points the toolbar's downward focus at the list's options button.
                            makeToolBarFocusable(R.id.spot_options)
                        }
                    })
                }
            }
        }
    }

    /**
     * Same two paths as requestFocusOnDownloads, but aimed at the empty-state options button, with
     * no wait for layout.
     */
    private fun requestFocusOnOptions() {
        requireContext().takeIf { AccessibilityUtils.isScreenReaderEnabled(it) }
            ?.let {
                AccessibilityUtils.doOnScreenReaderStart(requireActivity().findViewById(android.R.id.content)) {
                    binding.contentMydownloads.spotOptionsNoContent
                        .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } ?: run {
            resources.takeIf { AccessibilityUtils.hasKeyboard(it) }?.let {
                binding.contentMydownloads.spotOptionsNoContent.requestFocusFromTouch()
                makeToolBarFocusable(R.id.spot_options_no_content)
            }
        }
    }

    /**
     * Throws if pageToolbarExtensions was never set, and does nothing if it is some other
     * extensions type.
     */
    internal fun makeToolBarFocusable(downFocusTarget: Int) {
        (pageToolbarExtensions!! as? AppPageToolbarExtensions)
            ?.makeToolbarFocusable(
                downFocusTarget
            )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container; the fragment returns the root itself.
        _binding = FragmentMyDownloadsBinding.inflate(inflater, container, false)
        appBar = binding.appbarLayout
        pageToolBar = binding.toolbar
        toolbarLogoImage = binding.ivAxisLogo
        binding.contentMydownloads.spotOptionsNoContent.setOnClickListener { v: View ->
            onNoContentOptionsClick(v)
        }
        binding.contentMydownloads.spotOptions.setOnClickListener { v: View -> onOptionsClick(v) }
        binding.contentMydownloads.btnBrowse.setOnClickListener { pageNavigator.changeToLandingPage() }
        // rootView is only filled the first time, so a value the base class already holds is kept.
        if (rootView == null) {
            rootView = binding.root
        }
        // Called once now so the button matches the current state before any connectivity change
        // is emitted.
        updateBrowseBtn()
        disposables.add(connectivityModel.connectivityChangesRelay
            .subscribe({
                updateBrowseBtn()
            }) { e -> AxisLogger.instance().e(TAG, e) })

        // Shows the empty layout at once, before any status event arrives.
        if (!myDownloadsViewModel.hasAvailableDownloads()) {
            binding.contentMydownloads.contentLayout.hide()
            binding.contentMydownloads.noContentLayout.show()
        }

        // The extensions need the toolbar, which was just taken from the binding;
        // makeToolBarFocusable depends on this assignment.
        pageToolBar?.let {
            pageToolbarExtensions =
                AppPageToolbarExtensions(requireContext().applicationContext, pageToolBar!!, providePageViewModel())
        }
        return binding.root
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // On a root route the back arrow is removed before the superclass builds the menu.
        pageViewModel.pageRoute
            ?.takeIf { it.isRoot }
            ?.let { pageToolBar?.navigationIcon = null }
        super.onCreateMenu(menu, menuInflater)
    }

    private fun onOptionsClick(view: View) {
        showMyDownloadsOptionMenu(view)
    }

    /**
     * Inflates the full actions menu but hides every item except download settings, so any click
     * opens the settings page.
     */
    private fun onNoContentOptionsClick(view: View) {
        val menu = PopupMenu(view.context, view)
        menu.inflate(R.menu.menu_my_downloads_actions)
        for (i in 0 until menu.menu.size()) {
            val item = menu.menu.getItem(i)
            if (item.itemId != R.id.action_download_settings) {
                item.isVisible = false
            }
        }
        menu.setOnMenuItemClickListener {
            myDownloadsViewModel.gotoSettingsPage()
            // Returning false reports the click as not consumed.
            false
        }
        menu.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Extras present means a per-show episode list; without them the view model loads all
        // downloads.
        if (associatedShowId != null) {
            myDownloadsViewModel.init(associatedShowId, associatedProfileId)
        } else {
            myDownloadsViewModel.init()
        }
    }

    override fun onStop() {
        super.onStop()
        UiUtils.hideSoftKeyboard(requireView())
    }

    /**
     * The first value of the route extras pair, as a string; null when extras or that value is
     * null, and the route itself must not be null.
     */
    private val associatedShowId: String?
        get() {
            val pageRoute = pageViewModel.pageRoute!!
            return pageRoute.extras?.first?.toString()
        }

    /**
     * The second value of the same extras pair, read the same way.
     */
    private val associatedProfileId: String?
        get() {
            val pageRoute = pageViewModel.pageRoute!!
            return pageRoute.extras?.second?.toString()
        }

    /**
     * For a show, delete and cancel get episode wording; cancel is hidden when nothing is pending,
     * guarded against the item being absent from the menu.
     */
    private fun showMyDownloadsOptionMenu(anchor: View) {
        val menu = PopupMenu(anchor.context, anchor)
        menu.inflate(R.menu.menu_my_downloads_actions)

        if (associatedShowId != null) {
            menu.menu.findItem(R.id.action_delete_all)
                .setTitle(R.string.download_menu_action_delete_episodes)
            menu.menu.findItem(R.id.action_cancel_all)
                .setTitle(R.string.download_menu_action_cancel_episodes)
        }
        if (!myDownloadsViewModel.arePendingItemsAvailable() && menu.menu.findItem(R.id.action_cancel_all) != null) {
            menu.menu.findItem(R.id.action_cancel_all).setVisible(false)
        }

        // Only the three known ids act; any other item does nothing, and false marks the click as
        // not consumed.
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_delete_all -> showCancelOrDeleteAllDialog(true)
                R.id.action_cancel_all -> showCancelOrDeleteAllDialog(false)
                R.id.action_download_settings -> myDownloadsViewModel.gotoSettingsPage()
            }
            false
        }
        menu.show()
    }

    /**
     * With no show id every download is removed. With a show id, episodes are removed only when
     * the view model has a show entry; otherwise Completable.never() neither completes nor fails,
     * so nothing happens.
     */
    private fun deleteAllDownloads() {
        val episodeDeletionCompletable = if (myDownloadsViewModel.viewTypeEntryForShow != null)
            myDownloadsViewModel.removeAllEpisodes() else Completable.never()
        // Failures are logged and not shown to the user.
        disposables.add((if (associatedShowId == null) myDownloadsViewModel.removeAll() else episodeDeletionCompletable)
            .subscribeWith(CommonSubscribers.Completables.listenToError { e: Throwable? ->
                AxisLogger.instance().e("Error deleting downloads", e)
            }))
    }

    /**
     * Mirrors deleteAllDownloads, using cancel calls in place of remove calls.
     */
    private fun cancelAllDownloads() {
        val episodeCancellationCompletable = if (myDownloadsViewModel.viewTypeEntryForShow != null)
            myDownloadsViewModel.cancelAllEpisodes() else Completable.never()
        disposables.add((if (associatedShowId == null) myDownloadsViewModel.cancelAll() else episodeCancellationCompletable)
            .subscribeWith(CommonSubscribers.Completables.listenToError { e: Throwable? ->
                AxisLogger.instance().e("Error cancelling downloads", e)
            }))
    }

    /**
     * The dialog goes out on the global event bus; its callback acts only on POSITIVE, so any
     * other button dismisses it without changes.
     */
    private fun showCancelOrDeleteAllDialog(isDelete: Boolean) {
        RxEventBus.getInstance()
            .postShowMessageDialog(DownloadUiUtils.getDeleteOrCancelAllDialogUiModel(
                Action1 { buttonAction: ButtonAction ->
                    if (buttonAction === ButtonAction.POSITIVE) {
                        if (isDelete) {
                            deleteAllDownloads()
                        } else {
                            cancelAllDownloads()
                        }
                    }
                }, resources, isDelete,
                if (associatedShowId != null) getString(R.string.txt_episodes_suffix) else getString(R.string.downloads).lowercase(Locale.ROOT)))
    }

    private fun updateBrowseBtn() {
        // DISCONNECTED swaps the browse button for offline text; any other state shows the button.
        if (connectivityModel.state
            === ConnectivityModel.State.DISCONNECTED
        ) {
            binding.contentMydownloads.txtBrowseOffline.show()
            binding.contentMydownloads.btnBrowse.hide()
        } else {
            binding.contentMydownloads.txtBrowseOffline.hide()
            binding.contentMydownloads.btnBrowse.show()
        }
        // Clears any click handler on the empty layout each time the button state is refreshed.
        binding.contentMydownloads.noContentLayout.setOnClickListener(null)
    }

    companion object {
        /**
         * Simple class name, used as the log tag for connectivity errors.
         */
        val TAG: String = MyDownloadsFragment::class.java.simpleName
    }
}
