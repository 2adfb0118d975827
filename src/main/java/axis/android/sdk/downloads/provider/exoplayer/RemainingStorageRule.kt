/*
 * Decides whether a download would leave less than the configured minimum free space on the data
 * directory. Each public overload only supplies the download size, parsed from a string or
 * estimated from DASH track bitrates, as a lambda to the private check. getFreeSpaceInBytes is
 * open so it can be overridden.
 */
package axis.android.sdk.downloads.provider.exoplayer

import android.os.Environment
import android.os.StatFs
import axis.android.sdk.common.log.AxisLogger
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.dash.manifest.DashManifest

open class RemainingStorageRule(private val minimumFreeSpaceAfterDownloadInBytes: Long) {
    fun hasViolatedRule(contentLength: String): Boolean = hasViolatedRule {
        try {
            contentLength.toLong()
        } catch (exception: Exception) {
            AxisLogger.instance().e(exception.message, exception)
            0L
        }
    }

    fun hasViolatedRule(helper: DownloadHelper): Boolean = hasViolatedRule {
        var sizeInBytes = 0L
        val manifest = helper.manifest

        // Non-DASH manifests leave the size at 0.
        if (manifest is DashManifest) {
            for (periodIndex in 0 until helper.periodCount) {
                val trackInfo = helper.getMappedTrackInfo(periodIndex)
                for (rendererIndex in 0 until trackInfo.rendererCount) {
                    val trackSelections = helper.getTrackSelections(periodIndex, rendererIndex)
                    // Integer division truncates, so a 4500 ms period counts as 4 seconds.
                    val durationSec = manifest.getPeriodDurationMs(periodIndex) / SECOND_IN_MILLIS
                    for (index in 0 until trackSelections.size) {
                        val selectedFormat = trackSelections[index].selectedFormat
                        // Bits per second divided by 8 gives bytes per second; for example,
                        // 2,000,000 bps over 10 s adds 2,500,000 bytes.
                        sizeInBytes += (durationSec * (selectedFormat.bitrate / BYTE_IN_BITS))
                    }
                }
            }
        }

        sizeInBytes
    }

    @Suppress("TooGenericExceptionCaught")
    private fun hasViolatedRule(downloadSizeSource: () -> Long): Boolean = try {
        // Example: 1000 bytes free, a 300-byte download and a minimum of 800 leaves 700, which is
        // below 800, so the rule is violated. Any exception yields false.
        val downloadSizeInBytes = downloadSizeSource()
        (getFreeSpaceInBytes() - downloadSizeInBytes) < minimumFreeSpaceAfterDownloadInBytes
    } catch (exception: Exception) {
        AxisLogger.instance().e(exception.message, exception)
        false
    }

    open fun getFreeSpaceInBytes(): Long {
        val statFs = StatFs(Environment.getDataDirectory().absolutePath)
        return statFs.availableBlocksLong * statFs.blockSizeLong
    }

    companion object {
        private const val BYTE_IN_BITS = 8
        private const val SECOND_IN_MILLIS = 1000
    }
}
