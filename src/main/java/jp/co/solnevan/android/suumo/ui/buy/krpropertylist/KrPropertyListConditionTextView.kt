/*
 * Shows a property-list search condition as a header with a property-type line, a condition line
 * and an icon picked by search kind, and forwards taps on the condition area to a registered
 * listener. The first init block inflates the layout into this LinearLayout before the
 * findViewById property initializers run, because Kotlin runs initializers and init blocks in
 * declaration order. setRequest fills all three views from a request DTO, and setText can later
 * overwrite just the condition line.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

import n9.SearchHistoryTextUtil

class KrPropertyListConditionTextView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    /**
     * Called from the condition area's click listener; taps do nothing until a listener is
     * registered through setOnConditionClickListener.
     */
    interface OnConditionClickListener {
        fun onListChanged()
    }

    // ---------------------------------------------------------
    // レイアウト関連のView変数
    // ---------------------------------------------------------
    private val context: Context = mContext

    init {
        // 各Viewを取得する前にレイアウトを展開する
        LayoutInflater.from(mContext).inflate(
            R.layout.ui_buy_krpropertylist_krpropertylistconditiontextview, this
        )
    }

    // 物件種目を表示するTextView
    private val propertyTypeTextView: TextView =
        findViewById(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_property_type_textview)

    // 虫眼鏡（検索）/ 地図（マップ）/ 電車（沿線）の画像を表示するImageView
    private val conditionImageView: ImageView =
        findViewById(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_condition_imageview)

    // 条件を表示するTextView
    private val conditionTextView: TextView =
        findViewById(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_condition_textview)

    // =========================================================
    // 以下、初期化 と 設定メソッド群
    // =========================================================

    init {
        // タップ領域のクリックリスナー設定
        findViewById<View>(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_condition_layout)
            .setOnClickListener { conditionClickListener?.onListChanged() }
    }

    // 条件タップ時のコールバック
    private var conditionClickListener: OnConditionClickListener? = null;

    /**
     * Texts come from SearchHistoryTextUtil using the hosting BaseActivity's beacon flow data; if
     * the context is not a BaseActivity, flowStep is null and isSelfStart is false.
     */
    fun setRequest(requestDto: PropertyListRequestDto, isKeyword: Boolean) {
        val activity = context as? BaseActivity
        val beaconData = activity?.beaconFlowData

        val flowStep = beaconData?.flowStep
        val isSelfStart = "000" == beaconData?.flowId
        val displayTextList = SearchHistoryTextUtil.getTexts(
            context,
            requestDto,
            flowStep,
            isSelfStart,
            isKeyword
        )

        // Index 0 is the property type, and indexes 1 and 2 are joined with " | " only when index
        // 2 is non-blank: "A" and "B" give "A | B", while "A" and " " give just "A". The list
        // needs at least three entries or indexing throws.
        propertyTypeTextView.text = displayTextList[0]
        val conditionText = if (displayTextList[2].isNotBlank()) {
            "${displayTextList[1]} | ${displayTextList[2]}"
        } else displayTextList[1]
        conditionTextView.text = conditionText

        // キーワード検索
        val iconRes = if (requestDto.query.isNotEmpty()) {
            R.drawable.ic_ui_buy_buypropertylist_krpropertylistconditiontextview_loupe
            // 地図検索
        } else if (requestDto.city.isNotEmpty()) {
            R.drawable.ic_ui_buy_buypropertylist_krpropertylistconditiontextview_map
            // 沿線検索
        } else {
            R.drawable.ic_ui_buy_buypropertylist_krpropertylistconditiontextview_train
        }
        // A non-empty query takes precedence over a non-empty city, so a request with both gets
        // the loupe icon; the train icon is used only when both are empty.
        conditionImageView.setImageResource(iconRes)
    }

    fun setOnConditionClickListener(listener: OnConditionClickListener) {
        this.conditionClickListener = listener
    }

    /**
     * Replaces only the condition line; the property type and icon from the last setRequest stay
     * as they were.
     */
    fun setText(text: String) {
        conditionTextView.text = text
    }

}
