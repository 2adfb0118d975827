/*
 * Binds the drawer_footer_layout layout, which has a LinearLayout root holding a language row and
 * several text views. inflate creates the view detached, attaches it to the parent only on
 * request, and then binds it. bind looks up the seven required children in a fixed order and
 * builds the binding only when all are present. The first one missing stops the search, and its id
 * is reported in the exception.
 */
package axis.android.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.app.R;

/**
 * View binding for the drawer_footer_layout.xml layout file.
 */
public final class DrawerFooterLayoutBinding implements ViewBinding {
    /**
     * This is the inflated root, which is separate from languageLayout.
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * This is a LinearLayout nested below the root and located by id, not the root itself.
     */
    @NonNull
    public final LinearLayout languageLayout;

    @NonNull
    public final TextView txtApiUrl;

    @NonNull
    public final TextView txtCopyright;

    @NonNull
    public final TextView txtDebugSettings;

    @NonNull
    public final TextView txtHardRefresh;

    @NonNull
    public final TextView txtLanguage;

    @NonNull
    public final TextView txtVersionName;

    private DrawerFooterLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout languageLayout,
            @NonNull TextView txtApiUrl, @NonNull TextView txtCopyright, @NonNull TextView txtDebugSettings,
            @NonNull TextView txtHardRefresh, @NonNull TextView txtLanguage, @NonNull TextView txtVersionName) {
        this.rootView = rootView;
        this.languageLayout = languageLayout;
        this.txtApiUrl = txtApiUrl;
        this.txtCopyright = txtCopyright;
        this.txtDebugSettings = txtDebugSettings;
        this.txtHardRefresh = txtHardRefresh;
        this.txtLanguage = txtLanguage;
        this.txtVersionName = txtVersionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerFooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false passed here, the parent only shapes layout parameters, and attaching is left
        // to the check below.
        View root = inflater.inflate(R.layout.drawer_footer_layout, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerFooterLayoutBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the view being sought. The order runs language_layout,
        // txt_api_url, txt_copyright, txt_debug_settings, txt_hard_refresh, txt_language,
        // txt_version_name. For example, if both txt_copyright and txt_language are absent, the
        // message names txt_copyright, because the block is left at the first failure.
        int id;
        missingId: {
            id = R.id.language_layout;
            LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
                break missingId;
            }

            id = R.id.txt_api_url;
            TextView txtApiUrl = ViewBindings.findChildViewById(rootView, id);
            if (txtApiUrl == null) {
                break missingId;
            }

            id = R.id.txt_copyright;
            TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
            if (txtCopyright == null) {
                break missingId;
            }

            id = R.id.txt_debug_settings;
            TextView txtDebugSettings = ViewBindings.findChildViewById(rootView, id);
            if (txtDebugSettings == null) {
                break missingId;
            }

            id = R.id.txt_hard_refresh;
            TextView txtHardRefresh = ViewBindings.findChildViewById(rootView, id);
            if (txtHardRefresh == null) {
                break missingId;
            }

            id = R.id.txt_language;
            TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtLanguage == null) {
                break missingId;
            }

            id = R.id.txt_version_name;
            TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
            if (txtVersionName == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all seven lookups have succeeded.
            return new DrawerFooterLayoutBinding((LinearLayout) rootView, languageLayout, txtApiUrl, txtCopyright,
                    txtDebugSettings, txtHardRefresh, txtLanguage, txtVersionName);
        }
        // Reaching this line means a break occurred. The id left over from the failed lookup is
        // turned into a resource name.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
