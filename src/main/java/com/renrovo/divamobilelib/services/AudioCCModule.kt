/*
 * Drives a cascading popup menu, anchored to an image button, that lets the viewer pick an audio
 * track and a closed-caption track. show() subscribes to the audio, caption, picture-in-picture
 * and end-of-play services, then builds the popup with a disabled header, an audio submenu and a
 * caption submenu, and displays it. While the popup is open, those subscriptions rebuild the
 * submenu items or update their check marks. Clicking an item fires a private event whose handler
 * applies the choice to the matching service and reports it to analytics. Dismissing the popup
 * runs hide() through its dismiss listener, which resets the button, clears the popup reference,
 * marks the menu hidden and disposes the module.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.util.TypedValue
import android.widget.ImageButton
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.res.ResourcesCompat
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.localizedName
import com.renrovo.divacorelib.models.AudioTrackClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontManager
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.ui.cascade.CascadeMenuActionsListener
import com.renrovo.divamobilelib.ui.cascade.CascadePopupMenu
import com.renrovo.divamobilelib.ui.cascade.addSubMenu
import com.renrovo.divamobilelib.ui.cascade.getAllChildren
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlin.properties.Delegates

class AudioCCModule(
    val context: Context,
    val modulesProvider: DivaModulesProvider,
) : DivaService(){

    companion object {
        const val AT_GROUP_ID = 1
        const val AT_ITEM_ID = 100
        const val CC_GROUP_ID = 2
        const val CC_ITEM_ID = 200
        /**
         * Popup width in dp; show() converts it to pixels for the anchor's display.
         */
        const val MENU_WIDTH = 250
        /**
         * Text size in sp shared by every item style in cascadeMenuStyler.
         */
        const val MENU_ITEM_FONT_SIZE = 16f
    }

    val atCCMenuVisibilityChange = Event<Boolean>()

    /**
     * Assigning the value it already holds fires nothing; show() sets it to true and hide() sets
     * it to false.
     */
    var atCCMenuVisibility by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            atCCMenuVisibilityChange.trigger(newValue)
        }
    }
    /**
     * Raised by audio submenu item clicks; initAudioTrackManager turns each event into a user
     * selection.
     */
    private val audioItemSelected = Event<AudioTrackClean>()
    /**
     * Raised by caption submenu item clicks; initCCTrackManager turns each event into a stored
     * caption choice.
     */
    private val ccItemSelected = Event<TextTrack>()

    /**
     * Set in show() and nulled in hide(); while it is null, every update, refresh and dismiss
     * method does nothing.
     */
    private var atCCPopup: CascadePopupMenu? = null

    /**
     * False when no popup exists or when its menu has no visible items.
     */
    val atCCPopupVisible get() = atCCPopup?.menu?.let {
        it.hasVisibleItems()
    } ?: false

    /**
     * The caption submenu is filled only when caption selection is enabled and the player reports
     * at least one caption track; otherwise it is a disabled placeholder.
     */
    private val ccViewVisible: Boolean
        get() = modulesProvider.ccTrackSelectionService.enabled && modulesProvider.mediaPlayerService.ccTracks.isNotEmpty()

    /**
     * The audio submenu is filled only when selection is available and at least one track is
     * enabled; otherwise it is a disabled placeholder.
     */
    private val atViewVisible: Boolean
        get() = modulesProvider.multitrackAudioService.selectionAvailable && modulesProvider.multitrackAudioService.enabledTracks.isNotEmpty()

    /**
     * The itemHeight slot receives the menu background drawable, and all four text styles use
     * MENU_ITEM_FONT_SIZE sp. Title and submenu rows use the bold face with the title color,
     * ordinary rows use the regular face with the content color, and the header placeholder uses
     * the regular face in grey.
     */
    private fun cascadeMenuStyler(): CascadePopupMenu.Styler {
        return CascadePopupMenu.Styler(
            itemHeight = { ResourcesCompat.getDrawable(context.resources, R.drawable.diva_atcc_menu_background, null) },
            titleStyle = {
                it.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MENU_ITEM_FONT_SIZE)
                it.titleView.setTextColor(ResourcesCompat.getColor(context.resources,  R.color.diva_menu_title, null))
                it.titleView.setTypeface(FontManager.getInstance(context).getTypeface("Roboto-Bold.ttf", context))
            },
            rootStyle = {
                it.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MENU_ITEM_FONT_SIZE)
                it.titleView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.diva_menu_content, null))
                it.titleView.setTypeface(FontManager.getInstance(context).getTypeface("Roboto-Regular.ttf", context))
            },
            headerPlaceholderStyle = {
                it.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MENU_ITEM_FONT_SIZE)
                it.titleView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.diva_grey, null))
                it.titleView.setTypeface(FontManager.getInstance(context).getTypeface("Roboto-Regular.ttf", context))
            },
            submenuStyle = {
                it.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MENU_ITEM_FONT_SIZE)
                it.titleView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.diva_menu_title, null))
                it.titleView.setTypeface(FontManager.getInstance(context).getTypeface("Roboto-Bold.ttf", context))
            },
        )
    }

    /**
     * Each call adds six subscriptions and a fresh popup. They are released when the popup is
     * dismissed, because the dismiss listener set below calls hide(), which disposes the module.
     */
    fun show(view: ImageButton) {
        modulesProvider.analyticsDispatcher.trackSettingsCcAtButtonClick()
        modulesProvider.analyticsDispatcher.trackSettingsCcAtMenuOpen()

        // A preferred-name change only updates the check marks on existing audio items, while an
        // enabled-track change below rebuilds the audio submenu.
        this.addDisposable(this.modulesProvider.multitrackAudioService.preferredTrackNameChange.subscribe {
            updateATMenu(it)
        })

        // A new caption track list rebuilds the caption submenu, while a selection change below
        // only updates its check marks.
        this.addDisposable(this.modulesProvider.mediaPlayerService.ccTracksChange.subscribe {
            refreshCCMenu(it)
        })

        this.addDisposable(this.modulesProvider.multitrackAudioService.enabledTracksChange.subscribe {
            refreshATMenu(it)
        })

        this.addDisposable(this.modulesProvider.ccTrackSelectionService.ccTrackSelectedChange.subscribe {
            updateCCMenu(it)
        })

        // The popup closes when picture-in-picture opens or when the end-of-play screen appears;
        // requestDismiss leads back to hide() through the dismiss listener.
        this.addDisposable(this.modulesProvider.nativePipService.stateChange.subscribe{
            if (it.second == NativePipService.Companion.NativePipState.PIP_OPEN) {
                requestDismiss()
            }
        })

        this.addDisposable(this.modulesProvider.endOfPlayModule.visibilityChange.subscribe{
            if (it) {
                requestDismiss()
            }
        })

        // The listener only forwards submenu open, close and click notifications to analytics.
        CascadePopupMenu(
            view.context,
            anchor = view,
            styler = cascadeMenuStyler(),
            menuWidth = Commons.Math.dpToPx(view.context, MENU_WIDTH),
            defaultTheme = R.style.DivaMenuPopupTheme,
            listener = object :
                CascadeMenuActionsListener {
                override fun audioTrackListOpen() {
                    modulesProvider.analyticsDispatcher.trackSettingsAudioTrackListOpen()
                }

                override fun audioTrackListClose() {
                    modulesProvider.analyticsDispatcher.trackSettingsAudioTrackListClose()
                }

                override fun audioTrackListClick() {
                    modulesProvider.analyticsDispatcher.trackSettingsAudioButtonClick()
                }

                override fun closedCaptionListOpen() {
                    modulesProvider.analyticsDispatcher.trackSettingsClosedCaptionListOpen()
                }

                override fun closedCaptionListClick() {
                    modulesProvider.analyticsDispatcher.trackSettingsClosedCaptionButtonClick()
                }

                override fun closedCaptionListClose() {
                    modulesProvider.analyticsDispatcher.trackSettingsClosedCaptionListClose()
                }
            }
        ).apply {
            // Stored first so that the update and refresh methods, which all read atCCPopup, can
            // reach this popup.
            atCCPopup = this

            inflate(R.menu.diva_menu_audio_cc_settings)

            // The header row from the inflated layout is only a label: it is disabled and takes
            // its title from the dictionary.
            val menuItem = menu.findItem(R.id.diva_atcc_menu_header)
            menuItem.isEnabled = false
            menuItem.title = modulesProvider.configuration.dictionary.getTranslation("diva_ccat_panel_title")

            // Each loader adds its own submenu, as a disabled placeholder when its data is
            // unavailable.
            loadAudioData(this)
            loadCCTrackData(this)

            popup.setOnDismissListener {
                hide(view)
            }
            // Keeps the drop-down from covering the anchor button.
            popup.setOverlapAnchor(false)
            show()
        }
        // Marks the button as active; hide() reverts it.
        view.isSelected = true
        atCCMenuVisibility = true
    }

    /**
     * Dismisses any open popup before releasing the module's own events, then hands over to the
     * base class.
     */
    override fun dispose() {
        atCCPopup?.dismiss()

        audioItemSelected.dispose()
        ccItemSelected.dispose()
        atCCMenuVisibilityChange.dispose()
        super.dispose()
    }

    /**
     * Does nothing when no popup is open; otherwise the dismissal runs hide() through the listener
     * set in show().
     */
    fun requestDismiss() {
        atCCPopup?.dismiss()
    }

    /**
     * Runs as the popup's dismiss listener. It asks the controls to schedule their own hiding once
     * the menu is gone.
     */
    fun hide(view: ImageButton) {
        view.isSelected = false

        atCCPopup?.dismiss()
        modulesProvider.analyticsDispatcher.trackSettingsCcAtMenuClose()

        // Nulled before dispose() below, so the dismiss call inside dispose() finds no popup.
        atCCPopup = null

        modulesProvider.uiService.controlsInteractionChangeEvent.trigger(UIService.ControlsInteraction.SCHEDULE_HIDE)

        atCCMenuVisibility = false
        this.dispose()
    }

    /**
     * Updates the check marks on caption items after the selection changes. ccString is looked up
     * in getCCTrackData(), and an item is checked when the matching id equals its title or its
     * condensed title (the track id), ignoring case. For example, with ccString "en" and tracks
     * disabled, en and fr, only the item whose condensed title is "en" gets the filled checkbox.
     */
    private fun updateCCMenu(ccString: String? = null) {
        // Skipped when the CC submenu exists but has nothing visible
        if (atCCPopupVisible && atCCPopup?.menu?.findItem(CC_ITEM_ID)?.subMenu?.hasVisibleItems() != false) {
            atCCPopup?.menu?.findItem(CC_ITEM_ID)?.subMenu?.getAllChildren()?.forEach { item ->
                with (item) {
                    val id = getCCTrackData().firstOrNull() { it.id == ccString }?.id ?: ""
                    isChecked =
                        (id.equals(item.title.toString(), ignoreCase = true))
                            .or(id.equals(item.titleCondensed.toString(), ignoreCase = true))
                    setIcon(if (isChecked) R.drawable.diva_ic_atcc_checkbox else R.drawable.diva_ic_atcc_checkbox_empty)
                }
            }

            // Redraws the caption submenu so that the new check marks and icons appear.
            atCCPopup?.refreshSubmenu(null, CC_ITEM_ID)
        }
    }

    /**
     * atString is compared, ignoring case, with each item's title (the localized name) and its
     * condensed title (the track selector); a null atString unchecks every item. Unlike
     * updateCCMenu, it is not looked up in the track list.
     */
    private fun updateATMenu(atString: String? = null) {
        // Skipped when the audio submenu exists but has nothing visible
        if (atCCPopupVisible && atCCPopup?.menu?.findItem(AT_ITEM_ID)?.subMenu?.hasVisibleItems() != false) {
            atCCPopup?.menu?.findItem(AT_ITEM_ID)?.subMenu?.getAllChildren()?.forEach { item ->
                with(item) {
                    isChecked = (atString?.equals(item.title.toString(), ignoreCase = true) ?: false)
                        .or((atString?.equals(item.titleCondensed.toString(), ignoreCase = true) ?: false))
                    setIcon(if (isChecked) R.drawable.diva_ic_atcc_checkbox else R.drawable.diva_ic_atcc_checkbox_empty)
                }
            }

            atCCPopup?.refreshSubmenu(null, AT_ITEM_ID)
        }
    }

    /**
     * Rebuilds the audio submenu from newList. The entry is enabled only for two or more tracks,
     * so a single track leaves it disabled, while refreshCCMenu enables its entry for any
     * non-empty list.
     */
    private fun refreshATMenu(newList : List<AudioTrackClean>) {
        atCCPopup?.let {
            it.menu.findItem(AT_ITEM_ID).isEnabled = newList.size > 1
            it.menu.findItem(AT_ITEM_ID).subMenu?.clear()
            newList.forEach {  atVal ->
                it.menu.findItem(AT_ITEM_ID).subMenu?.apply {
                    // Each item mirrors loadAudioData: the selector becomes the condensed title,
                    // the item is checked when the selector equals the preferred track name
                    // ignoring case, and a click raises audioItemSelected.
                    add(atVal.localizedName(modulesProvider.configuration.dictionary))?.apply {
                        titleCondensed = atVal.selector
                        isChecked = atVal.selector.equals(
                            modulesProvider.multitrackAudioService.preferredTrackName,
                            ignoreCase = true
                        )
                        setIcon(if (isChecked) R.drawable.diva_ic_atcc_checkbox else R.drawable.diva_ic_atcc_checkbox_empty)

                        setOnMenuItemClickListener {
                            audioItemSelected.trigger(atVal)
                            true
                        }
                    }
                }
            }

            // Redraws whichever level is showing: the main list when it is on screen, otherwise
            // the audio submenu.
            if (it.isMainMenu()) {
                it.refreshMainMenu(it.menu as? MenuBuilder)
            } else {
                it.refreshSubmenu(it.menu.findItem(AT_ITEM_ID).subMenu as? MenuBuilder, AT_ITEM_ID)
            }
        }
    }

    /**
     * newList decides only whether the caption entry is enabled. The items come from
     * getCCTrackData(), which reads the player's current caption tracks and puts the disabled
     * entry first.
     */
    private fun refreshCCMenu(newList : List<TextTrack>) {
        atCCPopup?.let {
            it.menu.findItem(CC_ITEM_ID).isEnabled = newList.isNotEmpty()
            it.menu.findItem(CC_ITEM_ID).subMenu?.clear()
            val ccTrackData = getCCTrackData()
            it.menu.findItem(CC_ITEM_ID).subMenu?.let { ccSubMenu ->
                ccTrackData.forEach { ccTrack ->
                    ccSubMenu.add(CC_GROUP_ID, 0, 0, TextTrack.displayName(ccTrack, modulesProvider.configuration.dictionary)).apply {
                        titleCondensed = ccTrack.id

                        // The checked item is the one whose id equals the selection service's
                        // current track, ignoring case.
                        val id = ccTrackData.firstOrNull {
                            it.id == this@AudioCCModule.modulesProvider.ccTrackSelectionService.ccTrackSelected
                        }?.id ?: ""
                        isChecked = ccTrack.id.equals(id, ignoreCase = true)
                        setIcon(if (isChecked) R.drawable.diva_ic_atcc_checkbox else R.drawable.diva_ic_atcc_checkbox_empty)

                        setOnMenuItemClickListener {
                            ccItemSelected.trigger(ccTrack)
                            true
                        }
                    }
                }
            }

            // Same redraw choice as in refreshATMenu, applied to the caption submenu.
            if (it.isMainMenu()) {
                it.refreshMainMenu(it.menu as? MenuBuilder)
            } else {
                it.refreshSubmenu(it.menu.findItem(CC_ITEM_ID).subMenu as? MenuBuilder, CC_ITEM_ID)
            }
        }
    }

    /**
     * Adds the audio submenu under fixed group and item ids, so that later updates can find it
     * with findItem(AT_ITEM_ID).
     */
    private fun loadAudioData(
        popup: CascadePopupMenu
    ) {
        Logger.debug("[AudioData] loadAudioData() selectionAvailable? ${modulesProvider.multitrackAudioService.selectionAvailable}")
        // The selection handler is hooked up for the placeholder too, since refreshATMenu may add
        // entries to it while the menu is open.
        initAudioTrackManager()

        if (!atViewVisible) {
            // Uses the same title and ids as the real submenu, so refreshATMenu can later fill and
            // enable it.
            val sub = popup.menu.addSubMenu(modulesProvider.configuration.dictionary.getTranslation("diva_audio"), AT_GROUP_ID, AT_ITEM_ID)
            sub.item.isEnabled = false

            return
        }

        val audioMenu = popup.menu.addSubMenu(modulesProvider.configuration.dictionary.getTranslation("diva_audio"), AT_GROUP_ID, AT_ITEM_ID)

        // Each item keeps its selector in the condensed title, which updateATMenu matches against.
        for (atVal in modulesProvider.multitrackAudioService.enabledTracks) {
            audioMenu.add(atVal.localizedName(modulesProvider.configuration.dictionary)).apply {
                titleCondensed = atVal.selector
                isChecked = atVal.selector.equals(
                    modulesProvider.multitrackAudioService.preferredTrackName,
                    ignoreCase = true
                )
                setIcon(if (isChecked) R.drawable.diva_ic_atcc_checkbox else R.drawable.diva_ic_atcc_checkbox_empty)

                setOnMenuItemClickListener {
                    audioItemSelected.trigger(atVal)
                    true
                }
            }
        }
    }

    /**
     * Follows the same pattern as loadAudioData for captions: a disabled placeholder when
     * ccViewVisible is false, otherwise one item per entry of getCCTrackData().
     */
    private fun loadCCTrackData(
        popup: CascadePopupMenu
    ) {
        Logger.debug("[CCTrackData] loadCCTrackData() selectionAvailable? ${modulesProvider.ccTrackSelectionService.enabled && modulesProvider.mediaPlayerService.ccTracks.isNotEmpty()}")
        // The selection handler is hooked up for the placeholder too, since refreshCCMenu may add
        // entries to it while the menu is open.
        initCCTrackManager()

        if (!ccViewVisible) {
            val sub = popup.menu.addSubMenu(modulesProvider.configuration.dictionary.getTranslation("diva_cc_panel_title"), CC_GROUP_ID, CC_ITEM_ID)
            sub.item.isEnabled = false

            return
        }

        val ccTrackData = getCCTrackData()

        val ccMenu = popup.menu.addSubMenu(modulesProvider.configuration.dictionary.getTranslation("diva_cc_panel_title"), CC_GROUP_ID, CC_ITEM_ID)

        ccTrackData.forEach { ccTrack ->
            ccMenu.add(if (ccTrack == TextTrack.disabled) 0 else CC_GROUP_ID, 0, 0, TextTrack.displayName(ccTrack, modulesProvider.configuration.dictionary)).apply {
                val id = ccTrackData.firstOrNull {
                    it.id == this@AudioCCModule.modulesProvider.ccTrackSelectionService.ccTrackSelected
                }?.id ?: ""

                // The track id kept as the condensed title is what updateCCMenu compares against.
                titleCondensed = ccTrack.id
                isChecked = ccTrack.id.equals(id, ignoreCase = true)

                setIcon(if (isChecked) R.drawable.diva_ic_atcc_checkbox else R.drawable.diva_ic_atcc_checkbox_empty)

                setOnMenuItemClickListener {
                    ccItemSelected.trigger(ccTrack)
                    true
                }
            }
        }
    }

    /**
     * Returns the caption choices in display order. When the player has any caption tracks,
     * TextTrack.disabled comes first, so two tracks give three entries; with no tracks the list is
     * empty and the disabled entry is left out.
     */
    fun getCCTrackData(): List<TextTrack> {
        val ts = mutableListOf<TextTrack>()

        if (modulesProvider.mediaPlayerService.ccTracks.isNotEmpty()) {
            ts.add(TextTrack.disabled)
        }

        ts.addAll(modulesProvider.mediaPlayerService.ccTracks.toMutableList())
        return ts
    }

    /**
     * Subscribes to audio item clicks, passing this module to subscribeCompletion. A null value is
     * ignored; otherwise the selector becomes the user selection, and analytics receives the
     * selector and the localized name, or an empty name when there is none.
     */
    private fun initAudioTrackManager() {
        audioItemSelected.subscribeCompletion(this) { audioTrack ->
            audioTrack?.let { atTrack ->
                modulesProvider.multitrackAudioService.setUserSelection(atTrack.selector)
                modulesProvider.analyticsDispatcher.trackSettingsAudioSelection(atTrack.selector, atTrack.localizedName(modulesProvider.configuration.dictionary).orEmpty())
            }
        }
    }

    /**
     * Caption counterpart: the id is stored with setAndMemorize, and analytics falls back to the
     * track's language when no display name is found.
     */
    private fun initCCTrackManager() {
        ccItemSelected.subscribeCompletion(this) { ccTrack ->
            ccTrack?.let { cc ->
                modulesProvider.ccTrackSelectionService.setAndMemorize(cc.id)
                modulesProvider.analyticsDispatcher.trackSettingsCloseCaptionSelection(cc.id, TextTrack.displayName(cc, modulesProvider.configuration.dictionary) ?: cc.language)
            }
        }
    }

    /**
     * Closes the popup only when audio and captions become unavailable; true leaves the menu as it
     * is.
     */
    fun reviewVisibility(atccAvailable: Boolean) {
        if (!atccAvailable)
            requestDismiss()
    }
}
