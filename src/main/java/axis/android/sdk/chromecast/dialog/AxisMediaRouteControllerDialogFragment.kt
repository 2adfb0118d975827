package axis.android.sdk.chromecast.dialog

import androidx.mediarouter.app.MediaRouteControllerDialogFragment

/**
 * Controller the cast button opens while a session is connected.
 */
class AxisMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment()
