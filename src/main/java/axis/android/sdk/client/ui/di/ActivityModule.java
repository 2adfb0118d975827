/*
 * Dagger module that exposes the activity given to its constructor as the @ForActivity Context,
 * and supplies that activity's support FragmentManager.
 */
package axis.android.sdk.client.ui.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import axis.android.sdk.common.di.qualifiers.ForActivity;

import dagger.Provides;

@dagger.Module
public final class ActivityModule {
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ForActivity
    Context provideContext() {
        return activity;
    }

    @Provides
    FragmentManager provideFragmentManager(AppCompatActivity activity) {
        return activity.getSupportFragmentManager();
    }
}
