package axis.android.sdk.common.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.io.File

private val NOOP_INITIALIZER: (Any?) -> Any? = { it }

/**
 * The same instance on every call, so callers can tell by identity that no initializer was given.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getNoopInitializer(): (T) -> T = NOOP_INITIALIZER as (T) -> T

/**
 * Loads the image at uri into this view with Glide; initializer can adjust the request (size,
 * transformations) before it starts. A null uri clears the view.
 */
fun ImageView.loadUri(
        uri: Uri?,
        initializer: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = getNoopInitializer()
) {
    initializer(Glide.with(this).load(uri)).into(this)
}

fun ImageView.loadUrl(
        url: String?,
        initializer: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = getNoopInitializer()
) {
    initializer(Glide.with(this).load(url)).into(this)
}

fun ImageView.loadFile(
        file: File,
        initializer: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = getNoopInitializer()
) {
    initializer(Glide.with(this).load(file)).into(this)
}
