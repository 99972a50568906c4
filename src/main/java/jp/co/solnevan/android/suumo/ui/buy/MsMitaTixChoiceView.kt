/*
 * Shows the cities of one prefecture as checkable rows, grouped under district headings in an
 * expandable list, and adds per-city property counts from a count request. loadCities reads the
 * city rows from SearchSettingsStore and groups consecutive rows with the same district code into
 * CityGroup objects. It then builds the CityAdapter, expands every group, and starts a count
 * request unless one is still pending. PropertyCountCallback clears countRequest and, on success,
 * stores the response and writes each count into the adapter's City objects. Checking a group or
 * clicking a city notifies the CityChoiceListener. adapter is set only by loadCities, so
 * getCheckedItems and the click handlers need loadCities to have run first.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import component.BindingComponent

import api.ApiClient
import api.ApiRequest

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto

import viewutil.ToastHelper

import databinding.UiBuyMscityadminchoiceviewBinding

import listutil.ListUtils

import store.SearchSettingsStore

import stringutil.StringUtils

import area.AreaNameResolver

import adapter.CityAdapter

import java.util.Locale

/** 市区町村選択ビュー。 */
class MsMitaTixChoiceView @JvmOverloads constructor(
        context    : Context,
        attrs      : AttributeSet?  = null
) : FrameLayout(context, attrs), ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, CityAdapter.OnGroupCheckedListener {


    // =============================================================================================
    // Properties
    // =============================================================================================


    // UI
    private var dataBindingComponent    : BindingComponent              = BindingComponent()
    /**
     * dataBindingComponent is declared above this line so that it is initialized before this
     * inflation uses it.
     */
    private val binding                 : UiBuyMscityadminchoiceviewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_mscityadminchoiceview, this, true, dataBindingComponent)

    // Listener
    private var actionListener          : CityChoiceListener?           = null

    // リクエスト
    private var countRequest            : ApiRequest<PropertyCountResponseDto>? = null

    // レスポンスの保持
    private var propertyCountResponse   : PropertyCountResponseDto?     = null


    // =============================================================================================
    // クラス
    // =============================================================================================


    // 都市グループ
    data class CityGroup(
            var code    : String?   = null,
            var label   : String?   = null,
            var cities  : MutableList<City> = mutableListOf()
    )


    // 都市
    data class City(
            var code    : String    = "",
            var label   : String    = "",
            var count   : Int       = -1,
            var isChecked : Boolean   = false
    )


    // =============================================================================================
    // Methods
    // =============================================================================================


    // アダプタのグループチェック変更時に呼ばれる
    override fun onGroupCheckedChange(groupPosition: Int, isChecked: Boolean) {
        /**
         * Checking a collapsed group expands it so that its cities are visible. Unchecking a group
         * leaves it expanded or collapsed as it was.
         */
        if (isChecked && !listView.isGroupExpanded(groupPosition)) {
            listView.expandGroup(groupPosition)
        }
        actionListener?.onCitySelectionChanged(this)
    }


    // 物件数も内部でロードするよ
    fun loadCities(prefectureCd: String, checkedIds: List<String>?, propertyListRequestDto: PropertyListRequestDto) {

        // 市区町村DB取得
        // 抽出条件設定 ，都道府県が設定されていなければ空
        val areaNameResolver = AreaNameResolver(context)
        // An empty prefectureCd gives no rows, so the adapter is built with no groups.
        val dtos: List<JushoMasterDto> = if (StringUtils.isEmpty(prefectureCd)) mutableListOf<JushoMasterDto>()
        else SearchSettingsStore.select(areaNameResolver.newQuery().apply {
            whereClause = "shikugun_kukuri1_cd = ?"
            // prefectureCd is parsed as a number and zero-padded to two digits, so "1" becomes
            // "01" and "13" stays "13". A non-numeric code makes toInt throw.
            whereArgs   = arrayOf(String.format(Locale.JAPAN, "%02d", prefectureCd.toInt()))
            orderBy     = "shikugun_kukuri2_cd asc, shikugun_kukuri3_disp_seq asc"
        })

        // データ構築
        val groups = mutableListOf<CityGroup>()

        // group holds the most recently created group. Rows join it while their district code
        // matches, so grouping depends on the query sorting rows by shikugun_kukuri2_cd.
        var group: CityGroup? = null
        dtos.forEach {dto ->
            val code = StringUtils.defaultString(dto.shikugunKukuri2Cd, "")
            // A new group starts whenever the district code differs from the previous row's. A
            // null code is treated as "".
            if (group == null || group?.code != code) {
                groups.add((CityGroup().apply {
                    this.code = code
                    // The district name is split on "-" after dropping trailing empty parts. Only
                    // an exact two-part result uses the second part: "A-B" gives "B", while "A"
                    // and "A-B-C" are kept whole. "A-" splits to just ["A"], so the label stays
                    // "A-".
                    this.label = {
                        val array = StringUtils.defaultString(dto.shikugunKukuri2Nm, "").split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        if (array.size == 2) { array[1] } else {StringUtils.defaultString(dto.shikugunKukuri2Nm, "")}
                    }()
                }).also { group = it })
            }
            group?.cities?.add(City().apply {
                // A city's code joins shikugunKukuri1Cd and shikugunKukuri3Cd. getCheckedItems
                // returns this code, and applyPropertyCounts matches counts against it.
                this.code = "${dto.shikugunKukuri1Cd}${dto.shikugunKukuri3Cd}"
                this.label = dto.shikugunKukuri3Nm
                // A city is pre-checked only when checkedIds is non-null, non-empty and contains
                // this code. Otherwise it starts unchecked.
                this.isChecked = (!ListUtils.isEmpty(checkedIds) && checkedIds!!.contains(this.code))
            })
        }

        // アダプタ生成
        adapter = CityAdapter(context, groups, this)

        // リストビューに設定
        listView.addFooterView(ToastHelper.createMarginView(context, 1, resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false)
        // Divider drawing for footer views is turned off here.
        listView.setFooterDividersEnabled(false)
        listView.setAdapter(adapter)
        listView.setOnGroupClickListener(this)
        listView.setOnChildClickListener(this)

        // デフォルトは展開状態
        for (i in 0 until adapter.groupCount) {
            // Every group starts expanded. onGroupClick toggles groups from this state.
            listView.expandGroup(i)
        }

        // 物件数注文 （リクエスト中でなければ）
        if (countRequest == null) {
            // The guard above means a second loadCities call while a request is pending sends
            // nothing new. The pending response is then applied to whichever adapter is current
            // when it arrives.
            val areas = AreaNameResolver(context).getAreaCd(prefectureCd)
            // Clearing the old response keeps applyPropertyCounts from writing stale counts before
            // the new response arrives.
            propertyCountResponse = null
            countRequest = ApiClient.requestPropertyCount(context, PropertyCountCallback(), PropertyCountRequestDto(propertyListRequestDto).apply {
                type.add("010")
                area.add(areas)
                prefecture.add(prefectureCd)
                countAxis.add("01")
            }.toParam())
        }

    }


    // 都市選択状態リストを取得
    fun getCheckedItems(): MutableList<City> {
        // Collects the checked cities from every group in adapter order, including cities in
        // collapsed groups. If none are checked, the result is an empty list.
        val array   = mutableListOf<City>()
        for (i in 0 until adapter.groupCount) {
            val group = adapter.getGroup(i) as CityGroup
            for (city in group.cities) {
                if (city.isChecked) array.add(city)
            }
        }

        return array
    }

    // Listener
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {

        // 対象データ取得
        val city    = adapter.getChild(groupPosition, childPosition) as City
        // The City object inside the adapter is toggled in place, and notifyDataSetChanged redraws
        // its check state.
        city.isChecked = !city.isChecked
        adapter.notifyDataSetChanged()

        actionListener?.onCitySelectionChanged(this)

        // Returning false reports the child click as unhandled to ExpandableListView.
        return false

    }


    // Listener
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {

        // Toggles the group by hand.
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition)
        } else {
            listView.expandGroup(groupPosition)
        }

        // Returning true tells ExpandableListView the click is handled, so it does not toggle the
        // group a second time and undo the change above.
        return true

    }


    // セッター
    fun setActionListener(listener: CityChoiceListener?) {
        this.actionListener = listener
    }


    // 物件数を各都市に反映
    private fun applyPropertyCounts() {
        // Does nothing until a response is stored, so cities keep their count of -1.
        val response = propertyCountResponse ?: return
        // 都市コードごとの物件数を集計
        val work  = mutableMapOf<String, Int>()
        response.item.forEach {item ->
            val code = com.appsflyer.internal.h_2.b(item.todofukenCd, item.shikugunKukuri3Cd)
            work[code] = work.getOrDefault(code, 0) + item.count.toInt()
        }
        for (i in 0 until adapter.groupCount) {
            val group = adapter.getGroup(i) as CityGroup
            group.cities.forEach {city ->
                city.count = if (work.containsKey(city.code)) {
                    // Cities with no matching key in the response get 0, which separates "no
                    // properties" from the -1 "not loaded" default.
                    work.getOrDefault(city.code, 0)
                } else (0)
            }
        }
        // One redraw covers all the updated counts.
        adapter.notifyDataSetChanged()
    }


    // リストビュー
    private val listView: ExpandableListView by lazy {
        // Resolved on first use from the binding, which is inflated at construction.
        binding.listview
    }


    // =============================================================================================
    // Inner Classes(/ Interfaces)
    // =============================================================================================


    // 都市選択リスナ
    interface CityChoiceListener {
        fun onCitySelectionChanged(view: MsMitaTixChoiceView)
    }


    // 物件数取得コールバック
    inner class PropertyCountCallback : ApiRequest.ApiCallback<PropertyCountResponseDto> {
        override fun onError() {
            // An error only clears countRequest, so a later loadCities can send a new request. No
            // counts are applied.
            countRequest = null
        }

        override fun onFailure(statusCode: Int, returnCode: Int) {
            countRequest = null
            // propertyCountResponse was set to null before the request, so this call returns early
            // unless a response is stored.
            applyPropertyCounts()
        }

        override fun onSuccess(dto: PropertyCountResponseDto) {
            countRequest = null
            // The response is kept so that applyPropertyCounts can read it through
            // propertyCountResponse.
            propertyCountResponse = dto
            applyPropertyCounts()
        }
    }


    // アダプタ
    lateinit var adapter: CityAdapter

}
