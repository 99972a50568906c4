/*
 * Lets the user pick cities in an embedded choice view and start a buy search from two footer
 * buttons. onCreate sets the binding, reads the parameter DTO, loads the cities, registers itself
 * for selection changes and adds the buttons. Each button copies the checked city codes into
 * paramDto before opening the property list or the conditions screen. Both buttons are enabled
 * only while at least one city is checked, and a confirmed return from the conditions screen
 * replaces the request and opens the property list.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsMitaTixActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import beacon.BeaconLogHelper

/**
 * 購入用市区町村検索Activity
 */
class MsMitaTixActivity : BaseActivity(), MsMitaTixChoiceView.ActionListener {

    private lateinit var paramDto: BuyListParamDto
    private lateinit var binding: MsMitaTixActivityBinding
    /**
     * Both lazy views read binding on first use, so nothing may touch them before binding is
     * assigned in onCreate.
     */
    private val cityChoiceView: MsMitaTixChoiceView by lazy { binding.choiceView }
    private val footerButtonView: MsButtonView by lazy { binding.footerButton }

    /**
     * onCreate
     *
     * @param savedInstanceState 保持状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentViewWithTabX(R.layout.buy_mscityadmin, SuumoBindingComponent()) as MsMitaTixActivityBinding
        paramDto = BeaconLogHelper.getParamDto(intent, BuyListParamDto::class.java)

        binding.toolbar.setTitle(R.string.label_buy_mscity_title)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        val targetPrefecture = PrefectureParams.targetPrefecture
        cityChoiceView.loadCities(targetPrefecture, null, paramDto.propertyListRequestDto)
        cityChoiceView.setActionListener(this)

        footerButtonView.addButton(getString(R.string.label_common_search_button), 2, 1.0f, MsButtonView.Tag.SEARCH) {
            // The codes are read when the button is tapped, not when it is set up, so they match
            // the current selection.
            paramDto.propertyListRequestDto.city = cityChoiceView.checkedCityCodes
            startActivity(IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto))
        }

        footerButtonView.addButton(getString(R.string.label_common_add_condition_button), 3, 1.0f, MsButtonView.Tag.ADD_CONDITION) {
            paramDto.propertyListRequestDto.city = cityChoiceView.checkedCityCodes
            // Request code 2 matches the branch handled in onActivityResult.
            startActivityForResult(
                IntentUtil.createParcelableIntent(this, BuyConditionsActivity::class.java, paramDto),
                2
            )
        }

        // Sets the initial enabled state after the cities are loaded, because the listener reports
        // only later selection changes.
        updateButtonsEnabled()

        // ログ計測
        BeaconTracker.trackView(this, BeaconData(MsMitaTixActivity::class.java), 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // 条件追加画面からの戻り
            2 -> {
                // The returned request, looked up by the DTO's canonical class name, replaces the
                // whole request, including the cities set before launch.
                paramDto.propertyListRequestDto = data?.getParcelableExtra(PropertyListRequestDto::class.java.canonicalName)
                startActivity(IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, paramDto))
            }
        }
    }

    override fun onSelectionChanged(view: MsMitaTixChoiceView) = updateButtonsEnabled()

    /**
     * ボタンの活性化状態を更新する。
     */
    private fun updateButtonsEnabled() {
        // For example, zero checked items disable both buttons, and one checked item enables both.
        val enabled = cityChoiceView.checkedItems.isNotEmpty()
        footerButtonView.setButtonEnabled(MsButtonView.Tag.SEARCH, enabled)
        footerButtonView.setButtonEnabled(MsButtonView.Tag.ADD_CONDITION, enabled)
    }

    companion object {
        // 都道府県コード
        val METRO_PREFECTURE_CODES = listOf("13", "14", "11", "12", "27", "26", "28")
    }
}
