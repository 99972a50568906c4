/*
 * Shows one prefecture's cities as an expandable list grouped by area, with a check state and a
 * property count for each city. loadCities reads the address master, builds CityGroup and City
 * lists that restore the check states passed in, installs a new adapter, expands every group and
 * starts a property count request. Only the callback of the latest request passes its response to
 * applyCounts, which writes a count into each City. Child clicks toggle the check, group clicks
 * toggle expansion, and the adapter's group-check callback can expand a group; selection changes
 * go to actionListener. Anything that touches the adapter needs a prior loadCities call, because
 * adapter is lateinit.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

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
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsMitaTixChoiceAdapter
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import calvizo.core.util.StringUtil

class MsMitaTixChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ExpandableListView.OnChildClickListener,
    ExpandableListView.OnGroupClickListener,
    MsMitaTixChoiceAdapter.ActionListener {
    lateinit var adapter: MsMitaTixChoiceAdapter
    var propertyCountTask: ApiTask? = null
    var propertyCount: PropertyCountResponseDto? = null
    private var propertyCountCallback: PropertyCountTaskCallback? = null
    var actionListener: MsMitaTixChoiceView.ActionListener? = null
    /**
     * The lazy is created after binding is assigned, so listview is read from a fully inflated
     * binding on first use.
     */
    private val listViewLazy: Lazy<ExpandableListView>
    private val listView: ExpandableListView
        get() = listViewLazy.value
    val binding: MsMitaTixChoiceViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        val component = SuumoBindingComponent()
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_mscityadminchoiceview, this, true, component)
        listViewLazy = lazy { binding.listview }
    }

    override fun onGroupCheckedChanged(
        groupPosition: Int,
        expand: Boolean
    ) {
        // This path only expands a group; it never collapses one, even when expand is false.
        if (expand && !listView.isGroupExpanded(groupPosition)) {
            listView.expandGroup(groupPosition)
        }
        actionListener?.onSelectionChanged(this)
    }

    fun loadCities(
        prefectureCd: String,
        checkedCities: List<String?>?,
        propertyListRequestDto: PropertyListRequestDto
    ) {
        val dao = JushoMasterDao(context)
        // An empty prefecture code skips the query and leaves an empty list, so no groups are
        // shown.
        val ssysDtoList = if (StringUtil.isEmpty(prefectureCd)) {
            ArrayList<JushoMasterDto>()
        } else {
            val param = dao.newQueryParam().apply {
                where = "shikugun_kukuri1_cd = ?"
                // prefectureCd must parse as an integer; the value is zero-padded to two digits,
                // so "1" becomes "01" while "13" stays "13".
                whereArgs = arrayOf(String.format(Locale.JAPAN, "%02d", prefectureCd.toInt()))
                orderBy = "shikugun_kukuri2_cd asc, shikugun_kukuri3_disp_seq asc"
            }
            DaoUtil.query(param)
        }
        val cityGroups = ArrayList<CityGroup>()
        var group: CityGroup? = null
        // The rows are sorted by shikugun_kukuri2_cd, so rows with the same code are next to each
        // other, and a new group starts whenever the code differs from the group being filled.
        for (ssysDto in ssysDtoList) {
            val currentCode = StringUtil.defaultIfNull(ssysDto.shikugunKukuri2Cd, "")
            if (group == null || group.code != currentCode) {
                group = CityGroup()
                val label = StringUtil.defaultIfNull(ssysDto.shikugunKukuri2Nm, "")
                // Trailing empty parts are dropped, so "A-B" yields ["A","B"] and the label "B";
                // "A", "A-" and "A-B-C" keep the whole label.
                val labels = label.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (labels.size == 2) {
                    group.label = labels[1]
                } else {
                    group.label = label
                }
                group.code = currentCode
                group.cities = ArrayList()
                cityGroups.add(group)
            }
            val city = City("", "", -1, false).apply {
                code = ssysDto.shikugunKukuri1Cd + ssysDto.shikugunKukuri3Cd
                label = ssysDto.shikugunKukuri3Nm
                // A null or empty list leaves every city unchecked; otherwise a city is checked
                // only on an exact code match.
                isChecked = if (!ArrayUtil.isNullOrEmpty(checkedCities)) {
                    checkedCities!!.contains(code)
                } else {
                    false
                }
            }
            group.cities.add(city)
        }
        // Each call replaces the whole grouping, so check states survive only through
        // checkedCities.
        adapter = MsMitaTixChoiceAdapter(context, cityGroups, this)
        // The footer is added only once to the list view.
        if (listView.footerViewsCount == 0) {
            listView.addFooterView(
                SuumoViewUtil.createFooterView(
                    1,
                    context,
                    resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)
                ), null, false
            )
        }
        listView.setFooterDividersEnabled(false)
        listView.setAdapter(adapter)
        listView.setOnGroupClickListener(this)
        listView.setOnChildClickListener(this)
        for (i in 0 until adapter.groups.size) {
            listView.expandGroup(i)
        }
        // A count request is made on every call; the outcome of an earlier request that is still
        // pending is ignored when it arrives.
        val countCallback = PropertyCountTaskCallback()
        propertyCountCallback = countCallback
        run {
            val todofukenCd = JushoMasterDao(context).getAreaCode(prefectureCd)
            // Clearing the old response keeps readers from seeing the previous prefecture's counts
            // while the new request is pending; an error then finds it still null.
            propertyCount = null
            val param = PropertyCountRequestDto(propertyListRequestDto).apply {
                type.add("010")
                area.add(todofukenCd)
                prefecture.add(prefectureCd)
                countAxis.add("01")
            }
            propertyCountTask =
                RentBuyApi.PropertyCount.createPropertyCountTask(context, countCallback, param.toParam())
        }
    }

    /**
     * Walks every group and city in list order and returns only the checked cities, in display
     * order.
     */
    val checkedItems: List<City>
        get() {
            val cities = ArrayList<City>()
            for (j in 0 until adapter.groups.size) {
                val group = adapter.groups[j] as CityGroup
                for (city in group.cities) {
                    if (city.isChecked) {
                        cities.add(city)
                    }
                }
            }
            return cities
        }

    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        val city = adapter.getChild(groupPosition, childPosition) as City
        city.isChecked = !city.isChecked
        // Redraws the rows so the toggled check state shows.
        adapter.notifyDataSetChanged()
        actionListener?.onSelectionChanged(this)
        // Returning false lets the list view go on with its default child-click handling.
        return false
    }

    override fun onGroupClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        id: Long
    ): Boolean {
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition)
        } else {
            listView.expandGroup(groupPosition)
        }
        // Returning true consumes the click, so the list view does not toggle the group a second
        // time after this code has toggled it.
        return true
    }

    interface ActionListener {
        fun onSelectionChanged(view: MsMitaTixChoiceView?)
    }

    /**
     * count is -1 until applyCounts runs, and 0 after it if the response has no entry for the
     * city.
     */
    data class City constructor(
        var code: String = "",
        var label: String = "",
        var count: Int = -1,
        var isChecked: Boolean = false
    )

    data class CityGroup constructor(
        var code: String? = null,
        var label: String? = null,
        var cities: MutableList<City> = mutableListOf()
    )

    /**
     * Every outcome of the latest request clears propertyCountTask; outcomes of earlier requests
     * are ignored. A cancelled request applies no counts.
     */
    private inner class PropertyCountTaskCallback :
        ApiTask.Callback<PropertyCountResponseDto> {
        override fun onSuccess(result: PropertyCountResponseDto) {
            // Identity against the latest stored callback is what drops responses from superseded
            // requests.
            if (this !== propertyCountCallback) return
            propertyCountTask = null
            propertyCount = result
            applyCounts(this@MsMitaTixChoiceView)
        }

        override fun onError(
            errorCode: Int,
            subCode: Int
        ) {
            if (this !== propertyCountCallback) return
            propertyCountTask = null
            // After an error propertyCount is still null from the reset in loadCities, so
            // applyCounts returns at once and the cities keep their counts.
            applyCounts(this@MsMitaTixChoiceView)
        }

        override fun onCancelled() {
            if (this !== propertyCountCallback) return
            propertyCountTask = null
        }
    }

    companion object {
        private fun applyCounts(view: MsMitaTixChoiceView) {
            val countMap: MutableMap<String, Int> = LinkedHashMap<String, Int>()
            if (view.propertyCount == null) {
                return
            }
            // Response items with the same key are added up; two items keyed "13101" with counts 3
            // and 4 leave 7 in the map.
            for (item in view.propertyCount!!.item!!) {
                val key = item.todofukenCd + item.shikugunKukuri3Cd
                val value = item.count.toInt() + (if (countMap.containsKey(key)) countMap.getOrDefault(key, 0) else 0)
                countMap[key] = value
            }
            for (i in 0 until view.adapter.groups.size) {
                val group = view.adapter.groups[i] as CityGroup
                for (city in group.cities) {
                    // Cities with no entry in the response get 0, which is distinct from the -1
                    // that means no counts were applied.
                    city.count = if (countMap.containsKey(city.code)) countMap.getOrDefault(city.code, 0) else 0
                }
            }
            view.adapter.notifyDataSetChanged()
        }
    }
}
