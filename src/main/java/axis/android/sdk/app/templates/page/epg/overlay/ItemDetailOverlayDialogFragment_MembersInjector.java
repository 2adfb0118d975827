/*
 * Sets the view model on an overlay dialog fragment from a provider. injectMembers asks the
 * provider for a value on each call and hands it to the static injectViewModel. That setter writes
 * the fragment's field directly, so the field must be visible from this package.
 */
package axis.android.sdk.app.templates.page.epg.overlay;

import axis.android.sdk.client.ui.page.epg.overlay.ItemDetailOverlayDialogViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailOverlayDialogFragment_MembersInjector implements MembersInjector<ItemDetailOverlayDialogFragment> {
  private final Provider<ItemDetailOverlayDialogViewModel> viewModelProvider;

  public ItemDetailOverlayDialogFragment_MembersInjector(
      Provider<ItemDetailOverlayDialogViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ItemDetailOverlayDialogFragment> create(
      Provider<ItemDetailOverlayDialogViewModel> viewModelProvider) {
    return new ItemDetailOverlayDialogFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ItemDetailOverlayDialogFragment instance) {
    // The provider is queried once per injection, so injecting the same fragment twice fetches two
    // values.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ItemDetailOverlayDialogFragment instance,
      ItemDetailOverlayDialogViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
