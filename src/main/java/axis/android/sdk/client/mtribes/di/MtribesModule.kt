/*
 * Dagger module that supplies one application-wide MtribesService, built from the account model
 * and the Application, to anything that injects it.
 */
package axis.android.sdk.client.mtribes.di

import android.app.Application
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.mtribes.MtribesService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MtribesModule {

    @Provides
    @Singleton
    fun providesMtribesService(
        accountModel: AccountModel,
        application: Application
    ): MtribesService {
        return MtribesService(accountModel, application)
    }
}
