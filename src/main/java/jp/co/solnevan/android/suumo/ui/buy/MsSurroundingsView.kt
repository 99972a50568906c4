/*
 * Appends one row per Surrounding to a vertical list, each showing a name and a walk time as text;
 * rows from earlier setItems calls stay in place.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import d5.toDisplayText
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import p6.MsSurroundingsItemBinding

/**
 * 周辺環境に関する共通Viewです。
 */
class MsSurroundingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Rows stack from top to bottom in list order.
     */
    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * 周辺環境データをViewに設定します。
     * @param items 周辺環境データ
     */
    fun setItems(items: List<Surrounding>) {
        for (item in items) {
            // The row is attached only at the end through addView, after both text fields are
            // filled.
            val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.ui_buy_mssurroundingsview_item,
                    this,
                    false,
                    BindingComponent())
                    as MsSurroundingsItemBinding
            // Both fields are nullable and go through toDisplayText before display.
            binding.nameTextView.text = item.name.toDisplayText()
            binding.walkTimeTextView.text = item.walkTime.toDisplayText()
            addView(binding.root)
        }
    }

    /**
     * 周辺環境に関するデータです。
     * @suppress
     */
    data class Surrounding(
            /** 名称 */
            var name: String? = null,
            /** 徒歩 */
            var walkTime: String? = null
    )
}
