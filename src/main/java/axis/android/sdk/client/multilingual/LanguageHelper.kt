/*
 * Turns the language list from ConfigActions into display models and keeps the chosen language
 * code in SessionManager. Every lookup rebuilds the model list from the current config, so the
 * selector names, the default position and getLanguageUiModel all index the same order, and the
 * session's current code decides which entry counts as selected.
 */
package axis.android.sdk.client.multilingual

import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.multilingual.model.LanguageSelectorUiModel
import axis.android.sdk.client.multilingual.model.LanguageUiModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.util.StringUtils
import javax.inject.Inject

class LanguageHelper @Inject constructor(
        val configActions: ConfigActions,
        val sessionManager: SessionManager) {

    companion object {
        private val TAG = LanguageHelper::class.java.simpleName
    }

    fun getCurrentLanguageCode(): String? = sessionManager.languageCode

    fun isLanguageSelectorAvailable(): Boolean {
        // The selector is offered only with two or more languages; a null list counts as
        // unavailable.
        return getLanguages()?.count()?.let { it >= 2 } ?: false
    }

    fun updateLanguageCode(languageCode: String?) {
        // A null code is ignored, so the stored code cannot be cleared through this method.
        languageCode?.let {
            sessionManager.languageCode = languageCode
        }
    }

    fun getCurrentLanguageName(): String? {
        return getUiModels().firstOrNull { it.code == getCurrentLanguageCode() }?.name
    }

    fun createLanguageSelectorUiModel(selectedAction: Action1<Int>?) =
            LanguageSelectorUiModel(getLanguageNames(), getDefaultPosition(), selectedAction)

    fun getLanguageUiModel(selectedProviderIndex: Int): LanguageUiModel? {
        return try {
            getUiModels()[selectedProviderIndex]
        } catch (e: IndexOutOfBoundsException) {
            AxisLogger.instance().e(TAG, "Language Ui model is not found", e)
            null
        }
    }

    private fun getLanguages() = configActions.getLanguages()

    private fun getDefaultPosition(): Int {
        return getUiModels().indexOfFirst { it.code == getCurrentLanguageCode() }
                .let { if (it > -1) it else 0 }
    }

    private fun getLanguageNames(): List<String> = getUiModels().map { it.name }

    private fun getUiModels(): List<LanguageUiModel> {
        val uiModels = mutableListOf<LanguageUiModel>()
        getLanguages()?.forEach {
            val labelOrTitle = if (StringUtils.isNotNullNorEmpty(it.label)) it.label else it.title
            uiModels.add(LanguageUiModel(labelOrTitle, it.code))
        }
        return uiModels
    }
}
