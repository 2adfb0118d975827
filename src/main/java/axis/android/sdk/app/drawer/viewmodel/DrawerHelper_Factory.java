/*
 * Builds DrawerHelper objects for Dagger by passing a ContentActions from its provider into the
 * DrawerHelper constructor.
 */
package axis.android.sdk.app.drawer.viewmodel;

import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawerHelper_Factory implements Factory<DrawerHelper> {
    private final Provider<ContentActions> contentActionsProvider;

    public DrawerHelper_Factory(Provider<ContentActions> contentActionsProvider) {
        this.contentActionsProvider = contentActionsProvider;
    }

    @Override
    public DrawerHelper get() {
        // Every get() call asks the provider again and constructs a separate DrawerHelper.
        return newInstance(contentActionsProvider.get());
    }

    public static DrawerHelper_Factory create(Provider<ContentActions> contentActionsProvider) {
        return new DrawerHelper_Factory(contentActionsProvider);
    }

    public static DrawerHelper newInstance(ContentActions contentActions) {
        return new DrawerHelper(contentActions);
    }
}
