/*
 * Fills a downloads list header with a profile's initials and name, then gives the initials view a
 * button background in the profile's colour through PageUiUtils. It keeps no state, so each bind
 * fully overwrites the row.
 */
package axis.android.sdk.app.downloads.viewholder

import axis.android.sdk.app.databinding.MyDownloadsProfileHeaderBinding
import axis.android.sdk.client.ui.pageentry.ColorProperty
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.downloads.db.entity.UserProfile

class ProfileHeaderViewHolder(private val binding: MyDownloadsProfileHeaderBinding) :
    MyDownloadsViewHolder(binding.root) {
    fun bind(userProfile: UserProfile) {
        binding.txtNameInitials.text = userProfile.initial
        binding.txtName.text = userProfile.name
        PageUiUtils.setButtonBackground(
            binding.txtNameInitials, ColorProperty(
                userProfile.color, 100.0
            )
        )
    }
}
