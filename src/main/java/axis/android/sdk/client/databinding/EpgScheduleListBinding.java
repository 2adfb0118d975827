/*
 * Binds the schedule list layout to typed fields: a FrameLayout root containing a
 * NestedScrollView, a next-day Button, a ProgressBar, a RecyclerView and a TextView. Callers
 * either inflate through one of the overloads, which inflate the layout detached and then call
 * bind, or call bind on an existing root. bind checks the five children in a fixed order and stops
 * at the first one not found, throwing an exception that names its resource id.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * The type Epg schedule list binding.
 */
public final class EpgScheduleListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NestedScrollView innerContainer;

    @NonNull
    public final Button nextDayButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView scheduleRecyclerView;

    @NonNull
    public final TextView scheduleTextView;

    private EpgScheduleListBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView innerContainer, @NonNull Button nextDayButton, @NonNull ProgressBar progressBar, @NonNull RecyclerView scheduleRecyclerView, @NonNull TextView scheduleTextView) {
        this.rootView = rootView;
        this.innerContainer = innerContainer;
        this.nextDayButton = nextDayButton;
        this.progressBar = progressBar;
        this.scheduleRecyclerView = scheduleRecyclerView;
        this.scheduleTextView = scheduleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgScheduleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only shapes the layout params; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.epg_schedule_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgScheduleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the view being searched. If innerContainer is found but nextDayButton is
            // not, for example, id equals R.id.nextDayButton at the break and the remaining three
            // lookups are skipped.
            id = R.id.innerContainer;
            NestedScrollView innerContainer = ViewBindings.findChildViewById(rootView, id);
            if (innerContainer == null) {
                break missingId;
            }

            id = R.id.nextDayButton;
            Button nextDayButton = ViewBindings.findChildViewById(rootView, id);
            if (nextDayButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scheduleRecyclerView;
            // The found view is returned typed as the declared variable, so a view with this id
            // that is not a RecyclerView fails with ClassCastException rather than being reported
            // missing.
            RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleRecyclerView == null) {
                break missingId;
            }

            id = R.id.scheduleTextView;
            TextView scheduleTextView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTextView == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeds, so a missing child is
            // reported before a wrong root type would be.
            return new EpgScheduleListBinding((FrameLayout) rootView, innerContainer, nextDayButton,
                    progressBar, scheduleRecyclerView, scheduleTextView);
        }
        // Reached only through a break; turns id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
