/*
 * Shows a station-selection screen for rent search: the lines that serve the current prefecture,
 * each with its stations, in an expandable list where every station can be checked and shows a
 * property count. onCreate reads RentStationParamDto and uses the SEARCH or CONFIGURE mode to
 * choose the title, icon, footer buttons and transitions, then wires the listeners and calls load.
 * load builds the LineVariable and StationVariable items from master data, hands them to
 * RentStationAdapter, and starts a count request whose callback writes the counts into each
 * station's note. The items are shared mutable state: check flags and notes are changed in place,
 * then the list is redrawn with notifyDataSetChanged and the buttons are refreshed with
 * updateButton. propertyCountTask is non-null only while a request is pending; each callback
 * clears it and onDestroy cancels it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentStationActivityBinding
import jp.co.solnevan.android.suumo.legacy.readParamDto
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentStationAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentStationParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentListParamDto

/**
 * 賃貸の沿線駅選択画面
 */
class RentStationActivity : BaseActivity() {
    /**
     * Shared constants. MAX_STATION_COUNT is an inclusive limit: 50 selected stations pass the
     * check, and 51 open the alert dialog.
     */
    companion object {
        private const val ZERO_VALUE = 0

        // 物件一覧を起動する結果のリクエストコード
        private const val REQUEST_CODE_LIST_COUNT = 2

        // 選択できる駅の最大数
        private const val MAX_STATION_COUNT = 50
    }

    /**
     * One expandable group, built in load from all master rows that share the same company code
     * and line name. Groups are sorted by companyDispSeq, then lineDispSeq, as strings, with null
     * values sorting first.
     */
    data class LineVariable(
        val companyName: String,
        val companyDispSeq: String?,
        val lineName: String,
        val lineDispSeq: String?,
        val stations: List<StationVariable>
    )

    /**
     * One child row. code has the form "ensenCd:ekiCd", and that exact string is looked up in
     * propertyListRequestDto.station. isChecked and note are var because the adapter,
     * setAllChecked and the count callback change them in place.
     */
    data class StationVariable(
        val code: String,
        val prefectureCd: String,
        val label: String,
        var isChecked: Boolean,
        var note: String
    )

    // 沿線・駅のアダプター
    private var stationAdapter: RentStationAdapter? = null

    /** タスク */
    private var propertyCountTask: ApiTask? = null

    // 物件検索パラメータ
    private lateinit var propertyListRequestDto: PropertyListRequestDto

    // 画面モード
    private lateinit var mode: RentStationParamDto.Mode

    // 都道府県コード
    private val prefectureCd: String
        get() = searchCondition.prefectureCd ?: ""

    /**
     * Set in onCreate before any listener or load runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RentStationActivityBinding

    /** 物件数コールバック */
    inner class PropertyCountTaskCallback : ApiTask.Callback<PropertyCountResponseDto?> {
        /**
         * Called when the property count request completes. The task is cleared first, so a null
         * response still allows a new request.
         */
        override fun onSuccess(responseDto: PropertyCountResponseDto?) {
            // コールバック初期化
            propertyCountTask = null

            // With no response, the stations keep the default hits label that load set.
            if (responseDto == null) {
                return
            }

            // マップ作成
            val map = responseDto.item?.map { it.ekiCd to it.count }?.toMap() ?: mapOf()

            // すべての駅情報を検索
            val list = stationAdapter?.lineGroups?.mapNotNull { it.stations }?.flatten() ?: listOf()

            // すべての駅情報に物件数を設定する
            list.forEach {
                // The lookup uses only the part after the last ':'. For example, code "L1:E9" is
                // looked up as "E9". A missing or non-numeric count shows as ZERO_VALUE.
                it.note = getString(R.string.label_common_hits_count,
                    map[it.code.split(":").last()]?.toIntOrNull() ?: ZERO_VALUE
                )
            }

            // リストを更新
            stationAdapter?.notifyDataSetChanged()
        }

        /**
         * Failures leave the notes at the default label and only release the task slot.
         */
        override fun onFailure(errorCode: Int, exception: Int) {
            // コールバック初期化
            propertyCountTask = null
        }

        override fun onCancel() {
            // コールバック初期化
            propertyCountTask = null
        }
    }

    /**
     * Handles the REQUEST_CODE_LIST_COUNT result by reading the returned search conditions and
     * opening the property list with them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //結果がOKでない場合は以降の処理を行わない
        if (resultCode != RESULT_OK) return

        // If the result intent is missing or holds no dto, a new empty PropertyListRequestDto
        // replaces the current conditions.
        if (REQUEST_CODE_LIST_COUNT == requestCode) {
            // 情報の復元
            propertyListRequestDto = data?.readParamDto(
                PropertyListRequestDto::class.java
            ) ?: PropertyListRequestDto()
            // RentPropertyListActivityを起動
            startActivity(
                IntentUtil.createParcelableIntent(
                    this,
                    RentPropertyListActivity::class.java,
                    RentListParamDto(1, propertyListRequestDto, 60)
                )
            )
        }
    }

    /**
     * The order matters: mode and propertyListRequestDto must be set before the layout is chosen,
     * and the listeners must exist before load fills the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // パラメータを受け取る
        val param = IntentUtil.getParamDto(intent, RentStationParamDto::class.java)

        // 物件検索パラメータ
        propertyListRequestDto = param.propertyListRequestDto
        mode = param.mode

        // モードに応じてレイアウトを設定する
        binding = when (mode) {
            // SEARCH inflates through setContentViewWithTabX, and its result is cast to the
            // binding. On API 34 and later, the open and close animations are turned off here;
            // older versions are handled in finish.
            RentStationParamDto.Mode.SEARCH -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
                }
                setContentViewWithTabX(
                    R.layout.activityx_rentstation,
                    SuumoBindingComponent()
                ) as RentStationActivityBinding
            }
            // CONFIGURE uses the same layout but sets it directly with DataBindingUtil.
            RentStationParamDto.Mode.CONFIGURE -> {
                DataBindingUtil.setContentView<RentStationActivityBinding>(
                    this,
                    R.layout.activityx_rentstation,
                    SuumoBindingComponent()
                )
            }
        }

        // タイトルを設定
        binding.toolbar.setTitle(when (mode) {
            RentStationParamDto.Mode.SEARCH -> R.string.label_rent_rentstation_title
            RentStationParamDto.Mode.CONFIGURE -> R.string.label_rent_condition_rentstationcondition_title
        })

        // ナビゲーションアイコンの変更
        binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(
            this,
            when (mode) {
                RentStationParamDto.Mode.SEARCH -> jp.co.solnevan.android.suumo.R.drawable.ic_common_up
                RentStationParamDto.Mode.CONFIGURE -> jp.co.solnevan.android.suumo.R.drawable.selector_common_close_button
            }
        ))

        // 閉じるボタン処理
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // モードに応じたボタン領域の表示切替
        binding.footer.searchModeLayout.visibility = when (mode) {
            RentStationParamDto.Mode.SEARCH -> View.VISIBLE
            RentStationParamDto.Mode.CONFIGURE -> View.GONE
        }
        binding.footer.configureModeLayout.visibility = when (mode) {
            RentStationParamDto.Mode.SEARCH -> View.GONE
            RentStationParamDto.Mode.CONFIGURE -> View.VISIBLE
        }

        // 沿線・駅数に応じたリストビューの設定
        binding.infoRentstationList.addFooterView(
            SuumoViewUtil.createMarginView(
                1,
                this,
                resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)
            ), null, false
        )
        binding.infoRentstationList.setFooterDividersEnabled(false)
        // Returning true for a collapsed group consumes the tap, so a tap never expands a group.
        // Groups are expanded only by load or by the adapter callback. A tap on an expanded group
        // returns false and gets the default collapse.
        binding.infoRentstationList.setOnGroupClickListener { parent, _, groupPosition, _ ->
            // 展開中のグループのみ標準の処理を行う
            if (parent.isGroupExpanded(groupPosition)) {
                false
            } else {
                true
            }
        }
        // The child click only refreshes the buttons, and only when a station exists at that group
        // and child position. It always returns true.
        binding.infoRentstationList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            // 対象の駅が存在する場合のみ処理する
            stationAdapter?.lineGroups?.get(groupPosition)?.stations?.get(childPosition)?.let {
                // 駅選択の状態を通知
                updateButton()
            }

            true
        }

        // 都道府県外の駅チェックボックスの監視
        binding.overPrefectureCheckbox.setOnClickListener {
            // Passes the checkbox state to the adapter as its show-all-stations flag, then keeps
            // the list anchored.
            setAllSelectedAndScroll(binding.overPrefectureCheckbox.isChecked)
        }

        // 駅すべて選択処理
        binding.footer.selectAllButton.setOnClickListener { setAllChecked(true) }
        // 駅すべて外す処理
        binding.footer.deselectAllButton.setOnClickListener { setAllChecked(false) }
        // 駅で絞込処理
        binding.footer.narrowDownButton.setOnClickListener {
            // 選択駅数を確認してから画面を閉じる
            if (isStationCountWithinLimit()) {
                // Closes with RESULT_OK and no data intent, and only when the selection is within
                // MAX_STATION_COUNT. Otherwise the dialog is shown and the screen stays open.
                setResult(RESULT_OK)
                finish()
            }
        }
        // 画面を閉じる処理
        binding.footer.closeButton.setOnClickListener {
            finish()
        }

        // 沿線・駅の一覧を読み込む
        load()

        // 計測タグ送出
        val beaconData = createBeaconData()
        // The view beacon carries the search conditions plus the dousen parameter, on top of the
        // screen id from createBeaconData.
        beaconData.params.addAll(BeaconUtil.createConditionParams(searchCondition.conditions))
        beaconData.params.add(Param("dousen", searchCondition.dousen))
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * Cancelling keeps the pending count task from outliving the screen. Its onCancel then clears
     * the field.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 実行中のタスクを解放する
        propertyCountTask?.cancel()
    }

    // 沿線・駅の一覧を作成し、物件数を取得する
    private fun load() {
        // 沿線・駅の選択用にマスタデータを読み込む
        val list = EnsenEkiMasterDao(this).selectOverByPrefectureCd(prefectureCd)

        // 路線毎に分割する
        val map = list.groupBy { Pair(it.tetsudoKaishaCd, it.ensenNm) }.toList()

        // 選択肢を組み立てる
        val items = map.map { item ->
            // 会社表示順を取得
            val tetsudoKaishaDispSeq = item.second.find {
                // The first character of ensHomenCd is dropped before it is compared with
                // prefectureCd. An empty ensHomenCd would make substring throw. When no row
                // matches, the display sequence is null and the group sorts first.
                prefectureCd == it.ensHomenCd.substring(1)
            }

            // 路線の表示順を取得
            val ensenDispSeq = item.second.find {
                // This runs the same search as the company lookup, so both sequences come from the
                // same master row.
                prefectureCd == it.ensHomenCd.substring(1)
            }

            // 路線名
            val lineName = item.second.firstOrNull()?.ensenNm ?: ""

            // The company name is taken from the group's first row. groupBy never makes an empty
            // group, so the empty-string fallbacks apply only if the master fields themselves are
            // empty.
            LineVariable(
                item.second.firstOrNull()?.tetsudoKaishaNm ?: "",
                tetsudoKaishaDispSeq?.tetsudoKaishaDispSeq,
                lineName,
                ensenDispSeq?.ensenDispSeq,
                item.second.map {
                    // A station starts out checked when its "ensenCd:ekiCd" string is in the
                    // current search's station list. A null station list means nothing is checked.
                    StationVariable(
                        "${it.ensenCd}:${it.ekiCd}",
                        it.ensHomenCd.substring(1),
                        it.ekiNm,
                        propertyListRequestDto.station?.contains("${it.ensenCd}:${it.ekiCd}") ?: false,
                        getString(R.string.label_common_hits_count_default)
                    )
                }
            )
        }.sortedWith(compareBy({ it.companyDispSeq }, { it.lineDispSeq }))

        // アダプターを生成
        stationAdapter = RentStationAdapter(this, items, prefectureCd) { groupPosition, expanded ->
            if (expanded) {
                // The adapter reports expand requests here because the group click listener blocks
                // expansion by tapping.
                binding.infoRentstationList.expandGroup(groupPosition)
            }

            updateButton()
        }
        binding.infoRentstationList.setAdapter(stationAdapter)

        // 選択済みの駅がある路線を展開する
        items.forEachIndexed { index, line ->
            if (line.stations.any { it.isChecked }) {
                // Indexes come from the sorted items, so they match the group positions the
                // adapter was given.
                binding.infoRentstationList.expandGroup(index)
            }
        }

        // 都道府県外の駅が選択されているか
        val isOverPrefectureChecked = items.any { line ->
            line.stations.any { !TextUtils.equals(prefectureCd, it.prefectureCd) && it.isChecked }
        }

        // An unknown prefecture code leaves the prefecture name blank in the label.
        binding.overPrefectureLabel.text = getString(
            R.string.label_fragment_stationchoice_over_prefecture_checkbox,
            Prefectures.findByCode(prefectureCd)?.name ?: ""
        )
        binding.overPrefectureCheckbox.isChecked = isOverPrefectureChecked
        // If any station outside the prefecture is already checked, the checkbox is restored and
        // all stations are shown, so those selections are visible.
        stationAdapter?.setShowAllStations(isOverPrefectureChecked)
        updateButton()

        // 物件数を取得する
        if (propertyCountTask == null) {
            // 住所コード取得
            val jushoMasterDao = JushoMasterDao(
                this
            )
            // The request copies the current search conditions and adds the type, the area code of
            // the prefecture, and the count axis.
            val area = jushoMasterDao.selectAreaCdByPrefectureCd(prefectureCd)
            // パラメータ設定
            val requestDto = PropertyCountRequestDto(propertyListRequestDto)
            requestDto.type.add("040")
            requestDto.area.add(area)
            requestDto.countAxis.add("03")
            //物件数検索APIの呼出を行う
            propertyCountTask = RentBuyApi.PropertyCount.createPropertyCountTask(
                this,
                PropertyCountTaskCallback(),
                requestDto.toParam()
            )
        }
    }

    /**
     * 駅が設定数以下かを確認する
     * @return true : 正常　false : 設定数を超えており異常
     */
    private fun isStationCountWithinLimit(): Boolean {
        // 選択駅数を取得
        val selectedSize = stationAdapter?.selectedStationNames?.size ?: 0
        // selectedSize comes from the adapter's selectedStationNames, and is 0 before the adapter
        // exists.
        if (selectedSize > MAX_STATION_COUNT) {
            //沿線駅選択数が最大数を超える場合は制御を行う
            val dialogTitle =
                getString(R.string.msg_common_station_max_check_dialog_title)
            val dialogMessage = getString(
                R.string.msg_common_station_max_check_dialog_body,
                selectedSize
            )
            AlertDialogFragmentX.Manager("alert", dialogTitle, dialogMessage, 8)
                .show(this)
            return false
        } else {
            return true
        }
    }

    /**
     * The screen id differs only in its last segment, which is chosen by mode.
     */
    private fun createBeaconData(): BeaconData {
        val beaconData = BeaconData()
        val modeString = when (mode) {
            RentStationParamDto.Mode.SEARCH -> "0002"
            RentStationParamDto.Mode.CONFIGURE -> "0003"
        }
        beaconData.screenId = String.format("06-HON-040-JOKX-%s", modeString)
        beaconData.screenName = "駅を選択"
        return beaconData
    }

    // 都道府県外の駅の表示状態を切り替え、先頭のグループへスクロールする
    private fun setAllSelectedAndScroll(selected: Boolean) {
        // Turning stations outside the prefecture on or off changes which rows exist, so the
        // buttons are refreshed.
        stationAdapter?.setShowAllStations(selected)
        updateButton()

        // リストの現在の先頭位置を取得
        val firstVisibleItem = binding.infoRentstationList.firstVisiblePosition
        // Converts the first visible flat position to a packed position so its group can be found.
        // setSelectedGroup then brings that group to the top after the row set changes.
        val packedPosition = binding.infoRentstationList.getExpandableListPosition(firstVisibleItem)

        // 先頭のグループを選択状態にする
        val group = ExpandableListView.getPackedPositionGroup(packedPosition)
        binding.infoRentstationList.setSelectedGroup(group)
    }

    // 選択できる駅をすべて選択、またはすべて外す
    private fun setAllChecked(checked: Boolean) {
        // Only stations that the adapter's matchesFilter accepts are changed. Stations that do not
        // match keep their check state.
        stationAdapter?.let { adapter ->
            adapter.lineGroups.flatMap { it.stations }.filter { adapter.matchesFilter(it) }.forEach { it.isChecked = checked }
            adapter.notifyDataSetChanged()
        }
        updateButton()
    }

    // ボタンの更新
    private fun updateButton() {
        // The deselect-all and narrow-down buttons are enabled only while at least one station is
        // selected. The select-all button is enabled whenever the list is loaded.
        val selected = stationAdapter?.selectedStationNames?.isNotEmpty() ?: false
        binding.footer.selectAllButton.isEnabled = stationAdapter != null
        binding.footer.deselectAllButton.isEnabled = selected
        binding.footer.narrowDownButton.isEnabled = selected
    }

    /**
     * The transition is overridden after super.finish(), which is when overridePendingTransition
     * affects the closing animation. This applies only in SEARCH mode and only below API 34, which
     * was covered in onCreate.
     */
    override fun finish() {
        super.finish()

        if (mode == RentStationParamDto.Mode.SEARCH) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overridePendingTransition(0, 0)
            }
        }
    }
}
