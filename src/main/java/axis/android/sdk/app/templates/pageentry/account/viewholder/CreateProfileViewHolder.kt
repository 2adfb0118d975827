/*
 * One grid cell whose add-profile image, when tapped, passes the bound model to the listener. The
 * model may be null.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.databinding.CreateNewProfileItemBinding
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel
import axis.android.sdk.common.objects.functional.Action1

class CreateProfileViewHolder(private val binding: CreateNewProfileItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(profileUiModel: ProfileUiModel?, itemClickListener: Action1<ProfileUiModel>) {

        binding.imgAddProfile.setOnClickListener {
            itemClickListener.call(profileUiModel)
        }
    }
}
