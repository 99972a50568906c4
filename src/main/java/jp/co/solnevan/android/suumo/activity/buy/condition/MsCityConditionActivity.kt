/*
 * Shows a city-choice screen for the target prefecture and hands the chosen city codes back to the
 * calling activity. onCreate inflates the layout, reads a CityConditionParamDto and styles the
 * toolbar. It then configures the MsCityChoiceFragment with a single set button and loads cities,
 * passing the values from the param. The fragment calls back through its Listener interface.
 * onButtonClick packs the codes into a ConditionResultDto, stores it under the DTO's canonical
 * class name, returns RESULT_OK and finishes.
 */
package jp.co.solnevan.android.suumo.activity.buy.condition

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import listener.ActivityClickListener
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.dto.param.CityConditionParamDto
import jp.co.solnevan.android.suumo.fragment.buy.MsCityChoiceFragment
import databinding.MsCityConditionBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

class MsCityConditionActivity : BaseActivity(), MsCityChoiceFragment.Listener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: MsCityConditionBinding = DataBindingUtil
            .setContentView(this, R.layout.buy_condition_mscitycondition, BindingComponent())
        val param: CityConditionParamDto = i_2.k(this, CityConditionParamDto::class.java) as CityConditionParamDto

        binding.toolbar.setTitle(R.string.label_buy_condition_buycitycondition_title)
        binding.toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 1))

        // The cast assumes the layout declares fragment_citychoice as an MsCityChoiceFragment, so
        // this lookup must come after setContentView has inflated that layout.
        val fragment: MsCityChoiceFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_citychoice) as MsCityChoiceFragment
        fragment.setupButtons(1, true)
        fragment.setButtonText(fragment.getString(R.string.label_common_set_button), 1)
        fragment.loadCities(flowData.targetPrefecture, param.values, param.propertyListRequestDto)

        val beaconData = BeaconData(MsCityConditionActivity::class.java)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    override fun onButtonClick(items: List<MsCityChoiceFragment.City>, buttonIndex: Int) {
        val result = ConditionResultDto()
        result.values = ArrayList()
        // The result codes keep the order in which the fragment delivered the items, and an empty
        // list still returns RESULT_OK with an empty values list.
        for (city in items as ArrayList<MsCityChoiceFragment.City>) {
            result.values.add(city.code)
        }
        val intent = Intent()
        intent.putExtra(ConditionResultDto::class.java.getCanonicalName(), result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCityToggled(item: MsCityChoiceFragment.City) {
    }
}
