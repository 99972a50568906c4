/*
 * Hosts MsStationChoiceFragment for picking stations and sends the confirmed choice either to the
 * property list or to the conditions screen. onCreate must run first: it sets paramDto from the
 * intent, or a new BuyListParamDto, labels the fragment's two buttons and loads stations for the
 * prefecture code in beaconFlowData. onChoiceConfirmed rejects more than 50 stations with a dialog
 * and otherwise stores them in paramDto. Type 2 opens BuyConditionsActivity for result with
 * request code 2, and onActivityResult then copies the returned PropertyListRequestDto into
 * paramDto and opens MsPropertyListActivity.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.station

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsStationActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.search.station.ui.fragment.MsStationChoiceFragment

/**
 * 駅選択画面
 */
class MsStationActivity : BaseActivity(), MsStationChoiceFragment.StationChoiceListener, AlertDialogFragment.DialogListener {
    /**
     * 画面引き継ぎ情報paramDto
     */
    lateinit var paramDto: BuyListParamDto

    /**
     * Single toggles are ignored; only the confirmed list in onChoiceConfirmed changes paramDto.
     */
    override fun onStationToggled(stationDto: StationChoiceStationDto) {
        // 処理定義なし
    }

    override fun onChoiceConfirmed(type: Int, values: ArrayList<String>) {
        // 駅リスト件数が50件超の場合 ダイアログ表示して終了
        if (values.size > 50) {
            // The limit is strict: 50 stations pass, while 51 show the dialog with 51 filled into
            // the body text, and nothing is stored or started.
            val title = getString(R.string.msg_common_station_max_check_dialog_title)
            val msg = getString(R.string.msg_common_station_max_check_dialog_body, values.size)
            AlertDialogFragmentX.Manager("alert", title, msg)
                    .show(this)
            return
        }

        // Type values other than 1 and 2 do nothing; both branches overwrite the station list
        // carried in paramDto before building the intent.
        when (type) {
            1 -> {
                // パラメーター更新(引き継ぎ値セット)
                paramDto.propertyListRequestDto.station = values

                // 物件一覧画面へ遷移
                startActivity(IntentUtil.createParcelableIntent(
                        this,
                        MsPropertyListActivity::class.java,
                        paramDto))
            }
            2 -> {
                // パラメーター更新(引き継ぎ値セット)
                paramDto.propertyListRequestDto.station = values

                // 条件設定画面へ遷移(総合検索)
                val paramIntent = IntentUtil.createParcelableIntent(
                        this,
                        BuyConditionsActivity::class.java,
                        paramDto)
                // Request code 2 is the value onActivityResult checks before going on to the list
                // screen.
                startActivityForResult(paramIntent, 2)
            }
        }
    }

    /**
     * The too-many-stations alert needs no follow-up on either button, so the selection stays as
     * it was.
     */
    override fun onPositiveClick(tag: String) {
        // 処理定義なし
    }

    override fun onCancelled2(tag: String) {
        // 処理定義なし
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK continues; otherwise this screen stays open with the stations already
        // stored by onChoiceConfirmed.
        if (resultCode == Activity.RESULT_OK) {
            // requestCode判定
            when (requestCode) {
                // The returned extra is looked up by PropertyListRequestDto's canonical class name
                // and replaces the whole request, not only its stations.
                2 -> {
                    // 引き継ぎデータ保持
                    paramDto.propertyListRequestDto =
                            intent?.getParcelableExtra<PropertyListRequestDto>(PropertyListRequestDto::class.java.canonicalName)
                    // 物件一覧画面へ遷移
                    startActivity(IntentUtil.createParcelableIntent(
                            this,
                            MsPropertyListActivity::class.java,
                            paramDto))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 引継データ
        val intent = intent
        paramDto = intent.getParcelableExtraCompat(BuyListParamDto::class.java) ?: BuyListParamDto()

        // 初期化
        val binding = inflateTabBinding(R.layout.buy_msstation, SuumoBindingComponent()) as MsStationActivityBinding

        // ToolbarとFragment設定
        binding.toolbar.setTitle(R.string.label_buy_buystation_title)
        // Toolbar設定
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        // Fragment
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.fragment_stationchoice) as MsStationChoiceFragment
        fragment.setMode(2, false)

        // フラグメントの設定項目設定
        var buttonText = fragment.getString(R.string.label_common_search_button)
        // Button indexes 1 and 2 match the type values that onChoiceConfirmed switches on.
        fragment.setButtonText3(1, buttonText)
        buttonText = fragment.getString(R.string.label_common_add_condition_button)
        fragment.setButtonText3(2, buttonText)

        // フラグメントのデータ読み込み
        val appModelPrefix = beaconFlowData.prefectureCode
        // null is passed where the condition screen passes its carried-over values; the current
        // request still goes in as the third argument.
        fragment.loadStations(appModelPrefix, null, paramDto.propertyListRequestDto)

        // Beacon
        BeaconTracker.trackView(this, BeaconData(MsStationActivity::class.java), 0)
    }
}
