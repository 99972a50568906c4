/*
 * Inflates a data-bound summary layout into this LinearLayout when constructed and keeps the
 * generated binding for callers.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailPropertySummaryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * 賃貸物件詳細上の物件画像やその付属情報を表示するスロット用のカスタムViewです
 */
class RentPropertyDetailPropertySummaryView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {
    /**
     * Mutable holder for the summary fields, all nullable and null by default; the rent field is a
     * CharSequence so styled text can be passed.
     */
    data class PropertyVariable(
        var imageUrl: String? = null,
        var propertyName: String? = null,
        var rentAndManagementExpense: CharSequence? = null,
        var deposit: String? = null,
        var keyMoney: String? = null,
        var roomLayoutAndOccupiedAreaAndFloor: String? = null
    ) {
        companion object
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view immediately.
     */
    val binding = DataBindingUtil.inflate<RentPropertyDetailPropertySummaryViewBinding>(
        LayoutInflater.from(context),
        R.layout.uix_rentpropertydetailpropertysummaryview,
        this,
        true,
        SuumoBindingComponent()
    )
}
