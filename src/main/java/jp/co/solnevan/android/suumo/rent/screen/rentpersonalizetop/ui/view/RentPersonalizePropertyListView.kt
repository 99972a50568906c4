/*
 * Renders the personalized property list as a RecyclerView inside a FrameLayout. The constructor
 * creates the adapter and the layout binding with one shared SuumoBindingComponent and gives the
 * ActionListener to the adapter. setItems turns property variables into a title row, one row per
 * property and a trailing banner. notifyFirstPropertyVisible finds the first property row and
 * tells the listener when that row's view is on screen.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data.RentPersonalizePropertyListItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.adapter.RentPersonalizePropertyListAdapter

class RentPersonalizePropertyListView(private val title: String, context: RentPersonalizeTopActivity, private val listener: ActionListener) : FrameLayout(context, null) {
    private val binding: RentPersonalizePropertyListBinding
    private val adapter: RentPersonalizePropertyListAdapter

    init {
        // One component instance serves both the adapter and the inflated layout.
        val component = SuumoBindingComponent()
        adapter = RentPersonalizePropertyListAdapter(context, component, listener)
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.rent_personalize_property_list,
                this,
                true,
                component
        )
        // With no item animator, updates from submitList appear at once, without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    fun setItems(items: List<RentPersonalizePropertyListItemVariable>) {
        // An empty input clears the list completely, so no title or banner row is shown either.
        if (items.isEmpty()) {
            adapter.submitList(emptyList())
        } else {
            // Example: two properties give four rows in this order: Title(title), Property,
            // Property, Banner.
            val data: List<RentPersonalizePropertyListAdapter.Item> = listOf(RentPersonalizePropertyListAdapter.Item.Title(title)) +
                    items.map {
                        RentPersonalizePropertyListAdapter.Item.Property(it)
                    } +
                    RentPersonalizePropertyListAdapter.Item.Banner

            adapter.submitList(data)
        }
    }

    fun notifyFirstPropertyVisible() {
        // The cast expects the RecyclerView to use a LinearLayoutManager; any other manager throws
        // ClassCastException.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // Scans upward from position 0 for the first PROPERTY view type; first throws
        // NoSuchElementException if no position matches.
        val firstPositionIndex = if(adapter.itemCount != 0) {
            (0..adapter.itemCount).first {
                adapter.getItemViewType(it) == RentPersonalizePropertyListAdapter.ViewType.PROPERTY.ordinal
            }
        }else{
            null
        }
        firstPositionIndex?.also { position ->
            val firstView: View? = layoutManager.findViewByPosition(position)
            firstView?.also {
                val r = Rect()
                // getLocalVisibleRect is true when any part of the row is visible, so a partly
                // shown first property counts, and the callback fires again on every call while it
                // stays visible.
                if (it.getLocalVisibleRect(r)) {
                    listener.onFirstPropertyVisible()
                }
            }
        }
    }

    /**
     * The same instance is passed to the adapter in init; onFirstPropertyVisible is called from
     * notifyFirstPropertyVisible.
     */
    interface ActionListener {
        fun onPropertyClick(propertyCode: String)
        fun onFavoriteClick(propertyCode: String)
        fun onPhotoClick(index: Int, photoIndex: Int, propertyCode: String)
        fun onPageClick(position: Int, propertyCode: String)
        fun onCallClick(propertyCode: String)
        fun onShareClick(propertyCode: String)
        fun onMapClick(propertyCode: String)
        fun onDetailClick(propertyCode: String)
        fun onMylistClick(propertyCode: String)
        fun onPhoneClick(propertyCode: String)
        fun onFirstPropertyVisible()
        fun onListEnd()
    }
}
