/*
 * Minimal end-of-play view with a single replay button. Initialize sets the button's label from
 * the configuration dictionary and wires a click to request a replay from the end-of-play module.
 * Dispose removes that listener.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayMinimalViewBinding
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class EndOfPlayMinimalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {

    private val binding = DivaEndOfPlayMinimalViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        // The label comes from the dictionary entry for the replay key.
        binding.divaEopReplayFtv.text = modulesProvider.configuration.dictionary.getTranslation("diva_eop_replay")

        binding.divaEopReplayBtn.setOnClickListener {
            modulesProvider.endOfPlayModule.requestReplay()
        }
    }
    val isReplayButtonVisible: Boolean
        get() = binding.divaEopReplayBtn.visibility == View.VISIBLE

    override fun dispose() {
        super.dispose()

        // The click listener is cleared after base disposal, so later taps cannot request a
        // replay.
        binding.divaEopReplayBtn.setOnClickListener(null)
    }
}
