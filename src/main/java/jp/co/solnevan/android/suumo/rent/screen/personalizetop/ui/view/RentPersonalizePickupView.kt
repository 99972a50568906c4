/*
 * A FrameLayout for the personalized top's pickup section, inflated through data binding and
 * holding the carousel scroll positions for pickup cards. The static bindItem binds one pickup to
 * a list-item binding, attaching four click listeners and a carousel listener that point back at
 * this view. PickupCarouselActionListener writes into scrollStates and bindItem reads from it, so
 * both must use the same property code as the key.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupBinding
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.PickupActionListener
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickupVariable

import app.personalize.PersonalizePickupClickListener

class RentPersonalizePickupView(
    context: RentPersonalizeTopActivity,
    val listener: PickupActionListener
) : FrameLayout(context, null) {

    /**
     * Saved carousel layout states keyed by property code; a null value means there is no saved
     * position to restore.
     */
    val scrollStates = mutableMapOf<String, Parcelable?>()
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child, using
     * SuumoBindingComponent for custom binding adapters.
     */
    val binding = DataBindingUtil.inflate<RentPersonalizePickupBinding>(LayoutInflater.from(context), R.layout.rent_personalize_pickup, this, true, SuumoBindingComponent()).apply {
        visibility = View.GONE
    }

    interface ActionListener

    data class ItemVariable(
        val retention: RentPersonalizePickupVariable?,
        val threeVisit: RentPersonalizePickupVariable?,
        val mylist: RentPersonalizePickupVariable?,
    )

    companion object {
        fun bindItem(view: RentPersonalizePickupView, variable: RentPersonalizePickupVariable?, binding: RentPersonalizePickupListItemBinding, layout: LinearLayout, type: RentPersonalizeTopPickupType) {
            // Saved carousel positions belong to the previously bound property
            if (variable?.propertyCd != binding.pickupVariable?.propertyCd) {
                // This also clears the map when a pickup becomes null after a non-null one, since
                // null differs from the old code; when both are null the map is kept.
                view.scrollStates.clear()
            }
            if (variable != null) {
                binding.pickupVariable = variable
                // The four listeners differ only in their integer argument, so each bound area can
                // be told apart.
                binding.cardClickListener = PersonalizePickupClickListener(view, type, 0)
                binding.thumbnailClickListener = PersonalizePickupClickListener(view, type, 1)
                binding.iconClickListener = PersonalizePickupClickListener(view, type, 2)
                binding.rootClickListener = PersonalizePickupClickListener(view, type, 3)
                binding.photoCarousel.apply {
                    // A missing photo URL list is bound as empty, and the position saved for this
                    // property, or null if none, is restored.
                    bindItem(variable.photo.photoUrlList ?: emptyList(), view.scrollStates[variable.propertyCd], variable.isMylist, false)
                    setBottomPadding(false)
                    // A new listener is created on each bind so that it captures the currently
                    // bound variable.
                    setActionListener(PickupCarouselActionListener(view, type, variable))
                }
                layout.visibility = View.VISIBLE
            } else {
                // The binding keeps its previous variable and listeners; only the layout is
                // hidden.
                layout.visibility = View.GONE
            }
        }
    }
}
