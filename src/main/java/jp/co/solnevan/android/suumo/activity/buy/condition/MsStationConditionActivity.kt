/*
 * Shows a station-choice screen for the target prefecture and returns the chosen station values to
 * the caller unless more than 50 are picked. onCreate reads a StationConditionParamDto from the
 * intent, falling back to a new one if none is present. It then sets up the toolbar, configures
 * the MsStationChoiceFragment and loads stations with the param's values. When the fragment
 * reports a selection through StationSelectionListener, onStationsSelected takes one of two paths.
 * It either shows an alert dialog and keeps the screen open, or it stores a ConditionResultDto
 * under its canonical class name, sets RESULT_OK and finishes.
 */
package jp.co.solnevan.android.suumo.activity.buy.condition

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import listener.FunctionClickWrapper
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.dto.param.StationConditionParamDto
import jp.co.solnevan.android.suumo.fragment.buy.MsStationChoiceFragment
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import dialog.ActionDialogHost
import databinding.MsStationConditionBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import util.getParamDto

class MsStationConditionActivity : BaseActivity(), MsStationChoiceFragment.StationSelectionListener, ActionDialogHost.ActionDialogListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var param: StationConditionParamDto? = intent
            .getParamDto(StationConditionParamDto::class.java)
        // Without this fallback, a missing extra would leave param null, and loadStations below
        // would have no values or propertyListRequestDto to read.
        if (param == null) {
            param = StationConditionParamDto()
        }

        val binding: MsStationConditionBinding = DataBindingUtil
            .setContentView(this, R.layout.buy_condition_msstationcondition, BindingComponent())
        binding.toolbar.setTitle(R.string.label_buy_condition_buystationcondition_title)
        binding.toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        binding.toolbar.setNavigationOnClickListener(FunctionClickWrapper(this, 2))

        val fragment: MsStationChoiceFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_stationchoice) as MsStationChoiceFragment
        fragment.configureMode(1, true)
        fragment.setButtonText(fragment.getString(R.string.label_common_set_button), 1)
        fragment.loadStations(flowData.targetPrefecture, param.values, param.propertyListRequestDto)

        val beaconData = BeaconData(MsStationConditionActivity::class.java)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    override fun onStationsSelected(values: List<String>, buttonIndex: Int) {
        val MAX_SIZE = 50

        values as ArrayList<String>
        // The limit is inclusive: 50 selected values are returned, while 51 open the dialog, whose
        // body is formatted with 51, and nothing is returned.
        if (values.size > MAX_SIZE) {
            val title = getString(R.string.msg_common_station_max_check_dialog_title)
            val body = getString(R.string.msg_common_station_max_check_dialog_body, values.size)
            val manager = AlertDialogFragmentX.Manager(
                "alert", title, body,
                8
            )
            manager.show(this)
        } else {
            val result = Intent()
            val code = ConditionResultDto::class.java.getCanonicalName()
            val dto = ConditionResultDto()
            dto.values = values
            result.putExtra(code, dto)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    /**
     * Both dialog callbacks do nothing, so after the limit alert is dismissed the user stays on
     * this screen and can choose again.
     */
    override fun onDialogPositive(tag: String) {
    }

    override fun onDialogNegative(tag: String) {
    }

    override fun onStationToggled(stationDto: StationChoiceStationDto) {
    }
}
