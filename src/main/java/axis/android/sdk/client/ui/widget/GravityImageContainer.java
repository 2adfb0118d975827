/*
 * Sizes and places one image inside a frame-based container. The setters store gravity and the max
 * bounds in fields and also push them onto the image view. Loading waits until the container has a
 * real size, then fits the image to the container or the max bounds, writes that size into the
 * image view's layout params and asks the image loader for exactly that size. Gravity reaches the
 * image only through its FrameLayout params.
 */
package axis.android.sdk.client.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageType;

import java.util.Map;

/**
 * An image container for logos and branded titles: the image keeps its own shape, is fitted into
 * the container (or into maxWidth x maxHeight when set) and placed by gravity.
 */
public class GravityImageContainer extends ImageContainer {

    private int gravity = Gravity.CENTER;
    private int maxWidth;
    private int maxHeight;

    public GravityImageContainer(Context context) {
        this(context, null);
    }

    public GravityImageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GravityImageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSizeExactly(false);
        // adjustViewBounds with FIT_CENTER keeps the drawable's aspect, so the drawn image fills
        // the fitted params set in loadFitted without distortion.
        getImageView().setAdjustViewBounds(true);
        getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        applyGravity();
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyGravity();
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // The value is also set on the image view, where it caps the view's width because
        // adjustViewBounds is on.
        getImageView().setMaxWidth(maxWidth);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        getImageView().setMaxHeight(maxHeight);
    }

    public void setImageDrawable(Drawable drawable) {
        getImageView().setImageDrawable(drawable);
    }

    /**
     * Loads the image of this type once the container has a size, fitted into it.
     */
    public void loadImage(Map<String, String> images, ImageType imageType) {
        clear();
        // A view that has not been laid out yet has a width or height of 0, and fitting into zero
        // bounds would give an empty image.
        if (getWidth() > 0 && getHeight() > 0) {
            loadFitted(images, imageType);
        } else {
            // Each call made before layout adds its own listener. Every listener removes itself
            // after its single load, which happens once both sides are positive.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (getWidth() > 0 && getHeight() > 0) {
                        removeOnLayoutChangeListener(this);
                        loadFitted(images, imageType);
                    }
                }
            });
        }
    }

    private void loadFitted(Map<String, String> images, ImageType imageType) {
        // For example, a maxWidth of 300 in a container 500 wide gives 300, while a maxWidth of 0,
        // meaning unset, uses the full 500.
        int boundsWidth = maxWidth > 0 ? Math.min(maxWidth, getWidth()) : getWidth();
        int boundsHeight = maxHeight > 0 ? Math.min(maxHeight, getHeight()) : getHeight();

        Image image = new Image(imageType, images);
        // Worked example in bounds of 300 x 100: if calculateHeight(300) returns 169, that is too
        // tall, so the height becomes 100 and the width becomes calculateWidth(100), which is kept
        // only if it lies in 1..300.
        image.fitBounds(boundsWidth, boundsHeight);

        ImageView imageView = getImageView();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The view gets exactly the fitted size, so gravity positions an image-sized box instead
        // of stretching the image across the container.
        params.width = image.getWidth();
        params.height = image.getHeight();
        imageView.setLayoutParams(params);
        imageView.setVisibility(VISIBLE);

        // The loader receives the same fitted size, so the request matches the view's bounds.
        getImageLoader().loadImage(imageView, images, imageType, image.getWidth(), image.getHeight(),
                getImageRequestListener());
    }

    private void applyGravity() {
        ViewGroup.LayoutParams params = getImageView().getLayoutParams();
        // Params of another type, or no params yet, leave the gravity unapplied. The value stays
        // in the field and is applied again on the next setGravity call.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            getImageView().setLayoutParams(params);
        }
    }
}
