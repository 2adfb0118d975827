/*
 * Drives the four-pane multivideo fragment layout from a DivaFragmentQuadViewModel.State. It holds
 * the root constraint layout, two guidelines and four frame panes. setState or invalidateAll marks
 * a dirty bit and requests a rebind. The data binding runtime later calls executeBindings, which
 * takes and clears the bits under the object's lock, works out guideline positions, the first
 * pane's bottom constraint and each pane's background colour, then applies them. The handlers view
 * model is only stored and never marks anything dirty, so setting it alone does not repaint.
 */
package com.renrovo.divamobilelib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrovo.divamobilelib.BR;
import com.renrovo.divamobilelib.R;
import com.renrovo.divamobilelib.ui.DivaFragmentQuadLayoutUtils;
import com.renrovo.divamobilelib.utils.DivaModulesProvider;

import java.util.List;

public class DivaFragmentMultivideoBindingImpl extends DivaFragmentMultivideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DivaFragmentMultivideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The binding runtime fills a seven-slot array from the inflated layout, and the private
        // constructor relies on that slot order when it casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DivaFragmentMultivideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 1 is the vertical guideline, slot 2 the
        // horizontal one, and panes first, second, third and fourth sit in slots 3, 4, 5 and 6.
        super(bindingComponent, root, 0
            , (com.renrovo.divamobilelib.ui.BackAwareConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        // The views are now held in fields, so the layout tags that located them are cleared.
        this.backAwareConstraintLayout.setTag(null);
        this.divaGuidelineHorizontal.setTag(null);
        this.divaGuidelineVertical.setTag(null);
        this.first.setTag(null);
        this.fourth.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Forces a first full bind so the panes get colours and constraints before any state is
        // set; with no state, every index reads as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone is enough, because executeBindings treats
                // it like a state change under mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the all-ones initial value the field
            // holds before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the state and handlers ids; any other id changes nothing and returns
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((com.renrovo.divamobilelib.ui.DivaFragmentQuadViewModel.State) variable);
        }
        else if (BR.handlers == variableId) {
            setHandlers((com.renrovo.divamobilelib.ui.DivaFragmentQuadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable com.renrovo.divamobilelib.ui.DivaFragmentQuadViewModel.State State) {
        // Bit 0x1 records that the state object was replaced; a null state is accepted and binds
        // as if both indexes were 0 and there were no modules.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }
    public void setHandlers(@Nullable com.renrovo.divamobilelib.ui.DivaFragmentQuadViewModel Handlers) {
        // Only stored: it sets no dirty bit, requests no rebind, and executeBindings never reads
        // it.
        this.mHandlers = Handlers;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together under the lock, so a setState arriving during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from one state object.
        com.renrovo.divamobilelib.ui.DivaFragmentQuadViewModel.State state = mState;
        // These zero defaults are what a null state produces.
        int zoomIndex = 0;
        boolean firstViewSelected = false;
        boolean secondViewSelected = false;
        boolean thirdViewSelected = false;
        boolean fourthViewSelected = false;
        float guidelineHorizontalPercent = 0f;
        float guidelineVerticalPercent = 0f;
        int bottomToBottomOf = 0;
        int firstColor = 0;
        int secondColor = 0;
        int thirdColor = 0;
        int fourthColor = 0;

        // A setState (0x1) or invalidateAll (0x4) recomputes everything; the branch bits set below
        // only record which arm each choice took during this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            List<DivaModulesProvider> modulesProviders = null;
            int selectedIndex = 0;
            if (state != null) {
                modulesProviders = state.getModulesProviders();
                zoomIndex = state.getZoomedIndex();
                selectedIndex = state.getSelectedIndex();
            }
            // A null provider list counts as zero modules.
            int modulesProvidersSize = modulesProviders != null ? modulesProviders.size() : 0;
            guidelineVerticalPercent = DivaFragmentQuadLayoutUtils.guidelineVerticalPercent(zoomIndex);
            // At most one of the four flags is true, and only for indexes 0 to 3; any other
            // selected index leaves all four false and every pane transparent.
            firstViewSelected = selectedIndex == 0;
            fourthViewSelected = selectedIndex == 3;
            thirdViewSelected = selectedIndex == 2;
            secondViewSelected = selectedIndex == 1;
            // Branch bit pairs: 0x4000 or 0x2000 for the first pane, 0x400 or 0x200 for the
            // fourth, 0x10 or 0x8 for the third, 0x40000 or 0x20000 for the second.
            if((dirtyFlags & 0x5L) != 0) {
                if(firstViewSelected) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fourthViewSelected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(thirdViewSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(secondViewSelected) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            boolean threeModules = modulesProvidersSize == 3;
            // The horizontal guideline depends on both the zoomed index and the module count,
            // while the vertical one depends on the zoomed index alone.
            guidelineHorizontalPercent = DivaFragmentQuadLayoutUtils.guidelineHorizontalPercent(zoomIndex, modulesProvidersSize);
            if((dirtyFlags & 0x5L) != 0) {
                if(threeModules) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // with three modules the first view is not bound to the horizontal guideline
            bottomToBottomOf = threeModules ? 0 : R.id.diva_guideline_horizontal;
        }

        // a view is highlighted when it is selected and not the zoomed one
        boolean fourthViewHighlighted = (dirtyFlags & 0x400L) != 0 && zoomIndex != 3;
        // Example: selectedIndex 2 with zoomIndex 0 highlights the third pane, while selectedIndex
        // 2 with zoomIndex 2 leaves it unhighlighted.
        boolean thirdViewHighlighted = (dirtyFlags & 0x10L) != 0 && zoomIndex != 2;
        boolean secondViewHighlighted = (dirtyFlags & 0x40000L) != 0 && zoomIndex != 1;
        boolean firstViewHighlighted = (dirtyFlags & 0x4000L) != 0 && zoomIndex != 0;
        if ((dirtyFlags & 0x5L) != 0) {
            thirdViewHighlighted = thirdViewSelected && thirdViewHighlighted;
            fourthViewHighlighted = fourthViewSelected && fourthViewHighlighted;
            firstViewHighlighted = firstViewSelected && firstViewHighlighted;
            secondViewHighlighted = secondViewSelected && secondViewHighlighted;
            // Highlight branch bits pair as 0x100000 or 0x80000 for third, 0x10000 or 0x8000 for
            // fourth, 0x100 or 0x80 for first, 0x1000 or 0x800 for second.
            if((dirtyFlags & 0x5L) != 0) {
                if(thirdViewHighlighted) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fourthViewHighlighted) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(firstViewHighlighted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(secondViewHighlighted) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Each colour is resolved against its own pane. With a null state, selectedIndex and
            // zoomIndex are both 0, so the first pane is selected but zoomed and all four panes
            // stay transparent.
            thirdColor = getColorFromResource(this.third, thirdViewHighlighted ? R.color.diva_selected_multivideo : R.color.diva_transparent);
            fourthColor = getColorFromResource(this.fourth, fourthViewHighlighted ? R.color.diva_selected_multivideo : R.color.diva_transparent);
            firstColor = getColorFromResource(this.first, firstViewHighlighted ? R.color.diva_selected_multivideo : R.color.diva_transparent);
            secondColor = getColorFromResource(this.second, secondViewHighlighted ? R.color.diva_selected_multivideo : R.color.diva_transparent);
        }
        // Views are written only under the same 0x5 mask, so a pass without either bit leaves them
        // untouched and the zeroed locals are never applied.
        if ((dirtyFlags & 0x5L) != 0) {
            com.renrovo.divamobilelib.ui.BindingAdapters.setLayoutConstraintGuideBegin(this.divaGuidelineHorizontal, guidelineHorizontalPercent);
            com.renrovo.divamobilelib.ui.BindingAdapters.setLayoutConstraintGuideBegin(this.divaGuidelineVertical, guidelineVerticalPercent);
            // Each resolved colour becomes a colour drawable used as the pane's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.first, androidx.databinding.adapters.Converters.convertColorToDrawable(firstColor));
            // Only the first pane has its bottom constraint bound: 0 with three modules, the
            // horizontal guideline's ID otherwise.
            com.renrovo.divamobilelib.ui.BindingAdapters.setLayoutConstraintBottomToBottomOf(this.first, bottomToBottomOf);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fourth, androidx.databinding.adapters.Converters.convertColorToDrawable(fourthColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.second, androidx.databinding.adapters.Converters.convertColorToDrawable(secondColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.third, androidx.databinding.adapters.Converters.convertColorToDrawable(thirdColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
