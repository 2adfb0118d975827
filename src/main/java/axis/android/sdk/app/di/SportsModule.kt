/*
 * Dagger module that binds the large-list holder factory, the large-list orientation helper and
 * the sports detail page view model interfaces to their app implementations.
 */
package axis.android.sdk.app.di

import axis.android.sdk.app.templates.page.sports.AppSportsDetailPageVm
import axis.android.sdk.app.templates.pageentry.AppLargeListHolderFactory
import axis.android.sdk.app.templates.pageentry.AppLargeListOrientationHelper
import axis.android.sdk.client.base.largelist.LargeListHolderFactory
import axis.android.sdk.client.base.largelist.LargeListOrientationHelper
import axis.android.sdk.client.ui.page.sports.SportsDetailPageVm

import dagger.Binds
import dagger.Module

@Module
abstract class SportsModule {
    @Binds
    abstract fun getHolderFactory(factory: AppLargeListHolderFactory): LargeListHolderFactory

    @Binds
    abstract fun getOrientationHelper(helper: AppLargeListOrientationHelper): LargeListOrientationHelper

    @Binds
    abstract fun getSportsDetailPageVm(model: AppSportsDetailPageVm): SportsDetailPageVm
}
