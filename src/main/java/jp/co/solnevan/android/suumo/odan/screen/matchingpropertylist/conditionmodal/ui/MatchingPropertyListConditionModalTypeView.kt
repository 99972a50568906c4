/*
 * Inflates a data-bound layout into this LinearLayout and puts four tap listeners into the
 * binding, each a TypeClickListener built with this view and a fixed index. actionListener holds
 * the receiver that callers set, either through the field or through setActionListener.
 * getSelectedColor resolves the colour for a selected or unselected state, and TypeItem carries
 * one code and selection flag per property type.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import slider.TypeClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalTypeViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListConditionModalTypeView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view. This property
     * must stay above the init block, because Kotlin runs initializers in order and init reads
     * binding.
     */
    @JvmField
    val binding: MatchingPropertyListConditionModalTypeViewBinding =
        DataBindingUtil.inflate<MatchingPropertyListConditionModalTypeViewBinding>(
            LayoutInflater.from(context),
            R.layout.matching_property_list_condition_modal_type,
            this,
            true,
            SuumoBindingComponent()
        )

    /**
     * Stays null until a caller assigns it.
     */
    @JvmField
    var actionListener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    init {
        // Each listener gets a fixed index: used house 0, new house 1, used mansion 2, land 3.
        binding.usedHouseListener = TypeClickListener(this, 0)
        binding.newHouseListener = TypeClickListener(this, 1)
        binding.usedMansionListener = TypeClickListener(this, 2)
        binding.landListener = TypeClickListener(this, 3)
    }

    /**
     * Returns a resolved colour int: gl_green2 when selected, white otherwise.
     */
    fun getSelectedColor(isSelected: Boolean) =
        context.getColor(if (isSelected) R.color.gl_green2 else R.color.white)

    /**
     * The field order here differs from the listener index order in init.
     */
    data class TypeItem(
        val usedMansion: Item,
        val newHouse: Item,
        val usedHouse: Item,
        val land: Item
    ) {
        data class Item(
            val code: String,
            val isSelected: Boolean
        ) {
            // Selection state comes first in the hash and the text form
            override fun hashCode() = isSelected.hashCode() * 31 + code.hashCode()

            override fun toString() = "Item(isSelected=$isSelected, code=$code)"
        }
    }

    interface ActionListener {
        fun onTypeSelected(type: String)
    }
}
