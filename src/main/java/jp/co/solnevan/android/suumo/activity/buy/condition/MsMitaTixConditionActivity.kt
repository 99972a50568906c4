/*
 * Lets the user pick cities of the target prefecture in an embedded MsMitaTixChoiceView and keeps
 * a footer with set and clear buttons in step with that choice. onCreate binds the layout first,
 * because both lazy views read from binding. It then loads cities with the values from
 * CityConditionParamDto, registers this activity as the view's CityChoiceListener and adds the two
 * footer buttons under TagKeys.setKey and TagKeys.clearKey. Each selection change reported by the
 * view runs updateButtonStates. That method is also called once at the end of onCreate, so the
 * buttons start in the matching state.
 */
package jp.co.solnevan.android.suumo.activity.buy.condition

import android.os.Bundle
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import listener.ActionClickListener
import listener.FooterClickListener
import listener.ItemClickListener
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.CityConditionParamDto
import jp.co.solnevan.android.suumo.ui.buy.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.ui.ms.MsButtonView
import databinding.MsCityAdminConditionBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

/**
 * 市区町村選択画面
 */
class MsMitaTixConditionActivity : BaseActivity(), MsMitaTixChoiceView.CityChoiceListener {
    /**
     * Assigned in onCreate; touching cityChoiceView or footerButtonView before then throws
     * UninitializedPropertyAccessException, because their lazy initializers read this field.
     */
    private lateinit var binding: MsCityAdminConditionBinding

    /**
     * 選択エリア
     */
    private val cityChoiceView: MsMitaTixChoiceView by lazy {
        binding.choiceView
    }

    /**
     * フッター用エリア
     */
    private val footerButtonView: MsButtonView by lazy {
        binding.footerButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.buy_condition_mscityadmincondition,
            BindingComponent()
        )
        val param = i_2.k(this, CityConditionParamDto::class.java) as CityConditionParamDto

        binding.toolbar.setTitle(R.string.label_buy_condition_buycitycondition_title)
        binding.toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        binding.toolbar.setNavigationOnClickListener(FooterClickListener(this, 1))

        cityChoiceView.loadCities(flowData.targetPrefecture, param.values, param.propertyListRequestDto)
        cityChoiceView.setActionListener(this)
        // The two buttons are found again only by their tag keys, so updateButtonStates depends on
        // these keys matching the ones used here.
        footerButtonView.addButton(getString(R.string.label_common_set_button),
                                   2,
                                   1.0f,
                                   MsButtonView.TagKeys.setKey,
                                   ItemClickListener(this, 2))
        footerButtonView.addButton(getString(R.string.label_common_clear_button),
                                   4,
                                   0.33333334f,
                                   MsButtonView.TagKeys.clearKey,
                                   ActionClickListener(this, 2))

        updateButtonStates()

        val beaconData = BeaconData(MsMitaTixConditionActivity::class.java)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * 市区町村選択状態変化メソッド
     *
     * @param view 市区町村選択Widget
     */
    override fun onCitySelectionChanged(view: MsMitaTixChoiceView) {
        updateButtonStates()
    }

    /**
     * セットボタン、クリアボタンの状態を更新する
     */
    private fun updateButtonStates() {
        // Only whether the checked items are empty matters. With none checked, both set and clear
        // are disabled; with one or more, both are enabled.
        val selectedItemsNum = cityChoiceView.getCheckedItems()
        val isItemNumDisplayEnabled = selectedItemsNum.isNotEmpty()
        footerButtonView.setButtonEnabled(MsButtonView.TagKeys.setKey, isItemNumDisplayEnabled)
        footerButtonView.setButtonEnabled(MsButtonView.TagKeys.clearKey, isItemNumDisplayEnabled)
    }
}
