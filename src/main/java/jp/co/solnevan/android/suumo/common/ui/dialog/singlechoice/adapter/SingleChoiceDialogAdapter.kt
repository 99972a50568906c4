/*
 * Shows a list of string labels as radio-style rows and marks the row whose index equals
 * selectedIndex. populateItems turns labels and selectedIndex into ItemVariable values and submits
 * them to ListAdapter, which compares them with DiffCallback, and init calls it once so the list
 * is filled on creation. A tap stores the row's position in selectedIndex and calls populateItems
 * again, so only rows whose selection changed are rebound. Callers read selectedIndex to learn the
 * choice.
 */
package jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.SingleChoiceDialogListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder

internal class SingleChoiceDialogAdapter(
    val context: Context,
    private val labels: List<String>,
    var selectedIndex: Int
) : ListAdapter<SingleChoiceDialogAdapter.ItemVariable, BindingViewHolder<out SingleChoiceDialogListItemBinding>>(
    SingleChoiceDialogAdapter.DiffCallback()
) {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One binding component is shared by all view holders this adapter creates.
     */
    private val bindingComponent = SuumoBindingComponent()

    init {
        populateItems()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out SingleChoiceDialogListItemBinding>, position: Int) {
        getItem(position).let { item ->
            holder.binding?.apply {
                // A selected row gets the active radio icon and a green background, and every
                // other row gets the inactive icon and white.
                val checkIconResource = when (item.isSelected) {
                    true -> R.drawable.common_icon_lv_1_on_off_radio_active
                    false -> R.drawable.common_icon_lv_1_on_off_radio_inactive
                }
                checkImageView.setImageResource(checkIconResource)

                val color = ContextCompat.getColor(
                    context,
                    if (item.isSelected) R.color.gl_green2 else R.color.white
                )
                listItem.setBackgroundColor(color)

                sortTextView.text = item.label

                // Tapping a row makes it the selected one and rebuilds the list
                root.setOnClickListener {
                    selectedIndex = position
                    populateItems()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out SingleChoiceDialogListItemBinding> {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val inflate = inflater.inflate(R.layout.common_ui_dialog_singlechoicedialog_listitem, parent, false)
        return BindingViewHolder<SingleChoiceDialogListItemBinding>(
            inflate,
            bindingComponent
        )
    }

    /**
     * Call this after changing selectedIndex from outside, because assigning the property alone
     * does not rebuild the list. Example: labels [A, B, C] with selectedIndex 1 give [A false, B
     * true, C false]. An index outside 0 until labels.size leaves every row unselected.
     */
    fun populateItems() {
        val items: List<ItemVariable> =
            labels.mapIndexed { index, label -> ItemVariable(label, index == selectedIndex) }
        submitList(items)
    }

    /**
     * areContentsTheSame treats two items as equal only when both label and selection match.
     * areItemsTheSame matches on label alone, so a row keeps its identity while its selection
     * changes. Two rows with the same label look like one item to it.
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {
        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            return oldItem.label == newItem.label
        }
    }

    /**
     * Holds one row's label and selection state, and areContentsTheSame relies on equals comparing
     * both fields.
     */
    class ItemVariable(
        val label: String,
        val isSelected: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemVariable) return false

            if (label != other.label) return false
            if (isSelected != other.isSelected) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + isSelected.hashCode()
            return result
        }

        override fun toString(): String {
            return "ItemVariable(label=$label, isSelected=$isSelected)"
        }
    }
}
