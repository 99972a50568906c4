/*
 * Lets the user pick cities for the buy-side mansion flow with a city-choice fragment and then
 * open the property list. onCreate reads a BuyListParamDto, labels the fragment's two buttons and
 * loads cities for the flow's target prefecture. When a button is clicked, the fragment hands the
 * selected cities to onButtonClick, which writes their codes into the request's city list. Button
 * 1 opens MsPropertyListActivity directly. Button 2 opens BuyConditionsActivity for result with
 * request code 2, and a RESULT_OK result replaces the request before the list opens.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.i_2
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import component.BindingComponent
import databinding.MsCityBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.buy.MsCityChoiceFragment
import util.ToolbarHelper

/** 購入_マンション>都道府県 市を選ぶ */
class MsCityActivity : BaseActivity(), MsCityChoiceFragment.Listener {

    /**
     * Shared by onButtonClick and onActivityResult; each writes its changes into this object
     * before it is passed on.
     */
    private lateinit var paramDto: BuyListParamDto

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 引数を取り出し
        paramDto = i_2.k(this, BuyListParamDto::class.java)

        // データバインディング
        val binding =
            inflateTabBinding(R.layout.buy_mscity, BindingComponent()) as MsCityBinding

        // ツールバー
        binding.toolbar.setTitle(R.string.label_buy_buycity_title)
        ToolbarHelper.setupToolbar(binding.toolbar, this)

        // フラグメント
        val cityFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_citychoice) as MsCityChoiceFragment
        // Labels are then set for buttons 1 and 2, the same buttonType values that onButtonClick
        // handles as search and add-condition.
        cityFragment.setupButtons(2, false)
        cityFragment.setButtonText(
            cityFragment.getString(R.string.label_common_search_button),
            1
        )
        cityFragment.setButtonText(
            cityFragment.getString(R.string.label_common_add_condition_button),
            2
        )
        // Cities are loaded for the flow's target prefecture along with the current request,
        // passing null as the second argument.
        cityFragment.loadCities(flowData.targetPrefecture, null, paramDto.propertyListRequestDto)
        BeaconTracker.trackView(this, BeaconData(MsCityActivity::class.java), 0)
    }

    /**
     * Toggles are ignored; the selection is read only when a button is clicked.
     */
    override fun onCityToggled(item: MsCityChoiceFragment.City) {
        // nothing to do.
    }

    /**
     * Codes are kept in the order of items; an empty selection writes an empty list, and any
     * buttonType other than 1 or 2 changes nothing.
     */
    override fun onButtonClick(items: MutableList<MsCityChoiceFragment.City>, buttonType: Int) {
        // 選択された市区町村コードを保存
        val consList = ArrayList<String>()
        for (item in items) {
            consList.add(item.code)
        }
        when (buttonType) {
            // 検索ボタン
            1 -> {
                // The city list replaces the request's previous cities instead of being merged
                // with them.
                paramDto.propertyListRequestDto.city = consList
                // 画面遷移
                startActivity(
                    i_2.C(
                        this,
                        MsPropertyListActivity::class.java,
                        paramDto
                    )
                )
            }
            //条件追加ボタン
            2 -> {
                // Written before leaving, so the conditions screen receives the chosen cities with
                // the request.
                paramDto.propertyListRequestDto.city = consList
                // 画面遷移
                startActivityForResult(
                    i_2.C(
                        this,
                        BuyConditionsActivity::class.java,
                        paramDto
                    ),
                    2
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On cancel the screen stays open, but the cities set before leaving remain in paramDto.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 条件追加画面からの戻り
            2 -> {
                // The whole request is replaced by the one returned under PropertyListRequestDto's
                // canonical name; with no returned intent, data?. makes this null.
                paramDto.propertyListRequestDto =
                        data?.getParcelableExtra(PropertyListRequestDto::class.java.canonicalName)
                // 画面遷移
                startActivity(
                    i_2.C(
                        this,
                        MsPropertyListActivity::class.java,
                        paramDto
                    )
                )
            }
        }
    }
}
