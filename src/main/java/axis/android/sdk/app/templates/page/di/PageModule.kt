/*
 * Dagger module that supplies a ViewModelProvider.Factory under the ITEM_DETAIL_PAGE_VIEW_MODEL
 * name. ViewModelUtil builds the factory around the injected ItemDetailPageVm.
 */
package axis.android.sdk.app.templates.page.di

import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm
import axis.android.sdk.common.util.ViewModelUtil
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object PageModule {

    const val ITEM_DETAIL_PAGE_VIEW_MODEL = "ItemDetailPageViewModel"

    @Provides @Named(ITEM_DETAIL_PAGE_VIEW_MODEL)
    fun provideItemDetailPageViewModelProviderFactory(viewModelUtil: ViewModelUtil, viewModel: ItemDetailPageVm): ViewModelProvider.Factory = viewModelUtil.createFor(viewModel)

}
