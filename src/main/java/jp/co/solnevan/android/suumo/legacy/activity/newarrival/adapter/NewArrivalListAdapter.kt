/*
 * Builds each list row entirely in code. getView reads the item's subclass to choose the row's
 * shape, and passes every tap to the Listener given at construction, except one line in the
 * incomplete-input row, which uses a NewArrivalItemClickListener. Group rows stack a title, one
 * line per API result and a strip of buttons made by actions(). All sizing comes from one padding
 * value.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import calvizo.core.util.DisplayUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

/**
 * 新着お知らせ一覧のアダプタ.
 * おすすめ・新着・入力途中離脱のカセットとお知らせの行を、それぞれの操作とともに表示する。
 */
class NewArrivalListAdapter(
        @JvmField val activity: NewArrivalActivity,
        list: ArrayList<NewArrivalActivity.ItemVariable>,
        private val listener: Listener,
        viewModelFactory: SuumoViewModelFactory
) : ArrayAdapter<NewArrivalActivity.ItemVariable>(activity, 0, list) {

    /**
     * 一覧の操作を受け取るリスナー
     */
    interface Listener {
        fun onNewArrivalMoreTap(myconditionDto: MyconditionDto)
        fun onNewArrivalDetailTap(myconditionDto: MyconditionDto)
        fun onNewArrivalCassetteTap(data: CassetteContent)
        fun onIncompleteCassetteTap(item: PropertyListResponseDto.Item, newArrivalDto: NewArrivalDto)
        fun onRecommendCassetteTap(isUnread: Boolean, item: PropertyListResponseDto.Item, newArrivalDto: NewArrivalDto)
        fun onIncompleteMylistTap(itemVariable: NewArrivalActivity.IncompleteItemVariable, isRegistered: Boolean)
        fun onIncompleteInquiryTap(itemVariable: NewArrivalActivity.IncompleteItemVariable)
        fun onIncompleteGalleryTap(itemVariable: NewArrivalActivity.IncompleteItemVariable)
        fun onNormalItemTap(newArrivalDto: NewArrivalDto)
        fun onRecommendMoreTap(newArrivalDto: NewArrivalDto)
        fun onRecommendDetailTap(newArrivalDto: NewArrivalDto)
        fun onCloseTap(itemVariable: NewArrivalActivity.ItemVariable)
        fun onRecommendMylistTap(type: String)
    }

    /**
     * 新着カセットで選ばれた物件と、その保存条件
     */
    data class CassetteContent(val item: PropertyListResponseDto.Item, val myconditionDto: MyconditionDto)

    /**
     * 12dp is converted to pixels once per adapter. The full value is used for horizontal insets,
     * half for row and button vertical padding and for button spacing, and a quarter for text
     * vertical padding and the strip's top. At 3x density that is 36, 18 and 9 pixels.
     */
    private val padding = DisplayUtil.dpToPx(12, activity)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /**
         * !! turns a null item into a NullPointerException instead of an empty row.
         */
        val variable = getItem(position)!!
        val dto = variable.newArrivalDto
        /**
         * A fresh row is built on every call and convertView is never reused, so each scroll
         * creates new views.
         */
        val row = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, padding / 2, 0, padding / 2)
            // 既読の行は既読色で表示する
            setBackgroundColor(if ("0" == dto.readFlg) Color.WHITE
                    else ContextCompat.getColor(activity, R.color.newarrival_newarrival_list_item_browsed))
        }
        /**
         * Subclasses are tested in this order; any ItemVariable that is none of the three gets the
         * plain row at the end.
         */
        when (variable) {
            is NewArrivalActivity.NewArrivalItemVariable -> {
                row.addView(text(activity.getString(R.string.label_newarrival_newarrival_property_title), 16f))
                // One tappable line per result; an empty list leaves only the title and the
                // buttons.
                variable.apiResults.forEach { item ->
                    row.addView(text(propertyLine(item)) {
                        // Bundles the tapped item with this group's saved condition so the
                        // listener gets both in one value.
                        listener.onNewArrivalCassetteTap(CassetteContent(item, variable.myconditionDto))
                    })
                }
                row.addView(actions(
                        "もっと見る" to { listener.onNewArrivalMoreTap(variable.myconditionDto) },
                        "保存条件" to { listener.onNewArrivalDetailTap(variable.myconditionDto) },
                        "×" to { listener.onCloseTap(variable) }))
            }
            is NewArrivalActivity.RecommendItemVariable -> {
                row.addView(text(activity.getString(R.string.label_newarrival_newarrival_recommend_title), 16f))
                variable.apiResults.forEach { item ->
                    row.addView(text(propertyLine(item)) {
                        // readFlg is read when the tap happens; "0", the same value that gave the
                        // row its white background, is passed as isUnread = true.
                        listener.onRecommendCassetteTap("0" == dto.readFlg, item, dto)
                    })
                }
                // Unlike the new-arrival group, these buttons hand the listener the NewArrivalDto
                // rather than a saved condition.
                row.addView(actions(
                        "もっと見る" to { listener.onRecommendMoreTap(dto) },
                        "詳細" to { listener.onRecommendDetailTap(dto) },
                        "×" to { listener.onCloseTap(variable) }))
            }
            is NewArrivalActivity.IncompleteItemVariable -> {
                row.addView(text(activity.getString(R.string.label_newarrival_newarrival_incomplete_title), 16f))
                // Only the first result is shown; with no results the row keeps just its title,
                // with no preset text and no buttons.
                val item = variable.apiResults.firstOrNull()
                if (item != null) {
                    row.addView(text(propertyLine(item)).apply {
                        // This line's tap goes through NewArrivalItemClickListener, built with the
                        // adapter, the variable and action 0, not through a Listener lambda.
                        setOnClickListener(NewArrivalItemClickListener(this@NewArrivalListAdapter, variable, 0))
                    })
                    row.addView(text(variable.rentPresetText))
                    // 賃貸は物件コード、それ以外はプロジェクトコードでマイリスト登録を確認する
                    val isRent = "040" == item.shubetsu
                    val isRegistered = MylistUtil.findBookmark(activity, if (isRent) 1 else 2,
                            if (isRent) item.bukkenCd else item.projectCd) != null
                    // isRegistered is fixed when the row is built and used for both the button
                    // label and the tap argument, so the two agree until the row is rebuilt. For
                    // example, a "040" item whose bukkenCd has a bookmark shows キープ済 and passes
                    // true.
                    row.addView(actions(
                            (if (isRegistered) "キープ済" else "キープ") to { listener.onIncompleteMylistTap(variable, isRegistered) },
                            "問い合わせ" to { listener.onIncompleteInquiryTap(variable) },
                            "画像" to { listener.onIncompleteGalleryTap(variable) },
                            "×" to { listener.onCloseTap(variable) }))
                }
            }
            else -> {
                // A null title shows as empty text at 15sp; the whole line is the tap target.
                row.addView(text(dto.title, 15f) { listener.onNormalItemTap(dto) })
            }
        }
        return row
    }

    /**
     * Drops null fields before joining with single spaces: name "A", price null and layout "1K"
     * give "A 1K"; all three null give an empty line.
     */
    private fun propertyLine(item: PropertyListResponseDto.Item): String =
            listOfNotNull(item.bukkenNm, item.kakaku, item.madori).joinToString(" ")

    /**
     * Defaults to 14sp with no tap action. A click listener is set only when onTap is given, so
     * lines without one stay non-clickable; a null value shows as empty text.
     */
    private fun text(value: String?, sizeSp: Float = 14f, onTap: (() -> Unit)? = null): TextView =
            TextView(activity).apply {
                text = value ?: ""
                textSize = sizeSp
                setTextColor(Color.rgb(0x21, 0x21, 0x21))
                setPadding(padding, padding / 4, padding, padding / 4)
                if (onTap != null) {
                    setOnClickListener { onTap() }
                }
            }

    /**
     * Lays buttons out left to right in argument order, each sized to its label with padding/2 to
     * its right; each lambda runs when its own button is clicked.
     */
    private fun actions(vararg buttons: Pair<String, () -> Unit>): LinearLayout =
            LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(padding, padding / 4, padding, 0)
                buttons.forEach { (label, onTap) ->
                    addView(TextView(activity).apply {
                        text = label
                        setTextColor(Color.WHITE)
                        setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0))
                        setPadding(padding, padding / 2, padding, padding / 2)
                        setOnClickListener { onTap() }
                    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        rightMargin = padding / 2
                    })
                }
            }
}
