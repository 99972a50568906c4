/*
 * Binds a list that mixes three kinds of PersonalizeMylistView.ItemVariable (dummy, property and
 * more rows) into a RecyclerView, giving each kind its own layout. getItemViewType maps the item's
 * class to a ViewType code, and onCreateViewHolder inflates the layout for that code.
 * onBindViewHolder then tells the rows apart by the generated binding class of the inflated
 * layout. Only property rows get data, margins and MylistCassetteClickListener handlers, more rows
 * get a ClickDispatcher, and dummy rows are only checked. DiffCallback decides which rows are
 * rebound when a new list is submitted.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewDummyListItemBinding
import jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewMoreListItemBinding
import jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewPropertyListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView
import app.listeners.ClickDispatcher
import calvizo.core.util.DisplayUtil

class PersonalizeMylistViewAdapter(
    private val context: FragmentActivity,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener)
    : ListAdapter<PersonalizeMylistView.ItemVariable,
        BindingViewHolder<out ViewDataBinding>>(DiffCallback())  {

    private val inflater = LayoutInflater.from(context)

    /**
     * Type codes shared by getItemViewType and onCreateViewHolder; any other code makes
     * onCreateViewHolder throw IllegalStateException.
     */
    class ViewType {
        companion object {
            const val DUMMY = 1
            const val PROPERTY = 2
            const val MORE = 3
        }
    }

    /**
     * The cassette that owns the list; the taps on its property rows are handled by
     * [MylistCassetteClickListener], and the "more" row calls [onClick] through ClickDispatcher
     * kind 16.
     */
    interface ActionListener {
        val view: PersonalizeMylistView
        fun onClick()
    }

    /**
     * Items of different subclasses are never the same item and never have the same contents. For
     * two property rows, identity is full equality of the items and contents compare propertyCd
     * alone. Two more rows, or two dummy rows, are the same item when equal and then always count
     * as unchanged.
     */
    class DiffCallback : DiffUtil.ItemCallback<PersonalizeMylistView.ItemVariable>() {
        override fun areItemsTheSame(oldItem: PersonalizeMylistView.ItemVariable,
                                     newItem: PersonalizeMylistView.ItemVariable): Boolean {
            return when {
                oldItem is PersonalizeMylistView.PropertyItemVariable && newItem is PersonalizeMylistView.PropertyItemVariable ->
                    oldItem == newItem
                oldItem is PersonalizeMylistView.MoreItemVariable && newItem is PersonalizeMylistView.MoreItemVariable ->
                    oldItem == newItem
                oldItem is PersonalizeMylistView.DummyItemVariable && newItem is PersonalizeMylistView.DummyItemVariable ->
                    oldItem == newItem
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: PersonalizeMylistView.ItemVariable,
                                        newItem: PersonalizeMylistView.ItemVariable): Boolean {
            return when {
                oldItem is PersonalizeMylistView.PropertyItemVariable && newItem is PersonalizeMylistView.PropertyItemVariable ->
                    oldItem.propertyCd == newItem.propertyCd
                oldItem is PersonalizeMylistView.MoreItemVariable && newItem is PersonalizeMylistView.MoreItemVariable -> true
                oldItem is PersonalizeMylistView.DummyItemVariable && newItem is PersonalizeMylistView.DummyItemVariable -> true
                else -> false
            }
        }
    }

    /**
     * An item of any other ItemVariable subclass throws IllegalStateException here, before a
     * holder is ever created for it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is PersonalizeMylistView.DummyItemVariable
            -> ViewType.DUMMY
            item is PersonalizeMylistView.PropertyItemVariable
            -> ViewType.PROPERTY
            item is PersonalizeMylistView.MoreItemVariable
            -> ViewType.MORE
            else
            -> throw IllegalStateException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        return when(viewType) {
            ViewType.DUMMY -> BindingViewHolder(
                    inflater.inflate(R.layout.ui_personalizemylistview_dummy_listitem, parent, false
            ), bindingComponent)
            ViewType.PROPERTY -> BindingViewHolder(
                    inflater.inflate(R.layout.ui_personalizemylistview_property_listitem, parent, false
            ), bindingComponent)
            ViewType.MORE -> BindingViewHolder(
                    inflater.inflate(R.layout.ui_personalizemylistview_more_listitem, parent, false
            ), bindingComponent)
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding ?: return

        // The binding class follows from the layout inflated for the view type. Each branch then
        // checks that the item at this position is of the matching subclass and returns without
        // binding if it is not.
        if (binding is PersonalizeMylistViewDummyListItemBinding) {
            // Dummy rows set nothing of their own; once the check passes they only reach
            // executePendingBindings.
            val item = getItem(position)
            if (item !is PersonalizeMylistView.DummyItemVariable) {
                return
            }
        } else if (binding is PersonalizeMylistViewPropertyListItemBinding) {
            val item: PersonalizeMylistView.PropertyItemVariable
                    = getItem(position) as? PersonalizeMylistView.PropertyItemVariable ?: return
            binding.setItem(item)

            // Here position 1, not 0, gets the 16dp left margin; position 0 and every later
            // position get 8dp, and the last position gets 16dp on the right. With 4 items,
            // position 1 has 16dp left and 0 right, while position 3 has 8dp left and 16dp right.
            binding.cardView.run {
                (layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.leftMargin = if (position == 1) DisplayUtil.dpToPx(16, this@PersonalizeMylistViewAdapter.context)
                    else DisplayUtil.dpToPx(8, this@PersonalizeMylistViewAdapter.context)
                    it.rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, this@PersonalizeMylistViewAdapter.context) else 0
                    // Writing layoutParams back requests a new layout, so the changed margins
                    // apply to the recycled card.
                    layoutParams = it
                }
            }

            // Listeners are created afresh on each bind so each one holds this bind's item. The
            // visit listener below passes the literal action 3 where the others pass
            // MylistCassetteClickListener constants.
            binding.setInquiryListener(MylistCassetteClickListener(this, item, MylistCassetteClickListener.ACTION_TYPE_INQUIRY))

            // Show only the button layout matching the item's button type
            when (item.buttonType) {
                // A buttonType outside 0 to 2 changes no visibility, so the row keeps what its
                // previous bind showed.
                0 -> {
                    binding.propertyLayout.visibility = View.VISIBLE
                    binding.visitLayout.visibility = View.GONE
                    binding.priceLayout.visibility = View.GONE
                }
                1 -> {
                    binding.propertyLayout.visibility = View.GONE
                    binding.visitLayout.visibility = View.VISIBLE
                    binding.priceLayout.visibility = View.GONE

                    binding.titleText.text =
                            if (item.type == "040") {
                                context.getString(R.string.label_ui_personalize_inquiry_rent_button_text)
                            } else {
                                context.getString(R.string.label_ui_personalize_inquiry_button_text)
                            }
                }
                2 -> {
                    binding.propertyLayout.visibility = View.GONE
                    binding.visitLayout.visibility = View.GONE
                    binding.priceLayout.visibility = View.VISIBLE
                }
            }

            binding.setPropertyListener(MylistCassetteClickListener(this, item, MylistCassetteClickListener.ACTION_TYPE_BUILDING))
            binding.setVisitListener(MylistCassetteClickListener(this, item, 3))
            binding.setDetailListener(MylistCassetteClickListener(this, item, MylistCassetteClickListener.ACTION_TYPE_FAVORITE))

        } else if (binding is PersonalizeMylistViewMoreListItemBinding) {
            val item = getItem(position)
            if (item !is PersonalizeMylistView.MoreItemVariable) {
                return
            }

            // The adapter itself goes to ClickDispatcher with kind 16; no item is passed.
            binding.setClickDispatcher(ClickDispatcher(this, 16))
        }

        // Reached by every branch whose checks pass, this applies the pending values before the
        // row is drawn.
        binding.executePendingBindings()
    }
}
