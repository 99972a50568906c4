/*
 * Builds a selectable, expandable list of a prefecture's stations, grouped under railway company
 * and line, and shows a property hit count beside each station. configureMode adds the footer
 * buttons and shows the other-area switch. load then reads the station master, groups and sorts
 * the rows, creates the adapter, sets up the switch and starts one property-count request. The
 * request's callback stores the response, and updateHitCounts writes each station's count into its
 * note. Checked state lives on the station DTOs held by the adapter: updateButtons scans them to
 * enable the footer, and onClick collects the checked codes for the host listener. onCreateView
 * must bind the views before configureMode, and configureMode must run before load, because load
 * reads mode and overSwitchVisible.
 */
package jp.co.solnevan.android.suumo.fragment.buy

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import api.ApiClient
import api.ApiRequest
import base.BaseFragment
import component.BindingComponent
import dao.AreaNameResolver
import dao.StationMasterReader
import databinding.FragmentMsStationChoiceBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.app.StationChoiceLineDto
import jp.co.solnevan.android.suumo.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.ui.ms.MsButtonView
import listadapter.StationChoiceAdapter
import master.PrefectureMaster
import touch.OverSwitchTouchListener
import util.RequestCanceller
import util.ToastHelper
import java.io.Serializable
import java.util.Collections
import java.util.Comparator

/**
 * 駅選択画面
 */
class MsStationChoiceFragment : BaseFragment(), ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, View.OnClickListener, StationChoiceAdapter.StationChoiceAdapterListener {

    /**
     * Created only in load. updateButtons, updateSelection, onClick and updateHitCounts all read
     * it, so calling any of them before load throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: StationChoiceAdapter
    /**
     * Non-null while a count request is in flight. load starts a new request only when this is
     * null, and every callback path sets it back to null.
     */
    private var propertyCountRequest: ApiRequest<PropertyCountResponseDto>? = null
    /**
     * load resets this to null before each request, and only onSuccess fills it. After an error it
     * stays null, so updateHitCounts leaves the default notes unchanged.
     */
    internal var propertyCountResponse: PropertyCountResponseDto? = null
    /**
     * Filled from PrefectureMaster in load and used in the switch label. It stays as it was when
     * the code is not found.
     */
    private var prefectureName: String? = null

    /** 他地域のスイッチ表示可否  */
    internal var overSwitchVisible = false

    /**
     * Set in onAttach only when the host context implements the interface. Otherwise it stays null
     * and the toggle and selection notifications are skipped.
     */
    internal var listener: StationSelectionListener? = null

    internal var enabledFlag = false

    /**
     * Assigned in onCreateView. The lazy view properties below read it on first access, so none of
     * them may be touched before the view is bound.
     */
    internal lateinit var binding: FragmentMsStationChoiceBinding

    // 他地域メッセージレイアウト.
    private val overLayout: ViewGroup by lazy {
        binding.overLayout
    }
    // 他地域チェックテキスト.
    private val overTextView: TextView by lazy {
        binding.overTextView
    }
    // 他地域チェックスイッチ.
    internal val overSwitch: SwitchCompat by lazy {
        // Internal so that ClearOverSwitchAction and SetOverSwitchCheckedAction can set its
        // checked state from outside.
        binding.overSwitch
    }
    // リスト.
    private val listView: ExpandableListView by lazy {
        binding.listView
    }
    // フッターレイアウト.
    private val footerLayout: ViewGroup by lazy {
        binding.footerLayout
    }
    // ボタンフッター.
    private val footerMsButtonView: MsButtonView by lazy {
        binding.footerButton
    }

    /**
     * Values 1 and 2 choose the footer layout in configureMode, and any other value hides the
     * footer. In load, mode 3 is passed to the adapter as a flag.
     */
    internal var mode = 1


    /**
     * Enables or disables the footer buttons together: they are enabled only if at least one
     * station in any group is checked. The labeled break stops the scan at the first checked
     * station found.
     */
    internal fun updateButtons() {
        var enable = false
        loop@ for (groupPosition in 0 until adapter.groupCount) {
            val line = adapter.getGroup(groupPosition) as StationChoiceLineDto
            for (station in line.stations) {
                if (station.isChecked) {
                    // 選択解除ボタンを開放
                    enable = true
                    break@loop
                }
            }
        }
        footerMsButtonView.setButtonEnabled(MsButtonView.TagKeys.other1Key, enable)
        footerMsButtonView.setButtonEnabled(MsButtonView.TagKeys.other2Key, enable)
        footerMsButtonView.setButtonEnabled(MsButtonView.TagKeys.clearKey, enable)
    }

    /**
     * A tag of 1 targets the other1 button. Every other value, not only 2, targets the other2
     * button.
     */
    internal fun setButtonText(text: String, buttonTag: Int) {
        if (1 == buttonTag) {
            footerMsButtonView.setButtonText(MsButtonView.TagKeys.other1Key, text)
        } else {
            footerMsButtonView.setButtonText(MsButtonView.TagKeys.other2Key, text)
        }
    }

    /**
     * Mode 1 adds a set button with weight 1.0 and, optionally, a clear button with weight
     * 0.33333334. Mode 2 adds set and add-condition buttons, weighted 0.8 each with a 0.4 clear
     * button, or 1.0 each without one. Any other mode hides the footer and adds no spacer. Each
     * call adds buttons again.
     */
    internal fun configureMode(aMode: Int, clearButtonVisible: Boolean) {
        mode = aMode
        if (1 == mode) {
            footerMsButtonView.addButtonByResId(R.string.label_common_set_button, 2, 1.0f,
                    MsButtonView.TagKeys.other1Key, this)
            if (clearButtonVisible) {
                footerMsButtonView.addButtonByResId(R.string.label_common_clear_button,
                        4, 0.33333334f, MsButtonView.TagKeys.clearKey, this)
            }
            addFooter()
        } else if (2 == mode) {
            if (clearButtonVisible) {
                footerMsButtonView.addButtonByResId(R.string.label_common_set_button, 2, 0.8f, MsButtonView.TagKeys.other1Key, this)
                footerMsButtonView.addButtonByResId(R.string.label_common_add_condition_button, 3, 0.8f,
                        MsButtonView.TagKeys.other2Key, this)
                footerMsButtonView.addButtonByResId(R.string.label_common_clear_button, 4, 0.4f, MsButtonView.TagKeys.clearKey, this)
            } else {
                footerMsButtonView.addButtonByResId(R.string.label_common_set_button, 2, 1.0f, MsButtonView.TagKeys.other1Key, this)
                footerMsButtonView.addButtonByResId(R.string.label_common_add_condition_button, 3, 1.0f,
                        MsButtonView.TagKeys.other2Key, this)
            }
            addFooter()
        } else {
            footerLayout.visibility = View.GONE
        }
        // Set to true whatever the mode, so the other-area layout on the next line always becomes
        // visible.
        overSwitchVisible = true
        overLayout.visibility = if (overSwitchVisible) View.VISIBLE else View.GONE
    }

    /**
     * リストの末尾に余白用のフッターを追加する
     */
    private fun addFooter() {
        // The spacer is added as a non-selectable list footer with the common_list_bottom_margin
        // height, and its divider is turned off.
        val spaceView = ToastHelper.createSpaceView(activity, 1, resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin))
        listView.addFooterView(spaceView, null, false)
        listView.setFooterDividersEnabled(false)
    }

    /**
     * After the adapter changes the selection of every station, the buttons are refreshed. The
     * list then reselects the group that owns the first visible row, found via its packed
     * position, so the view returns to that group's header.
     */
    internal fun updateSelection(checked: Boolean) {
        adapter.setAllSelected(checked)
        updateButtons()
        val flatIndex = listView.firstVisiblePosition
        val packedPosition = listView.getExpandableListPosition(flatIndex)
        val groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition)
        listView.setSelectedGroup(groupPosition)
    }

    /**
     * Rows are grouped only while they arrive in a run. A new group starts whenever the company
     * code or line name differs from the previous row, so a line whose rows are not adjacent ends
     * up split into several groups.
     */
    internal fun load(prefectureCd: String, defaultSeledStations: MutableList<String>?, propertyListRequestDto: PropertyListRequestDto) {
        val companies = ArrayList<StationChoiceLineDto>()
        val propertyCountDefault = getString(R.string.label_common_hits_count_default)
        var company: StationChoiceLineDto? = null
        var preCompanyCd: String? = null
        var preLineNm: String? = null
        val reader = StationMasterReader(activity?.applicationContext)
        val stations = reader.findByPrefecture(prefectureCd)
        for (row in stations) {
            // 会社・沿線が変化したら行を追加する
            if (company == null || row.tetsudoKaishaCd != preCompanyCd || row.ensenNm != preLineNm) {
                preCompanyCd = row.tetsudoKaishaCd
                preLineNm = row.ensenNm
                company = StationChoiceLineDto(row.tetsudoKaishaNm, preLineNm)
                companies.add(company)
            }
            // A station code joins the line code and station code with a colon, for example "L1"
            // and "S9" give "L1:S9". It is matched against defaultSeledStations here and split
            // again in updateHitCounts.
            val stationCode = "${row.ensenCd}:${row.ekiCd}"
            // The station's prefecture code is ensHomenCd without its first character. The same
            // derivation is compared with prefectureCd below and in the other-area check.
            val station = StationChoiceStationDto(
                    stationCode,
                    row.ensHomenCd.substring(1),
                    row.ekiNm,
                    defaultSeledStations?.contains(stationCode) == true,
                    propertyCountDefault)
            company.stations.add(station)

            // 会社・沿線の順序指定は、表示対象都道府県に限る
            if (TextUtils.equals(prefectureCd, row.ensHomenCd.substring(1))) {
                // Display sequences are copied only from rows in the shown prefecture. A group
                // with no such row keeps the DTO's default values, and the sort uses those.
                company.companyDispSeq = row.tetsudoKaishaDispSeq
                company.lineDispSeq = row.ensenDispSeq
            }
        }

        // 会社・沿線を表示順に並び替える
        Collections.sort(companies, LineComparator())

        // 駅選択リスト表示
        adapter = StationChoiceAdapter(requireActivity(), companies, prefectureCd, 3 == mode, this)
        // Replaces any earlier adapter. The mode 3 flag passed in the constructor above is fixed
        // for the adapter's life.
        listView.setAdapter(adapter)

        // 都道府県情報を取得
        val prefecture = PrefectureMaster.find(prefectureCd)
        if (prefecture != null) {
            prefectureName = prefecture.name
        }

        // 他地域スイッチの表示時.
        if (overSwitchVisible) {
            // 駅選択の初期状態に、他エリアが含まれているかチェック
            var checked = false
            // The switch starts ON if any initially checked station has a prefecture code other
            // than prefectureCd. For example, one checked station from a neighbouring prefecture
            // turns it ON.
            loop@ for (companyDto in companies) {
                for (stationDto in companyDto.stations) {
                    if (!TextUtils.equals(prefectureCd, stationDto.prefectureCd) && stationDto.isChecked) {
                        checked = true
                        break@loop
                    }
                }
            }

            overTextView.text = getString(R.string.label_fragment_stationchoice_over_prefecture_checkbox, prefectureName)
            // Set before the listeners below are attached, so on the first load this initial value
            // does not reach OverSwitchCheckedChangeListener.
            overSwitch.isChecked = checked

            overSwitch.setOnTouchListener(OverSwitchTouchListener(this))

            overSwitch.setOnCheckedChangeListener(OverSwitchCheckedChangeListener(this, 0))
            // Applies the switch's initial state to every station through the adapter once the
            // list is built.
            adapter.setAllSelected(checked)
        }

        // Runs after the adapter exists and any setAllSelected call, so the footer matches the
        // initial checks.
        updateButtons()

        // While an earlier request is pending, no new one starts. Its result is applied through
        // whatever adapter the fragment holds when the callback runs.
        if (propertyCountRequest == null) {
            val wsCode = AreaNameResolver(activity).getAreaCode(prefectureCd)
            propertyCountResponse = null
            val param = PropertyCountRequestDto(propertyListRequestDto)
            param.type.add("010")   // 種別コード指定
            param.area.add(wsCode)    // エリア指定: 都道府県
            // When the other-area switch is shown, which configureMode always arranges, no
            // prefecture filter is added, and the request narrows only by the area code.
            if (!overSwitchVisible) {
                param.prefecture.add(prefectureCd)  // 都道府県指定: 指定の都道府県
            }
            param.countAxis.add("03")     // カウント単位:駅.
            // The reply is handled by the inner PropertyCountCallback, which updates this
            // fragment's fields.
            propertyCountRequest = ApiClient.requestPropertyCount(activity, PropertyCountCallback(), param.toParam())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StationSelectionListener) {
            listener = context
        }
    }

    /**
     * Toggles the station DTO in place, redraws, refreshes the buttons and notifies the host.
     * Returning false leaves the click unconsumed for the list's default handling.
     */
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val stationDto = adapter.getChild(groupPosition, childPosition) as StationChoiceStationDto
        stationDto.isChecked = !stationDto.isChecked    // チェック状態反転
        adapter.notifyDataSetChanged()

        // ボタンの使用可否判定
        updateButtons()

        // 選択条件変更を呼び出し元画面へ通知
        listener?.onStationToggled(stationDto)

        return false
    }

    override fun onClick(v: View) {

        // Assumes the clicked view carries a String tag, as the footer buttons registered with
        // this listener in configureMode do.
        val tag = v.tag as String
        if (MsButtonView.TagKeys.other1Key == tag || MsButtonView.TagKeys.other2Key == tag) {
            // 選択されている駅コードの一覧を返却
            val selectStationList = ArrayList<String>()
            for (groupPosition in 0 until adapter.groupCount) {
                val line = adapter.getGroup(groupPosition) as StationChoiceLineDto
                for (station in line.stations) {
                    if (station.isChecked) {
                        selectStationList.add(station.code)
                    }
                }
            }

            // Codes are collected group by group in list order. The host receives 2 for the other2
            // button and 1 for the other1 button.
            listener?.onStationsSelected(selectStationList, if (MsButtonView.TagKeys.other2Key == tag) 2 else 1)

        } else if (MsButtonView.TagKeys.clearKey == tag) {
            // 選択解除ボタン押下時の処理を実行する
            for (groupPosition in 0 until adapter.groupCount) {
                // The clear button unchecks every station directly and leaves the other-area
                // switch as it is.
                val line = adapter.getGroup(groupPosition) as StationChoiceLineDto
                for (station in line.stations) {
                    station.isChecked = false
                }
            }
            adapter.notifyDataSetChanged()
            updateButtons()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_buy_msstationchoice, container, false)
        // If binding fails, the bare view is returned with no listeners, and binding stays
        // uninitialized, so later view access throws.
        binding = DataBindingUtil.bind<FragmentMsStationChoiceBinding>(rootView, BindingComponent()) ?: return rootView

        listView.setOnGroupClickListener(this)
        listView.setOnChildClickListener(this)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels any pending count request when the view goes away, so no callback updates a
        // destroyed list.
        RequestCanceller.cancel(propertyCountRequest)
    }

    /**
     * Expansion is toggled here, and returning true stops the list from toggling the group a
     * second time.
     */
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        // 展開・折りたたみをここで行い、クリックを処理済みとして true を返す
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition)
        } else {
            listView.expandGroup(groupPosition)
        }
        return true
    }

    /**
     * Called by the adapter. It only ever expands a group, never collapses one, and then
     * re-evaluates the buttons.
     */
    override fun onGroupExpandChanged(groupPosition: Int, isExpanded: Boolean) {
        // 展開指定時はグループを展開する
        if (isExpanded) {
            listView.expandGroup(groupPosition)
        }

        // ボタンの使用可否判定
        updateButtons()
    }

    /**
     * 会社・沿線の表示順で比較する.
     */
    class LineComparator : Comparator<StationChoiceLineDto>, Serializable {

        /**
         * Sorts ascending by company sequence, then by line sequence. For example, (1,3) comes
         * before (1,5), which comes before (2,1). Equal pairs return 0, and Collections.sort is
         * stable, so their read order is kept.
         */
        override fun compare(dto1: StationChoiceLineDto, dto2: StationChoiceLineDto): Int {
            if (dto1.companyDispSeq == dto2.companyDispSeq) {
                if (dto1.lineDispSeq == dto2.lineDispSeq) {
                    return 0
                } else if (dto1.lineDispSeq > dto2.lineDispSeq) {
                    return 1
                } else {
                    return -1
                }
            } else if (dto1.companyDispSeq > dto2.companyDispSeq) {
                return 1
            } else {
                return -1
            }
        }
    }

    /** 駅選択のコールバック  */
    interface StationSelectionListener {

        /**
         * チェック状態切り替えのコールバック.
         */
        fun onStationToggled(stationDto: StationChoiceStationDto)

        /**
         * 確定のコールバック.
         */
        fun onStationsSelected(stationList : MutableList<String> , buttonTag : Int)

    }

    /** 物件数取得APIのコールバック  */
    internal inner class PropertyCountCallback : ApiRequest.ApiCallback {

        /**
         * Clearing the handle lets a later load start a fresh request.
         */
        override fun onCancel() {
            propertyCountRequest = null
        }

        override fun onSuccess(aResponseData: Any) {
            val dto = aResponseData as PropertyCountResponseDto
            propertyCountRequest = null
            propertyCountResponse = dto
            updateHitCounts(this@MsStationChoiceFragment)
        }

        override fun onError(requestErrorCode: Int, serverErrorCode: Int) {
            propertyCountRequest = null
            // Because the response was reset in load, an error leaves it null, and updateHitCounts
            // changes nothing.
            updateHitCounts(this@MsStationChoiceFragment)
        }
    }

    /**
     * 取得済みの物件数を駅ごとに集計し、一覧を更新する
     */
    private fun updateHitCounts(fragment: MsStationChoiceFragment) {
        // 駅ごとの物件数を集計
        val count = LinkedHashMap<String, Int>()
        // Counts are summed per station code, so duplicate items add up. For example, "3" and "4"
        // for the same ekiCd give 7. A null item list or a non-numeric count throws.
        if (fragment.propertyCountResponse != null) {
            for (dto in fragment.propertyCountResponse?.item!!) {
                val propertyCount = dto.count.toInt()
                var moyoriCount = 0
                if (count.containsKey(dto.ekiCd)) {
                    moyoriCount = count.getOrDefault(dto.ekiCd, 0)
                }
                count[dto.ekiCd!!] = propertyCount + moyoriCount
            }


            // 駅ごとの物件数を反映する
            val adapter = fragment.adapter
            for (groupIndex in 0 until adapter.groupCount) {
                for (childIndex in 0 until adapter.getChildrenCount(groupIndex)) {
                    val dto = adapter.getChild(groupIndex, childIndex) as StationChoiceStationDto
                    // Splitting "L1:S9" gives ["L1","S9"], and index 1 is "S9". Counts are keyed
                    // by station code only, so the same station listed under two lines shows the
                    // same total.
                    val ekiCd = dto.code.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    var stationCount = 0
                    if (count.containsKey(ekiCd)) {
                        // A station missing from the response gets 0, not the default placeholder.
                        stationCount = count.getOrDefault(ekiCd, 0)
                    }
                    dto.note = fragment.getString(R.string.label_common_hits_count, stationCount)
                }
            }
            // Redraws once, after every note has been updated.
            fragment.adapter.notifyDataSetChanged()
        }
    }

}
