package axis.android.sdk.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import axis.android.sdk.common.log.AxisLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

/**
 * To be used for any basic operation that handles simple operation like
 * - Unique ID Generation
 * - User Agent extracting
 * - Device and System info
 * - Converters and so on
 */
public final class ControlAssistance {

    private static final String TAG = ControlAssistance.class.getSimpleName();

    /**
     * 1024 * 1024 bytes. The storage methods divide by this to return MB as a float.
     */
    private static final long ONE_MB_IN_BYTES = 1048576L;

    private ControlAssistance() {
    }

    public static boolean isValidUrl(final String url) {
        // The whole string must match, not just part of it. A null url throws
        // NullPointerException.
        return Patterns.WEB_URL.matcher(url)
                .matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        // A null service is treated the same as having no network.
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // An active network that is not connected also counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String generateUniqueId() {
        // A new random value on every call, so store it if it must stay stable.
        return UUID.randomUUID().toString();
    }

    public static String getUserAgent() {
        // Returns null when the system property is not set.
        return System.getProperty("http.agent");
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns the raw manifest meta-data value. The result is null when the key is absent or the
     * package lookup fails.
     */
    public static Object getAppMetaData(String name, Application application) {
        PackageManager packageManager;
        Object object = null;
        try {
            Context context = application.getApplicationContext();
            packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA);
            object = applicationInfo.metaData != null ? applicationInfo.metaData.get(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            AxisLogger.instance().e(TAG, "Package Name not found", e);
        }
        return object;
    }

    public static String getAppMetaDataString(String name, Application application) {
        String value = null;
        try {
            Object object = getAppMetaData(name, application);
            if (object != null) {
                value = object.toString();
            }
        } catch (Exception e) {
            AxisLogger.instance().e(e.getMessage());
        }

        return value;
    }

    public static Boolean getAppMetaDataBoolean(String name, Application application) {
        boolean value = false;
        try {
            Object object = getAppMetaData(name, application);
            if (object != null) {
                // A missing key, or a value that is not a Boolean (whose ClassCastException is
                // caught), yields false. This method therefore never returns null.
                value = (boolean) object;
            }
        } catch (Exception e) {
            AxisLogger.instance().e(e.getMessage());
        }

        return value;
    }

    public static Integer getAppMetaDataInt(String name, Application application) {
        Integer value = null;
        try {
            Object object = getAppMetaData(name, application);
            if (object != null) {
                // A value that is not an Integer is caught and leaves the result null.
                value = (Integer) object;
            }
        } catch (Exception e) {
            AxisLogger.instance().e(e.getMessage());
        }

        return value;
    }

    /**
     * Returns null if either argument is null. The name is trimmed first, so " RED " matches RED.
     * A name that matches no constant throws IllegalArgumentException.
     */
    public static <T extends Enum<T>> T getEnumFromString(Class<T> c,
                                                          String string) throws IllegalArgumentException {
        if (c != null && string != null) {
            return Enum.valueOf(c, string.trim());
        }
        return null;
    }

    // return internal storage in MB
    public static float getInternalStorageSpace() {
        File internalMemory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(internalMemory.getAbsolutePath());

        long totalBlocks = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();

        long totalSpace = totalBlocks * blockSize;

        // Example: 1000 blocks of 4096 bytes is 4,096,000 bytes, which is about 3.91 MB.
        return (float) totalSpace / ONE_MB_IN_BYTES;
    }

    // return internal used storage in MB
    public static float getInternalUsedSpace() {
        File internalMemory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(internalMemory.getAbsolutePath());

        long totalBlocks = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();

        long totalSpace = totalBlocks * blockSize;
        long availableSpace = availableBlocks * blockSize;

        // Used space is total minus space available to apps. Example: a total of 100 MB with 40 MB
        // available gives 60.
        return (((float) totalSpace / ONE_MB_IN_BYTES) - ((float) availableSpace / ONE_MB_IN_BYTES));
    }


    // return app available storage in MB
    public static float getAppSpace(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // With no service, memoryInfo keeps its defaults, so availMem stays 0 and the result is 0.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }

        // availMem is the available system memory reported by ActivityManager, converted to MB.
        return (float) memoryInfo.availMem / ONE_MB_IN_BYTES;
    }

    /**
     * Extracts the file extension from a url.
     *
     * @param requestUrl - the url in question
     * @return the file extension from the url, an empty string if its last path segment has none,
     * or NULL if it could not be extracted (malformed urls)
     */
    public static String getFileExtensionFromUrl(String requestUrl) {
        URL url = null;
        try {
            // check if the string is a correct format for an URL
            url = new URL(requestUrl);
        } catch (MalformedURLException e) {
            AxisLogger.instance().e("Request URL is not properly defined", e);
        }
        if (url != null) {
            // the extension is everything after the last dot
            String urlFile = url.getPath();
            // "/img/pic.png" gives "png". If there is no dot, or the last dot comes before the last
            // slash, as in "/v1.2/file", there is no extension and an empty string is returned.
            int periodIndex = urlFile.lastIndexOf('.');
            if (urlFile.lastIndexOf('/') > periodIndex) {
                return "";
            }
            // extract the extension from the URL
            return urlFile.substring(periodIndex + 1);
        }
        return null;
    }
}
