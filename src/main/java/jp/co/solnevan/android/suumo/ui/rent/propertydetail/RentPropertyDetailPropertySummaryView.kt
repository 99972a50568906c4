/*
 * Inflates a data-bound property summary layout into this LinearLayout when the view is built and
 * exposes the binding. PropertyVariable holds the image URL, name, rent text, deposit, key money
 * and the combined layout, area and floor line for the caller to bind.
 */
package jp.co.solnevan.android.suumo.ui.rent.propertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import bindingcomponent.BindingComponent
import databinding.RentPropertyDetailPropertySummaryViewBinding
import jp.co.solnevan.android.suumo.R

class RentPropertyDetailPropertySummaryView : LinearLayout {

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        // getContext() returns the context passed to super, so this is the same context the caller
        // supplied.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.uix_rentpropertydetailpropertysummaryview, this, true, BindingComponent())
    }

    /**
     * The rent field is a CharSequence, so it can carry styled text rather than a plain string.
     */
    data class PropertyVariable(
        // 物件画像
        var imageUrl: String?,
        // 物件名
        var propertyName: String,
        // 家賃
        var rentAndManagementExpense: CharSequence,
        // 敷金
        var deposit: String,
        // 礼金
        var keyMoney: String,
        // 間取り / 専有面積 / 所在階
        var roomLayoutAndOccupiedAreaAndFloor: String
    )

    lateinit var binding: RentPropertyDetailPropertySummaryViewBinding
}
