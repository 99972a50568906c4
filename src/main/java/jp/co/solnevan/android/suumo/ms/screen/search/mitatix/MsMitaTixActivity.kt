/*
 * Shows the cities of the prefecture held in beaconFlowData as a checkable list, then either opens
 * the property list or sends the user to the condition screen first. paramDto comes from the
 * launching intent, and its request is the state shared by both footer buttons and by the result
 * handler. Each button writes the checked city codes into that request. The condition screen is
 * started with request code 2, and only a RESULT_OK reply from it replaces the request and opens
 * the list. The choice view reports each change in the checked cities through ActionListener, and
 * the buttons are then enabled again or disabled.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.mitatix

import android.content.Intent
import android.os.Bundle
import android.view.View

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsMitaTixActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.condition.MsMitaTixConditionActivity
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView

/**
 * 市区町村条件から選択する画面。
 */
public class MsMitaTixActivity : BaseActivity(), MsMitaTixChoiceView.ActionListener {

    companion object {
        @JvmField
        val prefectureCodes = listOf("13", "14", "11", "12", "27", "26", "28")
    }

    /**
     * The lookup runs on first access, so neither view may be touched before the content view is
     * inflated in onCreate.
     */
    val choiceView: MsMitaTixChoiceView by lazy {
        findViewById<MsMitaTixChoiceView>(R.id.choiceView)
    }

    val buttonView: MsButtonView by lazy {
        findViewById<MsButtonView>(R.id.footer_button)
    }

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paramDto: BuyListParamDto

    private lateinit var binding: MsMitaTixActivityBinding

    /**
     * Activityの生成時に呼び出されます.
     *
     * @param savedInstanceState セーブされたインスタンス
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is cast to MsMitaTixActivityBinding, so the helper must return that binding
        // type or the cast throws ClassCastException.
        this.binding = inflateTabBinding(
                R.layout.buy_mscityadmin,
                SuumoBindingComponent()) as MsMitaTixActivityBinding
        // The extra key is the canonical class name, the same key convention used for every extra
        // these screens exchange.
        this.paramDto = getIntent().getParcelableExtra<BuyListParamDto>(BuyListParamDto::class.java.canonicalName)

        binding.toolbar.setTitle(R.string.label_buy_mscity_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        // Null goes in the second argument because this screen opens with nothing carried over,
        // while the condition screen passes its earlier checked codes there.
        choiceView.loadCities(beaconFlowData.prefectureCode, null, paramDto.propertyListRequestDto)
        choiceView.actionListener = this

        // The tag given here is the key updateButtonsEnabled uses to switch this button on or off.
        buttonView.addButton(getString(R.string.label_common_search_button), 2,
                1f, MsButtonView.Tag.searchKey,
                View.OnClickListener {
                    // 物件一覧へ
                    val checkedCodes = choiceView.checkedItems.map { it.code }
                    // The checked city codes replace the request's cities, in list order. If
                    // propertyListRequestDto is null, nothing is written but the list still opens.
                    paramDto.propertyListRequestDto?.let { it ->
                        it.city = ArrayList(checkedCodes)
                    }
                    // Since the button is enabled only while something is checked, the city list
                    // written above normally holds at least one code.
                    startActivity(IntentUtil.createParcelableIntent(
                            this@MsMitaTixActivity, MsPropertyListActivity::class.java, paramDto))
                })

        buttonView.addButton(getString(R.string.label_common_add_condition_button), 3,
                1f, MsButtonView.Tag.conditionKey,
                View.OnClickListener {
                    val checkedCodes = choiceView.checkedItems.map { it.code }
                    // Writing the codes before leaving means paramDto's request keeps this
                    // selection even if the condition screen closes without RESULT_OK.
                    paramDto.propertyListRequestDto?.let { it ->
                        it.city = ArrayList(checkedCodes)
                    }
                    // The condition screen gets every checked code along with the request that was
                    // just updated.
                    val conditionParam = CityConditionParamDto().apply {
                        // values gets its own copy of the code list, apart from the list stored in
                        // the request.
                        values = checkedCodes.toList()
                        propertyListRequestDto = paramDto.propertyListRequestDto
                    }

                    // Request code 2 must match the branch in onActivityResult, or the returned
                    // request is ignored.
                    startActivityForResult(IntentUtil.createParcelableIntent(
                            this, MsMitaTixConditionActivity::class.java, conditionParam),
                            2)
                })
        // Called once after setup so that the initial button state matches whatever loadCities
        // left checked.
        updateButtonsEnabled()

        BeaconTracker.trackView(this, BeaconData(MsMitaTixActivity::class.java), 0)
    }

    /**
     * Called by the choice view each time a city or group checkbox changes.
     */
    override fun onSelectionChanged(view: MsMitaTixChoiceView) {
        updateButtonsEnabled()
    }

    private fun updateButtonsEnabled() {
        // Both buttons follow one rule. With 0 cities checked both are disabled, and with 1 or
        // more both are enabled.
        val checked = choiceView.checkedItems.isNotEmpty()
        buttonView.setButtonEnabled(MsButtonView.Tag.searchKey, checked)
        buttonView.setButtonEnabled(MsButtonView.Tag.conditionKey, checked)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Closing the condition screen with its toolbar icon or Back gives RESULT_CANCELED, so the
        // user stays here and paramDto's request keeps the cities written before launch.
        if (resultCode != android.app.Activity.RESULT_OK) return

        // Any request code other than 2 is ignored.
        when (requestCode) {
            // The returned request (with the cities set, or with none after Clear) replaces the
            // current one.
            2 -> {
                // 物件一覧
                paramDto.propertyListRequestDto =
                        intent?.getParcelableExtra<PropertyListRequestDto>(PropertyListRequestDto::class.java.canonicalName)
                // If the reply lacks the extra, the request just set is null and the list is still
                // opened with that paramDto.
                startActivity(IntentUtil.createParcelableIntent(
                        this, MsPropertyListActivity::class.java, paramDto))
            }
        }
    }
}
