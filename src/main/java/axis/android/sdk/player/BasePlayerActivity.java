package axis.android.sdk.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.common.util.PlayerConstants;
import axis.android.sdk.player.viewmodel.PlayerViewModel;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Hosts the player fragment as its whole content, under the "player_fragment" tag, and shares the
 * activity-scoped PlayerViewModel with it. The item comes from the "video_item" extra; "is_download_playback"
 * plays the downloaded copy and "is_live_playback" marks live playback.
 */
public abstract class BasePlayerActivity extends AppCompatActivity {

    private static final String PLAYER_FRAGMENT_TAG = "player_fragment";

    @Inject
    @Named("PlayerViewModel")
    public ViewModelProvider.Factory viewModelFactory;
    protected PlayerViewModel playerViewModel;
    protected Fragment fragment;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so subclasses find their fields set right after it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        playerViewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerViewModel.class);
        playerViewModel.setLive(getIntent().getBooleanExtra(PlayerConstants.IS_LIVE_PLAYBACK, false));

        if (savedInstanceState == null) {
            fragment = createPlayerFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, PLAYER_FRAGMENT_TAG)
                    .commitNow();
            // On recreation the view model keeps the loaded item, so it is loaded only once.
            if (shouldAutoLoad()) {
                loadItem();
            }
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The fragment that plays the item; added once, when the activity is first created.
     */
    protected abstract Fragment createPlayerFragment();

    /**
     * True loads the item of the intent as soon as the activity is created. Subclasses that load
     * on their own return false.
     */
    protected boolean shouldAutoLoad() {
        return true;
    }

    private void loadItem() {
        String itemId = getIntent().getStringExtra(PlayerConstants.ARG_VIDEO_ITEM);
        if (getIntent().getBooleanExtra(PlayerConstants.IS_DOWNLOAD_PLAYBACK, false)) {
            playerViewModel.loadDownloaded(itemId);
        } else {
            playerViewModel.load(itemId, null);
        }
    }
}
