/*
 * Binds one profile cell: initials, full name, category label, lock icon, initials background
 * colour and click handling. isSwitchFragment chooses the colour scheme. When it is false, the
 * name text and the lock icon are tinted black_four.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.ProfileListItemBinding
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.uicomponents.extension.setTintColor
import axis.android.sdk.uicomponents.extension.show

class ProfileItemViewHolder(private val binding: ProfileListItemBinding, private val isSwitchFragment: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bindListEntry(profileUiModel: ProfileUiModel, itemClickListener: Action1<ProfileUiModel>) {
        binding.txtNameInitials.text=profileUiModel.initials
        binding.txtName.text=profileUiModel.fullName
        binding.txtCategory.text=getProfileCategory(profileUiModel)

        // The lock icon is shown only when the profile is locked.
        binding.imgProfileLock.show(profileUiModel.isLocked)

        // mutate gives this view its own drawable state, so setColor here does not change other
        // views that share the same background resource. The cast yields null if the background is
        // not a GradientDrawable, and then no colour is applied.
        val drawable = binding.txtNameInitials.background as? GradientDrawable?
        drawable?.mutate()

        // The colour is applied only when it is non-empty and a GradientDrawable is present.
        // Color.parseColor reads strings such as "#FF0000", which gives red.
        profileUiModel.color?.let {
            if (StringUtils.isNotNullNorEmpty(it) && drawable != null) {
                drawable.setColor(Color.parseColor(it))
            }
        }
        itemView.setOnClickListener {
            itemClickListener.call(profileUiModel)
        }
        switchColorOnAccountPage()
    }

    /**
     * isPrimary is checked before isKid, so a profile that is both is labelled primary. A profile
     * that is neither gets null text.
     */
    private fun getProfileCategory(profileUiModel: ProfileUiModel) = when {
        profileUiModel.isPrimary -> itemView.resources.getString(R.string.txt_profile_primary)
        profileUiModel.isKid -> itemView.resources.getString(R.string.txt_profile_kids)
        else -> null
    }

    private fun switchColorOnAccountPage() {
        if (!isSwitchFragment) {
            with(binding) {
                val color = ContextCompat.getColor(binding.root.context, R.color.black_four)
                txtName.setTextColor(color)
                imgProfileLock.setTintColor(color)
            }
        }
    }
}
