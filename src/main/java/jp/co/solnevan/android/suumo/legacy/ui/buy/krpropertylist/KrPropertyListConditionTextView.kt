/*
 * Shows the search conditions above a property list as a property-type line, a condition line and
 * an icon, all filled by setRequest from a PropertyListRequestDto. Views are looked up once in
 * init. A tap on the condition layout calls whichever OnConditionClickListener is set at that
 * moment, so the listener can be replaced at any time. setText overwrites only the condition line,
 * and a later setRequest replaces it again.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil

/**
 * 一覧画面の検索条件表示部
 */
class KrPropertyListConditionTextView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null) : LinearLayout(mContext, attrs) {
    interface OnConditionClickListener {
        fun onConditionClicked()
    }

    private val propertyTypeTextView: TextView

    private val conditionImageView: ImageView
    private val conditionTextView: TextView

    var conditionClickListener: OnConditionClickListener? = null

    init {
        LayoutInflater.from(mContext).inflate(R.layout.ui_buy_krpropertylist_krpropertylistconditiontextview, this)

        propertyTypeTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_property_type_textview)
        conditionImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_condition_imageview)
        conditionTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_condition_textview)

        findViewById<View>(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_condition_layout).setOnClickListener {
            conditionClickListener?.onConditionClicked()
        }
    }

    fun setOnConditionClickListener(listener: OnConditionClickListener) {
        conditionClickListener = listener
    }

    /**
     * リクエストから検索条件の表示を設定する
     *
     * @param requestDto PropertyListRequestDto
     * @param isKeyword キーワード検索かどうか
     */
    fun setRequest(requestDto: PropertyListRequestDto, isKeyword: Boolean) {
        // The context is cast with as?, so outside a BaseActivity the source id is null and the
        // screen flag below is false.
        val baseActivity = mContext as? BaseActivity
        val beaconFlowData = baseActivity?.beaconFlowData

        val res = ConditionTextUtil.buildConditionStrings(mContext,
                requestDto,
                beaconFlowData?.sourceId,
                "000" == beaconFlowData?.screenId,
                isKeyword)

        propertyTypeTextView.text = res[0]
        // Reads res at positions 0 to 2, so buildConditionStrings must return at least three
        // entries. The third is appended after " | " only when it is not blank: "A" and "B" give
        // "A | B", while "A" and " " give "A".
        conditionTextView.text = if (res[2].isBlank()) res[1] else res[1] + " | " + res[2]

        @DrawableRes
        val textResId = when {
            requestDto.query.isNotEmpty() -> R.drawable.ic_ui_buy_buypropertylist_krpropertylistconditiontextview_loupe
            requestDto.city.isNotEmpty() -> R.drawable.ic_ui_buy_buypropertylist_krpropertylistconditiontextview_map
            else -> R.drawable.ic_ui_buy_buypropertylist_krpropertylistconditiontextview_train
        }

        conditionImageView.setImageResource(textResId)
    }

    fun setText(text: String) {
        conditionTextView.text = text
    }
}
