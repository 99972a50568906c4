/*
 * Lets the user refine the city selection and sends the result back to whichever screen launched
 * it. The launcher supplies a CityConditionParamDto whose values are shown already checked. Set
 * writes the checked codes into the carried request. Clear empties its cities. Both then return
 * RESULT_OK on the launching intent under three extra keys, so that each kind of caller finds the
 * form it reads. The close icon finishes with no result set.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.mitatix.condition

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsMitaTixConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView

/**
 * Implements the choice view's listener, so each change in the checked cities re-evaluates the
 * footer buttons.
 */
class MsMitaTixConditionActivity : BaseActivity(), MsMitaTixChoiceView.ActionListener  {
    /**
     * Both lazy lookups depend on setContentView having run at the start of onCreate.
     */
    public val choiceView: MsMitaTixChoiceView by lazy {
        findViewById<MsMitaTixChoiceView>(R.id.choiceView)
    }
    public val buttonView: MsButtonView by lazy {
        findViewById<MsButtonView>(R.id.footer_button)
    }
    private lateinit var binding: MsMitaTixConditionActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil.setContentView both installs the layout and returns its binding, so the
        // lazy views can be found after this line.
        binding = DataBindingUtil.setContentView<MsMitaTixConditionActivityBinding>(this, R.layout.buy_condition_mscityadmincondition, SuumoBindingComponent())

        // The launcher must supply this extra. Without it param is null, and the param.values
        // access below throws.
        val param = getIntent().getParcelableExtra<CityConditionParamDto>(CityConditionParamDto::class.java.canonicalName)

        // ヘッダを設定する
        binding.toolbar.setTitle(R.string.label_buy_condition_buycitycondition_title)
        // The close button calls finish without setResult, so the caller receives RESULT_CANCELED
        // and none of the extras below.
        binding.toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The codes in param.values start out checked, so the user edits the earlier selection
        // instead of starting from none.
        choiceView.loadCities(
                beaconFlowData.prefectureCode,
                param.values,
                param.propertyListRequestDto)
        choiceView.actionListener = this

        buttonView.addButton(this.getString(R.string.label_common_set_button), 2,
                1f, MsButtonView.Tag.setKey,
                View.OnClickListener {
                    // The codes are read at click time, so they reflect every change made on this
                    // screen.
                    val checkedCodes = choiceView.checkedItems.map { it.code }
                    // This writes the checked cities as the search screen does, directly into the
                    // request carried by param, before it is returned.
                    param.propertyListRequestDto?.let { it ->
                        it.city = ArrayList(checkedCodes)
                    }
                    // A fresh DTO is built instead of returning param, with values holding its own
                    // copy of the checked codes.
                    val paramDto = CityConditionParamDto().apply {
                        values = checkedCodes.toList()
                        propertyListRequestDto = param.propertyListRequestDto
                    }
                    // The result goes back on the launching intent itself, under the canonical
                    // class name of CityConditionParamDto, and under the names that the callers
                    // read: the conditions list reads ConditionResultDto, the city choice the request.
                    getIntent().putExtra(CityConditionParamDto::class.java.canonicalName, paramDto)
                    // ConditionResultDto's values hold the same checked codes, in list order.
                    getIntent().putExtra(ConditionResultDto::class.java.canonicalName, ConditionResultDto().apply { values = checkedCodes })
                    getIntent().putExtra(PropertyListRequestDto::class.java.canonicalName, param.propertyListRequestDto)
                    // Returning getIntent() means the reply also carries the extras the screen was
                    // launched with, overwritten only where a key above was reused.
                    setResult(Activity.RESULT_OK, getIntent())
                    finish()
                })
        buttonView.addButton(this.getString(R.string.label_common_clear_button), 4,
                0.33333334f, MsButtonView.Tag.clearKey,
                View.OnClickListener {
                    // Clear still reports RESULT_OK, with a null selection and no city: an empty list
                    // of cities for the conditions list, the request without its cities for the city choice.
                    param.propertyListRequestDto?.let { it.city = ArrayList() }
                    // The cast to Parcelable? picks the Parcelable overload of putExtra, because a
                    // bare null would match several overloads and not compile.
                    getIntent().putExtra(CityConditionParamDto::class.java.canonicalName, null as Parcelable?)
                    getIntent().putExtra(ConditionResultDto::class.java.canonicalName, ConditionResultDto())
                    getIntent().putExtra(PropertyListRequestDto::class.java.canonicalName, param.propertyListRequestDto)
                    setResult(Activity.RESULT_OK, getIntent())
                    finish()
                })
        // Evaluated once after loading, so preselected codes enable the buttons at once.
        updateButtonsEnabled()
        BeaconTracker.trackView(this, BeaconData(
                MsMitaTixConditionActivity::class.java), 0)
    }

    override fun onSelectionChanged(view: MsMitaTixChoiceView) {
        updateButtonsEnabled()
    }

    /**
     * Clear shares the same rule as Set, so with nothing checked neither button is enabled and the
     * close icon is the only way out.
     */
    private fun updateButtonsEnabled() {
        val checked = choiceView.checkedItems.isNotEmpty()
        buttonView.setButtonEnabled(MsButtonView.Tag.setKey, checked)
        buttonView.setButtonEnabled(MsButtonView.Tag.clearKey, checked)
    }
}
