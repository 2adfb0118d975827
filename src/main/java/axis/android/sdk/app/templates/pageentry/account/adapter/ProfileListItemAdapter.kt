/*
 * Shows the profile UI models from a ProfileItemConfigModel in a RecyclerView. Models of type
 * CREATE appear as a create-profile item and all others as a selectable profile item.
 * getItemViewType uses one of two resource ids from the config as the view type. Creation and
 * binding branch on those same ids. Both holder types are bound with the model at the given
 * position and the shared click listener.
 */
package axis.android.sdk.app.templates.pageentry.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.databinding.CreateNewProfileItemBinding
import axis.android.sdk.app.databinding.ProfileListItemBinding
import axis.android.sdk.app.templates.pageentry.account.model.ProfileItemConfigModel
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel
import axis.android.sdk.app.templates.pageentry.account.viewholder.CreateProfileViewHolder
import axis.android.sdk.app.templates.pageentry.account.viewholder.ProfileItemViewHolder

class ProfileListItemAdapter(private val profileItemConfigModel: ProfileItemConfigModel,
                             private val isSwitchProfileFragment: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder = when {
            // Creation checks createProfileResId first, but binding checks selectProfileResId
            // first. If the two ids were equal, every holder would be a CreateProfileViewHolder
            // and the cast during binding would throw ClassCastException.
            viewType == profileItemConfigModel.createProfileResId -> {
                val itemView = CreateNewProfileItemBinding.inflate(inflater, parent, false)
                CreateProfileViewHolder(itemView)
            }
            viewType == profileItemConfigModel.selectProfileResId -> {
                val itemView = ProfileListItemBinding.inflate(inflater, parent, false)
                // isSwitchProfileFragment, which defaults to false, reaches only the selectable
                // profile holders.
                ProfileItemViewHolder(itemView, isSwitchProfileFragment)
            }
            else -> throw IllegalStateException("Unrecognized view item type : $viewType")
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            profileItemConfigModel.selectProfileResId -> {
                // This cast is valid only because onCreateViewHolder built a ProfileItemViewHolder
                // for the same view type.
                val selectProfileItemHolder = viewHolder as ProfileItemViewHolder
                selectProfileItemHolder.bindListEntry(
                        profileItemConfigModel.profileUiModels[position],
                        profileItemConfigModel.itemClickListener
                )
            }
            profileItemConfigModel.createProfileResId -> {
                val createProfileItemHolder = viewHolder as CreateProfileViewHolder

                createProfileItemHolder.bind(
                        profileItemConfigModel.profileUiModels[position],
                        profileItemConfigModel.itemClickListener
                )
            }
            else -> throw IllegalStateException("Unrecognized view item type : ${viewHolder.itemViewType}")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For a list [profile, CREATE], position 0 yields selectProfileResId and position 1 yields
        // createProfileResId.
        val model = profileItemConfigModel.profileUiModels[position]
        return if (model.profileType == ProfileUiModel.Type.CREATE) {
            profileItemConfigModel.createProfileResId
        } else {
            profileItemConfigModel.selectProfileResId
        }
    }

    /**
     * The count is read from the config's list on each call rather than cached.
     */
    override fun getItemCount() = profileItemConfigModel.profileUiModels.size
}
