/*
 * Supplies the ViewModelProvider.Factory that PageFragment receives. The PageViewModel taken from
 * the graph is wrapped by ViewModelUtil.createFor and exposed under the PAGE_VIEW_MODEL name,
 * which must match the name on the fragment's injected field.
 */
package axis.android.sdk.client.page.di;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.ui.page.PageViewModel;
import axis.android.sdk.common.util.ViewModelUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PageModule {
  public PageModule() {
  }

  public static final String PAGE_VIEW_MODEL = "PageViewModel";

  @Provides
  @Named(PAGE_VIEW_MODEL)
  static ViewModelProvider.Factory providePageViewModelProviderFactory(
      ViewModelUtil viewModelUtil, PageViewModel viewModel) {
    return viewModelUtil.createFor(viewModel);
  }
}
