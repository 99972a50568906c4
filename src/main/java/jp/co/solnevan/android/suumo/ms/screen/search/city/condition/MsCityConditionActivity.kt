/*
 * Lets the user pick cities of one prefecture and returns their codes to the caller. onCreate
 * reads a CityConditionParamDto from the intent and gives the toolbar a title and a close icon. It
 * then sets up the embedded MsCityChoiceFragment with a set button and a clear button, and asks it
 * to load the prefecture's cities with the dto's values pre-checked. The fragment reaches this
 * activity as its ChoiceListener through onAttach, and onSelectionConfirmed ends the screen with
 * RESULT_OK and a ConditionResultDto.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.city.condition

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCityConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.ms.screen.search.city.ui.fragment.MsCityChoiceFragment
import app.listeners.ClickDispatcher

class MsCityConditionActivity : BaseActivity(), MsCityChoiceFragment.ChoiceListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set first, because the fragment looked up below comes from this
        // layout.
        val binding: MsCityConditionActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.buy_condition_mscitycondition, SuumoBindingComponent())

        //パラメータのdtoを取得
        val dto = intent.getParcelableExtra<CityConditionParamDto>(
            CityConditionParamDto::class.java.canonicalName
        ) as CityConditionParamDto

        // The non-null cast on the extra above fails if the caller did not put a
        // CityConditionParamDto under the class's canonical name.
        binding.toolbar.setTitle(R.string.label_buy_condition_buycitycondition_title)

        val iconRes = R.drawable.selector_ui_pullheaderview_close_button
        val toolbar: Toolbar = binding.toolbar
        toolbar.setNavigationIcon(iconRes)
        // Clicks on the navigation icon go to ClickDispatcher with DispatchId.CLOSE, the only id
        // this activity defines.
        toolbar.setNavigationOnClickListener(
            ClickDispatcher(this, DispatchId.CLOSE)
        )

        val choiceFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_citychoice) as MsCityChoiceFragment

        // This must run before setButtonText2, since it adds the set-key button whose text is
        // changed next; the true argument also adds the clear button.
        choiceFragment.setupButtons(MsCityChoiceFragment.BUTTON_KIND_SINGLE, true)

        choiceFragment.setButtonText2(
            MsCityChoiceFragment.BUTTON_KIND_SINGLE,
            choiceFragment.getString(R.string.label_common_set_button)
        )

        //市区郡リストを設定
        choiceFragment.loadCities(
            beaconFlowData.prefectureCode /* prefectureCode */,
            dto.values /* targetValues */,
            dto.propertyListRequestDto /* propertyListRequestDto */
        )

        // The view beacon is tracked with DEFAULT_CODE, which is 0.
        BeaconTracker.trackView(this, BeaconData(MsCityConditionActivity::class.java), DEFAULT_CODE)
    }

    override fun onItemSelected(item: MsCityChoiceFragment.City) {
        // 未使用
    }

    /**
     * Builds the result from the codes of the confirmed cities, in list order, and ignores
     * buttonKind. For example, cities with codes "13101" and "13102" give values ["13101",
     * "13102"].
     */
    override fun onSelectionConfirmed(buttonKind: Int, items: ArrayList<MsCityChoiceFragment.City>) {
        val resultDto = ConditionResultDto()
        val itemValues = ArrayList<String?>()
        for (city in items) {
            itemValues.add(city.code)
        }
        resultDto.values = itemValues

        val intent = Intent()
        intent.putExtra(ConditionResultDto::class.java.canonicalName, resultDto)
        // The result must be set before finish so the caller receives it.
        setResult(RESULT_OK, intent)
        finish()
    }

    private object DispatchId {
        const val CLOSE: Int = 1
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
