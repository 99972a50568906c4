/*
 * Hosts a city-choice fragment for a buy search and turns the confirmed selection into the next
 * screen. onCreate reads the parameter DTO from the intent, labels the fragment's two buttons and
 * loads the cities. onChoicesConfirmed writes the chosen city codes into the shared paramDto and
 * opens either the property list or the conditions screen. When the conditions screen returns OK,
 * onActivityResult replaces the request inside paramDto and opens the property list.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCityActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsCityChoiceFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import beacon.BeaconLogHelper

/**
 * 購入用市区町村検索Activity
 */
class MsCityActivity : BaseActivity(), MsCityChoiceFragment.ChoiceListener {

    /**
     * Assigned in onCreate and read by the choice callbacks and onActivityResult, so those rely on
     * onCreate having run first.
     */
    private lateinit var paramDto: BuyListParamDto

    /**
     * ChoiceListener
     */
    override fun onCityChecked(item: MsCityChoiceFragment.City) {
        // nop
    }

    /**
     * ChoiceListener
     */
    override fun onChoicesConfirmed(rightButtonId: Int, items: ArrayList<MsCityChoiceFragment.City>) {
        // Only the codes are kept, in the order of items; an empty selection yields an empty city
        // list.
        val cities = mutableListOf<String>()
        for (i in items) {
            cities.add(i.code)
        }

        // 1: 検索ボタン, 2: 条件追加ボタン
        when (rightButtonId) {
            1 -> {
                paramDto.propertyListRequestDto.city = cities
                startActivity(IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto))
            }
            // Request code 2 is the value onActivityResult checks to recognise the return from the
            // conditions screen.
            2 -> {
                paramDto.propertyListRequestDto.city = cities
                startActivityForResult(
                        IntentUtil.createParcelableIntent(this, BuyConditionsActivity::class.java, paramDto),
                        2)
            }
            else -> {
                // nop
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves paramDto untouched and opens nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            2 -> {
                // The lookup uses the DTO's canonical class name as its key, and the returned
                // request replaces the whole request, including the city list set before launch.
                paramDto.propertyListRequestDto = data?.getParcelableExtra<PropertyListRequestDto>(PropertyListRequestDto::class.java.canonicalName)
                startActivity(IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto))
            }
        }
    }

    /**
     * onCreate
     *
     * @param savedInstanceState 保持状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paramDto = BeaconLogHelper.getParamDto(intent, BuyListParamDto::class.java)
        val binding = setContentViewWithTabX(R.layout.buy_mscity, SuumoBindingComponent()) as MsCityActivityBinding

        binding.toolbar.setTitle(R.string.label_buy_buycity_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_citychoice) as MsCityChoiceFragment

        // Button ids 1 and 2 are the same ids that onChoicesConfirmed switches on: 1 is labelled
        // search and 2 is labelled add condition.
        fragment.setButtons(2, false)
        val rightButtonText = fragment.getString(R.string.label_common_search_button)
        fragment.setButtonText2(1, rightButtonText)
        val left20ButtonText = fragment.getString(R.string.label_common_add_condition_button)
        fragment.setButtonText2(2, left20ButtonText)

        val targetPrefecture = PrefectureParams.targetPrefecture
        fragment.loadCities(targetPrefecture, null, paramDto.propertyListRequestDto)

        // ログ計測
        BeaconTracker.trackView(this, BeaconData(MsCityActivity::class.java), 0)
    }
}
