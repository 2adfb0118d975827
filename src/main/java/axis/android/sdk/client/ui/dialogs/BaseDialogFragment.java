/*
 * Abstract dialog fragment base that wires shared lifecycle steps for subclasses. onCreate creates
 * a fresh CompositeDisposable and then asks the subclass to read its arguments. onActivityCreated
 * applies the subclass's window animation style, and onDestroy disposes the collected
 * subscriptions before the framework tears the fragment down. Subclasses supply argument parsing,
 * an animation style and populate callbacks typed by T, while helpers adjust the title feature, a
 * translucent full-screen style and the dialog width.
 */
package axis.android.sdk.client.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import axis.android.sdk.uicomponents.UiUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The base class for dialog fragments workflow. This class introduces a base template to handle the following responsibility
 * 1) Populate the dialog view after it is displayed
 * 2) Handle dispose of subscriptions
 */

public abstract class BaseDialogFragment<T> extends DialogFragment {

    /**
     * Created in initialise on each onCreate; subclasses add subscriptions here so they are all
     * disposed together in onDestroy.
     */
    protected CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialise();
    }

    /**
     * The disposable is created before retrieveArgumentBundle runs, so subclasses may already add
     * subscriptions while reading their arguments.
     */
    protected void initialise() {
        compositeDisposable = new CompositeDisposable();
        retrieveArgumentBundle();
    }

    protected abstract void retrieveArgumentBundle();

    @Override
    public void onDestroy() {
        // The null check covers a subclass that overrides initialise without calling super.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    protected abstract void onPopulateError(String message);

    protected abstract void onPostPopulate();

    protected abstract void onPrePopulate();

    /**
     * Populates the view within  the dialog
     */
    protected abstract void onPopulate(T item);


    /**
     * Window.requestFeature only works before the dialog content is set, so this is meant for use
     * while the dialog is being created; a dialog without a window is returned unchanged.
     */
    protected Dialog getNoTitleWindow(Dialog dialog) {
        if(dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    protected void setFullscreen() {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Does nothing when no dialog exists yet; otherwise the percentage is passed unchanged to
     * UiUtils.
     */
    protected void setWidthPercentage(double percentage) {
        Dialog d = getDialog();
        if (d != null) {
            UiUtils.setDialogWidthPercentage(d, percentage);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the dialog window prepared by the framework can receive the
        // animation style.
        setAnimations();
    }

    protected abstract @StyleRes int getAnimationStyle();

    protected void setAnimations() {
        final int style = getAnimationStyle();
        // Zero means no style resource, which leaves the window's default animations in place.
        if (style != 0) {
            Dialog d = getDialog();
            if (d != null && d.getWindow() != null) {
                d.getWindow().getAttributes().windowAnimations= style;
            }
        }
    }
}
