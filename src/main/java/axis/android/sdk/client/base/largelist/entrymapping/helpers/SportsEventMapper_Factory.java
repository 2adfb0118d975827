/*
 * Dagger Factory that assembles a SportsEventMapper from entitlement and resume-point services,
 * the profile model, a SportsUiHelper and a ResourceProvider. The constructor or create captures
 * the five providers; get resolves each once, in field order, and forwards the values to
 * newInstance, which calls the mapper constructor. Nothing is stored, so every get call returns a
 * new mapper.
 */
package axis.android.sdk.client.base.largelist.entrymapping.helpers;

import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.ui.providers.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SportsEventMapper_Factory implements Factory<SportsEventMapper> {

  private final Provider<EntitlementsService> entitlementsServiceProvider;
  private final Provider<ProfileModel> profileModelProvider;
  private final Provider<SportsUiHelper> sportsUiHelperProvider;
  private final Provider<ResumePointService> resumePointServiceProvider;
  /**
   * Despite the name, this field holds a Provider of ResourceProvider, not a ResourceProvider
   * itself, and is resolved only inside get.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public SportsEventMapper_Factory(
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<SportsUiHelper> sportsUiHelperProvider,
      Provider<ResumePointService> resumePointServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.entitlementsServiceProvider = entitlementsServiceProvider;
    this.profileModelProvider = profileModelProvider;
    this.sportsUiHelperProvider = sportsUiHelperProvider;
    this.resumePointServiceProvider = resumePointServiceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SportsEventMapper get() {
    // Every parameter type is distinct, so an argument swapped here would fail to compile rather
    // than wire the wrong dependency.
    return newInstance(
        entitlementsServiceProvider.get(),
        profileModelProvider.get(),
        sportsUiHelperProvider.get(),
        resumePointServiceProvider.get(),
        resourceProvider.get());
  }

  public static SportsEventMapper_Factory create(
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<SportsUiHelper> sportsUiHelperProvider,
      Provider<ResumePointService> resumePointServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SportsEventMapper_Factory(
            entitlementsServiceProvider,
            profileModelProvider,
            sportsUiHelperProvider,
            resumePointServiceProvider,
            resourceProvider);
  }

  /**
   * Takes resolved values, so callers that already hold the five dependencies can build a mapper
   * without any providers.
   */
  public static SportsEventMapper newInstance(
      EntitlementsService entitlementsService,
      ProfileModel profileModel,
      SportsUiHelper sportsUiHelper,
      ResumePointService resumePointService,
      ResourceProvider resourceProvider) {
    return new SportsEventMapper(entitlementsService, profileModel, sportsUiHelper, resumePointService, resourceProvider);
  }
}
