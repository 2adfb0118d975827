/*
 * Gives an existing EpisodeInfoDialogFragment its ItemActions. create() wraps the provider,
 * injectMembers resolves it once per call, and the static setter writes the fragment's field
 * directly. That field therefore must be visible from this package.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.fragment;

import axis.android.sdk.client.content.itementry.ItemActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodeInfoDialogFragment_MembersInjector implements MembersInjector<EpisodeInfoDialogFragment> {
  private final Provider<ItemActions> itemActionsProvider;

  public EpisodeInfoDialogFragment_MembersInjector(Provider<ItemActions> itemActionsProvider) {
    this.itemActionsProvider = itemActionsProvider;
  }

  public static MembersInjector<EpisodeInfoDialogFragment> create(
      Provider<ItemActions> itemActionsProvider) {
    return new EpisodeInfoDialogFragment_MembersInjector(itemActionsProvider);
  }

  @Override
  public void injectMembers(EpisodeInfoDialogFragment instance) {
    // The provider is resolved at injection time, so the fragment holds one concrete ItemActions
    // until injected again.
    injectItemActions(instance, itemActionsProvider.get());
  }

  public static void injectItemActions(EpisodeInfoDialogFragment instance,
      ItemActions itemActions) {
    instance.itemActions = itemActions;
  }
}
