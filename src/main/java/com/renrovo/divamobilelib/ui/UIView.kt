/*
 * Base layout for library views that holds a modules provider, a visibility event and a list of
 * disposables. initializeComponents stores the provider, initializes every nested UIView in the
 * child tree, and then calls the subclass hook initialize. disposeComponents follows the same
 * order: nested UIViews are disposed first, then this view's disposables and its event. Plain
 * ViewGroups are searched through, but a nested UIView's own children are left to that view's own
 * recursion.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.utils.DivaModulesProvider

abstract class UIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var modulesProvider: DivaModulesProvider? = null
    var visibilityChanged = Event<Int>()
    var disposables = listOf<Disposable>()
    var contesto: Context? = null
    var attributes: AttributeSet? = null

    open fun inflateLayout(context: Context) {}

    init {
        // This runs inside the superclass constructor, so subclass properties are not yet
        // initialized and contesto and attributes are still null when an override runs.
        inflateLayout(context)
        contesto = context
        attributes = attrs
    }

    fun initializeComponents(modulesProvider: DivaModulesProvider) {
        this.modulesProvider = modulesProvider
        initializeSubViews(this, modulesProvider)
        initialize(modulesProvider)
    }

    open fun initialize(modulesProvider: DivaModulesProvider) {}

    fun disposeComponents() {
        disposeSubViews(this)
        dispose()
        visibilityChanged.dispose()
        modulesProvider = null
    }

    protected open fun dispose() {
        // The list is emptied afterwards, so a second call disposes nothing twice.
        disposables.forEach { it?.dispose() }
        disposables = listOf()
    }

    private fun initializeSubViews(view: ViewGroup, modulesProvider: DivaModulesProvider) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is UIView) {
                child.initializeComponents(modulesProvider)
            } else if (child is ViewGroup) {
                initializeSubViews(child, modulesProvider)
            }
        }
    }

    private fun disposeSubViews(view: ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is UIView) {
                child.disposeComponents()
            } else if (child is ViewGroup) {
                disposeSubViews(child)
            }
        }
    }

    /**
     * Returns null when no context is stored or the attribute is missing. Any exception from
     * getString is caught, and the TypedArray is recycled before returning in both cases.
     */
    fun readAttribute(styleAttribute: IntArray, styleParameter: Int): String? {
        val attributes =
            contesto?.obtainStyledAttributes(this.attributes, styleAttribute, 0, 0)

        val result = runCatching {
            attributes?.getString(styleParameter)
        }

        attributes?.recycle()
        return result.getOrNull()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Fires on every call with the requested value, even if the visibility did not change.
        visibilityChanged.trigger(visibility)
    }

    protected fun addDisposable(disposable: Disposable?) {
        // A null disposable is dropped, and the list is replaced with a new one rather than
        // changed in place.
        disposables = disposables.plus(listOfNotNull(disposable))
    }

}
