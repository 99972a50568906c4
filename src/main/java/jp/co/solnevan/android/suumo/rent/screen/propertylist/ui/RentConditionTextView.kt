package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentConditionTextViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener

/**
 * The search-condition row of the rent property list: a label (the area, or the location search
 * title) above the other conditions. A tap goes to [listener] through InquiryConfirmClickListener
 * kind 6.
 */
class RentConditionTextView(
        context: Context?, attrs: AttributeSet?
) : LinearLayout(
        context,
        attrs
) {
    private val binding: RentConditionTextViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()), R.layout.ui_rent_rentconditiontextview, this, true, SuumoBindingComponent()
    )

    var listener: OnConditionClickListener? = null

    init {
        binding.setClickListener(InquiryConfirmClickListener(this, 6))
    }

    /**
     * null can be passed for the request and the prefecture. The area text ([1]) is the label and
     * the other conditions ([2]) the text; a location search (valid coordinates) shows the location
     * title instead, and stale master data replaces the label with the condition error message.
     * [searchType] chose the row's icon in the older copy of this view; the binding has no icon.
     */
    fun setConditionText(requestDto: PropertyListRequestDto?, prefectureCd: String?, @Suppress("UNUSED_PARAMETER") searchType: Int) {
        val dto = requestDto ?: PropertyListRequestDto()
        val texts = ConditionTextUtil.buildConditionStrings(context, dto, prefectureCd, false, false)
        val isLocationSearch = GeoUtil.isValidCoordinateString(dto.latitude.toString(), dto.longitude.toString())
        binding.setLabel(
                when {
                    !MasterUpdateUtil.isForcedMasterUpdateRequired(context) ->
                        context.getString(R.string.msg_ui_rent_rentconditiontextview_condition_error)
                    isLocationSearch -> context.getString(R.string.label_ui_rent_rentconditiontextview_search_location)
                    else -> texts[1]
                }
        )
        binding.setText(texts[2])
    }

    fun setOnConditionClickListener(listener: OnConditionClickListener?) {
        this.listener = listener
    }

    interface OnConditionClickListener {
        /**
         * この状態リスト文章が押されたときのイベントハンドラです。
         */
        fun onConditionClick()
    }
}
