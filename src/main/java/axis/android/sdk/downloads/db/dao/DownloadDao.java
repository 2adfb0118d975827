package axis.android.sdk.downloads.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.db.entity.DownloadEntity;
import axis.android.sdk.downloads.db.entity.UserProfile;
import axis.android.sdk.downloads.model.DownloadStatus;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the downloads table. A row belongs to one account: every query and write is
 * keyed by the entity id together with the account id. The download status and the profile are
 * kept in their own columns, the playback metadata as JSON.
 */
public class DownloadDao {
    private static final String TABLE_DOWNLOADS = "downloads";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_ACCOUNT_ID = "account_id";
    private static final String COLUMN_REQUEST_URL = "request_url";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_SUB_TITLE = "sub_title";
    private static final String COLUMN_FILE_NAME = "file_name";
    private static final String COLUMN_LOCAL_FILE_URL = "local_file_url";
    private static final String COLUMN_STATUS_DOWNLOAD_ID = "status_download_id";
    private static final String COLUMN_STATE = "state";
    private static final String COLUMN_ERROR = "error";
    private static final String COLUMN_BYTES_TOTAL_SIZE = "bytes_total_size";
    private static final String COLUMN_BYTES_DOWNLOADED = "bytes_downloaded";
    private static final String COLUMN_PERCENTAGE_PROGRESS = "percentage_progress";
    private static final String COLUMN_TIMESTAMP = "timestamp";
    private static final String COLUMN_PROFILE_ID = "profile_id";
    private static final String COLUMN_PROFILE_NAME = "profile_name";
    private static final String COLUMN_PROFILE_COLOR = "profile_color";
    private static final String COLUMN_PLAYBACK_MEDIA_META = "playback_media_meta";

    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_DOWNLOADS + " ("
            + COLUMN_ID + " TEXT NOT NULL, "
            + COLUMN_ACCOUNT_ID + " TEXT NOT NULL, "
            + COLUMN_REQUEST_URL + " TEXT, "
            + COLUMN_TITLE + " TEXT, "
            + COLUMN_SUB_TITLE + " TEXT, "
            + COLUMN_FILE_NAME + " TEXT, "
            + COLUMN_LOCAL_FILE_URL + " TEXT, "
            + COLUMN_STATUS_DOWNLOAD_ID + " TEXT, "
            + COLUMN_STATE + " TEXT, "
            + COLUMN_ERROR + " TEXT, "
            + COLUMN_BYTES_TOTAL_SIZE + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_BYTES_DOWNLOADED + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_PERCENTAGE_PROGRESS + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_TIMESTAMP + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_PROFILE_ID + " TEXT, "
            + COLUMN_PROFILE_NAME + " TEXT, "
            + COLUMN_PROFILE_COLOR + " TEXT, "
            + COLUMN_PLAYBACK_MEDIA_META + " TEXT, "
            + "PRIMARY KEY (" + COLUMN_ID + ", " + COLUMN_ACCOUNT_ID + "))";

    private static final String WHERE_ACCOUNT = COLUMN_ACCOUNT_ID + " = ?";
    private static final String WHERE_ID_AND_ACCOUNT = COLUMN_ID + " = ? AND " + COLUMN_ACCOUNT_ID + " = ?";

    private final SQLiteOpenHelper openHelper;
    private final Gson gson = new Gson();

    public DownloadDao(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * The account's rows in the order they were added. The query runs on subscription.
     */
    public Single<List<DownloadEntity>> getAllDownloads(String userId) {
        return Single.fromCallable(() -> {
            List<DownloadEntity> downloads = new ArrayList<>();
            try (Cursor cursor = openHelper.getReadableDatabase().query(TABLE_DOWNLOADS, null,
                    WHERE_ACCOUNT, new String[]{userId}, null, null, "rowid")) {
                while (cursor.moveToNext()) {
                    downloads.add(fromCursor(cursor));
                }
            }
            return downloads;
        });
    }

    /**
     * Returns the new row id, or -1 when the row could not be inserted, e.g. because the id is
     * already stored for this account.
     */
    public long addDownload(DownloadEntity downloadEntity) {
        return openHelper.getWritableDatabase().insert(TABLE_DOWNLOADS, null, toValues(downloadEntity));
    }

    /**
     * Returns the number of rows changed, 0 when the entity is not stored.
     */
    public int updateDownload(DownloadEntity downloadEntity) {
        return openHelper.getWritableDatabase().update(TABLE_DOWNLOADS, toValues(downloadEntity),
                WHERE_ID_AND_ACCOUNT, new String[]{downloadEntity.getId(), downloadEntity.getAccountId()});
    }

    /**
     * Writes the whole list in one transaction: either every row is written or none.
     */
    public int updateDownload(List<DownloadEntity> downloadEntities) {
        SQLiteDatabase database = openHelper.getWritableDatabase();
        int rows = 0;
        database.beginTransaction();
        try {
            for (DownloadEntity downloadEntity : downloadEntities) {
                rows += updateDownload(downloadEntity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rows;
    }

    public int removeDownload(String id, String userId) {
        return openHelper.getWritableDatabase().delete(TABLE_DOWNLOADS, WHERE_ID_AND_ACCOUNT, new String[]{id, userId});
    }

    public int removeAllDownloads(String userId) {
        return openHelper.getWritableDatabase().delete(TABLE_DOWNLOADS, WHERE_ACCOUNT, new String[]{userId});
    }

    private ContentValues toValues(DownloadEntity downloadEntity) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, downloadEntity.getId());
        values.put(COLUMN_ACCOUNT_ID, downloadEntity.getAccountId());
        values.put(COLUMN_REQUEST_URL, downloadEntity.getRequestUrl());
        values.put(COLUMN_TITLE, downloadEntity.getTitle());
        values.put(COLUMN_SUB_TITLE, downloadEntity.getSubTitle());
        values.put(COLUMN_FILE_NAME, downloadEntity.getFileName());
        values.put(COLUMN_LOCAL_FILE_URL, downloadEntity.getLocalFileUrl());

        DownloadStatus status = downloadEntity.getDownloadStatus();
        if (status != null) {
            values.put(COLUMN_STATUS_DOWNLOAD_ID, status.getDownloadId());
            values.put(COLUMN_STATE, status.getState() != null ? status.getState().name() : null);
            values.put(COLUMN_ERROR, status.getError() != null ? status.getError().name() : null);
            values.put(COLUMN_BYTES_TOTAL_SIZE, status.getBytesTotalSize());
            values.put(COLUMN_BYTES_DOWNLOADED, status.getBytesDownloaded());
            values.put(COLUMN_PERCENTAGE_PROGRESS, status.getPercentageProgress());
            values.put(COLUMN_TIMESTAMP, status.getTimestamp());
        } else {
            values.putNull(COLUMN_STATUS_DOWNLOAD_ID);
            values.putNull(COLUMN_STATE);
            values.putNull(COLUMN_ERROR);
        }

        UserProfile profile = downloadEntity.getUserProfile();
        values.put(COLUMN_PROFILE_ID, profile != null ? profile.getId() : null);
        values.put(COLUMN_PROFILE_NAME, profile != null ? profile.getName() : null);
        values.put(COLUMN_PROFILE_COLOR, profile != null ? profile.getColor() : null);

        PlaybackMediaMeta playbackMediaMeta = downloadEntity.getPlaybackMediaMeta();
        values.put(COLUMN_PLAYBACK_MEDIA_META, playbackMediaMeta != null ? gson.toJson(playbackMediaMeta) : null);
        return values;
    }

    private DownloadEntity fromCursor(Cursor cursor) {
        DownloadEntity downloadEntity = new DownloadEntity(
                getString(cursor, COLUMN_ID),
                getString(cursor, COLUMN_REQUEST_URL),
                getString(cursor, COLUMN_TITLE));
        downloadEntity.setAccountId(getString(cursor, COLUMN_ACCOUNT_ID));
        downloadEntity.setSubTitle(getString(cursor, COLUMN_SUB_TITLE));
        downloadEntity.setFileName(getString(cursor, COLUMN_FILE_NAME));
        downloadEntity.setLocalFileUrl(getString(cursor, COLUMN_LOCAL_FILE_URL));

        // A row written without a status has no status download id.
        String statusDownloadId = getString(cursor, COLUMN_STATUS_DOWNLOAD_ID);
        if (statusDownloadId != null) {
            DownloadStatus status = new DownloadStatus(statusDownloadId);
            String state = getString(cursor, COLUMN_STATE);
            String error = getString(cursor, COLUMN_ERROR);
            status.setState(state != null ? DownloadStatus.State.valueOf(state) : null);
            status.setError(error != null ? DownloadStatus.Error.valueOf(error) : null);
            status.setBytesTotalSize(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_BYTES_TOTAL_SIZE)));
            status.setBytesDownloaded(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_BYTES_DOWNLOADED)));
            status.setPercentageProgress(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PERCENTAGE_PROGRESS)));
            status.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP)));
            downloadEntity.setDownloadStatus(status);
        }

        String profileId = getString(cursor, COLUMN_PROFILE_ID);
        if (profileId != null) {
            downloadEntity.setUserProfile(new UserProfile(profileId,
                    getString(cursor, COLUMN_PROFILE_NAME),
                    getString(cursor, COLUMN_PROFILE_COLOR)));
        }

        String playbackMediaMeta = getString(cursor, COLUMN_PLAYBACK_MEDIA_META);
        if (playbackMediaMeta != null) {
            downloadEntity.setPlaybackMediaMeta(gson.fromJson(playbackMediaMeta, PlaybackMediaMeta.class));
        }
        return downloadEntity;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
