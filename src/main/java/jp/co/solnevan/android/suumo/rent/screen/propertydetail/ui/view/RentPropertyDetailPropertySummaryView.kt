/*
 * Inflates the property summary layout into this LinearLayout when the view is built. It also
 * declares the holder for the values that a summary shows: image URL, name, styled rent text,
 * deposit, key money and the combined layout, area and floor text.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailPropertySummaryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * 賃貸物件詳細内の物件概要表示用のView。
 * @see R.layout.uix_rentpropertydetailpropertysummaryview
 */
class RentPropertyDetailPropertySummaryView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : LinearLayout(mContext, attrs) {
    /**
     * This uses the View's context, which is the same object as mContext. Each instance gets a
     * fresh SuumoBindingComponent, and the inflated layout is attached as a child at once.
     */
    val binding: RentPropertyDetailPropertySummaryViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentpropertydetailpropertysummaryview, this, true, SuumoBindingComponent()) as RentPropertyDetailPropertySummaryViewBinding

    /**
     * All fields are var, so a holder can be changed after it is made. Only code in the same
     * module can call the constructor.
     */
    data class PropertyVariable internal constructor(
        var imageUrl: String?,
        var propertyName: String,
        var rentAndManagementExpense: SpannableStringBuilder,
        var deposit: String,
        var keyMoney: String,
        var roomLayoutAndOccupiedAreaAndFloor: String
    ) {
        /**
         * This empty companion gives a target for companion extension functions.
         */
        companion object
    }

}
