/*
 * Shows a saved search condition as an upper line, a lower line and an icon, with an update button
 * that notifies a registered listener. setConditionText converts the request DTO, builds condition
 * texts from it, and fills the upper line either with a fixed current-location label or the second
 * generated text; the lower line always takes the third. An offline check then overwrites the
 * upper line. The icon choice tests the location result first and falls back on the last search
 * type.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil

import binding.BindingComponent

import collection.ListUtils

import databinding.UiRentRentconditiontextviewBinding

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

import util.NetworkUtil
import util.PropertyListRequestDtoConverter
import util.SearchHistoryTextUtil

/**
 * 検索条件表示TextView
 */
class RentConditionTextView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Read once while the binding is inflated during construction; assigning a new component
     * afterwards does not rebind the existing views.
     */
    var bindingComponent: BindingComponent = BindingComponent()
    var conditionClickListener: ConditionClickListener? = null

    private val binding: UiRentRentconditiontextviewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_rent_rentconditiontextview,
        this,
        true,
        bindingComponent
    )

    /**
     * The lambda reads conditionClickListener at click time, so a listener registered later still
     * receives clicks, and a click with none registered does nothing.
     */
    init {
        // 更新ボタン
        binding.setOnUpdateClick { conditionClickListener?.onConditionClick() }
    }

    /**
     * 表示する検索条件を設定
     * @param pListRequestDto 検索条件
     * @param prefecturesCd 都道府県コード
     * @param lastSearchType 前回の検索で使用したメインタブ種別
     */
    fun setConditionText(
        pListRequestDto: PropertyListRequestDto,
        prefecturesCd: String,
        lastSearchType: Int
    ) {
        // Indices 1 and 2 of textList are used below, so the generated list needs at least three
        // entries or this method throws.
        val pListDto = PropertyListRequestDtoConverter.convert(pListRequestDto)

        // 検索条件をテキストに変換
        val textList = SearchHistoryTextUtil.createConditionTexts(
            context, pListDto, prefecturesCd, false,
            ListUtils.isNotEmpty(pListDto.query)
        )

        // This result decides both the upper text and the icon, taking precedence over
        // lastSearchType in each.
        val isNearMe = i_2.r(
            pListDto.latitude.toString(),
            pListDto.longitude.toString()
        )

        if (isNearMe) {
            // 現在地からの検索
            // 上段
            binding.setUpperText(context.getString(R.string.label_ui_rent_rentconditiontextview_search_location))
        } else {
            // 他 上段
            binding.setUpperText(textList[1])
        }

        // 共通 下段
        binding.setLowerText(textList[2])

        // Runs after the upper text is set, so the offline message replaces either the location
        // label or the generated text.
        if (!NetworkUtil.isConnected(context)) {
            // オフライン　状態
            binding.setUpperText(context.getString(R.string.msg_ui_rent_rentconditiontextview_condition_error))
        }

        // アイコンを検索種別から選定
        binding.setIconResId(
            when {
                // Branches are checked in order: with the location result true and lastSearchType
                // 23, the map icon still wins; any type other than 23 or 2 gets the station icon.
                isNearMe -> R.drawable.rent_lv_1_icon_normal_24_px_map
                lastSearchType == 23 -> R.drawable.rent_lv_1_icon_normal_24_px_search
                lastSearchType == 2 -> R.drawable.rent_lv_1_icon_normal_24_px_area
                else -> R.drawable.rent_lv_1_icon_normal_24_px_station
            }
        )
    }

    /**
     * 更新ボタンクリックリスナーを登録
     */
    fun setOnConditionClickListener(listener: ConditionClickListener) {
        // Sets the same public field as direct assignment, so whichever is done last wins.
        conditionClickListener = listener
    }

    /**
     * 更新ボタンクリックリスナー(戻り値なし)
     */
    interface ConditionClickListener {
        /**
         * クリック時反応
         */
        fun onConditionClick()
    }

}
