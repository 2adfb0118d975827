/*
 * Configures Glide for the app. The memory cache and bitmap pool sizes come from
 * MemorySizeCalculator, sized for 2 and 3 screens and then each scaled by 1.2. A 300 MB LRU disk
 * cache is kept in the app's cache directory.
 */
package axis.android.sdk.client.util.image;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class AxisGlideModule extends AppGlideModule {

    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes, which fits in an int.
     */
    private static final int IMAGE_DISK_CACHE_SIZE = 300 * 1024 * 1024;
    private static final int MEMORY_CACHE_SCREENS = 2;
    private static final int BITMAP_POOL_SCREENS = 3;
    private static final double CACHE_SIZE_FACTOR = 1.2;
    private static final double BITMAP_POOL_SIZE = 1.2;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(MEMORY_CACHE_SCREENS)
                .setBitmapPoolScreens(BITMAP_POOL_SCREENS)
                .build();

        // The cast truncates: for example, a calculated 10,000,001 bytes times 1.2 is
        // 12,000,001.2, which becomes 12,000,001.
        int memoryCacheSize = (int) (calculator.getMemoryCacheSize() * CACHE_SIZE_FACTOR);
        int bitmapPoolSize = (int) (calculator.getBitmapPoolSize() * BITMAP_POOL_SIZE);

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize))
                .setBitmapPool(new LruBitmapPool(bitmapPoolSize))
                .setDiskCache(new DiskLruCacheFactory(context.getApplicationContext().getCacheDir().getPath(), IMAGE_DISK_CACHE_SIZE))
                .setLogLevel(Log.DEBUG);
    }

    // Manifest parsing is disabled.
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip modules declared in the manifest, so only
        // annotation-registered modules apply.
        return false;
    }
}
