/*
 * Hosts a RecyclerView of personalized property rows and converts plain item variables into the
 * adapter's rows. submitItems shows either nothing or a title row, one row per property and a
 * trailing banner, and drops the saved scroll states of properties no longer listed.
 * checkFirstPropertyShown finds the first property row and calls the listener's onListEndReached
 * when that row is at least partly on screen. The listener passed in is shared with the adapter,
 * so row clicks reach the same callbacks.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view

import android.graphics.Rect
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter.RentPersonalizePropertyListAdapter

class RentPersonalizePropertyListView(
    val title: String,
    context: RentPersonalizeTopActivity,
    val listener: ActionListener
) : FrameLayout(context, null) {

    val adapter: RentPersonalizePropertyListAdapter
    val binding: RentPersonalizePropertyListBinding

    init {
        val component = SuumoBindingComponent()
        // The adapter and the inflated layout share one binding component instance.
        adapter = RentPersonalizePropertyListAdapter(context, component, listener)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rent_personalize_property_list, this, true, component)
        val recyclerView = binding.recyclerView
        // A null item animator turns off change animations when rows are updated.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
    }

    // Notifies the listener when the first property row is actually on screen
    fun checkFirstPropertyShown() {
        // Assumes the layout gives the RecyclerView a LinearLayoutManager; any other manager fails
        // this cast.
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        val position = if (adapter.itemCount != 0) {
            (0..adapter.itemCount).first {
                adapter.getItemViewType(it) == RentPersonalizePropertyListAdapter.ViewType.PROPERTY.ordinal
            }
        } else {
            null
        }
        if (position != null) {
            // findViewByPosition returns null when the row is not laid out, and
            // getLocalVisibleRect is true only if some part of the view is visible.
            val view = manager.findViewByPosition(position)
            if (view != null && view.getLocalVisibleRect(Rect())) {
                listener.onListEndReached()
            }
        }
    }

    fun submitItems(items: List<RentPersonalizePropertyListItemVariable>) {
        if (items.isEmpty()) {
            // An empty list removes the title and banner too, and saved scroll states are not
            // pruned on this path.
            adapter.submitList(emptyList())
            return
        }
        val titleItems = listOf(RentPersonalizePropertyListAdapter.Item.Title(title))
        val propertyItems = items.map { RentPersonalizePropertyListAdapter.Item.Property(it) }
        // Read before submitList, so these are the codes currently on screen.
        val shownCds = adapter.currentList
            .filterIsInstance<RentPersonalizePropertyListAdapter.Item.Property>()
            .map { it.item.propertyCd }
        val newCds = propertyItems.map { it.item.propertyCd }
        // States of properties that drop out of the list are discarded
        for (propertyCd in shownCds.minus(newCds)) {
            adapter.scrollStates.remove(propertyCd)
        }
        // Two properties produce four rows: title, two property rows and the banner.
        adapter.submitList(titleItems + propertyItems + RentPersonalizePropertyListAdapter.Item.Banner)
    }

    interface ActionListener {
        fun onPropertyFavoriteClick(propertyCd: String)

        fun onPropertyInquiryClick(propertyCd: String)

        fun onPropertyMapClick(propertyCd: String)

        fun onPropertyDetailClick(propertyCd: String)

        fun onPropertyClick(propertyCd: String)

        fun onListEndReached()

        fun onPropertyShareClick(propertyCd: String)

        fun onPropertyPhotoClick(position: Int, propertyCd: String)

        fun onPropertyCompareClick(propertyCd: String)

        fun onPropertyHideClick(propertyCd: String)

        fun onRetryClick()
    }
}
