/*
 * A RecyclerView adapter for preference rows. Each holder is inflated from the item binding and
 * given the shared click listener, and binding hands the entry at that position to the holder.
 */
package axis.android.sdk.client.scaleidentity.preference.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import axis.android.sdk.client.base.adapter.BaseAdapter
import axis.android.sdk.client.databinding.ItemPreferenceBinding
import axis.android.sdk.client.scaleidentity.preference.OnPreferenceClick
import axis.android.sdk.client.scaleidentity.preference.model.PreferenceUiModel
import axis.android.sdk.client.scaleidentity.preference.viewholder.PreferenceViewHolder

class PreferenceAdapter(private val onPreferenceClick: OnPreferenceClick) : BaseAdapter<PreferenceUiModel, PreferenceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        // Inflating against the parent keeps its layout params, and attachToParent is false
        // because RecyclerView adds the view itself.
        val binding = ItemPreferenceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PreferenceViewHolder(binding, onPreferenceClick)
    }

    override fun getItemCount(): Int {
        // The count comes from entries, which keeps the positions passed to onBindViewHolder
        // within bounds.
        return entries.size
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        holder.bind(entries[position])
    }
}
