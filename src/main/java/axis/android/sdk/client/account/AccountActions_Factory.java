/*
 * Holds one provider per AccountActions dependency and asks each for a value when get runs, so how
 * long a value lives is decided by its provider. The static create builds a factory from the
 * providers, and newInstance builds the object from values already at hand, which get also uses.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AccountActions on every get() call and caches nothing. The values are passed by
 * position and must match the order of the AccountActions constructor parameters.
 */
public final class AccountActions_Factory implements Factory<AccountActions> {
  /**
   * Each provider is set once in the constructor and never checked for null here, so a null
   * provider fails only when get calls it.
   */
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<AuthActions> authActionsProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<ScaleAccountActions> scaleAccountActionsProvider;

  /**
   * The field name differs from its type, ResumePointService; only the position counts, the sixth
   * place after the five before it.
   */
  private final Provider<ResumePointService> pointServiceProvider;

  private final Provider<EntitlementsService> entitlementsServiceProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * The parameter order is the same as in create, newInstance and get; swapping two providers of
   * the same type would compile and inject the wrong values.
   */
  public AccountActions_Factory(Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountModel> accountModelProvider, Provider<AuthActions> authActionsProvider, Provider<ProfileActions> profileActionsProvider, Provider<ScaleAccountActions> scaleAccountActionsProvider, Provider<ResumePointService> pointServiceProvider, Provider<EntitlementsService> entitlementsServiceProvider, Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.authActionsProvider = authActionsProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.scaleAccountActionsProvider = scaleAccountActionsProvider;
    this.pointServiceProvider = pointServiceProvider;
    this.entitlementsServiceProvider = entitlementsServiceProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public AccountActions get() {
    // Java evaluates the arguments left to right, so the providers are called in parameter order.
    // If one throws, no AccountActions is built and the providers after it are not called.
    return newInstance(apiHandlerProvider.get(), sessionManagerProvider.get(), accountModelProvider.get(), authActionsProvider.get(), profileActionsProvider.get(), scaleAccountActionsProvider.get(), pointServiceProvider.get(), entitlementsServiceProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Does exactly what the constructor does, with the same parameters in the same order.
   */
  public static AccountActions_Factory create(Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountModel> accountModelProvider, Provider<AuthActions> authActionsProvider, Provider<ProfileActions> profileActionsProvider, Provider<ScaleAccountActions> scaleAccountActionsProvider, Provider<ResumePointService> pointServiceProvider, Provider<EntitlementsService> entitlementsServiceProvider, Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AccountActions_Factory(apiHandlerProvider, sessionManagerProvider, accountModelProvider, authActionsProvider, profileActionsProvider, scaleAccountActionsProvider, pointServiceProvider, entitlementsServiceProvider, featureFlagManagerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold every dependency.
   */
  public static AccountActions newInstance(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel, AuthActions authActions, ProfileActions profileActions, ScaleAccountActions scaleAccountActions, ResumePointService pointService, EntitlementsService entitlementsService, FeatureFlagManager featureFlagManager) {
    return new AccountActions(apiHandler, sessionManager, accountModel, authActions, profileActions, scaleAccountActions, pointService, entitlementsService, featureFlagManager);
  }
}
