/*
 * Loads the app configuration from the API and exposes pieces of it held in ConfigModel. Reading
 * appConfig first waits for AccountModel to finish updating external segments. It then builds the
 * config request from the current subscription, segmentation tags, enabled feature flags and
 * session language. On success the result is stored in configModel; on failure the error is
 * reported through BaseActions.onError. The getters and isLoaded only read whatever configModel
 * currently holds, so they reflect the last successful fetch.
 */
package axis.android.sdk.client.config

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.base.BaseActions
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.client.util.EnvironmentUtils
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.api.AppApi
import axis.android.sdk.service.model.AppConfig
import axis.android.sdk.service.model.AppConfigGeneral
import axis.android.sdk.service.model.AppVersionConfig
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.Language
import axis.android.sdk.service.model.Navigation
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigActions @Inject constructor(
        apiHandler: ApiHandler,
        private val accountModel: AccountModel,
        val configModel: ConfigModel,
        private val sessionManager: SessionManager,
        analyticsActions: AnalyticsActions,
        private val featureFlagManager: FeatureFlagManager) : BaseActions(analyticsActions) {

    /**
     * Built once per ConfigActions instance; because the class is a singleton, every request here
     * goes through this one service.
     */
    private val appApi: AppApi = apiHandler.createService(AppApi::class.java)

    /**
     * Fetches the app config and stores it in the config model
     */
    val appConfig: Single<AppConfig>
        get() = fetchAppConfig()

    /**
     * Returns configModel's value directly; nothing here triggers a fetch when it is null.
     */
    fun getNavigation(): Navigation? {
        return configModel.navigation
    }

    fun getLanguages(): List<Language>? {
        return configModel.languages
    }

    fun getAppConfigGeneral(): AppConfigGeneral? {
        return configModel.general
    }

    /**
     * True only once configModel.appConfig has been set, for example by a successful
     * fetchAppConfig; a failed fetch leaves it unchanged.
     */
    val isLoaded: Boolean
        get() = configModel.appConfig != null

    /**
     * Every read of appConfig calls this again, so each subscriber starts its own segment update
     * and network request. singleOrError fails the Single if the unwrapped stream completes
     * without a value or emits more than one.
     */
    private fun fetchAppConfig(): Single<AppConfig> {
        return accountModel
                .updateExternalSegments()
                .compose(RxUtils.Completables.setSchedulers())
                .andThen(Observable.defer {
                    // Sits inside Observable.defer, so these arguments are read only after
                    // updateExternalSegments completes. Without defer they would be captured when
                    // the chain is assembled, and the request could carry stale segmentation tags.
                    appApi.getAppConfig(null,
                            EnvironmentUtils.deviceType(),
                            accountModel.subscription,
                            accountModel.segmentationTags,
                            featureFlagManager.getEnabledAsApiParams(),
                            sessionManager.languageCode
                    )
                            .compose(RxUtils.Observables.setSchedulers())
                            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                }
                )
                .singleOrError()
                .doOnError { throwable -> onError(throwable, null) }
                .doOnSuccess { appConfig -> configModel.appConfig = appConfig }
    }

    /**
     * Looks up the image type by itemType.toString(). The result is null when no general config is
     * loaded or the map has no entry for that type.
     */
    fun getImageTypeFromConfig(itemType: ItemList.ItemTypesEnum): String? {
        val appConfigGeneral = getAppConfigGeneral()
        return if (appConfigGeneral != null) {
            appConfigGeneral.getItemImageTypes()[itemType.toString()]
        } else null
    }

    /**
     * Only updates configModel; nothing in this class reads the flag back.
     */
    fun setLanguageBeingUpdatedFlag(isLanguageBeingUpdated: Boolean) {
        configModel.isLanguageBeingSwitched = isLanguageBeingUpdated
    }

    /**
     * Unlike fetchAppConfig, the result is not stored in configModel and errors are not passed to
     * onError; the caller handles both.
     */
    fun fetchAppVersionConfig(url: String): Single<AppVersionConfig> {
        return appApi.getAppVersionConfig(url)
                .compose(RxUtils.Singles.setSchedulers())
                .compose(AppTransformers.Singles.unWrapResponseWithErrorOnStream())
    }
}
