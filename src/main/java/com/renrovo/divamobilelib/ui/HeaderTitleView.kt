/*
 * Shows the player header: a back button that triggers the activity service's back-press handling,
 * and a title built by Misc.getVideoTitle from the configuration setting, the current video
 * metadata and the latest score item. Score, metadata and configuration events each rebuild the
 * title. Subscriptions keyed on this are removed in dispose, and the rest are held with
 * addDisposable.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc

internal class HeaderTitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CommonHeaderView(context, attrs, defStyle) {

    /**
     * When true, requestTextVisibilityChange leaves the title's visibility unchanged, while
     * forceTitleVisibility still applies.
     */
    var isEoPView = false

    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_header_title, this)
        backButton = findViewById(R.id.header_back_button)
        titleText = findViewById(R.id.diva_header_title_text)
        highlightBadge = findViewById(R.id.diva_header_view_highlights)
        easterEggView = findViewById(R.id.header_easter_egg)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        modulesProvider.pushService.scoreChange.subscribeCompletion(this) {
            titleText?.text = Misc.getVideoTitle(modulesProvider.configuration.setting, modulesProvider.videoMetadataService.videoMetadata, it)
            requestTextVisibilityChange(true)
        }

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(true) {
            titleText?.text = Misc.getVideoTitle(modulesProvider.configuration.setting, it.second, modulesProvider.pushService.scoreItem)
            requestTextVisibilityChange(true)
        })


        // Runs once here so the back icon and title are set before any event arrives.
        update()

        addDisposable(modulesProvider.activityService.onConfigurationChanged.subscribe(this) {
            update()
        })

        modulesProvider.videoMetadataService.videoMetadataChange.subscribe(this) {
            update()
        }

        addDisposable(modulesProvider.pushService.scoreChange.subscribe {
            update()
        })

        backButton?.setOnClickListener {
            modulesProvider.activityService.triggerBackPressed()
        }
    }

    /**
     * Unsubscribing with this as key removes the handlers registered by subscribe(this) and
     * subscribeCompletion(this), including the score and metadata handlers that were not passed to
     * addDisposable.
     */
    override fun dispose() {
        modulesProvider?.activityService?.onConfigurationChanged?.unsubscribe(this)
        modulesProvider?.pushService?.scoreChange?.unsubscribe(this)
        modulesProvider?.videoMetadataService?.videoMetadataChange?.unsubscribe(this)
        backButton?.setOnClickListener(null)
        super.dispose()
    }

    /**
     * Reloads the back icon and rebuilds the title from null-safe lookups. On a TV the title is
     * hidden before its text is set, and elsewhere it is shown afterwards; both visibility calls
     * do nothing while isEoPView is true.
     */
    private fun update() {
        backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_back))
        val isTv = Commons.Android.isTv(context as Activity)
        if (isTv) {
            requestTextVisibilityChange(false)
        }
        titleText?.text = Misc.getVideoTitle(modulesProvider?.configuration?.setting, modulesProvider?.videoMetadataService?.videoMetadata, modulesProvider?.pushService?.scoreItem)
        if (!isTv) {
            requestTextVisibilityChange(true)
        }
    }

    /**
     * Unlike requestTextVisibilityChange, this ignores isEoPView.
     */
    fun forceTitleVisibility(isVisible: Boolean) {
        titleText?.isVisible = isVisible
    }

    // The end-of-play view keeps the title as it is
    private fun requestTextVisibilityChange(isVisible: Boolean) {
        if (isEoPView) return

        titleText?.isVisible = isVisible
    }
}
