/*
 * Feeds a people entry view model into a RecyclerView, one row per person showing capped initials
 * and the full name. The item count comes from the view model's size, while binding reads its
 * people list by position, so the two must agree. A tap on a row is passed to the view model's
 * onItemClick with that row's person.
 */
package axis.android.sdk.app.templates.pageentry.people.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.databinding.ListItemPeopleBinding
import axis.android.sdk.client.templates.pageentry.people.viewmodel.PeopleEntryViewModel
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.Person

class PeopleListRowItemAdapter internal constructor(private val peopleEntryViewModel: PeopleEntryViewModel) :
        RecyclerView.Adapter<PeopleListRowItemAdapter.PeopleItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeopleItemViewHolder {
        // Inflated without a parent, so layout params declared on the item layout's root are not
        // applied.
        val binding = ListItemPeopleBinding.inflate(LayoutInflater.from(parent.context))
        return PeopleItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PeopleItemViewHolder, position: Int) {
        // When people is null or the entry at this position is null, the holder is left untouched
        // and keeps whatever a recycled row showed before.
        peopleEntryViewModel.people?.get(position)?.let { person ->
            holder.bindListEntry(person)
        }
    }

    override fun getItemCount(): Int = peopleEntryViewModel.size

    inner class PeopleItemViewHolder(private val binding: ListItemPeopleBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bindListEntry(person: Person) {
            // Initials are capped at two characters. A blank result clears the initials text.
            StringUtils.getInitials(person.name, 2).also {
                if (it.isNotBlank()) {
                    binding.txtNameInitials.text = it
                } else {
                    binding.txtNameInitials.text = ""
                }
            }
            binding.txtName.text = person.name
            // The listener captures this person, so it must be set again on every bind to follow
            // recycling.
            binding.container.setOnClickListener { peopleEntryViewModel.onItemClick(person) }
        }
    }
}
