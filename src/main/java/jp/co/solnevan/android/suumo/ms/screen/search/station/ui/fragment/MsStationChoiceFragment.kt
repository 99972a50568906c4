/*
 * Shows one prefecture's railway lines as expandable groups of checkable stations and reports the
 * user's choices to the hosting activity through StationChoiceListener. loadStations builds the
 * line groups from station master rows, sorts them, creates the adapter, restores the
 * out-of-prefecture switch and then starts a property count request. The request's callback fills
 * each station's hit label through updateHitCounts. setMode builds the footer buttons and sets
 * modeSelected, so it must run before loadStations for the switch to be wired. Both methods need
 * onCreateView to have set binding first.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.station.ui.fragment

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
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
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.screen.search.station.ui.adapter.MsStationChoiceAdapter
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView
import java.io.Serializable
import java.util.Collections

/**
 * 「沿線・駅を指定」画面
 */
class MsStationChoiceFragment : BaseFragment(), ExpandableListView.OnChildClickListener,
  ExpandableListView.OnGroupClickListener, View.OnClickListener,
  MsStationChoiceAdapter.OnGroupCheckClickListener {
  /**
   * Created only in loadStations, so any earlier call to onClick, updateButtonStates or
   * refreshSelection fails on the uninitialized lateinit.
   */
  private lateinit var adapter: MsStationChoiceAdapter
  /**
   * Non-null while a count request is in flight; every callback path resets it, and loadStations
   * starts no new request while it is set.
   */
  private var task: ApiTask<*>? = null
  /**
   * Cleared before each request, so after an error it stays null and updateHitCounts leaves the
   * default hit labels unchanged.
   */
  private var propertyCountResponse: PropertyCountResponseDto? = null
  private var prefectureName: String? = null
  //表示モードが設定済みか（都道府県外の駅を表示するスイッチを出すかどうか）
  private var modeSelected = false
  //親画面に変更通知を送るリスナー
  private var stationChoiceListener: StationChoiceListener? = null

  //スイッチがユーザーのタッチで切り替えられたか（読み出すとリセットされる）
  var pending = false
    get() {
      // Reading clears the flag, so one touch allows exactly one checked-change to call
      // refreshSelection, while programmatic isChecked writes (no touch) are ignored.
      val yes = field
      field = false
      return yes
    }

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
    // DataBindingUtil.bind returns null when the layout is not a data-binding layout; the view is
    // then returned without list listeners and binding stays uninitialized.
    var binding: MsStationChoiceFragmentBinding? = null
    val inflaterView = inflater.inflate(R.layout.fragment_buy_msstationchoice, group, false)
    binding = DataBindingUtil.bind(inflaterView, SuumoBindingComponent())
    if (binding == null) return inflaterView

    // Must be set before listView is read below, since the views resolve through
    // binding.root.
    this.binding = binding
    listView.setOnGroupClickListener(this)
    listView.setOnChildClickListener(this)
    return inflaterView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cancels any count request still pending when the view is torn down.
    TaskUtil.cancel(this.task)
  }

  /**
   * Each of these looks the view up again on every access, so binding must already be assigned.
   */
  private val container get() = binding.root.findViewById<ViewGroup>(R.id.over_layout)
  private val bottomBar get() = binding.root.findViewById<ViewGroup>(R.id.footer_layout)
  private val prefectureLabel get() = binding.root.findViewById<TextView>(R.id.over_textView)
  private val checkAllSwitch get() = binding.root.findViewById<SwitchCompat>(R.id.over_switch)
  private val listView get() = binding.root.findViewById<ExpandableListView>(R.id.listView)
  private val buttonView get() = binding.root.findViewById<MsButtonView>(R.id.footer_button)

  lateinit var binding: MsStationChoiceFragmentBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // When the host does not implement the interface the listener stays null and every ?.
    // notification is skipped.
    if (context is StationChoiceListener) {
      stationChoiceListener = context
    }
  }

  /**
   * Stored by setMode; loadStations passes whether it equals 3 to the adapter.
   */
  private var mode = 1

  /**
   * 表示モードに応じて下部のボタンを配置する
   */
  fun setMode(mode: Int, showRemove: Boolean) {
    this.mode = mode
    // Mode 1 adds the set button and optionally clear; mode 2 adds set and add-condition, plus
    // clear when showRemove is true.
    if (1 == mode) {
      buttonView.addButton(
        R.string.label_common_set_button,
        2,
        1f,
        MsButtonView.Tag.other1Key,
        this
      )
      if (showRemove) {
        buttonView.addButton(
          R.string.label_common_clear_button,
          4,
          0.33333334f,
          MsButtonView.Tag.clearKey,
          this
        )
      }
      this.addListFooter()
    } else if (2 == mode) {
if (showRemove){
  buttonView.addButton(
    R.string.label_common_set_button,
    2,
    0.8f,
    MsButtonView.Tag.other1Key,
    this
  )
  buttonView.addButton(
    R.string.label_common_add_condition_button,
    3,
    0.8f,
    MsButtonView.Tag.other2Key,
    this
  )
  buttonView.addButton(
    R.string.label_common_clear_button,
    4,
    0.4f,
    MsButtonView.Tag.clearKey,
    this
  )
} else {
  buttonView.addButton(
    R.string.label_common_set_button,
    2,
    1f,
    MsButtonView.Tag.other1Key,
    this
  )
  buttonView.addButton(
    R.string.label_common_add_condition_button,
    3,
    1f,
    MsButtonView.Tag.other2Key,
    this
  )
}
      this.addListFooter()
    } else {
      // Any other mode hides the footer and adds no list footer spacer.
      this.bottomBar.visibility = View.GONE
    }

    // After any setMode call the over-prefecture area is visible, and loadStations then wires the
    // switch and leaves the prefecture out of the count request.
    this.modeSelected = true
    container.visibility = if (this.modeSelected) View.VISIBLE else View.GONE
  }

  fun addListFooter() {
    // The spacer is added as a non-selectable footer so the last rows can scroll clear of the
    // bottom bar.
    listView.addFooterView(
      SuumoViewUtil.createSpaceLayout(
        1,
        activity,
        this@MsStationChoiceFragment.resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)
      ), null as Any?, false
    )
    listView.setFooterDividersEnabled(false)
  }

  /**
   * 都道府県外の駅の表示を切り替え、表示中のグループ位置を保つ
   */
  fun refreshSelection(hasUnchecked: Boolean) {
    adapter.setPrefectureFilterOn(hasUnchecked)
    updateButtonStates()
    // The first visible flat row is turned into a packed position to find its group; after the
    // filter changes the row count, the list jumps back to that group.
    val firstPosition = listView.firstVisiblePosition
    listView.setSelectedGroup(ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(firstPosition)))
  }

  /**
   * Flips the station's check, redraws, refreshes button enablement and notifies the host;
   * returning false leaves the click unconsumed.
   */
  override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
    val stationChoiceStation = adapter.getChild(groupPosition, childPosition) as StationChoiceStationDto
    stationChoiceStation.isChecked = !stationChoiceStation.isChecked
    adapter.notifyDataSetChanged()
    this.updateButtonStates()
    this.stationChoiceListener?.onStationToggled(stationChoiceStation)
    return false
  }

  override fun onClick(v: View) {
    // Only the MsButtonView buttons registered in setMode reach here, each carrying a String tag.
    val tag = v.tag as String
    if (MsButtonView.Tag.other1Key == tag || MsButtonView.Tag.other2Key == tag) {
      // Codes are collected as "ensenCd:ekiCd" strings in group order, then station order.
      val selectedCodes = arrayListOf<String>()
      for (i in 0 until adapter.groups.size) {
        for (station in (adapter.groups[i] as StationChoiceLineDto).stations) {
          if (station.isChecked) {
            val code = station.code
            selectedCodes.add(code)
          }
        }
      }

      // The add-condition button confirms with 2, the set button with 1.
      val confirmMode = if (MsButtonView.Tag.other2Key == tag) 2 else 1
      this.stationChoiceListener?.onChoiceConfirmed(confirmMode, selectedCodes)
    } else if (MsButtonView.Tag.clearKey == tag) {
      // Clearing unchecks every station without calling onStationToggled for each.
      for (i in 0 until adapter.groups.size) {
        for (station in (adapter.groups[i] as StationChoiceLineDto).stations) {
          station.isChecked = false
        }
      }

      adapter.notifyDataSetChanged()
      this.updateButtonStates()
    }
  }

  //指定都道府県の沿線・駅一覧を読み込み、駅ごとの物件数を取得する
  fun loadStations(
    prefectureCd: String, checkedIds: List<String>?,
    propertyListRequestDto: PropertyListRequestDto
  ) {
    val lines = ArrayList<StationChoiceLineDto>()
    var line: StationChoiceLineDto? = null
    var lastCompanyCd: String? = null
    var lastLineCd: String? = null
    val stationCount = getString(R.string.label_common_hits_count_default)
    val dao = EnsenEkiMasterDao(activity?.applicationContext)
    // A new group starts whenever the company code or line name differs from the previous row, so
    // only consecutive rows of one line share a group.
    for( sta in dao.findByEnsenNameInArea(prefectureCd) as ArrayList<EnsenEkiMasterDto>){
      // For example ensenCd "123" and ekiCd "456" give "123:456"; updateHitCounts later reads the
      // part after the colon.
      val key = sta.ensenCd +":"+ sta.ekiCd
      if (line == null || sta.tetsudoKaishaCd != lastCompanyCd || sta.ensenNm != lastLineCd) {
        lastCompanyCd = sta.tetsudoKaishaCd
        lastLineCd = sta.ensenNm
        line = StationChoiceLineDto(sta.tetsudoKaishaNm, lastLineCd)
        lines.add(line)
      }

      // 駅単位の選択状態を復元
      val id = key
      // Drops the first character of ensHomenCd, e.g. "x13" becomes "13", which is compared with
      // prefectureCd below.
      val prefecture = sta.ensHomenCd.substring(1)
      val isChecked = checkedIds != null && checkedIds.contains(id)
      val name = sta.ekiNm
      val countStr = stationCount
      line.stations.add(StationChoiceStationDto(id, prefecture, name, isChecked, countStr))

// Only rows inside the requested prefecture set the line's sort keys; later matching rows
// overwrite earlier ones.
if (TextUtils.equals(prefectureCd, prefecture)) {
  line.companyDispSeq = sta.tetsudoKaishaDispSeq
  line.lineDispSeq = sta.ensenDispSeq
}
    }
    // Orders groups by company display sequence, then by line display sequence.
    Collections.sort(lines, LineComparator())
    adapter = MsStationChoiceAdapter(requireActivity(), lines, prefectureCd, 3 == mode, this)
    listView.setAdapter(adapter)
    val prefectureData = Prefectures.findByCode(prefectureCd)
    if (prefectureData != null) {
      prefectureName = prefectureData.name
    }
    //都道府県外の駅にチェックがあればスイッチをONにする
    if (this.modeSelected) {
      var hasSelectedStation = false
      // The label lets the first checked station outside the prefecture end both loops.
      lines@ for (line in lines) {
        for (station in line.stations) {
          if (TextUtils.equals(prefectureCd, station.prefectureCd)) continue
          if (station.isChecked) {
            hasSelectedStation = true
            break@lines
          }
        }
      }

      prefectureLabel.text = getString(
        R.string.label_fragment_stationchoice_over_prefecture_checkbox,
        prefectureName
      )
      checkAllSwitch.isChecked = hasSelectedStation
      // Returning false lets the switch still handle the touch after pending is raised.
      checkAllSwitch.setOnTouchListener { _, _ ->
        pending = true
        false
      }
      checkAllSwitch.setOnCheckedChangeListener { _, isChecked ->
        if (pending) {
          refreshSelection(isChecked)
        }
      }
      // Starts the adapter's filter in the same state as the restored switch.
      adapter.setPrefectureFilterOn(hasSelectedStation)
    }
    this.updateButtonStates()

    //２重呼び出し抑制
    if (this.task != null) return

    // The area code comes from the prefecture code and is sent along with the request.
    var area_cd = JushoMasterDao(getActivity()).getAreaCdByShikugunCd(prefectureCd)
    propertyCountResponse = null

    // 物件件数取得
    val propertyCountRequestDto = PropertyCountRequestDto(propertyListRequestDto)
    propertyCountRequestDto.type.add("010")
    propertyCountRequestDto.area.add(area_cd)
    // With no mode set, counts are limited to this prefecture; otherwise they cover the whole
    // area.
    if (!this.modeSelected) {
      propertyCountRequestDto.prefecture.add(prefectureCd)
    }
    propertyCountRequestDto.countAxis.add("03")
    task = RentBuyApi.PropertyCount.createPropertyCountTask(
      activity,
      PropertyCountTaskCallback(),
      propertyCountRequestDto.toParam()
    )
  }

  /**
   * Equal company and line sequences compare as 0; e.g. companyDispSeq 2 against 5 gives -1
   * whatever the line sequences are.
   */
  class LineComparator : Comparator<StationChoiceLineDto>, Serializable {
    override fun compare(dto1: StationChoiceLineDto, dto2: StationChoiceLineDto): Int {
      if (dto1.companyDispSeq == dto2.companyDispSeq) {
        if (dto1.lineDispSeq == dto2.lineDispSeq) {
          return 0
        } else {
          return if (dto1.lineDispSeq <= dto2.lineDispSeq) -1 else 1
        }
      } else {
        return if (dto1.companyDispSeq <= dto2.companyDispSeq) -1 else 1
      }
    }
  }

  /**
   * Every outcome clears task so the next loadStations call can request counts again.
   */
  inner class PropertyCountTaskCallback : ApiTask.Callback<PropertyCountResponseDto> {
    override fun onCancelled() {
      this@MsStationChoiceFragment.task = null
    }

    override fun onError(errorCode: Int, detailCode: Int) {
      this@MsStationChoiceFragment.task = null
      // propertyCountResponse is still null here, so updateHitCounts returns without touching the
      // labels.
      updateHitCounts(this@MsStationChoiceFragment)
    }

    override fun onSuccess(dto: PropertyCountResponseDto?) {
      this@MsStationChoiceFragment.task = null
      this@MsStationChoiceFragment.propertyCountResponse = dto
      updateHitCounts(this@MsStationChoiceFragment) }
  }

  /**
   * A single checked station anywhere enables set, add-condition and clear together; none disables
   * all three.
   */
  fun updateButtonStates() {
    var hasSelectedStation = false
    lines@ for (i in 0 until this.adapter.groups.size) {
      for (station in (this.adapter.groups[i] as StationChoiceLineDto).stations) {
        if (station.isChecked) {
          hasSelectedStation = true
          break@lines
        }
      }
    }

    this.buttonView.setButtonEnabled(MsButtonView.Tag.other1Key, hasSelectedStation)
    this.buttonView.setButtonEnabled(MsButtonView.Tag.other2Key, hasSelectedStation)
    this.buttonView.setButtonEnabled(MsButtonView.Tag.clearKey, hasSelectedStation)
  }

  /**
   * Mode 1 relabels the set button; any other value relabels the add-condition button.
   */
  fun setButtonText3(mode: Int, text: String) {
    if (1 == mode) {
      this.buttonView.setButtonText(MsButtonView.Tag.other1Key, text)
    } else {
      this.buttonView.setButtonText(MsButtonView.Tag.other2Key, text)
    }
  }

  /**
   * 沿線の行をタップすると展開・折りたたみを切り替える
   */
  override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
    if (listView.isGroupExpanded(groupPosition)) {
      listView.collapseGroup(groupPosition)
    } else {
      listView.expandGroup(groupPosition)
    }
    // Returning true stops the list's own toggle from running as well, which would undo this one.
    return true
  }

  interface StationChoiceListener {
    /**
     * 駅を選んで確定ボタン押下時
     */
    fun onChoiceConfirmed(mode: Int, selectedCodes: ArrayList<String>)

    /**
     * 駅リスト画面の駅リストをタップ（チェックONOFF）時
     */
    fun onStationToggled(station: StationChoiceStationDto)
  }

  companion object {
    /**
     * Sums counts per ekiCd, so items ("456", "3") and ("456", "2") give 5, shown on station
     * "123:456"; stations with no item show 0. A null or non-numeric count throws.
     */
    fun updateHitCounts(fragment: MsStationChoiceFragment) {
      val hitCounts = mutableMapOf<String, Int>()
      val response = fragment.propertyCountResponse ?: return
      for (item in response.item) {
        val hit = Integer.parseInt(item.count!!)
        val key = item.ekiCd
        var currentHits = 0
        if (hitCounts.containsKey(key)) {
          currentHits = hitCounts.getOrDefault(key, 0)
        }
        hitCounts.put(key, currentHits + hit)
      }

      val groupCount = fragment.adapter.groups.size
      for (groupIndex in 0 until groupCount) {
        val childCount = fragment.adapter.getChildrenCount(groupIndex)
        for (childIndex in 0 until childCount) {
          val station = fragment.adapter.getChild(groupIndex, childIndex) as StationChoiceStationDto
          // Splitting "123:456" on the colon and taking index 1 yields "456"; a code without a
          // colon would throw.
          val key = station.code.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
          var hits = 0
          if (hitCounts.containsKey(key)) {
            hits = hitCounts.getOrDefault(key, 0)
          }
          station.note = fragment.getString(R.string.label_common_hits_count, hits)
        }
      }
      fragment.adapter.notifyDataSetChanged()
    }
  }
}
