/*
 * Hosts an ImageView in a FrameLayout, sizes it to a given width and a derived height, and loads
 * an image from a map of type-keyed URLs through an ImageLoader. loadImage clears any earlier
 * request, remembers the map and type, computes the size, then starts the load with the stored
 * listener. Detaching drops the drawable, cancels requests and marks the view as cleared on
 * detach. Reattaching then repeats the last load with the remembered map, type and width.
 * onMeasure can force the computed size.
 */
package axis.android.sdk.client.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import axis.android.sdk.client.R;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageRequestListener;
import axis.android.sdk.client.util.image.ImageType;

import java.util.Map;

public class ImageContainer extends FrameLayout {

    private final ImageView imageView;
    private final View gradientView;
    private int containerWidth;
    private int containerHeight;
    private ImageType imageType;
    private ImageLoader imageLoader;
    private ImageRequestListener<Drawable> imageRequestListener;
    /**
     * When true and both dimensions are known, onMeasure ignores the parent's measure specs and
     * uses containerWidth and containerHeight exactly.
     */
    private boolean isSizeExactly = true;
    private Map<String, String> images;
    /**
     * Set only by clear(boolean). It becomes true after a detach-triggered clear and false after
     * clear() or a new load, and loadIfNeeded reads it to decide whether to reload.
     */
    private boolean isClearedOnDetach;
    private Image image;

    public ImageContainer(Context context) {
        this(context, null);
    }

    public ImageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @SuppressWarnings("WeakerAccess")
    public ImageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setForegroundGravity(Gravity.CENTER);

        // Inflates the layout from getLayoutResId into this container. A subclass overriding that
        // method must still supply a view with id img_view, since imageView is used without null
        // checks; the gradient view may be absent.
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(getLayoutResId(), this, true);

        imageView = rootView.findViewById(R.id.img_view);
        gradientView = rootView.findViewById(R.id.image_container_gradient_view);

        imageLoader = new ImageLoader(rootView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void requestAspectSizing(ImageType imageType, int width) {
        this.imageType = imageType;
        containerWidth = width;

        updateContainerHeight();

        imageView.getLayoutParams().width = containerWidth;
        imageView.getLayoutParams().height = containerHeight;
        imageView.setVisibility(VISIBLE);
    }

    public void loadImage(Map<String, String> images, ImageType imageType, int containerWidth) {
        clear();

        this.images = images;
        this.image = new Image(imageType, images.get(imageType.toString()));

        requestAspectSizing(imageType, containerWidth);

        // Passes the computed height so the request matches the container size. The listener must
        // be set before this call to receive the result.
        imageLoader.loadImage(imageView, images, imageType, containerWidth, containerHeight, imageRequestListener);
    }

    public void showGradientView() {
        if (gradientView != null) {
            gradientView.setVisibility(VISIBLE);
        }
    }

    public void clear() {
        clear(false);
    }

    public void loadIfNeeded() {
        // Reloads only if a map was loaded earlier and the last clear came from detaching. A view
        // that was cleared with clear(), or that never loaded anything, stays empty after
        // reattach.
        if (images != null && isClearedOnDetach) {
            loadImage(images, imageType, containerWidth);
        }
    }

    public int getLayoutResId() {
        return R.layout.axis_image_container;
    }

    public void setImageRequestListener(ImageRequestListener<Drawable> imageRequestListener) {
        this.imageRequestListener = imageRequestListener;
    }

    public void setSizeExactly(boolean sizeExactly) {
        isSizeExactly = sizeExactly;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearOnDetach();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadIfNeeded();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero height, for example an unknown aspect ratio with no Image yet, falls back to the
        // parent's specs.
        if (isSizeExactly && imageType != null && containerWidth != 0 && containerHeight != 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void updateContainerHeight() {
        // The type's fixed aspect ratio is tried first. A result of 0 means there is no ratio, so
        // the height comes from the Image set in loadImage, or stays 0 if requestAspectSizing runs
        // before any load.
        containerHeight = ImageType.getAspectHeight(imageType, containerWidth);
        if (containerHeight == 0) {
            containerHeight = (image != null) ? image.calculateHeight(containerWidth) : 0;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void clearOnDetach() {
        clear(true);
    }

    private void clear(boolean isClearedOnDetach) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageLoader.cancelRequests(imageView);
            this.isClearedOnDetach = isClearedOnDetach;
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    protected ImageLoader getImageLoader() {
        return imageLoader;
    }

    protected ImageRequestListener<Drawable> getImageRequestListener() {
        return imageRequestListener;
    }
}
