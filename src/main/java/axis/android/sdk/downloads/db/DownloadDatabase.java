package axis.android.sdk.downloads.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import axis.android.sdk.downloads.db.dao.DownloadDao;

/**
 * The app's own database of downloads, a file in the app's database directory. One instance is
 * kept per component by the download module's singleton scope.
 */
public class DownloadDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "downloads.db";
    private static final int DATABASE_VERSION = 1;

    private final DownloadDao downloadDao;

    private DownloadDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        downloadDao = new DownloadDao(this);
    }

    public static DownloadDatabase getInstance(Context context) {
        return new DownloadDatabase(context.getApplicationContext());
    }

    public DownloadDao downloadDao() {
        return downloadDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DownloadDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
