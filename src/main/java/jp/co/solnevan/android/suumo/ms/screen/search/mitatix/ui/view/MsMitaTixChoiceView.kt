/*
 * Builds a checkable, grouped list of the cities of one prefecture from the local address master,
 * then fetches property counts from the web API and writes them into the city rows. loadCities
 * queries the DAO and folds adjacent rows into CityGroup objects. It hands those groups to the
 * adapter, expands every group and starts a count request. The request's callback fills each
 * City.count through updateCounts. Child taps toggle a city's isChecked and notify actionListener,
 * and checkedItems collects the checked cities across all groups.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.adapter.MsMitaTixChoiceAdapter
import calvizo.core.util.StringUtil

/**
 * 市区郡選択
 */
class MsMitaTixChoiceView @JvmOverloads constructor(

        context: Context,
        attrs: AttributeSet? = null
) 
        : FrameLayout(context, attrs),
ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, MsMitaTixChoiceAdapter.ActionListener
{
    // Called after a child tap toggles a city and after expandGroupAndNotify.
    interface ActionListener
    {
        fun onSelectionChanged(view: MsMitaTixChoiceView)
    }

    // code is the grouping key taken from shikugunKukuri2Cd, and cities holds the rows that share
    // it.
    data class CityGroup(
            var code: String? = null,
            var label: String? = null,
            var cities: ArrayList<City> = ArrayList<City>())
    {
    }

    // count stays -1 until updateCounts runs; after that it is 0 for any city that is absent from
    // the response.
    data class City(
            var code: String = "",
            var label: String = "",
            var count: Int = -1,
            var isChecked: Boolean = false)
    {
    }

    /** データバインディング 定義クラス */
    val binding: MsMitaTixChoiceViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_mscityadminchoiceview, this, true, SuumoBindingComponent())

    private val listView: ExpandableListView by lazy { binding.listView }
    // Assigned only in loadCities, so reading checkedItems or running updateCounts before the
    // first load throws UninitializedPropertyAccessException.
    private lateinit var adapter: MsMitaTixChoiceAdapter
    private var apiTask: ApiTask<*>? = null
    // Marks the callback of the latest request; each callback compares itself with this field and
    // ignores results that belong to an older request.
    private var countCallback: PropertyCountTaskCallback? = null
    // Cleared at the start of every load, so an error callback leaves updateCounts with nothing to
    // apply.
    private var propertyCountResponse: PropertyCountResponseDto? = null
    var actionListener: ActionListener? = null

    /**
     * 市区郡リストを読み込む
     */
    fun loadCities(prefectureCd: String, includeSet: List<String>?, propertyListRequestDto: PropertyListRequestDto)
    {
        val dao = JushoMasterDao(context)

        // 都道府県コードで市区郡をクエリで抽出
        val results: List<JushoMasterDto> =
                if (StringUtil.isBlank(prefectureCd))
                {
                    // A blank prefecture code skips the query, which leaves the list empty.
                    ArrayList<JushoMasterDto>()
                }
                else
                {
                    val qp = dao.newQueryParam()
                    qp.whereClause = "shikugun_kukuri1_cd = ?"
                    // Pads the code to two digits, so "1" becomes "01"; a non-numeric code throws
                    // NumberFormatException from toInt.
                    qp.bindVariables = arrayOf(String.format(Locale.JAPAN, "%02d", prefectureCd.toInt()))
                    // Sorting by the group code keeps each group's rows adjacent, and the loop
                    // below depends on that.
                    qp.sortOrder = "shikugun_kukuri2_cd asc, shikugun_kukuri3_disp_seq asc"
                    @Suppress("UNCHECKED_CAST")
                    (DaoUtil.queryList(qp) as List<JushoMasterDto>)
                }

        val groups = ArrayList<CityGroup>()
        var group: CityGroup? = null
        for (e in results)
        {
            val groupCode = StringUtil.defaultIfEmpty(e.shikugunKukuri2Cd, "")
            // A new group starts only when the code changes, so unsorted codes A, A, B, A would
            // give three groups.
            if (group == null || group.code != groupCode)
            {
                group = CityGroup()
                group!!.label = null
                group!!.cities = ArrayList<City>()
                group!!.code = groupCode
                var label = StringUtil.defaultIfEmpty(e.shikugunKukuri2Nm, "")
                // A label "X-Y" becomes "Y". A label with no hyphen, or with three parts, is kept
                // whole, and "X-" also stays as it is because the trailing empty part is dropped.
                val nameParts = label!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (nameParts.size == 2)
                {
                    label = label.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                }
                group!!.label = label
                groups.add(group!!)
            }

            val cityG = City()
            cityG.code = ""
            cityG.label = ""
            cityG.count = -1
            cityG.isChecked = false
            cityG.code = e.shikugunKukuri1Cd + e.shikugunKukuri3Cd
            cityG.label = e.shikugunKukuri3Nm
            // Restores earlier selections: a city starts checked only if its combined code appears
            // in includeSet.
            cityG.isChecked = !ArrayUtil.isNullOrEmpty(includeSet) && includeSet!!.contains(cityG.code)
            group!!.cities.add(cityG)
        }

        // リスト中にコンポーネントを作成
        adapter = MsMitaTixChoiceAdapter(context, groups, this)
        // The spacer footer is added only once, so repeated loads do not stack spacers.
        if (listView.footerViewsCount == 0) listView.addFooterView(SuumoViewUtil.createSpaceLayout(1, context, resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false)
        listView.setFooterDividersEnabled(false)
        listView.setAdapter(adapter)
        listView.setOnGroupClickListener(this)
        listView.setOnChildClickListener(this)
        // Opens every group so that all cities are visible right after loading.
        var i = 0
        val n = adapter.mGroups.size
        while (i < n)
        {
            listView.expandGroup(i)
            i++
        }

        // A new request starts on every load; results from an earlier request are ignored.

        // 対象の物件数を取得
        val aDao = JushoMasterDao(context)
        val areaCd = aDao.getAreaCdByShikugunCd(prefectureCd)
        propertyCountResponse = null
        // Copies the caller's search conditions and narrows them to this area and prefecture,
        // adding fixed type and axis codes.
        val pc = PropertyCountRequestDto(propertyListRequestDto)
        pc.type.add("010")
        pc.area.add(areaCd)
        pc.prefecture.add(prefectureCd)
        pc.countAxis.add("01")
        val param = pc.toParam()
        val callback = PropertyCountTaskCallback()
        // Set before the task is created, so any callback from an earlier request fails its
        // identity check from now on.
        countCallback = callback
        apiTask = RentBuyApi.PropertyCount.createPropertyCountTask(context, callback, param)
    }

    /**
     * グループを開く（通知付き）
     *
     * @param groupPosition グループの行位置
     * @param isExpanded 開閉状態
     */
    override fun expandGroupAndNotify(groupPosition: Int, isExpanded: Boolean)
    {
        // Only expands a group and never collapses it; the listener is notified in either case.
        if (isExpanded && !listView.isGroupExpanded(groupPosition)) listView.expandGroup(groupPosition)
        actionListener?.onSelectionChanged(this)
    }

    /**
     * チェックアイテムを取得する
     * @return All selected city objects
     */
    val checkedItems: List<City>
        get()
    {
        val selected = ArrayList<City>()
        for (i in 0..adapter.mGroups.size - 1)
        {
            val group = adapter.mGroups.get(i) as CityGroup
            for (city in group.cities)
            {
                // Walks all groups in order, so the result keeps display order.
                if (city.isChecked!!) selected.add(city)
            }
        }
        return selected
    }

    /**
     * リストの子の行位置タッチ処理
     */
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean
    {
        val city = adapter.getChild(groupPosition, childPosition) as City
        // Flips the flag in the shared City object, and notifyDataSetChanged redraws the checkbox.
        city.isChecked = !city.isChecked!!
        adapter.notifyDataSetChanged()
        actionListener?.onSelectionChanged(this)
        return false
    }

    /**
     * リストの親の行位置タッチ処理
     */
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition)
        } else {
            listView.expandGroup(groupPosition);
        }
        // Returning true consumes the click, so the list's default toggle does not run on top of
        // the manual expand or collapse.
        return true;
    }

    /**
     * 物件数表示更新
     */
    inner class PropertyCountTaskCallback : ApiTask.Callback<PropertyCountResponseDto>
    {
        override fun onSuccess(dto: PropertyCountResponseDto?)
        {
            // Results from a request that a newer loadCities replaced are dropped here.
            if (countCallback !== this) return
            apiTask = null
            propertyCountResponse = dto
            updateCounts(this@MsMitaTixChoiceView)
        }

        /**
         * Counts are left as they are, because propertyCountResponse is still null from the load
         * and updateCounts returns early.
         */
        override fun onError(errorCode: Int, errorMessage: Int)
        {
            if (countCallback !== this) return
            apiTask = null
            updateCounts(this@MsMitaTixChoiceView)
        }

        override fun onCancelled()
        {
            if (countCallback !== this) return
            // A cancelled request only releases its task and changes no counts.
            apiTask = null
        }
    }

    companion object {
        /**
         * 取得した物件数を市区郡ごとに集計してリストへ反映する
         */
        private fun updateCounts(view: MsMitaTixChoiceView)
        {
            // Sums the counts per city key, so two items with the same key and counts "3" and "4"
            // give 7; a non-numeric count throws NumberFormatException.
            val codeMap = LinkedHashMap<String, Int>()
            if (view.propertyCountResponse == null)
            {
                return
            }
            for (itemDto in view.propertyCountResponse!!.item)
            {
                val key = itemDto.todofukenCd + itemDto.shikugunKukuri3Cd
                val value = Integer.parseInt(itemDto.count)
                val current = if (codeMap.containsKey(key)) codeMap.getOrDefault(key, 0) else 0
                codeMap.put(key, current + value)
            }
            for (i in 0..(view.adapter.mGroups.size - 1))
            {
                val group = view.adapter.mGroups[i] as CityGroup
                for (city in group.cities)
                // Cities that are missing from the response get 0, which replaces the initial -1.
                city.count = if (codeMap.containsKey(city.code)) codeMap.getOrDefault(city.code, 0) else 0
            }
            view.adapter.notifyDataSetChanged()
        }
    }
}
