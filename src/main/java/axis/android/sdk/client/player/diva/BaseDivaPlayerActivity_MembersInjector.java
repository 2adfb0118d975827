/*
 * Assigns three dependencies of a BaseDivaPlayerActivity (its player view model, language helper
 * and session manager) from providers fixed at construction, following Dagger's MembersInjector
 * contract. injectMembers pulls one value from each provider and hands it to the matching static
 * setter, which writes the activity's field directly. The setters can also be called alone to set
 * one field with an object already in hand.
 */
package axis.android.sdk.client.player.diva;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.multilingual.LanguageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"PMD.AccessorClassGeneration", "PMD.DataClass"})
public final class BaseDivaPlayerActivity_MembersInjector implements MembersInjector<BaseDivaPlayerActivity> {
  private final Provider<DivaPlayerViewModel> playerViewModelProvider;

  private final Provider<LanguageHelper> languageHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BaseDivaPlayerActivity_MembersInjector(
      Provider<DivaPlayerViewModel> playerViewModelProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.playerViewModelProvider = playerViewModelProvider;
    this.languageHelperProvider = languageHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<BaseDivaPlayerActivity> create(
      Provider<DivaPlayerViewModel> playerViewModelProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BaseDivaPlayerActivity_MembersInjector(
        playerViewModelProvider, languageHelperProvider, sessionManagerProvider);
  }

  // Calls get() on each provider on every invocation, in the order view model, language helper,
  // session manager. Whether the activity receives a shared object or a new one therefore depends
  // only on the provider.
  @Override
  public void injectMembers(BaseDivaPlayerActivity instance) {
    injectPlayerViewModel(instance, playerViewModelProvider.get());
    injectLanguageHelper(instance, languageHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectPlayerViewModel(BaseDivaPlayerActivity instance,
      DivaPlayerViewModel playerViewModel) {
    instance.playerViewModel = playerViewModel;
  }

  public static void injectLanguageHelper(BaseDivaPlayerActivity instance,
      LanguageHelper languageHelper) {
    instance.languageHelper = languageHelper;
  }

  public static void injectSessionManager(BaseDivaPlayerActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
