/*
 * Dagger module that builds the account, sign-in, registration and download view models from
 * injected dependencies. Each @Provides method constructs one view model whenever Dagger needs its
 * return type. None of these providers carries a scope annotation, so every injection request
 * builds a new instance. Only the sign-in provider branches: it asks FeatureFlagManager and
 * returns either the Scale or the Native implementation under the shared SigninViewModel type.
 * Callers depend on the abstract RegistrationViewModel and SigninViewModel types, so the concrete
 * choice stays inside this module.
 */
package axis.android.sdk.app.templates.page.account.di

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.ChangePasswordViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.DownloadSettingsViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.ManagePinViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.ManageProfileViewModel
import axis.android.sdk.app.templates.page.registration.RegistrationViewModel
import axis.android.sdk.app.templates.page.registration.RegistrationViewModelNative
import axis.android.sdk.app.templates.page.signin.SignInViewModelNative
import axis.android.sdk.app.templates.page.signin.SignInViewModelScale
import axis.android.sdk.app.templates.page.signin.SigninViewModel
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.PinHelper
import axis.android.sdk.client.account.auth.AuthActions
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.enhancedsearch.RecentSearchesController
import axis.android.sdk.common.network.ConnectivityModel
import dagger.Module
import dagger.Provides

@Module
class AccountModule {

    /**
     * Registration has no flag check and always resolves to the native implementation.
     */
    @Provides
    fun provideRegistrationVmModule(
        contentActions: ContentActions,
        connectivityModel: ConnectivityModel
    ): RegistrationViewModel {
        return RegistrationViewModelNative(
                contentActions,
                connectivityModel)
    }

    @Provides
    fun provideSigninVmModule(
        contentActions: ContentActions,
        connectivityModel: ConnectivityModel,
        recentSearchesController: RecentSearchesController,
        featureFlagManager: FeatureFlagManager
    ): SigninViewModel {
        // The flag is read on each provision, so a flag change affects only view models injected
        // afterwards. Both branches receive identical dependencies.
        return if (featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS))
            SignInViewModelScale(
                contentActions,
                connectivityModel,
                recentSearchesController)
        else
            SignInViewModelNative(
                contentActions,
                connectivityModel,
                recentSearchesController)
    }

    /**
     * Among these view models, only the password one receives AuthActions.
     */
    @Provides
    fun provideChangePasswordModule(
        contentActions: ContentActions,
        authActions: AuthActions,
        connectivityModel: ConnectivityModel
    ): ChangePasswordViewModel {
        return ChangePasswordViewModel(
                contentActions,
                authActions,
                connectivityModel)
    }

    @Provides
    fun provideCreateProfileVmModule(
        contentActions: ContentActions,
        pinHelper: PinHelper,
        accountContentHelper: AccountContentHelper,
        connectivityModel: ConnectivityModel,
        downloadActions: DownloadActions
    ): ManageProfileViewModel {
        // Dependencies are passed in the same order as the provider's parameters.
        return ManageProfileViewModel(
                contentActions,
                pinHelper,
                accountContentHelper,
                connectivityModel,
                downloadActions
        )
    }

    @Provides
    fun provideManageAccountVmModule(
        contentActions: ContentActions,
        pinHelper: PinHelper,
        accountContentHelper: AccountContentHelper,
        connectivityModel: ConnectivityModel,
        downloadActions: DownloadActions
    ): ManageAccountViewModel {
        // Arguments go in the order contentActions, connectivityModel, accountContentHelper,
        // pinHelper, not the order of the parameter list.
        return ManageAccountViewModel(
            contentActions,
            connectivityModel,
                accountContentHelper,
                pinHelper
        )
    }

    @Provides
    fun provideChangePinModule(accountContentHelper: AccountContentHelper, pinHelper: PinHelper,
                               contentActions: ContentActions,connectivityModel: ConnectivityModel
                               ): ManagePinViewModel {
        // Here the two helpers come first, ahead of contentActions and connectivityModel.
        return ManagePinViewModel(accountContentHelper, pinHelper,contentActions,connectivityModel)
    }

    @Provides
    fun provideDownloadSettingsModule(
        contentActions: ContentActions, downloadActions: DownloadActions
        ): DownloadSettingsViewModel

    {
        // Download settings and the downloads list below are built from the same ContentActions
        // and DownloadActions pair.
        return DownloadSettingsViewModel(contentActions, downloadActions)
    }
    @Provides
    fun provideMyDownloadsViewModel(
        contentActions: ContentActions, downloadActions: DownloadActions
    ): MyDownloadsViewModel {
        // Like every provider here, this returns a fresh instance for each injection.
        return MyDownloadsViewModel(contentActions, downloadActions)
    }
}
