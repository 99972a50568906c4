/*
 * Lets the user pick cities of the target prefecture using an embedded MsMitaTixChoiceView and
 * returns their codes. onCreate binds the layout, reads the CityConditionParamDto from the intent
 * and loads the view. It then adds Set and Clear footer buttons. Selection changes reported by the
 * view call updateButtons, which enables both buttons only while something is checked. Set packs
 * the checked codes into a ConditionResultDto with RESULT_OK and finishes. The header close button
 * finishes without a result.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsMitaTixConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonView

class MsMitaTixConditionActivity : BaseActivity(), MsMitaTixChoiceView.ActionListener {
    /**
     * Assigned in onCreate. The lazy views below read it on first access, so touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MsMitaTixConditionActivityBinding

    val cityChoiceView by lazy { binding.choiceView }
    val footerButtonView by lazy { binding.footerButton }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MsMitaTixConditionActivityBinding>(this, R.layout.buy_condition_mscityadmincondition, SuumoBindingComponent())
        // Required: dto!! below throws if the extra is missing.
        val dto = intent.getParcelableExtra<CityConditionParamDto>(CityConditionParamDto::class.java.canonicalName)

        // ヘッダー
        binding.headerCloseButton.setTitle(R.string.label_buy_condition_buycitycondition_title)
        binding.headerCloseButton.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        binding.headerCloseButton.setNavigationOnClickListener { finish() }

        // 情報取得
        cityChoiceView.loadCities(appState.targetPrefecture, dto!!.values, dto.propertyListRequestDto)
        cityChoiceView.setActionListener(this)

        // 下部ボタン
        footerButtonView.addButton(getString(R.string.label_common_set_button), 2, 1.0f, MsButtonView.Tag.SET) {
            val items = cityChoiceView.getCheckedItems()
            val values: MutableList<String?> = ArrayList()
            for (item in items) {
                values.add(item.code)
            }
            val resultIntent = Intent()
            val resultDto = ConditionResultDto()
            resultDto.values = values
            resultIntent.putExtra(ConditionResultDto::class.java.canonicalName, resultDto)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        // updateButtons runs right after clear, so both buttons are refreshed without relying on
        // the view to report the change.
        footerButtonView.addButton(getString(R.string.label_common_clear_button), 4, 1.0f / 3.0f, MsButtonView.Tag.CLEAR) {
            cityChoiceView.clear()
            updateButtons()
        }
        // Sets the initial enabled state after loadCities, so pre-checked values from the dto
        // enable both buttons immediately.
        updateButtons()
        BeaconTracker.trackView(this, BeaconData(MsMitaTixConditionActivity::class.java), 0)
    }

    override fun onSelectionChanged(view: MsMitaTixChoiceView) {
        updateButtons()
    }

    /**
     * Example: zero checked items disable both Set and Clear. One or more enable both.
     */
    fun updateButtons() {
        val isEnabled = !cityChoiceView.getCheckedItems().isEmpty()
        footerButtonView.setButtonEnabled(MsButtonView.Tag.SET, isEnabled)
        footerButtonView.setButtonEnabled(MsButtonView.Tag.CLEAR, isEnabled)
    }

    companion object {
        const val requestCode = 0
    }
}
