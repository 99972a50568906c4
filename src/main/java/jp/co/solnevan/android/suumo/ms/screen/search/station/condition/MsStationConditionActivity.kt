/*
 * Lets a caller pick stations as a search condition and hands the picks back as an activity result
 * instead of opening another screen. onCreate reads a StationConditionParamDto, falling back to a
 * new one, puts a close icon on the toolbar and loads the fragment with that DTO's values and
 * request. onChoiceConfirmed keeps the same 50-station ceiling as the other station screen, then
 * wraps the list in a ConditionResultDto, sets RESULT_OK and finishes.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.station.condition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsStationConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.ms.screen.search.station.ui.fragment.MsStationChoiceFragment

/**
 * 駅条件設定画面
 */
class MsStationConditionActivity : BaseActivity(), MsStationChoiceFragment.StationChoiceListener, AlertDialogFragment.DialogListener {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    override fun onStationToggled(stationDto: StationChoiceStationDto) {
        // 処理定義なし
    }

    override fun onChoiceConfirmed(type: Int, values: ArrayList<String>) {
        // 駅リスト件数が50件超の場合 ダイアログ表示して終了
        if (values.size > 50) {
            // 51 or more stations open the alert and keep the screen open, so no result is set.
            val title = getString(R.string.msg_common_station_max_check_dialog_title)
            val msg = getString(R.string.msg_common_station_max_check_dialog_body, values.size)
            AlertDialogFragmentX.Manager("alert", title, msg)
                    .show(this)
            return
        }

        // 選択駅情報をもとに、前画面に戻る
        val intent = Intent().apply {
            val conditionResultDto = ConditionResultDto()
            conditionResultDto.values = values
            // The key is ConditionResultDto's canonical class name, and the caller has to read the
            // extra under that same key.
            this.putExtra(ConditionResultDto::class.java.canonicalName, conditionResultDto)
        }
        // setResult comes before finish so the caller receives RESULT_OK together with the intent.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onPositiveClick(tag: String) {
        // 処理定義なし
    }

    override fun onCancelled2(tag: String) {
        // 処理定義なし
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //引継データ
        val intent = intent
        var paramDto = intent.getParcelableExtraCompat(StationConditionParamDto::class.java)
        // A missing extra yields a default StationConditionParamDto, whose values and request then
        // feed loadStations.
        if (paramDto == null) {
            paramDto = StationConditionParamDto()
        }

        // 初期化
        val binding = DataBindingUtil.setContentView<MsStationConditionActivityBinding>(this, R.layout.buy_condition_msstationcondition, SuumoBindingComponent())

        // Toolbarの表示設定
        binding.toolbar.setTitle(R.string.label_buy_condition_buystationcondition_title)
        // ナビゲーションアイコンを「X」に
        val S_ui_pullheaderview_closeButton = R.drawable.selector_ui_pullheaderview_close_button
        val toolbar = binding.toolbar
        // Closing with this icon finishes without setResult, so the caller gets RESULT_CANCELED
        // and no intent data.
        toolbar.setNavigationIcon(S_ui_pullheaderview_closeButton)
        // ナビゲーションアイコン押下時の動作
        toolbar.setNavigationOnClickListener { finish() }

        // Fragment
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.fragment_stationchoice) as MsStationChoiceFragment
        fragment.setMode(1, true)

        // フラグメントの設定項目設定
        val buttonText = fragment.getString(R.string.label_common_set_button)
        // Only button index 1 gets a label here, unlike the two labels set on the station screen.
        fragment.setButtonText3(1, buttonText)

        // フラグメントのデータ読み込み
        val appModelPrefix = beaconFlowData.prefectureCode
        // Unlike the station screen, the carried-over values go in as the second argument along
        // with the request.
        fragment.loadStations(appModelPrefix, paramDto.values, paramDto.propertyListRequestDto)

        // Beacon
        BeaconTracker.trackView(this, BeaconData(MsStationConditionActivity::class.java), 0)
    }
}
