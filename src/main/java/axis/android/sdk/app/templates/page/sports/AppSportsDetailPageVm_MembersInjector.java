/*
 * Performs only the method-injection half of AppSportsDetailPageVm setup, for instances that
 * already exist. On each call, injectMembers resolves content actions and the page entry view
 * model factory creator from their providers. It passes both to
 * PageViewModel_MembersInjector.injectInitialiseDependencies, the same step the factory runs after
 * building the view model.
 */
package axis.android.sdk.app.templates.page.sports;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSportsDetailPageVm_MembersInjector implements MembersInjector<AppSportsDetailPageVm> {
    private final Provider<ContentActions> contentActionsProvider;
    private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

    public AppSportsDetailPageVm_MembersInjector(Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
    }

    @Override
    public void injectMembers(AppSportsDetailPageVm instance) {
        // No field is set directly here; all work goes through the page view model injector, so
        // its rules decide what happens to the instance.
        PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    }

    public static MembersInjector<AppSportsDetailPageVm> create(Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
        return new AppSportsDetailPageVm_MembersInjector(contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
    }
}
