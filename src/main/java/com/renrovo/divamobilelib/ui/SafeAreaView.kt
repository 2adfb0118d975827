/*
 * Keeps this ConstraintLayout child inset from the display cutout while a zoom mode is active, and
 * flush with its parent otherwise. initialize installs a window-insets listener on API 28 and
 * later, runs refresh once, and subscribes refresh to zoom-mode changes, keeping that subscription
 * as a disposable. The listener sets this view's four edge margins to the cutout's safe insets.
 * refresh puts back zero-margin edges when zoom is off. Both paths cast the parent to
 * ConstraintLayout and rewrite its constraint set, so the view must sit directly inside one.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class SafeAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BackAwareConstraintLayout(
    context, attrs, defStyleAttr) {

  override fun inflateLayout(context: Context) {
    super.inflateLayout(context)
  }

  override fun initialize(modulesProvider: DivaModulesProvider) {
    super.initialize(modulesProvider)

    // displayCutout and its safe insets exist only from API 28, so on older versions no listener
    // is installed and only refresh's zoom-off layout is ever applied.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
        val uiService = modulesProvider.uiService

        // A missing ui service or zoom mode counts as inactive, and the insets are returned
        // unchanged so dispatch carries on.
        val zoomActive = uiService?.zoomMode?.active == true

        // Zoom not active -> don't set safe areas
        if(!zoomActive)
          return@setOnApplyWindowInsetsListener insets

        val displayCutout = insets.displayCutout
        // No cut-out -> don't do anything
        if (displayCutout == null) {
          return@setOnApplyWindowInsetsListener insets
        }

        // Cloning the parent's current constraints keeps every other child's layout; only this
        // view's four edges are rewritten before applyTo.
        val contentLayout = ConstraintSet()
        val parent = this@SafeAreaView.parent as ConstraintLayout
        contentLayout.clone(parent)

        // CLEAR
        contentLayout.clear(this@SafeAreaView.id, ConstraintSet.TOP)
        contentLayout.clear(this@SafeAreaView.id, ConstraintSet.BOTTOM)
        contentLayout.clear(this@SafeAreaView.id, ConstraintSet.LEFT)
        contentLayout.clear(this@SafeAreaView.id, ConstraintSet.RIGHT)

        // CONNECT
        contentLayout.connect(this@SafeAreaView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, displayCutout.safeInsetTop)
        contentLayout.connect(this@SafeAreaView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, displayCutout.safeInsetBottom)
        contentLayout.connect(this@SafeAreaView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, displayCutout.safeInsetLeft)
        contentLayout.connect(this@SafeAreaView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, displayCutout.safeInsetRight)
        contentLayout.applyTo(parent)
        parent.requestLayout()

        Logger.debug("SAFE INSETS: "+displayCutout.safeInsetLeft+" "+displayCutout.safeInsetRight+" "+displayCutout.safeInsetTop+" "+displayCutout.safeInsetBottom)

        return@setOnApplyWindowInsetsListener insets
      }
    }
    // The zoom-off layout is applied at once and again on each zoom change, because the insets
    // listener runs only when insets are dispatched.
    refresh()
    addDisposable(modulesProvider.uiService.zoomMode.activeChange.subscribe{ refresh() })
  }

  /**
   * Resets this view to fill its parent with zero margins when zoom is inactive; when zoom is
   * active it does nothing and leaves the margins to the insets listener.
   */
  fun refresh(){
    val zoomActive = modulesProvider?.uiService?.zoomMode?.active == true

    if(!zoomActive){
      val contentLayout = ConstraintSet()
      val parent = this@SafeAreaView.parent as ConstraintLayout
      contentLayout.clone(parent)

      // CLEAR CONSTRAINTS
      contentLayout.clear(this@SafeAreaView.id, ConstraintSet.TOP)
      contentLayout.clear(this@SafeAreaView.id, ConstraintSet.BOTTOM)
      contentLayout.clear(this@SafeAreaView.id, ConstraintSet.LEFT)
      contentLayout.clear(this@SafeAreaView.id, ConstraintSet.RIGHT)

      // RESTORE CONSTRAINTS
      contentLayout.connect(this@SafeAreaView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
      contentLayout.connect(this@SafeAreaView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
      contentLayout.connect(this@SafeAreaView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
      contentLayout.connect(this@SafeAreaView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

      contentLayout.applyTo(parent)
      parent.requestLayout()

      Logger.debug("SAFE INSETS REMOVED")
    }
  }

  /**
   * Removes the insets listener only on the API levels where initialize set one.
   */
  override fun dispose() {
    super.dispose()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      this.setOnApplyWindowInsetsListener(null);
    }
  }
}
