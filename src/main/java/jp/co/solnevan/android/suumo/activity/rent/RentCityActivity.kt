/*
 * Shows the area selection screen: the municipalities of the current prefecture come from
 * JushoMasterDao as checkable items, pre-checked from the incoming search conditions. The mode
 * chooses the layout setup, title, navigation icon and which bottom menu is shown. One shared item
 * list is passed to the adapter, the count callback and every bottom-bar listener, so a toggle
 * made through any of them is seen by all. A property-count request is sent on create, and its
 * callback fills in each item's note. A successful result for request code 2 replaces the search
 * conditions and opens the rental property list.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator

import d5.DialogUtils
import g0.ColorCompat
import g5.HankyoClickListener
import h6.SuumoBindingComponent
import i5.RentCityItemClickListener
import ha.ApiClient
import ha.ApiRequest
import p6.RentCityBinding
import r5.RentCityRegionClickListener
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import w5.RentCityBackClickListener
import w5.RentCityCheckAllListener
import x5.RentCityAdapter
import x6.JushoMasterDao

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.rent.RentCityParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param

/**
 * 賃貸検索条件 エリア選択画面
 *
 *
 */
class RentCityActivity : BaseActivity() {

    /**
     * 前画面からの受け取り/次画面への受け渡しデータ
     */
    lateinit var propertyListRequestDto: PropertyListRequestDto
    /**
     * モード
     */
    lateinit var mode: RentCityParamDto.Mode

    /**
     * リクエスト
     */
    var countRequest: ApiRequest<PropertyCountResponseDto>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // インテントにセットされた値の受け取り
        val param = i_2.k(this, RentCityParamDto::class.java) as RentCityParamDto
        // These lateinit fields are set here and read later by finish, onActivityResult and
        // buildListParam.
        propertyListRequestDto = param.propertyListRequestDto
        mode = param.mode
        // 画面部品のインスタンス化
        val binding: RentCityBinding =
            when (mode) {
                // Both modes inflate the same layout; only SEARCH goes through
                // setContentViewWithTabX, while CONFIGURE uses plain data binding.
                RentCityParamDto.Mode.SEARCH -> setContentViewWithTabX(
                    R.layout.activityx_rentcity,
                    SuumoBindingComponent()
                )
                RentCityParamDto.Mode.CONFIGURE -> DataBindingUtil.setContentView(
                    this,
                    R.layout.activityx_rentcity,
                    SuumoBindingComponent()
                )
            }
        // タイトルをセット
        val titleId = when (mode) {
            RentCityParamDto.Mode.SEARCH -> R.string.label_rent_rentcity_title
            RentCityParamDto.Mode.CONFIGURE -> R.string.label_rent_condition_rentcitycondition_title
        }
        binding.toolbar.setTitle(titleId)

        // ナビゲーションアイコンをセット
        val iconId = when (mode) {
            RentCityParamDto.Mode.SEARCH -> R.drawable.ic_common_up
            RentCityParamDto.Mode.CONFIGURE -> R.drawable.selector_common_close_button
        }
        binding.toolbar.setNavigationIcon(ColorCompat.getDrawable(this, iconId))
        // ツールバーにクリックリスナーをセット
        binding
            .toolbar
            .setOnClickListener(RentCityBackClickListener(this, 3))
        // 検索モード用メニューの表示/非表示を設定
        binding.bottomBar.searchModeLayout.visibility =
            if (mode == RentCityParamDto.Mode.SEARCH) View.VISIBLE else View.GONE
        // 設定モード用メニューの表示/非表示を設定
        binding.bottomBar.configureModeLayout.visibility =
            if (mode == RentCityParamDto.Mode.CONFIGURE) View.VISIBLE else View.GONE

        // リストアイテムをセット
        val initialNoteValue = getString(R.string.label_common_hits_count_default)
        // Each code joins the prefecture code and the municipality code, e.g. "P1" and "C2" give
        // "P1C2", the same form PropertyCountCallback matches on. An item starts checked only if
        // the request's city contains that code; a null city leaves it unchecked.
        val adapterItems = JushoMasterDao(this).findByTodofukenCd(prefectureCd)
            .mapTo(arrayListOf()) {
                ItemVariable(
                    code = "${prefectureCd}${it.shikugunKukuri3Cd}",
                    label = it.shikugunKukuri3Nm,
                    isChecked = propertyListRequestDto.city?.contains("${prefectureCd}${it.shikugunKukuri3Cd}") ?: false,
                    note = initialNoteValue,
                )
            }
        // リストアダプタをセット
        val adapter = RentCityAdapter(context = this) {
            (adapterItems.getOrNull(it) ?: return@RentCityAdapter false)
                .apply {
                    // Toggles the item in place; an index with no item returns false and changes
                    // nothing.
                    isChecked = !isChecked
                }
                .also {
                    // Re-evaluates the enabled state of the search buttons after every toggle.
                    updateSearchButtons(adapterItems, binding)
                }
            true
        }
        binding.recyclerView.adapter = adapter
        // バインドしたリストのアニメーションを打ち切る
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)
            ?.supportsChangeAnimations = false
        // The adapter gets the same ArrayList that the callback and the listeners hold, not a
        // copy.
        adapter.submitList(adapterItems)

        // 非同期で物件数取得
        val countApiCallback =
            PropertyCountCallback(adapterItems, adapter, this)
        // エリアコンディションの取得
        val area = JushoMasterDao(this).findArea(prefectureCd)
        // リクエストの作成
        val countRequestDto = PropertyCountRequestDto(propertyListRequestDto).apply {
            // Starts from the current search conditions and adds the fixed type, the prefecture's
            // area, the prefecture code and the count axis.
            type.add("040")
            this.area.add(area)
            prefecture.add(prefectureCd)
            countAxis.add("01") // 集計軸
        }
        // Kept so that onDestroy can reach the request; onCancel and onFailure set it back to
        // null, but onSuccess leaves it set.
        countRequest =
            ApiClient.send(this, countApiCallback, countRequestDto.toParam())

        // 各ボタンにクリックリスナーをセット
        binding.bottomBar.primaryButton.setOnClickListener(RentCityRegionClickListener(this, adapterItems, 1))
        binding.bottomBar.secondaryButton.setOnClickListener(HankyoClickListener(this, adapterItems, 2))
        binding.bottomBar.tertiaryButton.setOnClickListener(RentCityItemClickListener(this, adapterItems, 4))
        // The check-all listener also gets the adapter and binding, so it can redraw the list and
        // update the buttons itself.
        binding.bottomBar.checkAllButton.setOnClickListener(RentCityCheckAllListener(adapterItems, adapter, binding, 0))
        // ボタンの活性状態を判定
        updateSearchButtons(adapterItems, binding)

        // ビーコンコンテンツデータ送信
        val contentsData = BeaconData()
        // The page id differs only in its suffix: "0000" for SEARCH and "0001" for CONFIGURE.
        contentsData.pageId =
            "06-HON-040-JOKX-${when (mode) {
                RentCityParamDto.Mode.SEARCH -> "0000"
                RentCityParamDto.Mode.CONFIGURE -> "0001"
            }}"
        contentsData.pageName = "エリアを選択"
        // The beacon parameters come from the shared areaSetting, not from the items checked on
        // this screen.
        contentsData.items.addAll(BeaconParamFactory.createParams(areaSetting.area))
        contentsData.items.add(Param("dousen", areaSetting.dousen))
        BeaconTracker.trackView(this, contentsData, 0)
    }

    /**
     * 終了処理イベントハンドラ
     */
    override fun finish() {
        super.finish()
        // Only SEARCH mode turns off the closing transition animation, after super.finish has run.
        if (mode ==
            RentCityParamDto.Mode.SEARCH) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * 画面復帰イベントハンドラ
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only a RESULT_OK with request code 2 acts; 2 is also the value given to the
            // secondary button's HankyoClickListener.
            Activity.RESULT_OK -> when (requestCode) {
                2 -> {
                    // Null data, or no DTO in the data, falls back to an empty
                    // PropertyListRequestDto.
                    propertyListRequestDto =
                        data?.let { DialogUtils.getDto(it, PropertyListRequestDto::class.java) }
                            ?: PropertyListRequestDto()
                    // This must follow the assignment, because buildListParam reads the field that
                    // was just replaced.
                    val listParam = buildListParam()
                    // 賃貸物件一覧へ
                    startActivity(
                        i_2.C(
                            this,
                            RentPropertyListActivity::class.java,
                            listParam
                        )
                    )
                }
            }
        }
    }

    /**
     * 終了処理イベントハンドラ
     */
    override fun onDestroy() {
        super.onDestroy()
        // After a successful count countRequest is still set, so b() is called here too.
        countRequest?.b()
    }

    /**
     * 都道府県コード
     */
    val prefectureCd: String
        get() = areaSetting.prefectureCd ?: ""

    companion object {
        const val NONE = 0

        /**
         * チェックされたアイテムのコードリスト
         */
        fun getCheckedCodes(adapterItems: List<ItemVariable>): List<String> =
            adapterItems
                .filter { it.isChecked }
                .map { it.code }

        /**
         * ボタンの活性状態を判定
         */
        fun updateSearchButtons(adapterItems: List<ItemVariable>, binding: RentCityBinding) {
            // An empty list or no checked item disables all three search buttons; the check-all
            // button is never changed here.
            val isAnyChecked = adapterItems.any { it.isChecked }
            binding.bottomBar.primaryButton.isEnabled = isAnyChecked
            binding.bottomBar.secondaryButton.isEnabled = isAnyChecked
            binding.bottomBar.tertiaryButton.isEnabled = isAnyChecked
        }
    }

    /**
     * 賃貸物件一覧パラメータDTOの作成
     * @return 賃貸物件一覧パラメータDTO
     */
    fun buildListParam(): RentListParamDto =
        RentListParamDto().apply {
            searchType = 2
            // Passes the activity's current request DTO reference, the one replaced in
            // onActivityResult.
            propertyListRequestDto = this@RentCityActivity.propertyListRequestDto
        }

    /**
     * エリア選択リストの項目
     */
    data class ItemVariable(
        val code: String,
        val label: String,
        var note: String,
        var isChecked: Boolean,
    )
}
