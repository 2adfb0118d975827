/*
 * Supplies ResumePointService objects to Dagger. create stores the profile actions and profile
 * model providers, get() resolves both, and newInstance calls the constructor with them.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ResumePointService from the profile actions and the shared ProfileModel on every
 * get() call.
 */
public final class ResumePointService_Factory implements Factory<ResumePointService> {
  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<ProfileModel> profileModelProvider;

  public ResumePointService_Factory(Provider<ProfileActions> profileActionsProvider, Provider<ProfileModel> profileModelProvider) {
    this.profileActionsProvider = profileActionsProvider;
    this.profileModelProvider = profileModelProvider;
  }

  @Override
  public ResumePointService get() {
    // Profile actions are resolved before the profile model. Nothing is cached, so a second call
    // asks both providers again and returns a different service object.
    return newInstance(profileActionsProvider.get(), profileModelProvider.get());
  }

  public static ResumePointService_Factory create(Provider<ProfileActions> profileActionsProvider, Provider<ProfileModel> profileModelProvider) {
    return new ResumePointService_Factory(profileActionsProvider, profileModelProvider);
  }

  /**
   * Can be called directly with ready objects, bypassing the providers.
   */
  public static ResumePointService newInstance(ProfileActions profileActions, ProfileModel profileModel) {
    return new ResumePointService(profileActions, profileModel);
  }
}
