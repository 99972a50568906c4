/*
 * Binds PersonalizeRecommendView.RecommendItemVariable items to card rows of a single layout for a
 * RecyclerView, with ListAdapter diffing each submitted list through DiffCallback. For each bound
 * row it sets the item, the edge margins and which of three button layouts is shown. It then
 * attaches five PersonalizeRecommendClickListener handlers, each holding this adapter, the item
 * and an action number. Unlike the history and mylist adapters, its listener may be null.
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
import jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView
import calvizo.core.util.DisplayUtil

internal class PersonalizeRecommendViewAdapter(
    private val context: Context,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener?)
    : ListAdapter<PersonalizeRecommendView.RecommendItemVariable,
        BindingViewHolder<out PersonalizeRecommendViewListItemBinding>>(DiffCallback())  {

    /**
     * Created once from the constructor context and reused by onCreateViewHolder for every row.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * The cassette that owns the list, and the beacon params its taps carry; the taps are handled
     * by [PersonalizeRecommendClickListener].
     */
    interface ActionListener {
        val view: PersonalizeRecommendView
        val params: List<Param>
    }

    class DiffCallback : DiffUtil.ItemCallback<PersonalizeRecommendView.RecommendItemVariable>() {
        override fun areItemsTheSame(oldItem: PersonalizeRecommendView.RecommendItemVariable,
                                     newItem: PersonalizeRecommendView.RecommendItemVariable): Boolean {
            // Rows match when their propertyCd is the same.
            return oldItem.propertyCd == newItem.propertyCd
        }

        override fun areContentsTheSame(oldItem: PersonalizeRecommendView.RecommendItemVariable,
                                        newItem: PersonalizeRecommendView.RecommendItemVariable): Boolean {
            // A matched row is rebound when any of its values (price, image, mylist or browse mark)
            // changed.
            return oldItem == newItem
        }

    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out PersonalizeRecommendViewListItemBinding> {
        return BindingViewHolder(inflater.inflate(R.layout.ui_personalizerecommendsview_listitem,
                parent, false), bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out PersonalizeRecommendViewListItemBinding>, position: Int) {
        val binding = holder.binding ?: return

        val item = getItem(position) ?: return

        binding.item = item

        // Margins are reset on every bind since recycled cards change position. With 2 items,
        // position 0 gets 16dp left and 0 right, and position 1 gets 8dp left and 16dp right.
        binding.cardView.run {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                it.leftMargin = if (position == 0) DisplayUtil.dpToPx(16, this@PersonalizeRecommendViewAdapter.context)
                                else DisplayUtil.dpToPx(8, this@PersonalizeRecommendViewAdapter.context)
                it.rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, this@PersonalizeRecommendViewAdapter.context) else 0
                // Assigning the params back requests a new layout so the new margins are applied.
                layoutParams = it
            }
        }

        // Show only the button layout matching the item's button type; type 0 shows none
        when (item.buttonType) {
            // A buttonType outside 0 to 3 matches no branch, so the three layouts keep the
            // visibility from this holder's previous bind.
            0 -> {
                binding.firstLayout.visibility = View.GONE
                binding.secondLayout.visibility = View.GONE
                binding.rootLayout.visibility = View.GONE
            }
            1 -> {
                binding.firstLayout.visibility = View.VISIBLE
                binding.secondLayout.visibility = View.GONE
                binding.rootLayout.visibility = View.GONE
            }
            2 -> {
                binding.firstLayout.visibility = View.GONE
                binding.secondLayout.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
                // labelTextView is set only for type 2, the one case where secondLayout is
                // visible, and "040" picks the rent label string.
                binding.labelTextView.text = if (item.type == "040") {
                    context.getString(R.string.label_ui_personalize_inquiry_rent_button_text)
                } else {
                    context.getString(R.string.label_ui_personalize_inquiry_button_text)
                }
            }
            3 -> {
                binding.firstLayout.visibility = View.GONE
                binding.secondLayout.visibility = View.GONE
                binding.rootLayout.visibility = View.VISIBLE
            }
        }

        // Handlers are set on every bind so they capture the current item; a null listener makes
        // them no-ops. A rent room's detail opens as its card does; action 2 is the sale route.
        binding.setInquiryListener(PersonalizeRecommendClickListener(this, item, 3))
        // For type "040" the detail and card listeners both pass action 0, so the handler cannot
        // tell those two taps apart by action number.
        binding.setDetailListener(PersonalizeRecommendClickListener(this, item, if (item.type == "040") 0 else 2))
        binding.setFavoriteListener(PersonalizeRecommendClickListener(this, item, 1))
        binding.setCardListener(PersonalizeRecommendClickListener(this, item, 0))
        binding.setVisitListener(PersonalizeRecommendClickListener(this, item, 4))

        // Forces the pending item and listener values onto the views before the row is drawn,
        // rather than at the next frame.
        binding.executePendingBindings()
    }
}
