package axis.android.sdk.client.util.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener reduced to success and error. Both return false by default, so Glide
 * still sets the resource or the error drawable on the target.
 */
public abstract class ImageRequestListener<T> implements RequestListener<T> {

    public boolean onSuccess(T t) {
        return false;
    }

    public boolean onError(Exception e) {
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<T> target,
                                boolean isFirstResource) {
        return onError(e != null ? e : new Exception("Image could not be loaded"));
    }

    @Override
    public boolean onResourceReady(@NonNull T resource, @NonNull Object model, Target<T> target,
                                   @NonNull DataSource dataSource, boolean isFirstResource) {
        return onSuccess(resource);
    }
}
