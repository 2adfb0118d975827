/*
 * Shows credits as RecyclerView rows without keeping its own copy: the row count and each row's
 * credit are read from the shared CreditsListEntryViewModel. Each view holder remembers the credit
 * it last bound, so a tap on the row passes that credit to the view model's onItemClick.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.databinding.D8ListItemBinding
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.CreditsListEntryViewModel
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.Credit
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

class D8ListRowItemAdapter(private val creditsListEntryViewModel: CreditsListEntryViewModel) :
    RecyclerView.Adapter<D8ListRowItemAdapter.CreditsListItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditsListItemViewHolder {
        val creditsListItemBinding =
            D8ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CreditsListItemViewHolder(creditsListItemBinding)
    }

    override fun onBindViewHolder(holder: CreditsListItemViewHolder, position: Int) {
        // The position indexes sortedCredits, while the count comes from size, so both must
        // describe the same list or this lookup goes out of range.
        holder.bindLayout(creditsListEntryViewModel.sortedCredits[position])
    }

    override fun getItemCount(): Int {
        return creditsListEntryViewModel.size
    }

    inner class CreditsListItemViewHolder(private val binding: D8ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var credit: Credit? = null

        init {
            // The listener is set once per holder but reads credit when clicked, so it follows
            // every rebind and does nothing before the first bind.
            itemView.setOnClickListener { credit?.let { creditsListEntryViewModel.onItemClick(it) } }
        }

        fun bindLayout(credit: Credit) {
            this.credit = credit

            binding.txtNameInitials.text = StringUtils.getInitials(credit.name, 2)
            binding.txtName.text = credit.name
            // Shown again on every bind because a recycled holder may have hidden it for an
            // earlier credit that had no role.
            binding.txtCharacter.show()
            // The label falls back in order: a non-empty character is used first, then the role
            // passed through toCamelCase, and the field is hidden when neither exists.
            when {
                credit.character.isNullOrEmpty() -> {
                    if (credit.role != null) {
                        binding.txtCharacter.text = StringUtils.toCamelCase(credit.role.toString())
                    } else {
                        binding.txtCharacter.hide()
                    }
                }
                else -> {
                    binding.txtCharacter.text = credit.character
                }
            }
        }
    }
}
