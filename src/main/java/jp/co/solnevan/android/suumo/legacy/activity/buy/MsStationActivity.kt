/*
 * Lets the user pick stations and routes the picks onward. onCreate reads the search conditions
 * from the Intent, sets up the embedded MsStationChoiceFragment and asks it to load stations for
 * PrefectureParams.targetPrefecture. The fragment reports back through onSearchRequested. Request
 * type 1 opens MsPropertyListActivity directly, and type 2 opens BuyConditionsActivity for a
 * result. onActivityResult then opens the list with the returned conditions, with paramDto as the
 * state shared across these steps.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsStationActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsStationChoiceFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper

/**
 * 中古マンション駅選択Activity
 */
class MsStationActivity : BaseActivity(), MsStationChoiceFragment.StationChoiceListener, AlertDialogFragment.DialogListener {

    /** 市区町村を横断したような条件を保持するDTO  */
    lateinit var paramDto: BuyListParamDto

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val i = intent
        paramDto = getParcelableCompat(i, BuyListParamDto::class.java) ?: BuyListParamDto()

        val binding = bindContentView(
                R.layout.buy_msstation,
                SuumoBindingComponent()
        ) as MsStationActivityBinding

        // ツールバー設定
        binding.toolbar.setTitle(R.string.label_buy_buystation_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        // 駅一覧読み込み
        val stationFragment = supportFragmentManager.findFragmentById(R.id.fragment_stationchoice) as MsStationChoiceFragment

        stationFragment.configureMode(2, false)

        // ボタン文言設定
        val msgStr = stationFragment.getString(R.string.label_common_search_button)
        stationFragment.setButtonText3(1, msgStr)
        val msgStr2 = stationFragment.getString(R.string.label_common_add_condition_button)
        stationFragment.setButtonText3(2, msgStr2)

        // ユーザーが選択した都道府県コードを使ってWEBservice
        val prefCd = PrefectureParams.targetPrefecture
        // The fragment gets paramDto's current request DTO, the same object later changed by
        // onSearchRequested.
        stationFragment.loadStations(prefCd, null, paramDto.propertyListRequestDto)

        // 特殊処理はないのでここでBeacon送信
        BeaconTracker.trackView(this, BeaconData(MsStationActivity::class.java), 0)
    }

    /**
     * Nothing happens on a single check; only the search request from the fragment leads to
     * navigation.
     */
    override fun onStationChecked(stationDto: StationChoiceStationDto) {

    }

    override fun onSearchRequested(requestType: Int, values: ArrayList<String>) {
        // The limit is inclusive: 50 stations pass, while 51 show a dialog whose body is formatted
        // with 51, and nothing is navigated.
        if (values.size > _MAX_CHECK_STATION) {
            val title = getString(R.string.msg_common_station_max_check_dialog_title)
            val msg = getString(R.string.msg_common_station_max_check_dialog_body,
                    values.size)
            // Both DialogListener callbacks below are empty, so closing this alert only dismisses
            // it.
            AlertDialogFragmentX.Manager("alert", title, msg, 8)
                    .show(this)
            return
        }
        // next refers to paramDto's own request DTO, so setting next.station also changes what
        // paramDto parcels into the Intent.
        var next = paramDto.propertyListRequestDto

        // Any requestType other than 1 or 2 does nothing once the size check has passed.
        if (requestType == 1) {
            next.station = values
            val nextIntent = IntentUtil.createParcelableIntent(this@MsStationActivity,
                    MsPropertyListActivity::class.java,
                    paramDto)
            startActivity(nextIntent)
        } else if (requestType == 2) {
            next.station = values
            val nextIntent = IntentUtil.createParcelableIntent(this@MsStationActivity,
                    BuyConditionsActivity::class.java,
                    paramDto)
            // Request code 2 is the only code onActivityResult below acts on.
            startActivityForResult(nextIntent, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results other than RESULT_OK leave paramDto unchanged and keep the user on this screen.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (2 == requestCode) {
            // The whole request DTO is replaced by the one returned under the class's canonical
            // name, so stations picked here survive only if the returned DTO still holds them.
            paramDto.propertyListRequestDto =
                    intent?.getParcelableExtra<PropertyListRequestDto>(PropertyListRequestDto::class.java.canonicalName)

            /* 実際のIntent遷移 */
            val nextIntent = IntentUtil.createParcelableIntent(this@MsStationActivity,
                    MsPropertyListActivity::class.java,
                    paramDto)
            // Starting the list here means the conditions screen returns to this activity first
            // and then moves forward to the results.
            startActivity(nextIntent)
        }
    }

    companion object {
        /**
         * Inclusive upper bound on how many stations one search may carry.
         */
        private const val _MAX_CHECK_STATION = 50
    }

    override fun onDialogPositiveClick(tag: String) {
        // 処理なし
    }

    override fun onDialogNegativeClick(tag: String) {
        // 処理なし
    }
}
