/*
 * Shows a station-choice screen and hands the user's selection back to the screen that opened it.
 * onCreate reads a StationConditionParamDto from the intent, or uses a default one if there is
 * none. It inflates the layout, sets up the toolbar and configures the embedded
 * MsStationChoiceFragment, then loads stations for PrefectureHolder.targetPrefecture with the
 * earlier values. The fragment then calls back onSearchRequested, which either shows a limit
 * dialog or returns the values as RESULT_OK and finishes. A view beacon is sent once per onCreate.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsStationConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.getExtra
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsStationChoiceFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

class MsStationConditionActivity : BaseActivity(), MsStationChoiceFragment.StationChoiceListener, AlertDialogFragment.DialogListener {

    companion object {

        const val DEFAULT_REQUEST_CODE = 0

    }

    /**
     * Both dialog callbacks are empty, so the limit dialog only informs and changes no state.
     */
    override fun onDialogPositiveClick(tag: String) {}

    override fun onDialogNegativeClick(tag: String) {}

    override fun onStationChecked(stationDto: StationChoiceStationDto) {}

    /**
     * prefCode is not used here. The limit is inclusive: 50 selections are returned, while 51 show
     * the dialog.
     */
    override fun onSearchRequested(prefCode: Int, values: ArrayList<*>) {
        // 選択数が50を超える場合はエラーダイアログを表示
        if (values.size > 50) {
            val title = resources.getString(R.string.msg_common_station_max_check_dialog_title)
            val message = resources.getString(R.string.msg_common_station_max_check_dialog_body, values.size)
            // The early return keeps this screen open so the user can reduce the selection and
            // request again.
            AlertDialogFragmentX.Manager("alert", title, message, 8).show(this)
            return
        }
        val it = Intent()
        // The result is keyed by ConditionResultDto's canonical class name, so the caller must
        // read it with that same key.
        it.putExtra(ConditionResultDto::class.java.canonicalName, ConditionResultDto().apply { this.values = values })
        setResult(Activity.RESULT_OK, it)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (getExtra(
                intent,
                StationConditionParamDto::class.java
        ) ?: StationConditionParamDto()).let {
            // bindingの作成
            val binding = DataBindingUtil.setContentView<MsStationConditionActivityBinding>(
                    this,
                    R.layout.buy_condition_msstationcondition,
                    SuumoBindingComponent()
            )
            // タイトル設定
            binding.toolbar.setTitle(R.string.label_buy_condition_buystationcondition_title)
            // Xボタンの表示
            binding.toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
            // Closing this way finishes without setResult, so the caller receives Android's
            // default RESULT_CANCELED.
            binding.toolbar.setNavigationOnClickListener { finish() }

            // 駅選択フラグメントの取得
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_stationchoice) as MsStationChoiceFragment
            // ボタンモード変更
            fragment.configureMode(1, true)
            // ボタンの文言変更
            fragment.setButtonText3(1, fragment.getString(R.string.label_common_set_button))
            // The earlier values from the param dto are passed back in, so a reopened screen can
            // start from the previous selection.
            fragment.loadStations(PrefectureHolder.targetPrefecture, it.values, it.propertyListRequestDto)
        }
        // ビーコン送信
        BeaconTracker.trackView(
                this@MsStationConditionActivity,
                BeaconData(MsStationConditionActivity::class.java),
                DEFAULT_REQUEST_CODE
        )
    }


}
