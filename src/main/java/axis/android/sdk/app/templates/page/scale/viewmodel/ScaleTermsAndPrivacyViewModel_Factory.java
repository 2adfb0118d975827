/*
 * Produces ScaleTermsAndPrivacyViewModel instances that need only content actions. get takes one
 * value from the stored Provider and hands it to newInstance, which calls the constructor, so each
 * get builds a new view model. newInstance on its own builds one from a value already in hand.
 */
package axis.android.sdk.app.templates.page.scale.viewmodel;

import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleTermsAndPrivacyViewModel_Factory implements Factory<ScaleTermsAndPrivacyViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  public ScaleTermsAndPrivacyViewModel_Factory(Provider<ContentActions> contentActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public ScaleTermsAndPrivacyViewModel get() {
    return newInstance(contentActionsProvider.get());
  }

  public static ScaleTermsAndPrivacyViewModel_Factory create(
      Provider<ContentActions> contentActionsProvider) {
    return new ScaleTermsAndPrivacyViewModel_Factory(contentActionsProvider);
  }

  public static ScaleTermsAndPrivacyViewModel newInstance(ContentActions contentActions) {
    return new ScaleTermsAndPrivacyViewModel(contentActions);
  }
}
