package axis.android.sdk.chromecast.dialog

import androidx.mediarouter.app.MediaRouteChooserDialogFragment

/**
 * Device chooser the cast button opens while no session is connected.
 */
class AxisMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment()
