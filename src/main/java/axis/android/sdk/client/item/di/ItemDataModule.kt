/*
 * Dagger module that hands the app-wide ItemDataHelper, built from the application and three
 * resource IDs given when the module is created.
 */
package axis.android.sdk.client.item.di

import android.app.Application

import axis.android.sdk.client.item.ItemDataHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ItemDataModule(private val app: Application,
                     private val widthDimenResId: Int,
                     private val episodeDescriptorResId: Int,
                     private val seasonEpisodeDescriptorResId: Int) {


    @Provides
    @Singleton
    fun provideItemData(): ItemDataHelper {
        // Passes the constructor values through unchanged, so the IDs must be valid resource IDs
        // for the supplied application.
        return ItemDataHelper(app, widthDimenResId, episodeDescriptorResId, seasonEpisodeDescriptorResId)
    }
}
