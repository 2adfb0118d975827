/*
 * Supplies AccountContentViewModel to Dagger by building it from the ContentActions and
 * AccountContentHelper that the graph already provides, so the drawer fragment can have it
 * injected.
 */
package axis.android.sdk.app.drawer.di

import axis.android.sdk.app.drawer.viewmodel.AccountContentViewModel
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.content.ContentActions

import dagger.Module
import dagger.Provides

@Module
class AccountContentModule {
    @Provides
    fun provideAccountContentModel(contentActions: ContentActions, accountContentHelper: AccountContentHelper): AccountContentViewModel =
            AccountContentViewModel(contentActions, accountContentHelper)
}
