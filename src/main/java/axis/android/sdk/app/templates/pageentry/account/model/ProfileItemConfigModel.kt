/*
 * Bundles the profile list, two string resource ids and a click callback that receives the chosen
 * profile.
 */
package axis.android.sdk.app.templates.pageentry.account.model

import axis.android.sdk.common.objects.functional.Action1

class ProfileItemConfigModel(
        val profileUiModels: List<ProfileUiModel>,
        val createProfileResId: Int,
        val selectProfileResId: Int,
        val itemClickListener: Action1<ProfileUiModel>)
