/*
 * Dialog that loads one episode by id and shows its description, its duration in minutes, the show
 * title, a season and episode line, and the episode name. The id and a fullscreen flag come from
 * the arguments set by newInstance: fullscreen is applied in onCreate, and otherwise the window
 * width is set in onResume. In onViewCreated it shows a progress bar, fetches the item with
 * ExpandType.ALL through ItemActions, and then either fills the views or dismisses on a null
 * result or an error. The view binding exists only between onCreateView and onDestroyView.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.DialogFragmentEpisodeDescriptionBinding
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemActions
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.ui.dialogs.BaseDialogFragment
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.FragmentUtils
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import dagger.android.support.AndroidSupportInjection

import java.text.MessageFormat

import javax.inject.Inject

open class EpisodeInfoDialogFragment : BaseDialogFragment<ItemDetail>() {

    @Inject
    lateinit var itemActions: ItemActions

    private var _binding: DialogFragmentEpisodeDescriptionBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!

    private var episodeItemId: String? = null
    private var isFullscreen: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return getNoTitleWindow(super.onCreateDialog(savedInstanceState))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Relies on isFullscreen already having been loaded from the arguments; if it has not, it
        // is still false and the window is not made fullscreen.
        if (isFullscreen)
            setFullscreen()
    }

    override fun getAnimationStyle(): Int {
        return R.style.DialogEpisodeDescAnimation
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, so itemActions is set before onViewCreated uses it.
        AndroidSupportInjection.inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isFullscreen) {
            // Only the windowed form is resized here; the fullscreen form was set up in onCreate.
            setWidthPercentage(WINDOWED_WIDTH_PERCENTAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentEpisodeDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result's season and season.show are read later for the season line and the show
        // title; when they are absent, those fields end up null or empty.
        val itemParams = ItemParams(episodeItemId)
        itemParams.expandType = ExpandType.ALL
        // The progress bar is shown before subscribing. It is hidden by onPostPopulate on success,
        // or by onPopulateError on the null and error paths.
        onPrePopulate()
        itemActions.getItem(itemParams).subscribe({ item ->
            run {
                onPostPopulate()
                if (item == null) {
                    onPopulateError("Episode detail is null : Dialog fragment dismissed")
                } else {
                    onPopulate(item)
                }
            }
        }, { throwable -> onPopulateError(throwable.message ?: "") })
            .also {
                // The subscription is kept in compositeDisposable along with the fragment's other
                // disposables.
                compositeDisposable.add(it)
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun retrieveArgumentBundle() {
        episodeItemId = FragmentUtils.getStringArg(this, KEY_DLG_EPISODE_ITEM_ID)
        // A missing or empty id dismisses the dialog, but execution continues and still reads the
        // fullscreen flag below.
        if (episodeItemId.isNullOrEmpty()) {
            AxisLogger.instance().e(TAG,"Episode item id is null/empty : Dialog fragment dismissed")
            dismiss()
        }
        // requireNotNull throws if the flag is null; newInstance always puts this key.
        isFullscreen = requireNotNull(FragmentUtils.getBooleanArg(this, KEY_DLG_IS_FULLSCREEN))
    }

    override fun onPopulate(itemDetail: ItemDetail?) {
        itemDetail?.let {
            binding.txtEpisodeDescription.text = it.description
            // A null duration yields null here, which leaves the duration view without text.
            binding.txtEpisodeDuration.text = getEpisodeDuration(it)
            binding.txtShowTitle.text = getShowTitle(it)
            binding.txtSeasonInfo.text = getSeasonInfo(it)
            binding.txtEpisodeTitle.text = it.episodeName
        } ?: AxisLogger.instance().e("itemDetail in onPopulate is null")
    }

    override fun onPrePopulate() {
        binding.pbItemLoad.show()
        binding.btnExit.setOnClickListener { this.dismiss() }
    }

    override fun onPostPopulate() {
        binding.pbItemLoad.hide()
    }

    override fun onPopulateError(error: String) {
        binding.pbItemLoad.hide()
        this.dismiss()
    }

    /**
     * Resolves the parent show by item type: a show is itself, a season uses its show, and an
     * episode goes through its season. Other types, or an episode without a season, give null,
     * which makes the title empty.
     */
    private fun getShow(itemDetail: ItemDetail): ItemDetail? =
        when (itemDetail.type) {
            ItemSummary.TypeEnum.SHOW -> itemDetail
            ItemSummary.TypeEnum.SEASON -> itemDetail.show
            ItemSummary.TypeEnum.EPISODE ->
                if (itemDetail.season != null) {
                    itemDetail.season.show
                } else {
                    AxisLogger.instance().w(TAG, "Could not retrieve Show Details from Season")
                    null
                }
            else -> null
        }

    private fun getEpisodeDuration(itemDetail: ItemDetail) =
        requireContext().let { context ->
            val minuteString = UiUtils.getStringRes(context, R.string.txt_duration_minutes)
            // Divides the duration by 60; for example, a duration of 1800 is shown as 30 followed
            // by the minutes string.
            itemDetail.duration?.let { duration ->
                MessageFormat.format(
                    "{0} {1}",
                    duration / SECONDS_PER_MINUTE,
                    minuteString
                )
            }
        }

    private fun getShowTitle(itemDetail: ItemDetail): String = getShow(itemDetail)?.title ?: ""

    private fun getSeasonInfo(itemDetail: ItemDetail): String? {
        val season = itemDetail.season
        // Both the season number and the episode number must be present, otherwise the line is
        // null. For example, season 2 episode 5 gives the season prefix, 2, the episode prefix and
        // 5, joined by spaces.
        return if (season?.seasonNumber == null || itemDetail.episodeNumber == null) {
            null
        } else requireContext().let { context ->
            val seasonPrefix = UiUtils.getStringRes(context, R.string.txt_season_prefix)
            val episodePrefix = UiUtils.getStringRes(context, R.string.txt_episode_prefix)
            MessageFormat.format(
                "{0} {1} {2} {3}", seasonPrefix, season.seasonNumber,
                episodePrefix, itemDetail.episodeNumber
            )
        }
    }

    companion object {
        private const val TAG = "EpisodeInfoDialogFragment"
        private const val KEY_DLG_EPISODE_ITEM_ID = "episode_item_id"
        private const val KEY_DLG_IS_FULLSCREEN = "is_fullscreen"
        private const val SECONDS_PER_MINUTE = 60
        private const val WINDOWED_WIDTH_PERCENTAGE = 0.75

        /**
         * get Instance for this fragment
         */
        fun newInstance(itemId: String, isFullScreen: Boolean): EpisodeInfoDialogFragment {
            val fragment = EpisodeInfoDialogFragment()
            // Storing the values in the arguments Bundle lets them survive fragment recreation,
            // and retrieveArgumentBundle reads them back under the same keys.
            val itemInfoDialogFragmentArgs = Bundle()
            itemInfoDialogFragmentArgs.apply {
                putString(KEY_DLG_EPISODE_ITEM_ID, itemId)
                putBoolean(KEY_DLG_IS_FULLSCREEN, isFullScreen)
            }
            fragment.arguments = itemInfoDialogFragmentArgs
            return fragment
        }
    }
}
