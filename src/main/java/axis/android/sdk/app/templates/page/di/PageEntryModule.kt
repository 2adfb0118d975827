/*
 * Dagger module that binds app implementations to SDK interfaces. Code that injects
 * BasePageRowAdapterFactory receives AppPageRowAdapterFactory, and code that injects
 * CsListConfigHelperProvider receives AppCsListConfigHelperProvider. Neither binding needs any
 * code of its own.
 */
package axis.android.sdk.app.templates.page.di

import axis.android.sdk.app.templates.pageentry.AppPageRowAdapterFactory
import axis.android.sdk.app.templates.pageentry.continuous.AppCsListConfigHelperProvider
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory
import axis.android.sdk.client.ui.pageentry.cs.CsListConfigHelperProvider
import dagger.Binds
import dagger.Module

@Module
abstract class PageEntryModule {

    @Binds
    abstract fun getPageRowAdapterFactory(pageRowAdapterFactory: AppPageRowAdapterFactory): BasePageRowAdapterFactory

    @Binds
    abstract fun getCsListConfigHelperProvider(provider: AppCsListConfigHelperProvider): CsListConfigHelperProvider
}
