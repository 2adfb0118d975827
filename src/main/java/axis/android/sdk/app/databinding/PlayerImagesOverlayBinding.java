/*
 * Adds the player_images_overlay views into an existing parent and binds two of them, mainPause
 * and mainPausePlay. The root it keeps is the parent passed in, not a newly created view, so
 * getRoot() returns that container and bind looks up the children beneath it. There is no
 * parent-less inflate because the inflated views are attached straight into the parent.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class PlayerImagesOverlayBinding implements ViewBinding {
@NonNull
private final View rootView;

@NonNull
public final ImageButton mainPause;

@NonNull
public final ImageView mainPausePlay;

private PlayerImagesOverlayBinding(@NonNull View rootView, @NonNull ImageButton mainPause,
                                   @NonNull ImageView mainPausePlay) {
    this.rootView = rootView;
    this.mainPause = mainPause;
    this.mainPausePlay = mainPausePlay;
}

@Override
@NonNull
public View getRoot() {
    return rootView;
}

@NonNull
public static PlayerImagesOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
    // Checked explicitly because the layout's views go directly into parent, and bind then
    // searches parent.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind is given parent, not the returned view.
    inflater.inflate(R.layout.player_images_overlay, parent);
    return bind(parent);
}

@NonNull
public static PlayerImagesOverlayBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId:
    {
        id = R.id.main_pause;
        ImageButton mainPause = ViewBindings.findChildViewById(rootView, id);
        if (mainPause == null) {
            break missingId;
        }

        id = R.id.main_pause_play;
        ImageView mainPausePlay = ViewBindings.findChildViewById(rootView, id);
        if (mainPausePlay == null) {
            break missingId;
        }

        // No cast: the root is kept as a plain View, so any parent type works.
        return new PlayerImagesOverlayBinding(rootView, mainPause, mainPausePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
