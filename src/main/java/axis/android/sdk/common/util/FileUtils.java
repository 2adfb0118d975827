/*
 * File helpers: turn a byte count into a short size label, download a URL through Glide and copy
 * the cached file to a target path, and read a bundled asset as a UTF-8 string. The download path
 * goes asyncDownloadImage, then Glide's onResourceReady, then writeDownloadedFile, which streams
 * the bytes across. Failures in copying and reading are logged and swallowed instead of thrown.
 */
package axis.android.sdk.common.util;

import android.content.Context;

import axis.android.sdk.common.di.qualifiers.ForApplication;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Func;
import axis.android.sdk.common.objects.functional.Func1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {

    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    /**
     * Picks the largest whole unit using integer division by 1024, so results are truncated. For
     * example, 1536 gives kb=1 and mb=0, so the label is "1kb", and 3221225472 gives gb=3, so it
     * is "3GB". Zero or negative lengths return an empty string.
     */
    public static String getSizeDescriptionForFile(long length) {
        String size = "";
        if (length > 0) {
            long kb = length / 1024;
            if (kb > 0) {
                long mb = kb / 1024;
                if (mb > 0) {
                    long gb = mb / 1024;
                    if (gb > 0) {
                        size = String.format(gb + "GB");
                    } else {
                        size = String.format(mb + "MB");
                    }
                } else {
                    size = String.format(kb + "kb");
                }
            } else {
                size = String.format(length + "bytes");
            }
        }
        return size;
    }

    /**
     * Returns at once; the copy happens only if Glide later delivers the file, and nothing tells
     * the caller whether it succeeded.
     */
    public static void asyncDownloadImage(@ForApplication Context context, String requestUrl, final String targetPath) {
        // download into Glide's cache, then copy the file to the target path
        Glide.with(context).downloadOnly().load(requestUrl).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File file, Transition<? super File> transition) {
                writeDownloadedFile(file, targetPath);
            }
        });

    }

    /**
     * Convenience overload that copies with no progress or completion callbacks.
     */
    private static void writeDownloadedFile(final File originFile, final String targetPath) {
        writeDownloadedFile(originFile, targetPath, null, null);
    }

    /**
     * Copies in 4096-byte chunks and truncates or overwrites the target. updateCallBack gets the
     * running total after each chunk (for example 4096, 8192 and so on), and writeCallback runs
     * only after a full copy and flush. On an IOException the error is logged, and a partially
     * written target file may remain.
     */
    private static void writeDownloadedFile(final File originFile, final String targetPath, Func1<Long, Void> updateCallBack, Func<Void> writeCallback) {
        File targetFile = new File(targetPath);
        try (InputStream downloadStream = new FileInputStream(originFile);
             OutputStream outputStream = new FileOutputStream(targetFile, false)) {
            int read;
            byte[] bytes = new byte[4096];
            long totalSent = 0;
            while ((read = downloadStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
                totalSent += read;
                if(updateCallBack != null) {
                    updateCallBack.call(totalSent);
                }
            }
            outputStream.flush();
            if(writeCallback != null) {
                writeCallback.call();
            }
        } catch (IOException e) {
            AxisLogger.instance().e("file Download failed", e);
        }
    }

    /**
     * Returns the whole asset decoded as UTF-8, or an empty string when the asset is missing or
     * unreadable.
     */
    public static String readAssetString(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8))) {
                char[] buffer = new char[BUFFER_SIZE];
                StringBuilder out = new StringBuilder();
                // A read result of -1, meaning end of stream, ends the loop.
                for (int numRead; (numRead = reader.read(buffer)) > 0; ) {
                    out.append(buffer, 0, numRead);
                }
                return out.toString();
            }
        } catch (final FileNotFoundException fnfe) {
            AxisLogger.instance().e(fileName + " does not exist", fnfe);
            return "";
        } catch (final IOException ioe) {
            AxisLogger.instance().e("Unable to read asset text file", ioe);
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (final IOException ioe) {
                    AxisLogger.instance().e("Unable to read asset text file", ioe);
                    // Because this return sits in finally, a failure to close replaces any text
                    // already read with an empty string.
                    return "";
                }
            }
        }
    }
}
