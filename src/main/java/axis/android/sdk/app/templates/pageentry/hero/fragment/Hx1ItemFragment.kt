/*
 * Shows one hero carousel item for the Hx1 layout. onCreate gets the view model through the
 * injected provider and gives it Hx1 dimension and plural resources. onCreateView inflates the
 * binding, and the binding-backed overrides pass its views to the base class. The hook overrides
 * for the CTA, timer, metadata, bookmark and logo show or hide views depending on the data they
 * get. Order matters: viewModel must not be read before onCreate, and no binding getter or hook
 * may run before onCreateView.
 */
package axis.android.sdk.app.templates.pageentry.hero.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Hx1CarouselItemBinding
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ItemViewModel
import axis.android.sdk.client.ui.pageentry.hero.fragment.BaseHeroItemFragment
import axis.android.sdk.client.ui.pageentry.hero.model.BookmarkData
import axis.android.sdk.client.ui.pageentry.hero.model.CtaButtonData
import axis.android.sdk.client.ui.pageentry.hero.model.Hx1ConfigData
import axis.android.sdk.client.ui.pageentry.sports.st3.CountdownTimerData
import axis.android.sdk.client.ui.widget.GravityImageContainer
import axis.android.sdk.client.ui.widget.SportsEventStateBadge
import axis.android.sdk.client.ui.widget.TimerView
import axis.android.sdk.client.util.HxTagsHelper
import axis.android.sdk.client.util.HxUiUtils
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.UiUtils.setTopDrawable
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextColorFromRes
import axis.android.sdk.uicomponents.extension.show
import javax.inject.Inject
import javax.inject.Provider

class Hx1ItemFragment : BaseHeroItemFragment() {

    /**
     * Assigned in onCreate. Reading viewModel before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _viewModel: Hx1ItemViewModel
    /**
     * Assigned in onCreateView. Every binding getter and hook below reads it, so none may run
     * before the view exists.
     */
    private lateinit var binding: Hx1CarouselItemBinding

    /**
     * ViewModelProvider calls the factory, and so get(), only when this fragment's store has no
     * Hx1ItemViewModel yet. A retained instance is reused.
     */
    @Inject
    lateinit var factory: Provider<Hx1ItemViewModel>

    override val viewModel: Hx1ItemViewModel get() {
        return _viewModel
    }

    override val bindingLogoContainer: GravityImageContainer get() = binding.logoContainer
    override val bindingTagline: TextView get() = binding.tagline
    override val bindingDescription: TextView get() = binding.description
    override val bindingFlowBadge: Flow get() = binding.flowBadge
    override val bindingAssetTitle: TextView get() = binding.title
    override val bindingImageBrandedTitle: ImageView get() = binding.imgBrandedTitle
    override val bindingFlowCta: Flow get() = binding.flowCta
    override val bindingFlowMetadata: Flow get() = binding.flowMetadata
    override val bindingHeroImage: ImageView get() = binding.imgHero
    override val bindingCustomBadgeText: TextView get() = binding.txtBadgeCustom
    override val bindingTextBadgeStatus: SportsEventStateBadge get() = binding.txtBadgeStatus
    override val bindingDateTimeText: TextView get() = binding.datetime
    override val bindingTimerView: TimerView get() = binding.timerLayout
    override val bindingRoot: ConstraintLayout get() = binding.root

    override val tagStyle get() = R.style.SHC1Tag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory ignores modelClass and always returns factory.get(). The unchecked cast
        // holds only because Hx1ItemViewModel is the one class requested.
        _viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return factory.get() as T
            }
        }).get(Hx1ItemViewModel::class.java).apply {
            // Reassigned on every onCreate, also when the provider hands back a retained view
            // model.
            hx1ConfigData = Hx1ConfigData(
                R.dimen.hx1_margin_horizontal,
                R.dimen.hx1_pager_height,
                R.dimen.hx1_title_text_size_short,
                R.dimen.hx1_title_text_size_long,
                R.dimen.hx1_title_text_size_extra_long,
                R.plurals.format_duration_minutes
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed, so the root is not attached to container here.
        binding = Hx1CarouselItemBinding.inflate(LayoutInflater.from(context))
        // Runs right after inflation so the eight listed views are focusable before the root is
        // returned.
        addFocusOnViewsForAccessibility()
        return binding.root
    }

    override fun setUp() {
        // Listeners are attached before onSetUp, so any data the view model pushes meets views
        // that already respond to clicks.
        setupClickListeners()
        viewModel.onSetUp()
    }

    /**
     * A null value hides the whole primary button. Otherwise the progress indicator is hidden and
     * the label, colour, start icon and background come from the data.
     */
    override fun populateCtaButton(ctaButtonData: CtaButtonData?) {
        with(binding.btnPrimaryAction) {
            ctaButtonData?.let {
                pbInWatchButton.hide()
                with(txtItemDetailWatch) {
                    text = ctaButtonData.label
                    setTextColorFromRes(ctaButtonData.textColor)
                    // Only the start drawable is set. The zeros leave the top, end and bottom
                    // drawables empty.
                    setCompoundDrawablesWithIntrinsicBounds(ctaButtonData.icon, 0, 0, 0)
                    show()
                }
                root.setBackgroundResource(ctaButtonData.background)
                root.show()
            } ?: run {
                root.hide()
            }
        }
    }

    /**
     * A null value hides the timer. Otherwise the data is handed to the TimerView unchanged.
     */
    override fun setCountdownTimerData(countdownTimerData: CountdownTimerData?) {
        countdownTimerData?.let {
            binding.timerLayout.setCountdownTimerData(countdownTimerData)
        } ?: run {
            binding.timerLayout.hide()
        }
    }

    override fun setMetaData(metadata: List<String>) {
        // Binds each metadata string as a tag inside flowMetadata under the root, styled with
        // tagStyle.
        HxTagsHelper.bindTags(binding.root, binding.flowMetadata, tagStyle, false, metadata)
    }

    override fun setTertiaryCta(showMoreInfoButton: Boolean) {
        with(binding.tertiaryCta.moreInfo) {
            if (showMoreInfoButton) show() else hide()
        }
    }

    /**
     * A null value hides the whole tertiary row, More Info included, whatever setTertiaryCta
     * chose.
     */
    override fun setBookmarkCta(bookmarkData: BookmarkData?) {
        bookmarkData?.let {
            binding.tertiaryCta.bookmark.setTopDrawable(bookmarkData.icon, bookmarkData.label)
        } ?: run {
            binding.tertiaryCta.root.hide()
        }
    }

    /**
     * Posting defers the constraint update until the view's queue runs, after pending layout. If
     * the view is already gone, nothing is posted.
     */
    override fun repositionLogo() {
        view?.post {
            HxUiUtils.updateLogoConstraints(
                R.dimen.hx1_margin_horizontal,
                binding.logoContainer,
                binding.flowCta
            )
        }
    }

    /**
     * Each click only forwards to the matching view model method.
     */
    private fun setupClickListeners() {
        binding.btnPrimaryAction.clItemDetailWatch.setOnClickListener { viewModel.onPrimaryCtaClick() }
        binding.tertiaryCta.moreInfo.setOnClickListener { viewModel.onMoreInfoCtaClick() }
        binding.tertiaryCta.bookmark.setOnClickListener { viewModel.onBookmarkClick() }
    }

    /**
     * Enables focus and accessibility on the badges, date, title, branded title image, tagline,
     * description and timer.
     */
    private fun addFocusOnViewsForAccessibility() {
        arrayOf(
            binding.txtBadgeStatus,
            binding.txtBadgeCustom,
            binding.datetime,
            binding.imgBrandedTitle,
            binding.title,
            binding.tagline,
            binding.description,
            binding.timerLayout
        ).forEach { view ->
            AccessibilityUtils.enableFocusAndAccessibility(view)
        }
    }
}
