/*
 * Inflates a condition row layout into this horizontal LinearLayout through data binding and lets
 * callers set the row's text and a leading icon picked by a numeric type code. The binding is
 * created once, during construction, with whatever dataBindingComponent holds at that moment.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsConditionTextViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MsConditionTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Declared above binding because property initializers run in order; reassigning it later does
     * not affect the already inflated binding.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    private val binding = DataBindingUtil.inflate<MsConditionTextViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mspropertylist_conditiontextview, this, true, dataBindingComponent
    )

    // type is the search type code; unknown codes leave the icon unchanged
    fun setIcon(type: Int) {
        val drawableId: Int? = when (type) {
            6 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_station
            7 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_area
            // Codes 8 and 10 reuse the same icon as code 6.
            8, 10 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_station
            24 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_keyword
            else -> null
        }
        drawableId?.let {
            // Puts the icon on the left and clears any top, right and bottom drawables, since each
            // zero means none.
            binding.conditionText.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
        }
    }

    fun setText(text: String?) {
        // Removes every occurrence of the literal, trailing space included, not only a leading
        // one; a null text clears the view.
        binding.conditionText.text = text?.replace("新築マンション ", "")
    }

    interface ActionListener {
        fun onConditionTapped()
    }
}
