/*
 * Inflates a room-layout chooser into this LinearLayout through data binding and reports taps as
 * code strings. The binding's click listener reads the tapped view's tag and passes it to whatever
 * ActionListener is set at tap time, so the listener can be attached after construction.
 * RoomLayoutItem holds a selected flag and a code for each of six choices. getSelectionColor and
 * getCheckboxDrawable turn a selected flag into a resolved background color or a drawable resource
 * id.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalRoomLayoutViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListConditionModalRoomLayoutView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Passing this as the root with attach set to true puts the inflated layout inside this view,
     * and SuumoBindingComponent is the DataBindingComponent handed to the generated binding.
     */
    val binding = DataBindingUtil.inflate<MatchingPropertyListConditionModalRoomLayoutViewBinding>(
        LayoutInflater.from(context),
        R.layout.matching_property_list_condition_modal_room_layout,
        this,
        true,
        SuumoBindingComponent()
    )

    @JvmField var actionListener: ActionListener? = null

    init {
        // The code is the tapped view's tag turned into a string, so each clickable child must
        // carry its code as its tag; while no listener is set, taps are ignored.
        binding.setClickListener { view ->
            actionListener?.onCodeSelected(view.tag.toString())
        }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    interface ActionListener {
        fun onCodeSelected(code: String)
    }

    data class RoomLayoutItem(
        val oneRoomRoom: Item,
        val oneRoom: Item,
        val twoRoom: Item,
        val threeRoom: Item,
        val fourRoom: Item,
        val fiveRoom: Item,
    ) {
        data class Item(
            val isSelected: Boolean,
            val code: String,
        )
    }

    /**
     * Returns an ARGB value resolved through the context, not a resource id: gl_green2 when
     * selected, white otherwise.
     */
    fun getSelectionColor(isSelected: Boolean): Int {
        return context.getColor(
            if (isSelected) {
                R.color.gl_green2
            } else {
                R.color.white
            }
        )
    }

    companion object {

        /**
         * Unlike getSelectionColor, this returns a drawable resource id and needs no instance, so
         * Java code can call it as a static method on the view class.
         */
        @JvmStatic
        fun getCheckboxDrawable(
            isSelected: Boolean,
        ): Int {
            return if (isSelected) {
                R.drawable.odan_icon_on_off_24px_checkbox_checkbox_active
            } else {
                R.drawable.odan_icon_on_off_24px_checkbox_checkbox_inactive
            }
        }
    }
}
