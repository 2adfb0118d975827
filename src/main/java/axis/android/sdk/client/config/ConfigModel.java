/*
 * Singleton that holds the current AppConfig and gives null-safe access to its sections.
 * setAppConfig also works out a DownloadPageInfo (the downloads page title plus chain-play
 * timings) and stores it in the SessionManager. The chain-play getters and getMyDownloadsTitle
 * fall back to that stored info when the config or a field in it is missing. The constructor loads
 * the stored info from the session, so these fallbacks work before any config arrives. The
 * language-switch flag is a separate field with no link to the config.
 */
package axis.android.sdk.client.config;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.model.DownloadPageInfo;
import axis.android.sdk.navigation.api.PageKey;
import axis.android.sdk.navigation.api.PageNavigator;
import axis.android.sdk.navigation.api.PageRoute;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.AppConfigDisplay;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.AppConfigI18n;
import axis.android.sdk.service.model.AppConfigPlayback;
import axis.android.sdk.service.model.AppConfigSubscription;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.Language;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.PageSummary;

import dagger.Lazy;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigModel {
    /**
     * Used as the title when no page route is registered for the account downloads key.
     */
    private static final String DEFAULT_MY_DOWNLOADS_TITLE = "Downloads";
    /**
     * Null until setAppConfig is called; while it is null, every section getter returns null.
     */
    private AppConfig appConfig;
    private final SessionManager sessionManager;
    /**
     * Lazy, so the PageNavigator is only obtained when storePersistedConfig first needs it, not
     * when this model is built.
     */
    private final Lazy<PageNavigator> pageNavigator;
    private boolean isLanguageBeingSwitched;
    /**
     * Loaded from the session in the constructor and replaced on each setAppConfig. The chain-play
     * and title getters read it without a null check, so it must be non-null whenever they fall
     * back to it.
     */
    private DownloadPageInfo downloadPageInfo;

    @Inject
    public ConfigModel(SessionManager sessionManager, Lazy<PageNavigator> pageNavigator) {
        this.sessionManager = sessionManager;
        this.pageNavigator = pageNavigator;
        this.downloadPageInfo = getDownloadPageInfoFromSession();
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        // The config is assigned before storePersistedConfig runs because that method reads
        // playback values through getPlayback.
        this.appConfig = appConfig;

        storePersistedConfig();
    }

    /**
     * Builds a fresh DownloadPageInfo from the current config. Example: playback with countdown
     * 10, squeezeback null and timeout 30 gives (title, 10, 0, 30). A missing value becomes 0, not
     * the earlier stored value.
     */
    private void storePersistedConfig() {

        String myDownloadsTitle = DEFAULT_MY_DOWNLOADS_TITLE;
        if (pageNavigator != null) {
            // The title comes from the page summary of the route registered under the
            // ACCOUNT_DOWNLOADS key; calling get here is what first resolves the Lazy navigator.
            PageRoute pageRoute = pageNavigator.get()
                    .lookupPageRouteWithKey(PageKey.ACCOUNT_DOWNLOADS.getStringValue());
            if (pageRoute != null){
                myDownloadsTitle = pageRoute.getPageSummary().getTitle();
            }
        }

        int chainPlayCountDown = 0;
        int chainPlaySqueezeBack = 0;
        int chainPlayTimeOut = 0;

        AppConfigPlayback playback = getPlayback();
        if (playback != null) {
            if (playback.getChainPlayCountdown() != null) {
                chainPlayCountDown = playback.getChainPlayCountdown();
            }
            if (playback.getChainPlaySqueezeback() != null) {
                chainPlaySqueezeBack = playback.getChainPlaySqueezeback();
            }
            if (playback.getChainPlayTimeout() != null) {
                chainPlayTimeOut = playback.getChainPlayTimeout();
            }
        }

        // Written to the session first and then cached here, so later reads and later
        // constructions of this model see the same values.
        DownloadPageInfo info = new DownloadPageInfo(myDownloadsTitle, chainPlayCountDown, chainPlaySqueezeBack, chainPlayTimeOut);
        sessionManager.setDownloadPageInfo(info);
        downloadPageInfo = info;
    }

    public Map<String, Classification> getClassificationMap() {
        return getAppConfig() != null ? getAppConfig().getClassification() : null;
    }

    /**
     * Null when there is no config, no classification map, or no entry for this key.
     */
    public Classification getClassification(String axisClassificationType) {
        return getClassificationMap() != null
                ? getClassificationMap().get(axisClassificationType) : null;
    }

    public List<PageSummary> getSitemap() {
        return getAppConfig() != null ? getAppConfig().getSitemap() : null;
    }

    public AppConfigSubscription getSubscription() {
        return getAppConfig() != null ? getAppConfig().getSubscription() : null;
    }

    public Navigation getNavigation() {
        return getAppConfig() != null ? getAppConfig().getNavigation() : null;
    }

    public AppConfigPlayback getPlayback() {
        return getAppConfig() != null ? getAppConfig().getPlayback() : null;
    }

    public AppConfigGeneral getGeneral() {
        return getAppConfig() != null ? getAppConfig().getGeneral() : null;
    }

    public AppConfigDisplay getDisplay() {
        return getAppConfig() != null ? getAppConfig().getDisplay() : null;
    }

    public AppConfigI18n getLocalization() {
        return getAppConfig() != null ? getAppConfig().getI18n() : null;
    }

    /**
     * Null if the config, its i18n section, or its language list is missing.
     */
    public List<Language> getLanguages() {
        return getLocalization() != null ? getLocalization().getLanguages() : null;
    }

    /**
     * Prefers the live config value. If the config has a null countdown, this returns the stored
     * value, which after setAppConfig with that same config is 0.
     */
    public int getChainPlayCountdown() {
        if (getPlayback() == null || getPlayback().getChainPlayCountdown() == null) {
            return downloadPageInfo.getChainPlayCountDown();
        }
        return getPlayback().getChainPlayCountdown();
    }

    public int getChainPlaySqueezeBack() {
        if (getPlayback() == null || getPlayback().getChainPlaySqueezeback() == null) {
            return downloadPageInfo.getChainPlaySqueezeBack();
        }
        return getPlayback().getChainPlaySqueezeback();
    }

    public int getChainPlayTimeout() {
        if (getPlayback() == null || getPlayback().getChainPlayTimeout() == null) {
            return downloadPageInfo.getChainPlayTimeout();
        }
        return getPlayback().getChainPlayTimeout();
    }

    /**
     * Always read from the stored info rather than looked up live, so it only changes when
     * setAppConfig runs.
     */
    public String getMyDownloadsTitle() { return downloadPageInfo.getMyDownloadsTitle(); }

    public boolean isLanguageBeingSwitched() {
        return isLanguageBeingSwitched;
    }

    /**
     * Only stored here; nothing in this class reads it besides the getter.
     */
    public void setLanguageBeingSwitched(boolean languageBeingSwitched) {
        isLanguageBeingSwitched = languageBeingSwitched;
    }

    private DownloadPageInfo getDownloadPageInfoFromSession() {
        return sessionManager.getDownloadPageInfo();
    }
}
