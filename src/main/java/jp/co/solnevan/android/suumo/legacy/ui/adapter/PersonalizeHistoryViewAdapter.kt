/*
 * Turns a submitted list of PersonalizeHistoryView.HistoryItemVariable into card rows for a
 * RecyclerView. The ListAdapter base diffs each new list through DiffCallback and calls
 * onBindViewHolder only for rows it adds or finds changed. Each bind sets the item, the card's
 * edge margins and which one of three button layouts shows. It then attaches new
 * PersonalizeHistoryClickListener instances, each holding this adapter, the item and an action
 * number.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeHistoryViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView
import calvizo.core.util.DisplayUtil

class PersonalizeHistoryViewAdapter(
    private val context: Context,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener)
    : ListAdapter<PersonalizeHistoryView.HistoryItemVariable,
        BindingViewHolder<out PersonalizeHistoryViewListItemBinding>>(DiffCallback())  {

    /**
     * Built once from the constructor context and reused for every holder that onCreateViewHolder
     * creates.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * The cassette that owns the list; every tap on a card is handled by
     * [PersonalizeHistoryClickListener] with this view.
     */
    interface ActionListener {
        val view: PersonalizeHistoryView
    }

    /**
     * Rows count as the same item when mylistResourceId matches. A matched row is rebound only
     * when its propertyCd differs, so a change in any other field of an item with the same
     * propertyCd does not reach the view.
     */
    class DiffCallback : DiffUtil.ItemCallback<PersonalizeHistoryView.HistoryItemVariable>() {
        override fun areItemsTheSame(oldItem: PersonalizeHistoryView.HistoryItemVariable,
                                     newItem: PersonalizeHistoryView.HistoryItemVariable): Boolean {
            return oldItem.mylistResourceId == newItem.mylistResourceId
        }

        override fun areContentsTheSame(oldItem: PersonalizeHistoryView.HistoryItemVariable,
                                        newItem: PersonalizeHistoryView.HistoryItemVariable): Boolean {
            return oldItem.propertyCd == newItem.propertyCd
        }

    }

    /**
     * Every row uses the same layout, so viewType is ignored; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out PersonalizeHistoryViewListItemBinding> {
        return BindingViewHolder(inflater.inflate(R.layout.ui_personalizehistoryview_listitem,
                parent, false), bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out PersonalizeHistoryViewListItemBinding>, position: Int) {
        // A holder without a binding is left as inflated, with nothing set on it.
        val binding = holder.binding ?: return

        val item = getItem(position) ?: return

        binding.setItem(item)

        // Margins are recomputed on every bind because a recycled card can move between positions.
        // With 3 items, position 0 gets 16dp left and 0 right, position 1 gets 8dp and 0, and
        // position 2 gets 8dp and 16dp; a single item gets 16dp on both sides.
        binding.cardView.run {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                it.leftMargin = if (position == 0) DisplayUtil.dpToPx(16, this@PersonalizeHistoryViewAdapter.context)
                else DisplayUtil.dpToPx(8, this@PersonalizeHistoryViewAdapter.context)
                it.rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, this@PersonalizeHistoryViewAdapter.context) else 0
                // Assigning layoutParams back makes the view request a new layout, so the changed
                // margins take effect.
                layoutParams = it
            }
            setOnClickListener(PersonalizeHistoryClickListener(this@PersonalizeHistoryViewAdapter, item, 0))
        }

        binding.priceLayout.setOnClickListener(PersonalizeHistoryClickListener(this, item, 4))

        // Show only the button layout matching the item's button type
        when (item.buttonType) {
            // A buttonType other than 0, 1 or 2 matches no branch, so the three layouts keep the
            // visibility this holder's previous bind gave them.
            0 -> {
                binding.mylistLayout.visibility = View.VISIBLE
                binding.detailLayout.visibility = View.GONE
                binding.inquiryLayout.visibility = View.GONE
            }
            1 -> {
                binding.mylistLayout.visibility = View.GONE
                binding.detailLayout.visibility = View.VISIBLE
                binding.inquiryLayout.visibility = View.GONE
                // Only type "040" gets the rent label string; every other type gets the general
                // inquiry label.
                binding.titleText.text = if (item.type == "040") {
                    context.getString(R.string.label_ui_personalize_inquiry_rent_button_text)
                } else {
                    context.getString(R.string.label_ui_personalize_inquiry_button_text)
                }
            }
            2 -> {
                binding.mylistLayout.visibility = View.GONE
                binding.detailLayout.visibility = View.GONE
                binding.inquiryLayout.visibility = View.VISIBLE
            }
        }

        // Set again on every bind, for this bind's item. The binding casts its listeners to
        // PersonalizeHistoryClickListener: 1 mylist, 2 detail, 3 inquiry; the card is 0 and
        // the price area 4 (kengaku).
        binding.setDetailListener(PersonalizeHistoryClickListener(this, item, 2))
        binding.setMylistListener(PersonalizeHistoryClickListener(this, item, 1))
        binding.setInquiryListener(PersonalizeHistoryClickListener(this, item, 3))

        // Applies the item and listener values now rather than on the next frame, so a recycled
        // row is not drawn with the previous item's data.
        binding.executePendingBindings()
    }
}
