/*
 * Hosts a city choice fragment for the prefecture held in the activity's beacon flow data and
 * turns the confirmed cities into a buy property search. onCreate reads the BuyListParamDto from
 * the launching intent, labels the fragment's two buttons as search and add condition, and asks
 * the fragment to load cities against the current request. onSelectionConfirmed writes the chosen
 * city codes into that request, then either opens the property list directly or opens the
 * conditions screen for a result. After that result, onActivityResult opens the list with the
 * returned request.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.city

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCityActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.search.city.ui.fragment.MsCityChoiceFragment

class MsCityActivity : BaseActivity(), MsCityChoiceFragment.ChoiceListener {
    lateinit var paramDto: BuyListParamDto

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // paramDto has to be set here before any selection can be confirmed, since both callbacks
        // below write into its request.
        paramDto = IntentUtil.getParamDto(intent, BuyListParamDto::class.java)

        val binding = inflateTabBinding(R.layout.buy_mscity, SuumoBindingComponent()) as MsCityActivityBinding
        binding.toolbar.setTitle(R.string.label_buy_buycity_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_citychoice) as MsCityChoiceFragment
        // Button index 1 is labelled search and index 2 add condition; onSelectionConfirmed relies
        // on these same indexes.
        fragment.setupButtons(2, false)
        var text = fragment.getString(R.string.label_common_search_button)
        fragment.setButtonText2(1, text)
        text = fragment.getString(R.string.label_common_add_condition_button)
        fragment.setButtonText2(2, text)

        fragment.loadCities(beaconFlowData.prefectureCode, null,
                paramDto.propertyListRequestDto)

        BeaconTracker.trackView(this, BeaconData(javaClass), 0)
    }

    /**
     * Single taps need no handling; only the confirmed selection is acted on.
     */
    override fun onItemSelected(item: MsCityChoiceFragment.City) = Unit

    override fun onSelectionConfirmed(
            buttonIndex: Int,
            items: ArrayList<MsCityChoiceFragment.City>
    ) {
        // Codes keep the order of items; for example, two selected cities give a two-element list
        // of their codes.
        val cities = ArrayList<String>()
        for (city in items) {
            cities.add(city.code)
        }
        when (buttonIndex) {
            1 -> {
                paramDto.propertyListRequestDto.city = cities
                startActivity(
                    IntentUtil.createParcelableIntent(
                        this,
                        MsPropertyListActivity::class.java,
                        paramDto)
                )
            }
            2 -> {
                paramDto.propertyListRequestDto.city = cities
                // Request code 2 ties this launch to the matching branch in onActivityResult.
                startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        this,
                        BuyConditionsActivity::class.java,
                        paramDto),
                    2)
            }
            else -> return
        }
    }
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
            // A cancelled result leaves paramDto as it is and opens nothing.
            if (resultCode == RESULT_OK) {
                when (requestCode) {
                    2 -> {
                        // The request returned by the conditions screen is read from the extra
                        // keyed by the DTO's canonical class name. It replaces the request that
                        // held the city codes, and the list is opened with it.
                        paramDto.propertyListRequestDto = data?.getParcelableExtra(
                            PropertyListRequestDto::class.java.canonicalName)
                        startActivity(
                            IntentUtil.createParcelableIntent(
                                this,
                                MsPropertyListActivity::class.java,
                                paramDto
                            )
                        )
                    }
                }
            }
    }

}
