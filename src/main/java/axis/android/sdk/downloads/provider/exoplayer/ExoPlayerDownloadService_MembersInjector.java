/*
 * Fills the two injectable fields of an existing ExoPlayerDownloadService instead of passing them
 * through a constructor. injectMembers reads each provider once and writes the download manager
 * first, then the download context, through the static inject methods. Those methods assign the
 * fields directly, so the fields must stay visible to this package. The service must not use
 * either field until injection has run.
 */
package axis.android.sdk.downloads.provider.exoplayer;

import com.google.android.exoplayer2.offline.DownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExoPlayerDownloadService_MembersInjector implements MembersInjector<ExoPlayerDownloadService> {
    private final Provider<DownloadManager> exoDownloadManagerProvider;

    private final Provider<ExoPlayerDownloadContext> exoPlayerDownloadContextProvider;

    public ExoPlayerDownloadService_MembersInjector(
            Provider<DownloadManager> exoDownloadManagerProvider,
            Provider<ExoPlayerDownloadContext> exoPlayerDownloadContextProvider) {
        this.exoDownloadManagerProvider = exoDownloadManagerProvider;
        this.exoPlayerDownloadContextProvider = exoPlayerDownloadContextProvider;
    }

    public static MembersInjector<ExoPlayerDownloadService> create(
            Provider<DownloadManager> exoDownloadManagerProvider,
            Provider<ExoPlayerDownloadContext> exoPlayerDownloadContextProvider) {
        return new ExoPlayerDownloadService_MembersInjector(exoDownloadManagerProvider, exoPlayerDownloadContextProvider);
    }

    @Override
    public void injectMembers(ExoPlayerDownloadService instance) {
        // Each injection gets a fresh read from its provider, so two services may or may not share
        // a manager depending on the binding's scope.
        injectExoDownloadManager(instance, exoDownloadManagerProvider.get());
        injectExoPlayerDownloadContext(instance, exoPlayerDownloadContextProvider.get());
    }

    public static void injectExoDownloadManager(ExoPlayerDownloadService instance,
            DownloadManager exoDownloadManager) {
        // Overwrites whatever the field held before, so calling injection twice replaces the
        // earlier values.
        instance.exoDownloadManager = exoDownloadManager;
    }

    public static void injectExoPlayerDownloadContext(ExoPlayerDownloadService instance,
            ExoPlayerDownloadContext exoPlayerDownloadContext) {
        instance.exoPlayerDownloadContext = exoPlayerDownloadContext;
    }
}
