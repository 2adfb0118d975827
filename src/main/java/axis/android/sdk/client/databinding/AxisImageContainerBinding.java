/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so the parent
 * itself serves as the root. inflate adds the layout's views to parent and then binds against
 * parent. bind can also be called on any view that already contains the gradient view and the
 * image view.
 */
package axis.android.sdk.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.android.sdk.client.R;

/**
 * The type Axis image container binding.
 */
public final class AxisImageContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View imageContainerGradientView;

    @NonNull
    public final ImageView imgView;

    private AxisImageContainerBinding(@NonNull View rootView, @NonNull View imageContainerGradientView, @NonNull ImageView imgView) {
        this.rootView = rootView;
        this.imageContainerGradientView = imageContainerGradientView;
        this.imgView = imgView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AxisImageContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is mandatory here, unlike the detached inflate of other bindings, because the
        // views are attached to it rather than getting a root of their own.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent since parent is
        // non-null; its return value is ignored and parent is bound instead.
        inflater.inflate(R.layout.axis_image_container, parent);
        return bind(parent);
    }

    @NonNull
    public static AxisImageContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_container_gradient_view;
            View imageContainerGradientView = ViewBindings.findChildViewById(rootView, id);
            if (imageContainerGradientView == null) {
                break missingId;
            }

            id = R.id.img_view;
            ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            // rootView is stored as a plain View with no cast, so any container type works as long
            // as both children are found beneath it.
            return new AxisImageContainerBinding(rootView, imageContainerGradientView, imgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
