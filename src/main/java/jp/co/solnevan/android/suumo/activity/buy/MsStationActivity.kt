/*
 * Runs a station-picking screen for a buy property search and passes the chosen stations on to the
 * next screen. onCreate loads a BuyListParamDto from the intent into paramDto, then sets up the
 * embedded MsStationChoiceFragment. That fragment reports the selection through
 * onStationsSelected. Action 1 opens MsPropertyListActivity at once. Action 2 first goes through
 * BuyConditionsActivity, and onActivityResult opens the list with the request it returns. paramDto
 * is the state shared by all these callbacks and is carried forward in every launched intent.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.i_2
import bindings.BindingComponent
import dialogs.ActionDialogHost
import intents.getParamExtra
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.databinding.MsStationActivityBinding
import jp.co.solnevan.android.suumo.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.buy.MsStationChoiceFragment
import jp.co.solnevan.android.suumo.fragment.buy.MsStationChoiceFragment.StationSelectionListener
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import toolbars.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

/** 物件候補を選択するための駅選択画面. */
class MsStationActivity : BaseActivity(), ActionDialogHost.ActionDialogListener, StationSelectionListener {

    /**
     * Assigned in onCreate; the fragment and result callbacks read and mutate it, so they rely on
     * onCreate having run first.
     */
    lateinit var paramDto: BuyListParamDto

    override fun onStationToggled(stationDto: StationChoiceStationDto) {}

    /**
     * The action values 1 and 2 are the ones registered with setButtonText in onCreate; any other
     * action value does nothing.
     */
    override fun onStationsSelected(values: List<String>, action: Int) {
        // 選択駅数の上限チェック
        if ((values as ArrayList<String>).size > 50) {
            val title = getString(R.string.msg_common_station_max_check_dialog_title)
            // The message is formatted with the selected count, e.g. 51. Exactly 50 stations pass
            // the check, while 51 show this alert and return without touching paramDto.
            val msg = getString(R.string.msg_common_station_max_check_dialog_body, values.size)
            AlertDialogFragmentX.Manager("alert", title, msg, 8).show(this)
            return
        }

        when (action) {
            1 -> {
                // 検索ボタン
                paramDto.propertyListRequestDto.station = values
                startActivity(i_2.C(this@MsStationActivity, MsPropertyListActivity::class.java, paramDto))
            }
            2 -> {
                // 条件を追加する。
                paramDto.propertyListRequestDto.station = values
                // Request code 2 is the value onActivityResult matches to continue to the property
                // list.
                this@MsStationActivity.startActivityForResult(i_2.C(this@MsStationActivity, BuyConditionsActivity::class.java, paramDto),
                        2)
            }
        }
    }

    override fun onDialogButtonClicked(tag: String) {}

    override fun onAlertDismissed(tag: String) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On cancel, the station list stored before launch stays in paramDto, but no navigation
        // happens.
        if (resultCode != Activity.RESULT_OK) return

        when {
            2 == requestCode -> {
                // The whole request DTO is replaced by the one BuyConditionsActivity returned
                // under the class's canonical name, so its station list supersedes the one set
                // before launch.
                paramDto.propertyListRequestDto = data?.getParcelableExtra(PropertyListRequestDto::class.java.canonicalName)
                startActivity(i_2.C(this, MsPropertyListActivity::class.java, paramDto))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // Without the extra, a default BuyListParamDto is used, so paramDto is initialized on
        // every path.
        paramDto = intent.getParamExtra<BuyListParamDto>(BuyListParamDto::class.java) ?: BuyListParamDto()

        val binding = inflateTabBinding(R.layout.buy_msstation, BindingComponent()) as MsStationActivityBinding

        binding.toolbar.setTitle(R.string.label_buy_buystation_title)
        ToolbarHelper.setup(binding.toolbar, this)

        // 駅選択 Fragment の設定
        val f = supportFragmentManager.findFragmentById(R.id.fragment_stationchoice) as MsStationChoiceFragment
        f.configureMode(2, false)
        // Each button text is registered with the action number that comes back in
        // onStationsSelected.
        f.setButtonText(f.getString(R.string.label_common_search_button), 1)
        f.setButtonText(f.getString(R.string.label_common_add_condition_button), 2)
        val prefecture = this@MsStationActivity.flowData.targetPrefecture
        // Stations are loaded for the flow's target prefecture, and the current request DTO is
        // handed to the fragment along with it.
        f.loadStations(prefecture, null, paramDto.propertyListRequestDto)

        BeaconTracker.trackView(this, BeaconData(MsStationActivity::class.java), 0)
    }
}
