/*
 * Runs DownloadModel on Robolectric against the download database from
 * DownloadDatabase.getInstance and its DAO, which setUp fetches and tearDown closes for each test.
 * The first test writes through one model and reads back through a second model built over the
 * same DAO, so those reads can come only from the database. The second test makes an insert and a
 * delete fail and then checks the model's cache. The third mixes rows written straight through the
 * DAO with the model's own to check that removal is scoped to one account.
 */
package axis.android.sdk.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.db.DownloadDatabase;
import axis.android.sdk.downloads.db.DownloadDbException;
import axis.android.sdk.downloads.db.dao.DownloadDao;
import axis.android.sdk.downloads.db.entity.DownloadEntity;
import axis.android.sdk.downloads.db.entity.UserProfile;
import axis.android.sdk.downloads.model.DownloadStatus;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DownloadModel over the real download database: status changes are written through and survive a
 * fresh model, and failed writes leave the cache as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadModelTest {
    private DownloadDatabase database;
    private DownloadDao dao;

    @Before
    public void setUp() {
        database = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        dao = database.downloadDao();
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void statusChangesAreStoredAndReadBackByAFreshModel() {
        DownloadModel model = new DownloadModel(dao);
        // Nothing is stored for this account yet, so init emits an empty list.
        model.init("account-1").test().assertValue(Collections.emptyList());

        DownloadEntity entity = entity("ep-1", "account-1", DownloadStatus.State.QUEUED);
        model.addDownload(entity).test().assertComplete();
        // A QUEUED download counts as pending.
        assertEquals(Collections.singletonList("ep-1"), model.getAllPendingDownloadIds());

        DownloadStatus completed = new DownloadStatus("ep-1");
        completed.setState(DownloadStatus.State.COMPLETED);
        completed.setBytesDownloaded(2048);
        completed.setBytesTotalSize(2048);
        completed.setPercentageProgress(100);
        entity.setDownloadStatus(completed);
        // Once the entity carries a COMPLETED status, the update leaves it out of the pending ids.
        model.updateDownload(entity).test().assertComplete();
        assertTrue(model.getAllPendingDownloadIds().isEmpty());

        // A new model starts with nothing cached; init loads the account's rows, so the checks
        // below read what the update stored.
        DownloadModel reloaded = new DownloadModel(dao);
        reloaded.init("account-1").test().assertComplete();
        assertEquals(DownloadStatus.State.COMPLETED, reloaded.getDownloadState("ep-1"));
        assertEquals(2048, reloaded.getDownloadStatus("ep-1").getBytesDownloaded());
        DownloadEntity stored = reloaded.getDownload("ep-1");
        // The nested user profile and playback meta also survive the round trip.
        assertEquals("Jane", stored.getUserProfile().getName());
        assertEquals("Episode ep-1", stored.getPlaybackMediaMeta().getTitle());
        // Every entity from the helper belongs to profile-1, so one id is expected for it.
        assertEquals(1, reloaded.getAllDownloadIds("profile-1").size());
    }

    @Test
    public void failedWritesLeaveTheCacheAsItWas() {
        DownloadModel model = new DownloadModel(dao);
        DownloadEntity first = entity("ep-1", "account-1", DownloadStatus.State.QUEUED);
        model.addDownload(first).test().assertComplete();

        // The same id for the same account is not inserted twice.
        model.addDownload(entity("ep-1", "account-1", DownloadStatus.State.QUEUED)).test()
                .assertError(DownloadDbException.class);
        // assertSame shows the cache still holds the first instance, not the rejected duplicate.
        assertSame(first, model.getDownload("ep-1"));

        // A row already gone from the database can't be removed: the entity stays cached.
        dao.removeDownload("ep-1", "account-1");
        model.removeDownload("ep-1", "account-1").test().assertError(DownloadDbException.class);
        assertTrue(model.isDownloadItemAvailable("ep-1"));
    }

    @Test
    public void removingAllDownloadsOfAnAccountKeepsOtherAccounts() {
        // This row goes in straight through the DAO before the model exists, so the model never
        // caches it.
        dao.addDownload(entity("ep-2", "account-2", DownloadStatus.State.COMPLETED));
        DownloadModel model = new DownloadModel(dao);
        model.addDownload(entity("ep-1", "account-1", DownloadStatus.State.IN_PROGRESS)).test().assertComplete();

        model.removeAllDownloads("account-1").test().assertComplete();

        // The account-1 entity leaves the cache; the account-2 row was never in it.
        assertTrue(model.getAllDownloadIds().isEmpty());
        // In the database, account-1 has no rows left while the account-2 row is kept.
        dao.getAllDownloads("account-1").test().assertValue(Collections.emptyList());
        assertEquals("ep-2", dao.getAllDownloads("account-2").blockingGet().get(0).getId());
    }

    /**
     * Builds an entity whose status, meta, title and stream URL all derive from id; every entity
     * shares the same user profile, profile-1.
     */
    private static DownloadEntity entity(String id, String accountId, DownloadStatus.State state) {
        DownloadStatus status = new DownloadStatus(id);
        status.setState(state);
        PlaybackMediaMeta meta = new PlaybackMediaMeta(id, "/episode/" + id, true);
        meta.setTitle("Episode " + id);
        DownloadEntity entity = new DownloadEntity(id, "https://media.test/" + id + ".mpd", "Episode " + id);
        entity.setAccountId(accountId);
        entity.setDownloadStatus(status);
        entity.setUserProfile(new UserProfile("profile-1", "Jane", "#ff0000"));
        entity.setPlaybackMediaMeta(meta);
        return entity;
    }
}
