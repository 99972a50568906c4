/*
 * Lets the user pick cities in the target prefecture, then either search or add more conditions.
 * onCreate inflates the binding before the lazy view properties are read, reads the
 * BuyListParamDto, loads the cities with the current request and registers itself as the choice
 * listener. It then adds two footer buttons and syncs their enabled state. Each selection change
 * re-runs updateButtonStates, so both buttons are enabled only while at least one city is checked.
 * A RESULT_OK for request code 2 replaces the request with the returned one and opens the property
 * list.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.i_2
import g5.ActionClickHandler
import g5.SearchClickHandler
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.ui.buy.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.ui.ms.MsButtonView
import h6.BindingComponent
import n9.ToolbarHelper
import p6.MsMitaTixActivityBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import kotlin.jvm.JvmField

class MsMitaTixActivity : BaseActivity(), MsMitaTixChoiceView.CityChoiceListener {
    lateinit var binding: MsMitaTixActivityBinding
    lateinit var paramDto: BuyListParamDto

    /**
     * These lazy views read binding on first access, so they must not be touched before onCreate
     * assigns binding.
     */
    val cityChoiceView: MsMitaTixChoiceView by lazy { binding.choiceView }
    val footerButtonView: MsButtonView by lazy { binding.footerButton }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateTabBinding(R.layout.buy_mscityadmin, BindingComponent())
                as MsMitaTixActivityBinding
        // Reads the BuyListParamDto passed by the launching screen
        paramDto = i_2.k(this, BuyListParamDto::class.java) as BuyListParamDto

        binding.toolbar.setTitle(R.string.label_buy_mscity_title)
        ToolbarHelper.setUp(binding.toolbar, this)

        // The city list is built from flowData.targetPrefecture and the current request from
        // paramDto.
        cityChoiceView.loadCities(
            flowData.targetPrefecture,
            null,
            paramDto.propertyListRequestDto
        )
        cityChoiceView.setActionListener(this)

        // Each button is registered under a TagKeys key, and updateButtonStates uses that key to
        // enable or disable it.
        footerButtonView.addButton(
            getString(R.string.label_common_search_button),
            2,
            1.0f,
            MsButtonView.TagKeys.searchKey,
            SearchClickHandler(this, 0))
        footerButtonView.addButton(
            getString(R.string.label_common_add_condition_button),
            3,
            1.0f,
            MsButtonView.TagKeys.conditionKey,
            ActionClickHandler(this, 0))
        // Sets the initial state right after the buttons exist, so it reflects whatever loadCities
        // has already checked.
        updateButtonStates()

        BeaconTracker.trackView(
            this,
            BeaconData(
                MsMitaTixActivity::class.java
            ),
            0
        )
    }

    override fun onCitySelectionChanged(view: MsMitaTixChoiceView) {
        updateButtonStates()
    }

    fun updateButtonStates() {
        // One flag drives both buttons: with no checked city, both search and add-condition are
        // disabled.
        val isEnabled = cityChoiceView.checkedItems.isNotEmpty()
        footerButtonView.setButtonEnabled(MsButtonView.TagKeys.searchKey, isEnabled)
        footerButtonView.setButtonEnabled(MsButtonView.TagKeys.conditionKey, isEnabled)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return early and leave paramDto unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            2 -> {
                // The extra is looked up by the canonical class name of PropertyListRequestDto and
                // replaces the whole request before the list screen is opened.
                paramDto.propertyListRequestDto = data?.getParcelableExtra<PropertyListRequestDto?>(PropertyListRequestDto::class.java.canonicalName)
                startActivity(i_2.C(this, MsPropertyListActivity::class.java, paramDto))
            }
        }
    }

    companion object {
        @JvmField
        val cityCodes: List<String> = listOf("13", "14", "11", "12", "27", "26", "28")
    }
}
