/*
 * Dagger module binding ListModel as a singleton built with its no-argument constructor, so one
 * component shares one instance.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.content.listentry.ListModel;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ContentModule {

    @Provides
    @Singleton
    ListModel provideListModel() {
        return new ListModel();
    }
}
