package axis.android.sdk.player;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Sets the viewModelFactory and audioManager fields of an existing BasePlayerFragment.
 * injectMembers reads each provider once per call and writes the factory first, then the audio
 * manager, through static methods that assign the fields directly. Both fields are set before the
 * fragment's onAttach continues, so later callbacks can rely on them.
 */
public final class BasePlayerFragment_MembersInjector implements MembersInjector<BasePlayerFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<AudioManager> audioManagerProvider;

    public BasePlayerFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AudioManager> audioManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.audioManagerProvider = audioManagerProvider;
    }

    public static MembersInjector<BasePlayerFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AudioManager> audioManagerProvider) {
        return new BasePlayerFragment_MembersInjector(viewModelFactoryProvider, audioManagerProvider);
    }

    @Override
    public void injectMembers(BasePlayerFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAudioManager(instance, audioManagerProvider.get());
    }

    /**
     * The name qualifier documents which factory binding belongs here; the assignment takes any
     * factory it is given.
     */
    @Named("PlayerViewModel")
    public static void injectViewModelFactory(BasePlayerFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAudioManager(BasePlayerFragment instance,
            AudioManager audioManager) {
        // Replaces any earlier value, so repeated injection leaves only the latest audio manager.
        instance.audioManager = audioManager;
    }
}
