/*
 * Shows a checkable list of the cities in one prefecture, built from the address master, and
 * reports checks and footer-button presses to a host Activity that implements ChoiceListener.
 * onCreateView binds the layout, then the host must call loadCities before any click,
 * updateButtons or checkedCities read, because loadCities is what assigns the lateinit adapter.
 * loadCities also starts one property-count fetch, guarded by apiTask, whose callback stores the
 * response and has applyPropertyCounts write per-city totals into the rows. setButtons builds the
 * footer, and updateButtons enables its buttons only while at least one row is checked.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCityChoiceFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.MsCityChoiceListAdapter
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi

class MsCityChoiceFragment : BaseFragment(), View.OnClickListener,
    AdapterView.OnItemClickListener {

    /**
     * Assigned only when DataBindingUtil.bind returns non-null; otherwise it stays unset and every
     * read of listView or the footer properties throws.
     */
    private lateinit var binding: MsCityChoiceFragmentBinding
    /**
     * These are resolved from binding on each read, so binding must already be set when they are read.
     */
    private val listView get() = binding.listView
    private val footerLayout get() = binding.footerLayout
    private val footerMsButtonView get() = binding.footerButton

    /**
     * Stays null when the attached context does not implement ChoiceListener, and then every
     * callback is silently skipped.
     */
    private var choiceListener: ChoiceListener? = null
    /**
     * Assigned by loadCities; onClick, onItemClick, updateButtons and checkedCities all read it,
     * so calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MsCityChoiceListAdapter

    /** 実行中の物件数取得タスク  */
    private var apiTask: ApiTask? = null
    /**
     * Reset to null when loadCities starts a fetch, so until onSuccess arrives applyPropertyCounts
     * finds nothing to apply.
     */
    private var propertyCountResponse: PropertyCountResponseDto? = null

    /**
     * Interface that components hosting an MsCityChoiceFragment must implement in
     * order to get [onCityChecked] and [onChoicesConfirmed] callbacks.
     */
    interface ChoiceListener {

        /**
         * A City item has been checked or unchecked. The MsCityChoiceFragment has
         * already updated its own internal records.
         *
         * @param city The City item that was checked or unchecked in the list
         */
        fun onCityChecked(city: City)

        /**
         * Called by the footer buttons of the MsCityChoiceFragment (set and
         * add condition buttons).
         *
         * @param id Button id
         * @param cities An ArrayList of ALL the currently checked cities
         */
        fun onChoicesConfirmed(id: Int, cities: ArrayList<City>)
    }

    /** 市区町村選択リスト アイテム  */
    data class City(
        var code: String,
        var label: String,
        var count: String,
        var isChecked: Boolean
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChoiceListener) {
            choiceListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_buy_mscitychoice, container, false)
        // On a failed bind the root is returned without the item click listener and with binding
        // unset.
        val dataBinding = DataBindingUtil.bind<MsCityChoiceFragmentBinding>(root, SuumoBindingComponent()) ?: return root
        binding = dataBinding
        listView.onItemClickListener = this
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a count fetch still pending when the view goes away, since its callbacks write
        // into the adapter.
        TaskUtil.cancel(apiTask)
    }

    override fun onClick(v: View) {
        // The tag must be a non-null String set through addButton; a view without such a tag
        // throws here.
        val tag = v.tag as String
        if (MsButtonView.Tag.SET == tag) {
            // 現在の条件を設定ボタン
            if (choiceListener != null) {
                // Ids 1 and 2 match the ids setButtons accepts; checkedCities builds a fresh list
                // on each read.
                choiceListener!!.onChoicesConfirmed(1, checkedCities)
            }
        } else if (MsButtonView.Tag.ADD_CONDITION == tag) {
            // 別の条件を追加ボタン
            if (choiceListener != null) {
                choiceListener!!.onChoicesConfirmed(2, checkedCities)
            }
        } else if (MsButtonView.Tag.CLEAR == tag) {
            // クリアボタン
            val count = adapter.count
            // Unchecks every row in place without calling onCityChecked for them; updateButtons
            // then disables all three buttons because nothing is left checked.
            for (i in 0 until count) {
                val city = adapter.getItem(i) as City? ?: continue
                city.isChecked = false
            }
            updateButtons()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val city = adapter.getItem(position) as City?
        if (city == null) {
            return
        }
        // 変更
        city.isChecked = !city.isChecked
        adapter.notifyDataSetChanged()
        updateButtons()
        if (choiceListener != null) {
            choiceListener!!.onCityChecked(city)
        }
    }

    fun getFooterButton(): MsButtonView {
        return footerMsButtonView
    }

    /**
     * Id 1 gives a set button plus, with hasExclusion, a clear button; id 2 gives set and
     * add-condition plus, with hasExclusion, clear, with smaller float arguments; any other id
     * hides the whole footer. Each call adds buttons and a spacer again, so calling it twice
     * duplicates them.
     */
    fun setButtons(id: Int, hasExclusion: Boolean) {
        if (1 == id) {
            footerMsButtonView.addButton(R.string.label_common_set_button, 2, 1.0f, MsButtonView.Tag.SET, this)
            if (hasExclusion) {
                footerMsButtonView.addButton(R.string.label_common_clear_button, 4, 1.0f / 3.0f, MsButtonView.Tag.CLEAR, this)
            }
            addListFooter()
        } else if (2 == id) {
            if (hasExclusion) {
                footerMsButtonView.addButton(R.string.label_common_set_button, 2, 0.8f, MsButtonView.Tag.SET, this)
                footerMsButtonView.addButton(R.string.label_common_add_condition_button, 3, 0.8f, MsButtonView.Tag.ADD_CONDITION, this)
                footerMsButtonView.addButton(R.string.label_common_clear_button, 4, 0.4f, MsButtonView.Tag.CLEAR, this)
            } else {
                footerMsButtonView.addButton(R.string.label_common_set_button, 2, 1.0f, MsButtonView.Tag.SET, this)
                footerMsButtonView.addButton(R.string.label_common_add_condition_button, 3, 1.0f, MsButtonView.Tag.ADD_CONDITION, this)
            }
            addListFooter()
        } else {
            footerLayout.visibility = View.GONE
        }
    }

    /**
     * Id 1 relabels the set button and id 2 the add-condition button; any other id is ignored.
     */
    fun setButtonText2(id: Int, text: String) {
        if (1 == id) {
            footerMsButtonView.setButtonText(MsButtonView.Tag.SET, text)
        } else if (2 == id) {
            footerMsButtonView.setButtonText(MsButtonView.Tag.ADD_CONDITION, text)
        }
    }

    fun addListFooter() {
        val view = SuumoViewUtil.createMarginView(
            1, activity, resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)
        )
        // The spacer follows the city rows, so click positions still index the cities; passing
        // false keeps it from being selectable.
        listView.addFooterView(view, null, false)
        listView.setFooterDividersEnabled(false)
    }

    fun updateButtons() {
        // Stops at the first checked row; for example, with rows unchecked, checked and unchecked,
        // the loop ends at index 1 and all three buttons are enabled.
        var hasChecked = false
        val count = adapter.count
        for (i in 0 until count) {
            val city = adapter.getItem(i) as City? ?: continue
            if (city.isChecked) {
                hasChecked = true
                break
            }
        }

        // 全てのボタンを選択可などに一括設定
        footerMsButtonView.setButtonEnabled(MsButtonView.Tag.SET, hasChecked)
        footerMsButtonView.setButtonEnabled(MsButtonView.Tag.ADD_CONDITION, hasChecked)
        footerMsButtonView.setButtonEnabled(MsButtonView.Tag.CLEAR, hasChecked)
    }

    private fun applyPropertyCounts() {
        // Sums counts per prefecture code plus shikugunKukuri3Cd, the same key format as
        // City.code. For example, two items keyed 13 and 101 with counts 5 and 7 give 13101 -> 12.
        // count.toInt() throws on text that is not a number.
        val resultCounts = LinkedHashMap<String, Int>()
        propertyCountResponse?.let {
            for (item in it.item) {
                val cityCode = "${item.todofukenCd}${item.shikugunKukuri3Cd}"
                val count = item.count.toInt()
                var value = 0
                if (resultCounts.containsKey(cityCode)) {
                    value = resultCounts.getValue(cityCode)
                }
                resultCounts[cityCode] = value + count
            }
            val countAll = adapter.count
            for (i in 0 until countAll) {
                val cityItem = adapter.getItem(i) as City?
                val placeCount = resultCounts[cityItem?.code] ?: 0
                cityItem?.count = getString(R.string.label_common_hits_count, placeCount)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Every path clears apiTask so that a later loadCities can start a new fetch. onError
     * reapplies whatever response is stored, which is null after loadCities reset it, so the rows
     * keep their placeholder.
     */
    inner class PropertyCountTaskCallback : ApiTask.Callback<PropertyCountResponseDto> {

        override fun onSuccess(resDto: PropertyCountResponseDto) {
            apiTask = null
            propertyCountResponse = resDto
            applyPropertyCounts()
        }

        override fun onError(resultCode: Int, errorCode: Int) {
            apiTask = null
            applyPropertyCounts()
        }

        override fun onCancel() {
            apiTask = null
        }
    }

    /**
     * Each call replaces the adapter. A city starts checked when its prefecture-plus-city code is
     * in exclCities, and the check-state-driven buttons are refreshed right away.
     */
    fun loadCities(prefectureCd: String, exclCities: List<String>?, propertyListRequestDto: PropertyListRequestDto) {
        // 都道府県内の地域一覧
        val cities = ArrayList<City>()
        // checkNotNull throws IllegalStateException when the master returns no list or a city has
        // no name.
        val jushoCities = checkNotNull(
            JushoMasterDao(context).findCities(prefectureCd)
        )
        for (data in jushoCities) {
            val cityCode = "$prefectureCd${data.shikugunKukuri3Cd}"
            val cityName = checkNotNull(data.shikugunKukuri3Nm)
            val placeholderCount = getString(R.string.label_common_hits_count_default)
            val checked = exclCities?.contains(cityCode) ?: false
            cities.add(City(cityCode, cityName, placeholderCount, checked))
        }

        // リストアダプタを構築する
        adapter = MsCityChoiceListAdapter(requireActivity(), cities)
        listView.adapter = adapter

        // ボタン状態を反映
        updateButtons()

        // 地域別物件数を取得してリストをアップデート
        if (apiTask == null) {
            // 地域コード
            val areaCd = JushoMasterDao(activity).getAreaCd(prefectureCd)
            propertyCountResponse = null
            val req = PropertyCountRequestDto(propertyListRequestDto)
            req.type.add("010")
            req.area.add(areaCd)
            req.prefecture.add(prefectureCd)
            req.countAxis.add("01")
            // The task is kept in apiTask for cancellation and for the guard above.
            apiTask = RentBuyApi.PropertyCount.createPropertyCountTask(context, PropertyCountTaskCallback(), req.toParam())
        }
    }

    /**
     * Returns the same City objects the adapter holds, in list order, in a new list on every read.
     */
    val checkedCities: ArrayList<City>
        get() {
            val checkedCities = ArrayList<City>()
            val count = adapter.count
            for (i in 0 until count) {
                val city = adapter.getItem(i) as City? ?: continue
                if (city.isChecked) {
                    checkedCities.add(city)
                }
            }
            return checkedCities
        }
}
