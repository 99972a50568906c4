/*
 * Lets the user pick cities of the app's target prefecture through MsCityChoiceFragment and
 * returns their codes to the caller. onCreate reads a CityConditionParamDto from the intent, keyed
 * by its class's canonical name. It then sets up the close header, feeds the fragment the
 * prefecture and prior values, and sends a view beacon. The fragment calls back
 * onChoicesConfirmed, which returns a ConditionResultDto with RESULT_OK. Closing through the
 * header finishes without setting a result.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCityConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsCityChoiceFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

class MsCityConditionActivity : BaseActivity(), MsCityChoiceFragment.ChoiceListener {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<MsCityConditionActivityBinding>(this, R.layout.buy_condition_mscitycondition, SuumoBindingComponent())
        // The extra must be present. The dto!! below throws a NullPointerException if it is
        // missing.
        val dto = intent.getParcelableExtra<CityConditionParamDto>(CityConditionParamDto::class.java.canonicalName)

        // ヘッダー
        binding.headerCloseButton.setTitle(R.string.label_buy_condition_buycitycondition_title)
        binding.headerCloseButton.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        binding.headerCloseButton.setNavigationOnClickListener { finish() }

        // 情報取得
        val frag = supportFragmentManager.findFragmentById(R.id.fragment_citychoice) as MsCityChoiceFragment
        frag.setButtons(1, true)
        frag.setButtonText2(1, frag.getString(R.string.label_common_set_button))
        // Previously chosen values and the list request are passed so the fragment can pre-check
        // cities.
        frag.loadCities(appState.targetPrefecture, dto!!.values, dto.propertyListRequestDto)
        BeaconTracker.trackView(this, BeaconData(MsCityConditionActivity::class.java), 0)
    }

    /**
     * Individual check changes are ignored; only the confirmed set is returned.
     */
    override fun onCityChecked(item: MsCityChoiceFragment.City) {}
    /**
     * Codes keep the order of items and may include nulls, since the list holds String?. An empty
     * items list returns an empty values list, still with RESULT_OK.
     */
    override fun onChoicesConfirmed(number: Int, items: ArrayList<MsCityChoiceFragment.City>) {
        val values: MutableList<String?> = ArrayList()
        for (item in items) {
            values.add(item.code)
        }
        val resultDto = ConditionResultDto()
        resultDto.values = values
        val intent = Intent()
        // The result is keyed by the DTO's canonical class name, matching how the parameter DTO is
        // read.
        intent.putExtra(ConditionResultDto::class.java.canonicalName, resultDto)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val requestCode = 0
    }
}
