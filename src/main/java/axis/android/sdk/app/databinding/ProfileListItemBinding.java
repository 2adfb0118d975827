/*
 * Binds the profile_list_item layout: a RelativeLayout root with imgProfileLock and three
 * TextViews for category, name and name initials. inflate creates the tree without attaching it
 * unless asked, then bind looks up the four children by id in a fixed order and wraps them with
 * the root in a holder that never changes. If any lookup fails, bind stops there and throws
 * NullPointerException naming that id, and later views are never searched.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

public final class ProfileListItemBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView imgProfileLock;

@NonNull
public final TextView txtCategory;

@NonNull
public final TextView txtName;

@NonNull
public final TextView txtNameInitials;

private ProfileListItemBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView imgProfileLock,
                               @NonNull TextView txtCategory,
                               @NonNull TextView txtName,
                               @NonNull TextView txtNameInitials) {
    this.rootView = rootView;
    this.imgProfileLock = imgProfileLock;
    this.txtCategory = txtCategory;
    this.txtName = txtName;
    this.txtNameInitials = txtNameInitials;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
}

@NonNull
public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params. The optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_list_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ProfileListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // The order is img_profile_lock, txt_category, txt_name, then txt_name_initials, and id is
    // overwritten before each lookup.
    missingId:
    {
        id = R.id.img_profile_lock;
        ImageView imgProfileLock = ViewBindings.findChildViewById(rootView, id);
        if (imgProfileLock == null) {
            break missingId;
        }

        id = R.id.txt_category;
        TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
        if (txtCategory == null) {
            break missingId;
        }

        id = R.id.txt_name;
        TextView txtName = ViewBindings.findChildViewById(rootView, id);
        if (txtName == null) {
            break missingId;
        }

        id = R.id.txt_name_initials;
        TextView txtNameInitials = ViewBindings.findChildViewById(rootView, id);
        if (txtNameInitials == null) {
            break missingId;
        }

        // Throws ClassCastException if the root is not a RelativeLayout, after all four children
        // are found.
        return new ProfileListItemBinding((RelativeLayout) rootView, imgProfileLock, txtCategory,
            txtName, txtNameInitials);
    }
    // Example: with the first two found and txt_name missing, id is R.id.txt_name and the message
    // carries its full resource name. txt_name_initials is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
