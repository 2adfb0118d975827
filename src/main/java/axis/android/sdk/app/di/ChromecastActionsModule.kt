/*
 * Exposes one shared cast media context, built from the Application handed to the module's
 * constructor. Because of that constructor, the module must be given an instance when the
 * component is created. Both providers are @Singleton, and the second returns the first's object.
 */
package axis.android.sdk.app.di

import android.app.Application

import axis.android.sdk.app.chromecast.AppChromecastMediaContext
import axis.android.sdk.chromecast.ChromecastMediaContext
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.item.ItemDataHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ChromecastActionsModule constructor(private val application: Application) {

    /**
     * The four service arguments are resolved from the component's graph. Only the Application
     * comes from this module's own state.
     */
    @Provides
    @Singleton
    fun provideAppChromecastMediaContext(contentActions: ContentActions,
                                         resumePointService: ResumePointService,
                                         itemDataHelper: ItemDataHelper,
                                         chainplayService: ChainplayService): AppChromecastMediaContext = AppChromecastMediaContext(application, contentActions, resumePointService, itemDataHelper, chainplayService)

    /**
     * Requests for ChromecastMediaContext and for AppChromecastMediaContext therefore receive the
     * same instance, created on first use.
     */
    @Provides
    @Singleton
    fun provideChromecastMediaContext(appChromecastMediaContext: AppChromecastMediaContext): ChromecastMediaContext = appChromecastMediaContext

}
