/*
 * Displays a one-line summary of the current rent search conditions, with a title, detail text and
 * icon, plus a click callback. setConditionText derives texts from the request DTO through
 * ConditionTextUtil. A location search, detected from latitude and longitude, overrides the title.
 * When master data is not up to date, an error message replaces the title. The icon is chosen from
 * location search first and then from searchType, and clicks go to a listener read at click time.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentConditionTextViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil

class RentConditionTextView(
        context: Context?, attrs: AttributeSet?
) : LinearLayout(
        context,
        attrs
) {
    private val binding: RentConditionTextViewBinding
    private var conditionClickListener: OnConditionClickListener? = null

    init {
        val inflater = LayoutInflater.from(getContext())
        val bindingComponent = SuumoBindingComponent()
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_rent_rentconditiontextview, this, true, bindingComponent)
        // The listener is looked up on each click, so it can be set after init or cleared with
        // null.
        binding.clickHandler = View.OnClickListener {
            conditionClickListener?.onConditionClick()
        }
    }

    /**
     * null can be passed to either argument.
     */
    fun setConditionText(requestDto: PropertyListRequestDto?, prefectureCd: String?, searchType: Int) {
        // Everything below reads dto, never the raw requestDto.
        val dto = ParamUtil.orDefault(requestDto)
        // Only entries 1 and 2 of the result are used, so buildTexts must return at least three
        // entries.
        val texts = ConditionTextUtil.buildTexts(context, dto, prefectureCd, false, ArrayUtil.toList(dto.query))
        val isLocationSearch = GeoUtil.isLocationSearch(dto.latitude.toString(), dto.longitude.toString())
        if (isLocationSearch) {
            binding.titleText = context.getString(R.string.label_ui_rent_rentconditiontextview_search_location)
        }
        else {
            binding.titleText = texts[1]
        }
        binding.detailText = texts[2]
        // This check runs after the title is set, so the error message wins over both the location
        // title and the condition title, while the detail text stays.
        if (!MasterUpdateUtil.isUpToDate(context)) {
            binding.titleText = getContext().getString(R.string.msg_ui_rent_rentconditiontextview_condition_error)
        }
        // Location search takes precedence, so a location search with searchType 2 still gets the
        // map icon, and any searchType other than 23 or 2 gets the station icon.
        binding.iconRes = if (isLocationSearch) {
            R.drawable.rent_lv_1_icon_normal_24_px_map
        } else if (searchType == 23) {
            R.drawable.rent_lv_1_icon_normal_24_px_search
        } else if (searchType == 2)  {
            R.drawable.rent_lv_1_icon_normal_24_px_area
        } else {
            R.drawable.rent_lv_1_icon_normal_24_px_station
        }
    }

    fun setOnConditionClickListener(listener: OnConditionClickListener?) {
        conditionClickListener = listener
    }

    interface OnConditionClickListener {
        /**
         * この状態リスト文章が押されたときのイベントハンドラです。
         */
        fun onConditionClick()
    }
}
