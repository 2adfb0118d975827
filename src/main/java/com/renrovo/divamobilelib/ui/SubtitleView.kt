/*
 * Shows the player's subtitle cues in a child subtitle view and hides it while VR mode is on.
 * initialize wires up both listeners, and dispose removes them.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import com.renrovo.diva.exoplayer2.text.TextOutput
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class SubtitleView : UIView {

    var subtitles: com.renrovo.diva.exoplayer2.ui.SubtitleView? = null

    /**
     * Kept in a field so dispose can remove the same listener that initialize added. Cues that
     * arrive while subtitles is null are dropped.
     */
    val textOutput: TextOutput = TextOutput { cues -> subtitles?.setCues(cues.cues) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initialize(modulesProvider: DivaModulesProvider) {
        this.modulesProvider = modulesProvider
        subtitles = findViewById(R.id.exo_subtitles)
        subtitles?.setUserDefaultStyle()
        subtitles?.setUserDefaultTextSize()
        // Starts with no cues on screen.
        subtitles?.setCues(null)
        modulesProvider.mediaPlayerService.basicPlayer.player.addTextOutput(textOutput)

        isVisible(!modulesProvider.uiService.vrMode)

        // Keyed by this so dispose can unsubscribe it. After this, visibility follows each VR mode
        // change.
        this.modulesProvider?.uiService?.vrModeChanged?.subscribe(this) { isVisible(!it) }
    }

    fun isVisible(show: Boolean) {
        if (show) visibility = VISIBLE else visibility = GONE
    }

    override fun dispose() {
        modulesProvider?.uiService?.vrModeChanged?.unsubscribe(this)

        modulesProvider?.mediaPlayerService?.basicPlayer?.player?.removeTextOutput(textOutput)

        this.modulesProvider = null
        super.dispose()
    }
}
