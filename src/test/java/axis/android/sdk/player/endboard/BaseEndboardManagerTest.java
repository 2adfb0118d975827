/*
 * Drives BaseEndboardManager through Endboard, a subclass that counts calls to setUiMetaData,
 * unblock and the replay action in place of real views. setUp routes RxJava's io and Android's
 * main-thread schedulers to trampoline, so work the manager puts on them runs at once on the test
 * thread, and tearDown resets both hooks for later tests. Tests set statuses either directly
 * through updateEndboardStatus or via the view model's playback state relay. They then check the
 * showing and blocking flags, the statuses published on the end-board relay and the counters.
 */
package axis.android.sdk.player.endboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.player.EndboardStatus;
import axis.android.sdk.player.viewmodel.PlayerViewModel;
import axis.android.sdk.player.viewmodel.PlayerViewModel.PlaybackLoadState;

import com.google.android.exoplayer2.ui.PlayerView;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * End-board states: which ones show and block, which reach the status relay, and what the replay
 * button does in them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseEndboardManagerTest {
    private PlayerViewModel playerViewModel;
    private Endboard endboard;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The player context is a proxy from defaults, so the view model can be built without a
        // real player.
        playerViewModel = new PlayerViewModel(defaults(PlayerContext.class), new ConnectivityModel());
        endboard = new Endboard(playerViewModel, new View(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void statusesTellWhetherTheEndboardShowsAndBlocks() {
        // Subscribing before any change records every status the manager publishes.
        TestObserver<EndboardStatus> published = endboard.getEndboardStatusRelay().test();
        assertFalse(endboard.isEndboardShowing());

        // ENDBOARD_READY shows the end board without blocking.
        endboard.updateEndboardStatus(EndboardStatus.ENDBOARD_READY);
        assertTrue(endboard.isEndboardShowing());
        assertFalse(endboard.isEndboardBlocking());

        // Each of these three statuses blocks.
        for (EndboardStatus blocking : new EndboardStatus[]{EndboardStatus.RATING_BLOCKING,
                EndboardStatus.PIP_MINIMIZING, EndboardStatus.PIP_MAXIMIZING}) {
            endboard.updateEndboardStatus(blocking);
            assertTrue(endboard.isEndboardBlocking());
        }
        // All four statuses reach the relay, in the order they were set.
        published.assertValues(EndboardStatus.ENDBOARD_READY, EndboardStatus.RATING_BLOCKING,
                EndboardStatus.PIP_MINIMIZING, EndboardStatus.PIP_MAXIMIZING);
    }

    @Test
    public void preparingTheNextItemBlocksWithoutBeingPublished() {
        TestObserver<EndboardStatus> published = endboard.getEndboardStatusRelay().test();

        // PREPARING_NEXT arrives from the view model's playback state, not from
        // updateEndboardStatus; it becomes the status and blocks, yet nothing is published.
        playerViewModel.getPlaybackStateRelay().accept(PlaybackLoadState.PREPARING_NEXT);
        assertEquals(EndboardStatus.PREPARING_NEXT, endboard.getEndboardStatus());
        assertTrue(endboard.isEndboardBlocking());
        published.assertNoValues();

        playerViewModel.getPlaybackStateRelay().accept(PlaybackLoadState.NEXT_ITEM_PREPARED);
        // NEXT_ITEM_PREPARED makes the manager call setUiMetaData once.
        assertEquals(1, endboard.metaDataUpdates);

        // After reset the manager no longer follows the playback state.
        endboard.reset();
        playerViewModel.getPlaybackStateRelay().accept(PlaybackLoadState.ITEM_PREPARED);
        // The count is still 1: the playback state sent after reset did not call setUiMetaData.
        assertEquals(1, endboard.metaDataUpdates);
    }

    @Test
    public void replayUnblocksOnlyWhileTheRatingBlocks() {
        endboard.getReplayButton().performClick();
        // Before any status is set, a click does not call unblock.
        assertEquals(0, endboard.unblocks);

        endboard.updateEndboardStatus(EndboardStatus.RATING_BLOCKING);
        endboard.getReplayButton().performClick();
        assertEquals(1, endboard.unblocks);
        // While RATING_BLOCKING holds, the click calls unblock instead of the replay action bound
        // in the constructor.
        assertEquals(0, endboard.replays);
    }

    /**
     * Subclass that replaces each view-facing hook with a counter or a no-op; it passes null for
     * the base constructor's last two arguments.
     */
    private static final class Endboard extends BaseEndboardManager {
        private final View replayButton;
        int metaDataUpdates;
        int unblocks;
        int replays;

        Endboard(PlayerViewModel playerViewModel, View replayButton) {
            super(playerViewModel, null, null);
            this.replayButton = replayButton;
            // Registers the replay action, which counts into replays.
            bindReplay(() -> replays++);
        }

        @Override
        public void setUiMetaData() {
            metaDataUpdates++;
        }

        @Override
        public void unblock() {
            unblocks++;
        }

        @Override
        public View getReplayButton() {
            return replayButton;
        }

        @Override
        public void showEndboardWithPip(PlayerView playerView, Runnable onComplete) {
        }

        @Override
        public void hideEndboardFromPip(PlayerView playerView) {
        }

        @Override
        public View getRatingLayout() {
            return null;
        }
    }

    /**
     * An implementation of the interface whose methods all answer false, 0, null or, for
     * interfaces, another such implementation.
     */
    private static <T> T defaults(Class<T> type) {
        // Each call is answered from the method's return type. boolean, int and long returns get
        // false, 0 and 0L, since a proxy that returns null for a primitive return type throws
        // NullPointerException; void and non-interface object returns get null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    Class<?> returnType = method.getReturnType();
                    if (returnType == boolean.class) return false;
                    if (returnType == int.class) return 0;
                    if (returnType == long.class) return 0L;
                    // Interface returns get a fresh proxy of the same kind, so chained calls
                    // through returned interfaces also yield defaults instead of null.
                    if (returnType.isInterface()) return defaults(returnType);
                    return null;
                }));
    }
}
