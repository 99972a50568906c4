/*
 * Shows one prefecture's railway lines and their stations as an expandable list, lets the user
 * check stations, and reports each choice to a StationChoiceListener supplied by the host context.
 * load reads the mode and overMode values that configureMode sets, so configureMode runs before
 * load for them to take effect. load reads the station master, groups the rows into lines, sorts
 * them, installs the adapter and starts a property count request. That request's callback writes
 * per-station hit counts into the station notes. The checked flags on the adapter's station DTOs
 * are the shared state that the click handlers, the footer buttons and the switch listeners read
 * or change.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil

import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsStationChoiceFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceLineDto
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.MsStationChoiceAdapter
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonView
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi

/**
 * 駅選択画面
 */
class MsStationChoiceFragment :
        BaseFragment(),
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        View.OnClickListener,
        MsStationChoiceAdapter.OnGroupCheckClickListener {

    companion object

    /** 路線を鉄道会社・路線の表示順で並べ替える  */
    class LineComparator : Comparator<StationChoiceLineDto>, Serializable {
        /**
         * Orders lines by companyDispSeq, then by lineDispSeq. For example (1,5) sorts before
         * (2,0), and (1,3) before (1,5); equal pairs return 0, so Collections.sort, being stable,
         * keeps their load order.
         */
        override fun compare(dto1: StationChoiceLineDto, dto2: StationChoiceLineDto): Int {
            return if (dto1.companyDispSeq == dto2.companyDispSeq) {
                if (dto1.lineDispSeq == dto2.lineDispSeq) {
                    return 0
                }
                if (dto1.lineDispSeq <= dto2.lineDispSeq) -1 else 1
            } else {
                if (dto1.companyDispSeq <= dto2.companyDispSeq) -1 else 1
            }
        }
    }

    /** 駅選択時コールバック  */
    interface StationChoiceListener {
        /**
         * Called after every station tap, with the station's checked flag already toggled.
         */
        fun onStationChecked(station: StationChoiceStationDto)
        /**
         * mode is 2 for the add-condition button and 1 for set; the list holds "line:station"
         * codes in group order, then station order.
         */
        fun onSearchRequested(mode: Int, stationCodeList: ArrayList<String>)
    }

    private lateinit var adapter: MsStationChoiceAdapter
    /**
     * Non-null while a count request is pending; load starts a new request only when this is null.
     */
    private var apiTask: ApiTask? = null // APIタスク
    /**
     * Cleared by load before each request and filled by onSuccess; applyPropertyCounts does
     * nothing while it is null.
     */
    private var propertyCountResponse: PropertyCountResponseDto? = null
    private var prefectureName: String? = null // 都道府県名
    /**
     * configureMode sets this to true; when true, load wires up the switch and the count request
     * leaves out the prefecture filter.
     */
    private var overMode: Boolean = false // 都道府県をまたいだ駅選択を受け付けるかどうかのフラグ
    private var listener: StationChoiceListener? = null
    /**
     * Lets the checked listener react only to changes that follow a touch, not to isChecked set
     * from code in load.
     */
    private var overSwitchTouched: Boolean = false // またぎスイッチがユーザーに触れられたか

    /**
     * Assigned in onCreateView only when binding succeeds; every view getter below depends on it.
     */
    private lateinit var binding: MsStationChoiceFragmentBinding

    /** 路線・駅“またぎ”チェックボックスレイアウト  */
    private val overLayout
        get() = binding.overLayout

    /** "路線・駅またぎ"のテキストビュー  */
    private val overTextView: TextView
        get() = binding.overTextView

    /** 駅またぎ検索スイッチ  */
    val overSwitch: SwitchCompat
        get() = binding.overSwitch

    /** 駅Expandable  */
    val listView: ExpandableListView
        get() = binding.listView

    /** フッターButtonが入っているComponent  */
    private val footerLayout
        get() = binding.footerLayout

    /** 駅リストフッター  */
    val footerButton: MsButtonView
        get() = binding.footerButton

    /** このFragmentのモード  */
    private var mode = 1


    //-----------------------------------------------------------------------------
    // override
    //-----------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement StationChoiceListener leaves listener null, and every
        // callback is then skipped through the ?. calls.
        if (context is StationChoiceListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_buy_msstationchoice, container, false)
        // If binding fails, the bare view is returned with binding unset and no list listeners
        // registered.
        val binding: MsStationChoiceFragmentBinding = DataBindingUtil.bind<MsStationChoiceFragmentBinding>(rootView, SuumoBindingComponent())
                ?: return rootView

        this.binding = binding
        listView.setOnGroupClickListener(this)
        listView.setOnChildClickListener(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TaskUtil.cancel(apiTask)
    }

    /** 駅をタップした際のコールバックから呼ばれるので */
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // The toggle changes the DTO held by the adapter, so the new state persists and is what
        // onClick and updateButtons read.
        val station = adapter.getChild(groupPosition, childPosition) as StationChoiceStationDto
        station.isChecked = !station.isChecked
        adapter.notifyDataSetChanged()

        // フッターボタン
        updateButtons()

        listener?.onStationChecked(station)

        // Returning false leaves the click unconsumed.
        return false
    }

    /** 路線をタップした際に開閉する */
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        // Expansion is toggled here by hand; returning true stops the list view from applying its
        // own toggle on top of this one.
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition)
        } else {
            listView.expandGroup(groupPosition)
        }
        return true
    }

    override fun onClick(v: View) {
        val tag: String = v.tag as String
        // The view tag chooses the action; tags other than SET, ADD_CONDITION and CLEAR do
        // nothing.
        if (MsButtonView.Tag.SET == tag || MsButtonView.Tag.ADD_CONDITION == tag) {
            // Checked codes are gathered line by line. For example, line A with x checked and line
            // B with y checked gives [x, y].
            val selectStations = ArrayList<String>()
            for (i in 0 until adapter.groups.size) {
                val lineDto = adapter.groups[i] as StationChoiceLineDto
                for (stationDto in lineDto.stations) {
                    if (stationDto.isChecked) {
                        selectStations.add(stationDto.code)
                    }
                }
            }
            listener?.onSearchRequested(if (MsButtonView.Tag.ADD_CONDITION == tag) 2 else 1, selectStations)
        } else if (MsButtonView.Tag.CLEAR == tag) {
            // CLEAR unchecks every station in every line, then redraws; updateButtons then
            // disables the buttons because nothing is checked.
            for (i in 0 until adapter.groups.size) {
                val lineDto = adapter.groups[i] as StationChoiceLineDto
                for (stationDto in lineDto.stations) {
                    stationDto.isChecked = false
                }
            }
            adapter.notifyDataSetChanged()
            updateButtons()
        }
    }

    //-----------------------------------------------------------------------------

    /**
     * マスタから駅リストを引っ張ってきて、リストにセット
     * @param prefectureCd 選択された都道府県
     * @param checkedStationCodeList チェック済みの駅コードのリスト
     * @param propertyListRequestDto WS通信用リクエストDTO
     */
    fun load(prefectureCd: String, checkedStationCodeList: List<String>?, propertyListRequestDto: PropertyListRequestDto) {
        var station: StationChoiceStationDto?
        val lineList = ArrayList<StationChoiceLineDto>()
        var lastCompanyCd: String? = null
        var lastLineCd: String? = null
        var lastLine: StationChoiceLineDto? = null
        val defaultStationCount = getString(R.string.label_common_hits_count_default)

        val dao = EnsenEkiMasterDao(activity?.applicationContext)
        // A new line group starts whenever the company code or ensenNm differs from the previous
        // row, so a line's rows must arrive together; the same line appearing again later becomes
        // a second group.
        for (dto in dao.findByPrefectureCd(prefectureCd)) {
            if (lastLine == null || dto.tetsudoKaishaCd != lastCompanyCd || dto.ensenNm != lastLineCd) {
                lastCompanyCd = dto.tetsudoKaishaCd
                lastLineCd = dto.ensenNm
                lastLine = StationChoiceLineDto(dto.tetsudoKaishaNm, lastLineCd)
                lineList.add(lastLine)
            }
            // 路線コード+':'+駅コード
            val stationCode = dto.ensenCd + ":" + dto.ekiCd
            // The station's prefecture code is ensHomenCd without its first character, for example
            // "X13" becomes "13".
            val stationPrefectureCd = dto.ensHomenCd.substring(1)
            // A null checked list leaves every station unchecked.
            val checked = checkedStationCodeList?.contains(stationCode) == true
            station = StationChoiceStationDto(stationCode, stationPrefectureCd, dto.ekiNm, checked, defaultStationCount)
            lastLine.stations.add(station)
            // Only stations inside the selected prefecture set the display order, and the last
            // such row wins; a line with none keeps the sequence values its DTO was built with.
            if (TextUtils.equals(prefectureCd, stationPrefectureCd)) {
                lastLine.companyDispSeq = dto.tetsudoKaishaDispSeq
                lastLine.lineDispSeq = dto.ensenDispSeq
            }
        }
        
        // Sorting happens after grouping, so stations keep their master order within each line.
        Collections.sort(lineList, LineComparator())
        // The flag passed is whether mode is 3, the mode that configureMode leaves without footer
        // buttons.
        adapter = MsStationChoiceAdapter(requireActivity(), lineList, prefectureCd, 3 == mode, this@MsStationChoiceFragment)
        listView.setAdapter(adapter)

        // 都道府県またぎ
        val prefecture = Prefectures.findByCode(prefectureCd)
        if (prefecture != null) {
            prefectureName = prefecture.displayName
        }
        // over becomes true as soon as one checked station lies outside the selected prefecture,
        // so the switch starts on when earlier choices cross the border.
        if (overMode) {
            var over = false
            outer@ for (line in lineList) {
                for (station in line.stations) {
                    if (!TextUtils.equals(prefectureCd, station.prefectureCd)) {
                        if (station.isChecked) {
                            over = true
                            break@outer
                        }
                    }
                }
            }

            overTextView.text = getString(R.string.label_fragment_stationchoice_over_prefecture_checkbox, prefectureName)
            // On a repeat load the listeners from the earlier call are still attached, but the
            // checked listener ignores this change unless overSwitchTouched was left true.
            overSwitch.isChecked = over
            overSwitch.setOnTouchListener(OverSwitchTouchListener(this))
            overSwitch.setOnCheckedChangeListener(OverSwitchCheckedListener(this))

            adapter.showAll = over
        }

        // Button
        updateButtons()

        // WS(駅毎の件数)
        if (apiTask == null) {
            val code = JushoMasterDao(activity).findAreaCd(prefectureCd)
            propertyCountResponse = null
            val dto = PropertyCountRequestDto(propertyListRequestDto)
            dto.type.add("010")
            dto.area.add(code)
            // In cross-prefecture mode the counts are not limited to prefectureCd, and only the
            // area filter remains.
            if (!overMode) {
                dto.prefecture.add(prefectureCd)
            }
            dto.countAxis.add("03")
            apiTask = RentBuyApi.PropertyCount.createPropertyCountTask(activity, PropertyCountTaskCallback(), dto.toParam())
        }
    }

    /** 駅リスト読み込み後、WS応答を受けて各駅の件数情報を設定する  */
    private fun applyPropertyCounts(fragment: MsStationChoiceFragment) {
        // Counts are summed per ekiCd because the response may list a station more than once; for
        // example, items (25, 3) and (25, 4) give 25 → 7.
        val stationCounts = LinkedHashMap<String, Int>()
        // On the error path the response is still null from load, so the notes keep the default
        // text set in load.
        val propertyCountResponse = fragment.propertyCountResponse ?: return

        for (item in propertyCountResponse.item) {
            val countForThisItem = item.count.toInt()
            var count = 0
            if (stationCounts.containsKey(item.ekiCd)) {
                count = stationCounts.getOrDefault(item.ekiCd, 0)
            }
            stationCounts[item.ekiCd] = count + countForThisItem
        }
        val adapter = fragment.adapter
        for (groupIdx in 0 until adapter.groups.size) {
            val childCount = adapter.getChildrenCount(groupIdx)
            for (childIdx in 0 until childCount) {
                val station = adapter.getChild(groupIdx, childIdx) as StationChoiceStationDto
                // The key is the part after ':', so stations sharing an ekiCd on different lines
                // show the same summed count, and stations missing from the response show 0.
                val responseStationCode = station.code.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val hitCount = if (stationCounts.containsKey(responseStationCode)) stationCounts.getOrDefault(responseStationCode, 0) else 0
                station.note = fragment.getString(R.string.label_common_hits_count, hitCount)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /** 選択されている駅があれば、下部のボタンを活性化 */
    fun updateButtons() {
        // A single check anywhere enables all three buttons, and no check disables them.
        val hasSelection = adapter.groups.any { group -> (group as StationChoiceLineDto).stations.any { station -> station.isChecked } }
        this.footerButton.setButtonEnabled(MsButtonView.Tag.SET, hasSelection)
        this.footerButton.setButtonEnabled(MsButtonView.Tag.ADD_CONDITION, hasSelection)
        this.footerButton.setButtonEnabled(MsButtonView.Tag.CLEAR, hasSelection)
    }

    /** モードに応じてフッターボタンを設定する  */
    fun configureMode(stationChoiceMode: Int, isRental: Boolean) {
        mode = stationChoiceMode
        // Mode 1 gets a full-width set button, plus a clear button for rentals; mode 2 adds an
        // add-condition button; any other mode hides the footer.
        if (1 == stationChoiceMode) {
            footerButton.addButton(R.string.label_common_set_button, 2, 1.0f, MsButtonView.Tag.SET, this)
            if (isRental) {
                footerButton.addButton(R.string.label_common_clear_button, 4, 0.33333334f, MsButtonView.Tag.CLEAR, this)
            }
            addListFooter()
        } else if (2 == stationChoiceMode) {
            if (isRental) {
                footerButton.addButton(R.string.label_common_set_button, 2, 0.8f, MsButtonView.Tag.SET, this)
                footerButton.addButton(R.string.label_common_add_condition_button, 3, 0.8f, MsButtonView.Tag.ADD_CONDITION, this)
                footerButton.addButton(R.string.label_common_clear_button, 4, 0.4f, MsButtonView.Tag.CLEAR, this)
            } else {
                footerButton.addButton(R.string.label_common_set_button, 2, 1.0f, MsButtonView.Tag.SET, this)
                footerButton.addButton(R.string.label_common_add_condition_button, 3, 1.0f, MsButtonView.Tag.ADD_CONDITION, this)
            }
            addListFooter()
        } else {
            footerLayout.visibility = View.GONE
        }

        // overMode is turned on for every mode, so the switch layout is always visible after this
        // call.
        overMode = true
        overLayout.visibility = if (overMode) View.VISIBLE else View.GONE
    }

    /**
     * フッターのボタンの文言を設定する
     * @param mode 1 → 設定ボタン、それ以外 → 追加ボタン
     * @param text ボタンの文言
     */
    fun setButtonText3(mode: Int, text: String) {
        if (1 == mode) {
            footerButton.setButtonText(MsButtonView.Tag.SET, text)
        } else {
            footerButton.setButtonText(MsButtonView.Tag.ADD_CONDITION, text)
        }
    }

    fun addListFooter() {
        // Adds a non-selectable spacer whose height is the common_list_bottom_margin dimension;
        // calling this again adds another spacer.
        listView.addFooterView(SuumoViewUtil.createSpaceView(1, activity, resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false)
        listView.setFooterDividersEnabled(false)
    }

    /** チェックボックスへのタッチを記録する  */
    private inner class OverSwitchTouchListener(private val fragment: MsStationChoiceFragment) : View.OnTouchListener {
        /**
         * Returning false lets the switch still handle the touch; the flag only marks that the
         * next checked change came from the user.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            fragment.overSwitchTouched = true
            return false
        }
    }

    /** チェックボックスへの処理  */
    private inner class OverSwitchCheckedListener(private val fragment: MsStationChoiceFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Changes made from code arrive without a touch and are ignored; resetting the flag
            // lets each touch admit one change.
            if (!fragment.overSwitchTouched) {
                return
            }
            fragment.overSwitchTouched = false
            // Turning on needs an explicit refresh, whereas LoadOverSwitchOff does both the switch
            // change and the refresh itself.
            if (isChecked) {
                LoadOverSwitchOn(fragment).invoke()
                fragment.refreshOverState(true)
            } else {
                LoadOverSwitchOff(fragment).invoke()
            }
        }
    }

    /** チェックボックスへの処理  */
    fun refreshOverState(showAll: Boolean) {
        // updateButtons runs again after showAll changes.
        adapter.showAll = showAll
        updateButtons()

        // The group at the top row is re-selected so the list returns to that line's header after
        // the adapter content changes.
        val firstVisibleIdx = listView.getFirstVisiblePosition()
        val firstVisiblePackedPosition = ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(firstVisibleIdx))
        listView.setSelectedGroup(firstVisiblePackedPosition)
    }

    /** WS callback  */
    inner class PropertyCountTaskCallback : ApiTask.Callback<PropertyCountResponseDto> {
        /**
         * Clearing apiTask here lets the next load start a fresh request.
         */
        override fun onFinished() {
            apiTask = null
        }

        override fun onError(errorCode: Int, statusCode: Int) {
            // load has already cleared the response, so applyPropertyCounts returns early and the
            // notes stay unchanged.
            apiTask = null
            applyPropertyCounts(this@MsStationChoiceFragment)
        }

        override fun onSuccess(response: PropertyCountResponseDto) {
            apiTask = null
            propertyCountResponse = response
            applyPropertyCounts(this@MsStationChoiceFragment)
        }
    }

    /** 路線がチェックされたら展開し、ボタンの状態を更新する  */
    override fun onGroupChecked(groupPosition: Int, checked: Boolean) {
        // Checking a line expands it, unchecking leaves it as it is, and the buttons are refreshed
        // in both cases.
        if (checked) {
            listView.expandGroup(groupPosition)
        }
        updateButtons()
    }

}
