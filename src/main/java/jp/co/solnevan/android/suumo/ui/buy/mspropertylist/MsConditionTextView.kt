/*
 * A horizontal layout that inflates its own condition-text layout and shows one search condition
 * as a label with an optional start icon. The caller picks the icon by passing an integer type
 * code and sets the text through setText, which removes a fixed phrase before display. Both
 * setters write to the same text view inside the inflated binding.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import databinding.MsConditionTextViewBinding
import jp.co.solnevan.android.suumo.R

@Suppress("LeakingThis")
class MsConditionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Read by the binding initializer below, so it must stay declared above it; reassigning it
     * after construction has no effect on the already inflated binding.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    private val binding = DataBindingUtil.inflate<MsConditionTextViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mspropertylist_conditiontextview,
        this,
        true,
        dataBindingComponent
    )


    interface ActionListener {
        fun onAction()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only codes 6, 8 and 10 (station icon), 7 (area) and 24 (keyword) set an icon; any other code
     * returns early and leaves whatever icon was set before.
     */
    fun setIcon(type: Int) {
        @DrawableRes val startDrawable = when (type) {
            6 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_station
            7 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_area
            8 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_station
            10 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_station
            24 -> R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_keyword
            else -> return
        }

        // A resource id of 0 means no drawable, so only the start side gets an icon and the top,
        // end and bottom sides are cleared.
        binding.conditionText.setCompoundDrawablesWithIntrinsicBounds(startDrawable, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
    }

    fun setText(text: String?) {
        // Every occurrence of the phrase with its trailing space is removed, not only a leading
        // one; a null argument clears the text.
        binding.conditionText.text = text?.replace("新築マンション ","")
    }
}
