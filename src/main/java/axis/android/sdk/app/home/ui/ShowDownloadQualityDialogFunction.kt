/*
 * Turns DialogHelper.showDownloadQualityDialog into a one-argument function object tied to one
 * helper. Its single argument is a pair made of a consumer of ButtonAction and VideoQuality pairs
 * and a VideoQuality. Calling it forwards the whole pair to the helper unchanged.
 */
package axis.android.sdk.app.home.ui

import androidx.core.util.Pair
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.playback.model.VideoQuality
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowDownloadQualityDialogFunction(dialogHelper: DialogHelper) :
        FunctionReferenceImpl(1, dialogHelper, DialogHelper::class.java, "showDownloadQualityDialog", "showDownloadQualityDialog(Landroidx/core/util/Pair;)V", 0), (Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality>) -> Any? {
    override fun invoke(qualityAction: Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality>) {
        return (this.receiver as DialogHelper).showDownloadQualityDialog(qualityAction)
    }
}
