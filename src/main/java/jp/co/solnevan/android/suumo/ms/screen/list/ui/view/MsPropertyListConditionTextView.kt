/*
 * A compound view that inflates the condition-text layout into itself and shows a search condition
 * string with a leading icon. Callers set the text and the icon separately after construction, and
 * both go through the inflated binding.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsConditionTextViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * 新築マンション物件一覧画面 フィルタ条件テキストView
 */
class MsPropertyListConditionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * This must stay declared before binding, because properties initialize in order and binding()
     * reads this component during construction. Reassigning it later does not affect the binding
     * that is already inflated.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    val binding: MsConditionTextViewBinding = binding()

    private fun binding(): MsConditionTextViewBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspropertylist_conditiontextview,
            this,
            true,
            dataBindingComponent
        )
    }

    /**
     * リスナー
     */
    interface ActionListener {
    }

    /**
     * 検索種別に応じたアイコンを設定する（該当しない種別では変更しない）
     */
    public fun setIcon(searchType: Int) {
        // Codes 6, 8 and 10 share the station icon. For example, setIcon(7) shows the area icon,
        // while setIcon(3) keeps whatever icon was set before.
        when (searchType) {
            6 -> updateIcon(R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_station)
            7 -> updateIcon(R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_area)
            8, 10 -> updateIcon(R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_station)
            24 -> updateIcon(R.drawable.ic_ui_buy_mspropertylist_msconditiontextview_keyword)
            else -> return
        }
    }

    private fun updateIcon(drawableResId: Int) {
        // The icon goes on the left edge only; the zeros clear the top, right and bottom
        // drawables.
        binding.conditionTextView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
    }

    fun setText(conditionText: String?) {
        // Every occurrence of the prefix and its trailing space is removed; null input sets null
        // text.
        binding.conditionTextView.text = conditionText?.replace("新築マンション ", "")
    }
}
