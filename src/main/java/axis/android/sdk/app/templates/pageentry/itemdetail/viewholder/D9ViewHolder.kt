/*
 * Renders credits grouped by role as rows in a TableLayout, each role label followed by a
 * comma-separated list of clickable names. bindPageEntry sets the title on every bind but builds
 * the table only once, guarded by isLayoutAvailable, because addRowItems appends rows and would
 * otherwise add duplicates on a rebind. Each name carries a CustomClickableSpan built from the
 * credit and the view model. LinkMovementMethod makes those spans respond to taps.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.D9RowLayoutBinding
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.D9ViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.Credit
import axis.android.sdk.uicomponents.CustomClickableSpan
import axis.android.sdk.uicomponents.UiUtils

/**
 * The class D9ViewHolder
 * <p>
 * This class extends BasePageEntryViewHolder and implement superclass methods
 */
class D9ViewHolder(itemView: View, fragment: Fragment, d9ViewModel: D9ViewModel)
    : BasePageEntryViewHolder<D9ViewModel>(itemView, fragment, d9ViewModel) {

    /**
     * Set after the first addRowItems call even when no rows were added, so an empty credit map is
     * not retried on later binds.
     */
    private var isLayoutAvailable: Boolean = false
    private val binding: D9RowLayoutBinding
        get() = viewBinding as D9RowLayoutBinding

    /**
     * The base class stores this result as viewBinding, which the binding getter casts back.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater): D9RowLayoutBinding =
        D9RowLayoutBinding.inflate(layoutInflater)

    /**
     * Set title and add row items.
     */
    override fun bindPageEntry() {
        binding.txtRowTitle.text = entryVm.rowTitle
        if (!isLayoutAvailable) {
            addRowItems()
        }
    }

    /**
     * Adding credit details to the "details" table layout.
     */
    private fun addRowItems() {
        val table = itemView.findViewById<TableLayout>(R.id.details)
        val creditsOrderedMap = entryVm.orderedCredits
        if (creditsOrderedMap.isNotEmpty()) {
            for ((role, creditList) in creditsOrderedMap) {
                // Roles with an empty credit list get no row at all.
                if (creditList.isNotEmpty()) {
                    // Inflated without a parent, so the row's layout params are set explicitly
                    // below.
                    val row = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.d9_row_item, null) as TableRow
                    val params = TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.MATCH_PARENT
                    )
                    // Only the bottom margin is set, so rows stack with a fixed gap between them
                    // and no side offset.
                    params.setMargins(
                        0,
                        0,
                        0,
                        UiUtils.getDimensionRes(
                            itemView.context,
                            R.dimen.d9_row_item_margin_bottom
                        ).toInt()
                    )
                    row.layoutParams = params
                    val creditRole = row.findViewById<TextView>(R.id.txt_role)
                    // The role label goes through getRoleName first and is then camel-cased.
                    creditRole.text = StringUtils.toCamelCase(getRoleName(role))

                    val creditDetails = row.findViewById<TextView>(R.id.txt_role_details)
                    setSpannableText(creditList, creditDetails)
                    table.addView(row)
                }
            }
        }
        isLayoutAvailable = true
    }

    private fun setSpannableText(creditList: List<Credit>, creditDetails: TextView) {
        val builder = SpannableStringBuilder()
        creditList.forEach { credit ->
            val creditSpannable = SpannableString(credit.name)
            // The span holds the credit and the view model, so a tap can act on that specific
            // credit.
            val clickableSpan = CustomClickableSpan(credit, entryVm)
            clickableSpan.spanColor = (
                ContextCompat.getColor(
                    itemView.context,
                    R.color.d9_span_txt_clickable_color
                )
            )
            // The span covers only the name. The character part appended afterwards is plain,
            // non-clickable text.
            creditSpannable.setSpan(
                clickableSpan,
                0,
                creditSpannable.length,
                0
            )
            builder.append(creditSpannable)
            // For example, name "Ann" with character "Kim" gives "Ann (Kim)". A null or empty
            // character adds nothing.
            if (!credit.character.isNullOrEmpty()) {
                builder.append(" (").append(credit.character).append(")")
            }
            // Adds a separator after every entry except the last. For example, credits A, B and C
            // produce "A, B, C".
            if (creditList.indexOf(credit) != creditList.size - 1) {
                builder.append(", ")
            }
        }
        // Without LinkMovementMethod the ClickableSpans would render but not receive taps.
        creditDetails.movementMethod = LinkMovementMethod.getInstance()
        creditDetails.setText(builder, TextView.BufferType.SPANNABLE)
    }

    private fun getRoleName(role: Credit.RoleEnum): String {
        return if (role == Credit.RoleEnum.ACTOR) {
            itemView.resources.getString(R.string.txt_d9_role_name_actor)
        } else {
            // Roles other than ACTOR show the enum's own string form, which is then camel-cased by
            // the caller.
            role.toString()
        }
    }

    override fun unbind() {

    }
}
