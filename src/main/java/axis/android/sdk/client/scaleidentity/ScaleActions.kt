/*
 * Singleton bundle of the profile and account action objects, so that one injection gives access
 * to both.
 */
package axis.android.sdk.client.scaleidentity

import axis.android.sdk.client.account.profile.ScaleProfileActions
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScaleActions @Inject constructor(
    val scaleProfileActions: ScaleProfileActions,
    val scaleAccountActions: ScaleAccountActions
)
