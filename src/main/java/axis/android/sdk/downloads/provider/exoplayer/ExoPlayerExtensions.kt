package axis.android.sdk.downloads.provider.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import kotlin.math.roundToInt

/**
 * @return true if download is stopped with [STOP_REASON_PAUSED]
 */
fun Download?.isDownloadPaused(): Boolean = when {
    this == null -> false
    else -> state == Download.STATE_STOPPED && stopReason == STOP_REASON_PAUSED
}

/**
 * @return download percentage
 */
fun Download?.getDownloadedPercentage(): Int = when {
    // An unset percentage is reported as 0 rather than as the negative sentinel.
    this == null || percentDownloaded == C.PERCENTAGE_UNSET.toFloat() -> 0
    else -> percentDownloaded.roundToInt()
}

/**
 * @return download title
 */
fun Download?.getDownloadTitle(): String = when {
    // The title is the request's custom data decoded as UTF-8 text.
    this == null -> ""
    else -> String(request.data)
}

/**
 * Example: 50,000,000 bytes at 10% gives an estimate of 500,000,000 bytes; at 5% or less it stays
 * unset.
 */
fun Download?.getExactContentLengthOrEstimation() = when {
    this == null -> C.LENGTH_UNSET.toLong()
    // Return exact content length if this value is presented.
    contentLength != C.LENGTH_UNSET.toLong() -> contentLength
    // Return total bytes as content length in case when download finished
    state == Download.STATE_COMPLETED -> bytesDownloaded
    else -> when {
        // We need at least 5% of downloaded file to make reliable estimation.
        percentDownloaded > CONTENT_LENGTH_ESTIMATION_PERCENTAGE -> (bytesDownloaded * 100 / percentDownloaded).toLong()
        else -> C.LENGTH_UNSET.toLong()
    }
}

/**
 * A download stopped with any other reason does not count as paused.
 */
const val STOP_REASON_PAUSED = 10
const val CONTENT_LENGTH_ESTIMATION_PERCENTAGE = 5
