/*
 * Shows a checkable list of the municipalities of one prefecture, keeps the footer buttons enabled
 * only while at least one row is checked, and fills each row's hit count from a property count
 * request. loadCities builds City rows from the area master, installs the adapter and starts the
 * count request. The inner callback stores the response, and the companion's updateCounts writes
 * the counts onto rows by matching code. Row toggles and button presses go to the host activity
 * when it implements Listener. setupButtons and loadCities need the binding made in onCreateView,
 * and loadCities must run before any click, since clicks read the lateinit adapter.
 */
package jp.co.solnevan.android.suumo.fragment.buy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import f7.BaseFragment
import h6.BindingComponent
import ha.ApiClient
import ha.ApiRequest
import i7.CityAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.ui.ms.MsButtonView
import n9.RequestCanceller
import n9.ToastHelper
import p6.FragmentMsCityChoiceBinding
import x6.AreaNameResolver

/**
 * 市区町村選択画面.
 */
class MsCityChoiceFragment : BaseFragment(), OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set only in onAttach when the host context implements Listener; otherwise it stays null and
     * clicks are not reported.
     */
    private var listener: Listener? = null
    /**
     * The in-flight count request; it is cancelled before a new one starts and when the view is
     * destroyed, and every callback resets it to null.
     */
    private var propertyCountCall: ApiRequest<PropertyCountResponseDto>? = null
    /**
     * The latest count response; it is cleared when a new request starts, so updateCounts returns
     * early until the next success.
     */
    private var propertyCountResponse: PropertyCountResponseDto? = null
    private lateinit var binding: FragmentMsCityChoiceBinding
    private lateinit var adapter: CityAdapter

    private val listView: ListView get() = binding.listView
    private val footerLayout: ViewGroup get() = binding.footerLayout
    private val footerMsButtonView: MsButtonView get() = binding.footerButton

    /**
     * Builds a new list on each read by scanning the adapter in row order, skipping null items.
     */
    val checkedCities: List<City>
        get() {
            val checkedCities = ArrayList<City>()
            for (i in 0 until adapter.count) {
                val city = adapter.getItem(i)
                if (city != null && city.isChecked) {
                    checkedCities.add(city)
                }
            }
            return checkedCities
        }

    /**
     * この画面に表示されている市区町村を設定する.
     *
     * @param initials     初期表示時のチェック状態を設定する.
     */
    fun loadCities(prefectureCd: String, initials: List<String>?, propertyListRequestDto: PropertyListRequestDto) {
        val cities = ArrayList<City>()
        val areaNameResolver = AreaNameResolver(context)
        val jushoMasterDtos = areaNameResolver.getJushoMasters(prefectureCd)
        for (master in jushoMasterDtos) {
            // The city code is the prefecture code followed by the master's code, e.g. "13" +
            // "101" gives "13101"; updateCounts builds the same key from the response, so both
            // must match.
            val cityCd = prefectureCd + master.shikugunKukuri3Cd
            val label = master.shikugunKukuri3Nm
            // Every row starts with the default hit-count label until a response arrives.
            val countStr = getString(R.string.label_common_hits_count_default)
            // A null initials list leaves every row unchecked.
            val isChecked = initials != null && initials.contains(cityCd)
            cities.add(City(cityCd, label, countStr, isChecked))
        }
        adapter = CityAdapter(requireActivity(), cities)
        this.listView.adapter = adapter
        updateButtons()
        // 物件件数取得
        RequestCanceller.cancel(propertyCountCall)
        propertyCountCall = null
        // The field was just cleared, so this check always passes and each call sends a fresh
        // request.
        if (propertyCountCall == null) {
            val areaCd = AreaNameResolver(activity).getAreaCd(prefectureCd)
            // Clearing the old response means an error callback for this request finds nothing to
            // apply.
            propertyCountResponse = null
            // The request is built from the given list request, then narrowed with the type, area,
            // prefecture and count-axis values added below.
            val request = PropertyCountRequestDto(propertyListRequestDto)
            request.type.add("010")
            request.area.add(areaCd)
            request.prefecture.add(prefectureCd)
            request.countAxis.add("01")
            propertyCountCall = ApiClient.fetchPropertyCount(context, PropertyCountCallback(), request.toParam())
        }
    }

    /**
     * Enables the set, condition and clear buttons together when any row is checked, stopping at
     * the first checked row; with an empty adapter all three are disabled.
     */
    private fun updateButtons() {
        var isEnable = false
        for (i in 0 until adapter.count) {
            val item = adapter.getItem(i)
            if (item != null && item.isChecked) {
                isEnable = true
                break
            }
        }
        this.footerMsButtonView.setButtonEnabled(MsButtonView.TagKeys.setKey, isEnable)
        this.footerMsButtonView.setButtonEnabled(MsButtonView.TagKeys.conditionKey, isEnable)
        this.footerMsButtonView.setButtonEnabled(MsButtonView.TagKeys.clearKey, isEnable)
    }

    /**
     * type 1 renames the set button and 2 the condition button; any other value does nothing.
     */
    fun setButtonText(text: String, type: Int) {
        when (type) {
            1 -> this.footerMsButtonView.setButtonText(MsButtonView.TagKeys.setKey, text)
            2 -> this.footerMsButtonView.setButtonText(MsButtonView.TagKeys.conditionKey, text)
        }
    }

    /**
     * ctype 1 adds a set button, plus a clear button when supportInteraction is true; ctype 2 adds
     * set and condition buttons, plus clear when supportInteraction is true. Any other value hides
     * the footer and adds no list margin.
     */
    fun setupButtons(ctype: Int, supportInteraction: Boolean) {
        when (ctype) {
            1 -> {
                this.footerMsButtonView.addButtonByResId(R.string.label_common_set_button, 2, 1f, MsButtonView.TagKeys.setKey, this)
                if (supportInteraction) {
                    this.footerMsButtonView.addButtonByResId(R.string.label_common_clear_button, 4, 1f / 3f, MsButtonView.TagKeys.clearKey, this)
                }
                addFooter()
            }
            2 -> {
                if (supportInteraction) {
                    this.footerMsButtonView.addButtonByResId(R.string.label_common_set_button, 2, .8f, MsButtonView.TagKeys.setKey, this)
                    this.footerMsButtonView.addButtonByResId(R.string.label_common_add_condition_button, 3, .8f, MsButtonView.TagKeys.conditionKey, this)
                    this.footerMsButtonView.addButtonByResId(R.string.label_common_clear_button, 4, .4f, MsButtonView.TagKeys.clearKey, this)
                } else {
                    this.footerMsButtonView.addButtonByResId(R.string.label_common_set_button, 2, 1f, MsButtonView.TagKeys.setKey, this)
                    this.footerMsButtonView.addButtonByResId(R.string.label_common_add_condition_button, 3, 1f, MsButtonView.TagKeys.conditionKey, this)
                }
                addFooter()
            }
            else -> footerLayout.visibility = View.GONE
        }
    }

    private fun addFooter() {
        // Appends a spacer built from the bottom-margin dimension as a non-selectable footer, with
        // the divider before it turned off.
        val footer = ToastHelper.createMarginView(activity,
                1,
                resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin))
        listView.addFooterView(footer, null, false)
        listView.setFooterDividersEnabled(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onClick(v: View) {
        // Buttons are told apart by their string tag, which is the TagKeys value passed when each
        // was added.
        val key = v.tag as String
        if (MsButtonView.TagKeys.setKey == key) {
            // type 1 tells the listener the set button was pressed, 2 the condition button.
            listener?.onButtonClick(checkedCities, 1)
        } else if (MsButtonView.TagKeys.conditionKey == key) {
            listener?.onButtonClick(checkedCities, 2)
        } else if (MsButtonView.TagKeys.clearKey == key) {
            // Clear unchecks every row locally and does not notify the listener.
            for (i in 0 until adapter.count) {
                val city = adapter.getItem(i)
                city?.isChecked = false
            }
            updateButtons()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_buy_mscitychoice, container, false)
        val binding = DataBindingUtil.bind<FragmentMsCityChoiceBinding>(v, BindingComponent())
                ?: return v
        this.binding = binding
        listView.onItemClickListener = this
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any in-flight count request when the view goes away.
        RequestCanceller.cancel(propertyCountCall)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int,
                             id: Long) {
        // A null item ends the click with no change.
        val city = adapter.getItem(position) ?: return
        city.isChecked = !city.isChecked
        adapter.notifyDataSetChanged()
        updateButtons()
        // Called after the row and buttons are updated, so the passed City already holds its new
        // isChecked state.
        listener?.onCityToggled(city)
    }

    interface Listener {
        fun onCityToggled(city: City)
        fun onButtonClick(cities: List<City>, type: Int)
    }

    /**
     * code is prefecture code plus city code, count holds formatted label text rather than a
     * number, and isChecked is changed in place by row clicks and clear.
     */
    data class City(
            var code: String = "",
            var label: String = "",
            var count: String = "",
            var isChecked: Boolean = false)

    inner class PropertyCountCallback : ApiRequest.ApiCallback {

        override fun onCancel() {
            // Cancel only clears the field; rows keep their current labels.
            propertyCountCall = null
        }

        override fun onError(errorCode: Int, statusCode: Int) {
            propertyCountCall = null
            // updateCounts applies the stored response, which loadCities cleared before
            // requesting, so rows keep the default label.
            updateCounts(this@MsCityChoiceFragment)
        }

        override fun onSuccess(o: Any?) {
            // A null body is stored as null, so updateCounts returns without changing labels.
            val propertyCountResponse = o as PropertyCountResponseDto?
            propertyCountCall = null
            this@MsCityChoiceFragment.propertyCountResponse = propertyCountResponse
            updateCounts(this@MsCityChoiceFragment)
        }
    }

    companion object {
        /**
         * Sums counts per city code, so items sharing a code add up, e.g. counts "5" and "3" give
         * 8; rows with no matching item show 0, and count.toInt() throws on text that is not a
         * number.
         */
        private fun updateCounts(f: MsCityChoiceFragment) {
            val map = mutableMapOf<String, Int>()
            val propertyCountResponse = f.propertyCountResponse ?: return
            for (item in propertyCountResponse.item) {
                val cityCd = item.todofukenCd + item.shikugunKukuri3Cd
                val order = item.count.toInt()
                map[cityCd] = (map[cityCd] ?: 0) + order
            }
            for (i in 0 until f.adapter.count) {
                val city = f.adapter.getItem(i)
                val count = city?.code?.let { map[it] } ?: 0
                city?.count = f.getString(R.string.label_common_hits_count, count)
            }
            f.adapter.notifyDataSetChanged()
        }
    }
}
