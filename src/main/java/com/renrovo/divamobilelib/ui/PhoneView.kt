/*
 * Lays out the player wrapper inside a constraint layout, switching between filling the whole area
 * and a 16:9 band pinned to the top, depending on orientation and the UI service's fullscreen
 * flag. initialize applies the layout once and then reapplies it on every configuration change,
 * with the subscription held as a disposable.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintSet

import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class PhoneView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BackAwareConstraintLayout(context, attributeSet, defStyleAttr) {
    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        update()

        addDisposable(
                modulesProvider.activityService.onConfigurationChanged
                        .subscribe { update() }
        )
    }

    fun update() {
        // Does nothing while no modules provider is available.
        val modulesProvider = modulesProvider ?: return
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val set = ConstraintSet()
        set.clone(this)
        // All four sides are cleared first so that a bottom link left from an earlier call does
        // not carry over into the 16:9 case.
        set.clear(R.id.player_wrapper, ConstraintSet.LEFT)
        set.clear(R.id.player_wrapper, ConstraintSet.RIGHT)
        set.clear(R.id.player_wrapper, ConstraintSet.TOP)
        set.clear(R.id.player_wrapper, ConstraintSet.BOTTOM)
        set.connect(R.id.player_wrapper, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(R.id.player_wrapper, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(R.id.player_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Width 0 means match-constraint, so the wrapper spans the parent from left to right.
        set.constrainWidth(R.id.player_wrapper, 0)
        if (modulesProvider.uiService.playerSize.isFullscreen && isPortrait) {
            // With height also 0, the height follows the width: a parent 1080 pixels wide gives
            // about 608 pixels.
            set.setDimensionRatio(R.id.player_wrapper, "16:9")
            set.constrainHeight(R.id.player_wrapper, 0)
        } else {
            set.setDimensionRatio(R.id.player_wrapper, null)
            set.connect(R.id.player_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.constrainHeight(R.id.player_wrapper, 0)
        }
        set.applyTo(this)
    }
}
