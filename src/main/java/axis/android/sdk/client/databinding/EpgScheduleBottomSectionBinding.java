/*
 * Binds a LinearLayout section containing a single next-day Button to a typed field. The inflate
 * overloads inflate it detached and pass the root to bind. bind resolves the button by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * The type Epg schedule bottom section binding.
 */
public final class EpgScheduleBottomSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button nextDayButton;

    private EpgScheduleBottomSectionBinding(@NonNull LinearLayout rootView, @NonNull Button nextDayButton) {
        this.rootView = rootView;
        this.nextDayButton = nextDayButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgScheduleBottomSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgScheduleBottomSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; with attachToParent true, a
        // null parent makes addView fail.
        View root = inflater.inflate(R.layout.epg_schedule_bottom_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgScheduleBottomSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a break can only mean nextDayButton is missing, so that is the
            // only id this method can report.
            id = R.id.nextDayButton;
            Button nextDayButton = ViewBindings.findChildViewById(rootView, id);
            if (nextDayButton == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException
            // here even though the button was found.
            return new EpgScheduleBottomSectionBinding((LinearLayout) rootView, nextDayButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
