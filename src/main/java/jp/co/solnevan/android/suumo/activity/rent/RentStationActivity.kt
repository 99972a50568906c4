/*
 * Lets the user pick stations in the session's prefecture, grouped by railway company and line,
 * and opens station search, free-word search or the property list from that screen. onCreate reads
 * the parameter DTO, sets up the toolbar and bottom bar for SEARCH or CONFIGURE mode, groups the
 * station master rows into LineVariable and StationVariable objects, and hands them to
 * StationAdapter. Check state lives in those StationVariable objects. The click handlers,
 * setStationsChecked and the count callback change them and then refresh the adapter, the buttons
 * or both. A property-count request fills each station's note later; propertyCountRequest holds it
 * until a callback clears it or onDestroy cancels it.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ExpandableListView
import androidx.appcompat.widget.ActivityIntents
import androidx.databinding.DataBindingUtil
import d5.DialogUtils
import g0.ColorCompat
import h6.BindingComponent
import ha.ApiClient
import ha.ApiRequest
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentStationParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import m6.PrefectureMaster
import n9.ToastHelper
import p6.ActivityRentstationBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import x5.StationAdapter
import x6.AreaNameResolver
import x6.StationMasterReader

class RentStationActivity : BaseActivity() {

    /**
     * Set in onCreate from the parameter and read again in finish and createBeaconData; reading it
     * before onCreate throws.
     */
    lateinit var mode: RentStationParamDto.Mode
    /**
     * Starts as the caller's conditions, and its station list seeds the check marks;
     * onActivityResult replaces it with the free-word screen's result.
     */
    lateinit var propertyListRequestDto: PropertyListRequestDto

    lateinit var binding: ActivityRentstationBinding

    /**
     * Null until onCreate builds it, so every use goes through ?. and does nothing before then.
     */
    private var stationAdapter: StationAdapter? = null

    /**
     * Non-null only while a count request is pending; every callback resets it to null, so
     * onDestroy cancels only a request still in flight.
     */
    private var propertyCountRequest: ApiRequest<PropertyCountResponseDto>? = null

    // Lifecycle

    override fun onDestroy() {
        super.onDestroy()

        propertyCountRequest?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast assumes the intent carries a RentStationParamDto; a null or different object
        // makes onCreate throw.
        val param = ActivityIntents.getParamDto(this, RentStationParamDto::class.java) as RentStationParamDto
        propertyListRequestDto = param.propertyListRequestDto

        // 路線一覧表示
        mode = param.mode
        // SEARCH inflates the layout through the base class's tab binding, while CONFIGURE makes
        // it the whole content view. Each when lists both modes, so adding a Mode value stops this
        // and the other whens from compiling.
        binding = when (param.mode) {
            RentStationParamDto.Mode.SEARCH ->
                super.inflateTabBinding(R.layout.activityx_rentstation, BindingComponent()) as ActivityRentstationBinding
            RentStationParamDto.Mode.CONFIGURE ->
                DataBindingUtil.setContentView<ActivityRentstationBinding>(
                    this,
                    R.layout.activityx_rentstation,
                    BindingComponent()
                )
        }
        binding.toolbar.setTitle(
            when (param.mode) {
                RentStationParamDto.Mode.SEARCH -> R.string.label_rent_rentstation_title
                RentStationParamDto.Mode.CONFIGURE -> R.string.label_rent_condition_rentstationcondition_title
            }
        )
        binding.toolbar.setNavigationIcon(
            ColorCompat.getDrawable(
                this,
                when (param.mode) {
                    RentStationParamDto.Mode.SEARCH -> R.drawable.ic_common_up
                    RentStationParamDto.Mode.CONFIGURE -> R.drawable.selector_common_close_button
                }
            )
        )
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Exactly one of the two bottom-bar layouts is shown, matching the mode.
        binding.bottomBar.searchLayout.visibility =
            if (param.mode == RentStationParamDto.Mode.SEARCH) View.VISIBLE else View.GONE
        binding.bottomBar.configureLayout.visibility =
            if (param.mode == RentStationParamDto.Mode.CONFIGURE) View.VISIBLE else View.GONE

        // ListViewセットアップ
        binding.listView.addFooterView(
            ToastHelper.createSpacer(
                this,
                1,
                resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)
            ), null, false
        )
        // The spacer footer above is non-selectable and has no divider, so it only pads the end of
        // the list by the common bottom margin.
        binding.listView.setFooterDividersEnabled(false)
        binding.listView.setOnGroupClickListener { _, _, _, _ ->
            // ヘッダのタップは既定の展開・折りたたみに任せる
            return@setOnGroupClickListener false
        }
        // Indexes come from the adapter's own lines list; if either lookup misses, the click is
        // still consumed and nothing changes.
        binding.listView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val station = stationAdapter?.lines?.get(groupPosition)?.stations?.get(childPosition)
                ?: return@setOnChildClickListener true
            station.isChecked = !station.isChecked

            // The group holding the first visible row is selected again, which keeps the list at
            // that group after the toggle.
            val firstVisiblePosition = binding.listView.firstVisiblePosition
            val group =
                ExpandableListView.getPackedPositionGroup(binding.listView.getExpandableListPosition(
                    firstVisiblePosition
                ))
            binding.listView.setSelectedGroup(group)

            updateCheckButtons()

            // 駅のタップはここで処理済みのためtrueを返す
            return@setOnChildClickListener true
        }

        // The adapter gets the new checkbox state before updateCheckButtons reads it, then the
        // list stays at the current group as in the child click handler.
        binding.overPrefectureCheckBox.setOnClickListener {
            val checkBox = it as CheckBox
            stationAdapter?.setOverPrefectureEnabled(checkBox.isChecked)
            updateCheckButtons()
            val firstVisiblePosition = binding.listView.firstVisiblePosition
            val group =
                ExpandableListView.getPackedPositionGroup(binding.listView.getExpandableListPosition(
                    firstVisiblePosition
                ))
            binding.listView.setSelectedGroup(group)
        }

        binding.bottomBar.checkAllButton.setOnClickListener { CheckAllAction(this).invoke() }
        binding.bottomBar.uncheckAllButton.setOnClickListener { UncheckAllAction(this).invoke() }
        // Station search opens only when no more than 50 stations are checked, and it receives the
        // stations already in propertyListRequestDto, not the current check marks.
        binding.bottomBar.stationSearchButton.setOnClickListener {
            if (checkStationLimit()) {
                startActivity(
                    ActivityIntents.createIntent(
                        this,
                        RentStationSearchActivity::class.java,
                        RentStationSearchParamDto().apply {
                            selectedStations = ArrayList<EnsenEkiMasterDto>().apply {
                                val masterReader = StationMasterReader(this@RentStationActivity)
                                for (stationCode in propertyListRequestDto.station.orEmpty()) {
                                    // Codes are expected as "line:station". For example
                                    // "1234:5678" gives query("1234", "5678"). A code with no
                                    // colon or two colons is skipped, and so is one the master
                                    // reader cannot find.
                                    val el = stationCode.split(":")
                                    if (el.size != 2) {
                                        continue
                                    }
                                    masterReader.query(el[0], el[1])?.let { add(it) }
                                }
                            }
                        }
                    )
                )
            }
        }
        // Each checked station becomes its prefecture code plus the part after the colon,
        // left-padded with zeros to seven characters. For example prefecture "13" and code
        // "1234:5678" give "135678", then "0135678". The result comes back through
        // onActivityResult with request code 2.
        binding.bottomBar.freewordButton.setOnClickListener {
            if (checkStationLimit()) {
                startActivityForResult(
                    ActivityIntents.createIntent(
                        this,
                        RentStationFreewordActivity::class.java,
                        stationAdapter?.getCheckedStations().orEmpty().map {
                            (it.prefectureCd + it.code.split(":").last()).padStart(7, '0')
                        }
                    ),
                    2
                )
            }
        }

        // 駅を鉄道会社・路線ごとにグループ化する
        val noHits = getString(R.string.label_common_hits_count_default)
        // The grouping key pairs the company code with the line name, so two lines of one company
        // that have the same name merge into one group.
        val stationMasters = StationMasterReader(this).findByPrefectureCd(prefectureCd)
        val lineStations =
            stationMasters.groupBy { Pair(it.tetsudoKaishaCd, it.ensenNm) }.entries.map {
                // Display sequences come from the first station whose ensHomenCd, minus its first
                // character, equals the current prefecture. If none matches, the sequence is null
                // and compareBy sorts that line first. The sequences are Strings, so lines are
                // ordered by string comparison.
                LineVariable(
                    companyName = it.value.firstOrNull()?.tetsudoKaishaNm ?: "",
                    companyDispSeq = it.value.firstOrNull { prefectureCd == it.ensHomenCd.substring(1) }?.tetsudoKaishaDispSeq,
                    lineName = it.value.firstOrNull()?.ensenNm ?: "",
                    lineDispSeq = it.value.firstOrNull { prefectureCd == it.ensHomenCd.substring(1) }?.ensenDispSeq,
                    stations = it.value.map { station ->
                        val code = "${station.ensenCd}:${station.ekiCd}" // 1234:1234
                        // The check mark is seeded from the exact "line:station" strings in the
                        // request, and every note starts as the default hit label until counts
                        // arrive.
                        StationVariable(
                            code = code,
                            prefectureCd = station.ensHomenCd.substring(1),
                            label = station.ekiNm,
                            isChecked = propertyListRequestDto.station?.contains(code) == true,
                            note = noHits
                        )
                    }
                )
            }.sortedWith(compareBy({ it.companyDispSeq }, { it.lineDispSeq }))

        // When the adapter reports a group as selected, that group is expanded; in both cases the
        // buttons are refreshed.
        stationAdapter =
            StationAdapter(this, lineStations, prefectureCd) { groupPosition, selected ->
                if (selected) {
                    binding.listView.expandGroup(groupPosition)
                }
                updateCheckButtons()
            }
        binding.listView.setAdapter(stationAdapter)

        // 複数都道府県にまたがる路線選択済みが含まれているかチェック
        val hasSelectedOverPrefecture =
            lineStations.any { line ->
                line.stations.any { station ->
                    TextUtils.equals(
                        prefectureCd, station.prefectureCd
                    ).not() && station.isChecked
                }
            }
        // An unknown prefecture code leaves the name empty in the checkbox label.
        val prefecture = PrefectureMaster.find(prefectureCd)
        binding.overPrefectureText.text =
            getString(
                R.string.label_fragment_stationchoice_over_prefecture_checkbox,
                prefecture?.name.orEmpty()
            )
        // The checkbox starts ticked when any pre-checked station has a prefecture code other than
        // the current one, and the adapter gets the same flag before the first button refresh.
        binding.overPrefectureCheckBox.setChecked(hasSelectedOverPrefecture)

        stationAdapter?.setOverPrefectureEnabled(hasSelectedOverPrefecture)
        updateCheckButtons()

        // The field is null when onCreate runs, so every creation starts a count request.
        if (propertyCountRequest == null) {
            // 棟総数検索
            val area = AreaNameResolver(this).resolve(prefectureCd)
            // The count request copies the current conditions and adds a type, the resolved area
            // and a count axis; the results arrive in PropertyCountCallback.
            propertyCountRequest = ApiClient.request(
                this,
                PropertyCountCallback(),
                PropertyCountRequestDto(propertyListRequestDto).apply {
                    type.add("040")
                    this.area.add(area)
                    countAxis.add("03")
                }.toParam()
            )
        }

        // Beacon
        val beaconData = createBeaconData()
        beaconData.params.addAll(BeaconParamFactory.createParams(SearchSession.condition))
        beaconData.params.add(Param("dousen", SearchSession.dousen))
        BeaconTracker.trackView(this, beaconData, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the conditions unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            2 /* REQUEST_CODE_FREEWORD */ -> {
                // 検索条件を更新
                propertyListRequestDto = data?.let {
                    // A missing intent or DTO falls back to an empty PropertyListRequestDto, and
                    // the list screen still opens with it.
                    DialogUtils.getParamDto(
                        it,
                        PropertyListRequestDto::class.java
                    )
                } ?: PropertyListRequestDto()

                startActivity(
                    ActivityIntents.createIntent(
                        this,
                        RentPropertyListActivity::class.java,
                        createRentListParam()
                    )
                )
            }
            else -> { }
        }
    }

    override fun finish() {
        super.finish()

        // Only SEARCH mode turns off the closing animation; CONFIGURE keeps the default
        // transition.
        if (mode == RentStationParamDto.Mode.SEARCH) {
            overridePendingTransition(0, 0)
        }
    }

    // Functions

    val prefectureCd: String
        get() = SearchSession.prefectureCd ?: ""

    fun updateCheckButtons() {
        // Uncheck-all and search are enabled only while at least one station is checked;
        // check-all is enabled while any station is unchecked.
        val enabled = stationAdapter?.getCheckedStations()?.isNotEmpty() == true
        // A missing adapter, or a list with no stations, leaves check-all disabled.
        binding.bottomBar.checkAllButton.isEnabled =
            stationAdapter?.lines?.any { line -> line.stations.any { !it.isChecked } } == true
        binding.bottomBar.uncheckAllButton.isEnabled = enabled
        binding.bottomBar.stationSearchButton.isEnabled = enabled
    }

    /**
     * Checking skips stations outside the current prefecture unless the over-prefecture box is
     * ticked, while unchecking clears every station. For example, with the box off, check-all
     * ticks only stations in the current prefecture, so check-all can stay enabled afterwards.
     */
    fun setStationsChecked(checked: Boolean) {
        stationAdapter?.lines?.forEach { line ->
            line.stations.forEach { station ->
                if (!checked || binding.overPrefectureCheckBox.isChecked || station.prefectureCd == prefectureCd) {
                    station.isChecked = checked
                }
            }
        }
        // The adapter redraws before the buttons update, and the list then stays at the current
        // group, as after a single click.
        stationAdapter?.notifyDataSetChanged()
        updateCheckButtons()
        val firstVisiblePosition = binding.listView.firstVisiblePosition
        val group =
            ExpandableListView.getPackedPositionGroup(binding.listView.getExpandableListPosition(firstVisiblePosition))
        binding.listView.setSelectedGroup(group)
    }

    fun checkStationLimit(): Boolean {
        val checkedCount = stationAdapter?.getCheckedStations()?.size ?: 0
        // Up to 50 checked stations pass. At 51 or more, a dialog shows the count and the method
        // returns false.
        if (checkedCount > 50) {
            val title = getString(R.string.msg_common_station_max_check_dialog_title)
            val text = getString(
                R.string.msg_common_station_max_check_dialog_body,
                checkedCount
            )
            AlertDialogFragmentX.Manager("alert", title, text).show(this)
            return false
        }
        return true
    }

    fun createBeaconData(): BeaconData {
        val data = BeaconData()

        // The page name suffix depends only on the mode.
        val code = when (mode) {
            RentStationParamDto.Mode.SEARCH -> "0002"
            RentStationParamDto.Mode.CONFIGURE -> "0003"
        }
        data.pageName = "06-HON-040-JOKX-$code"
        data.title = "駅を選択"

        return data
    }

    /**
     * searchType is fixed at 1, and the list screen gets the current conditions, including any
     * result from the free-word screen.
     */
    fun createRentListParam() = RentListParamDto().apply {
        searchType = 1
        propertyListRequestDto = this@RentStationActivity.propertyListRequestDto
    }

    // Callbacks

    inner class PropertyCountCallback : ApiRequest.ApiCallback {
        /**
         * The cast accepts null; a null response only clears the pending request.
         */
        override fun onSuccess(response: Any?) {
            val result = response as PropertyCountResponseDto?
            propertyCountRequest = null

            if (result != null) {
                // Counts are keyed by station code alone; if two items share an ekiCd, the later
                // one wins.
                val list = result.item?.associate { it.ekiCd to it.count } ?: emptyMap()

                stationAdapter?.lines?.let { lines ->
                    lines.flatMap { it.stations }.forEach { station ->
                        val number = list[station.code.split(":").last()]
                        val count = number?.toIntOrNull() ?: 0
                        station.note = getString(R.string.label_common_hits_count, count)
                    }
                }

                stationAdapter?.notifyDataSetChanged()
            }
        }

        /**
         * Errors and cancels only clear the pending request, leaving each note at the default hit
         * label.
         */
        override fun onError(code: Int, subCode: Int) {
            propertyCountRequest = null
        }

        override fun onCancel() {
            propertyCountRequest = null
        }
    }

    /**
     * One expandable group is one company's line; its display sequences may be null.
     */
    data class LineVariable(
        val companyName: String,        // 沿線会社名
        val companyDispSeq: String?,    // 沿線会社表示順
        val lineName: String,
        val lineDispSeq: String?,
        val stations: List<StationVariable>
    )

    /**
     * One child row. isChecked and note are changed in place by the click handlers and the count
     * callback, so the new values show only after the adapter redraws.
     */
    data class StationVariable(
        val code: String,          // 沿線コード:駅コード
        val prefectureCd: String,  // 都道府県コード
        val label: String,
        var isChecked: Boolean,
        var note: String
    )

    companion object {
        const val REQUEST_CODE_NONE = 0
    }
}
