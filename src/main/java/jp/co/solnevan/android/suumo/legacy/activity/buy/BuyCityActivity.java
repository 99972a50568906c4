/*
 * Lets the user choose cities within the prefecture held in beaconFlowData, then either runs the
 * search or opens a conditions screen first. The BuyListParamDto from the starting intent is the
 * shared state. onChoiceOk writes the chosen city codes into it, and onActivityResult replaces its
 * request with the one the conditions screen returns. It is then passed on as a parcelable extra.
 * Which list or conditions screen opens depends on whether the first type code is "010", on
 * isBulkSearch, and on a remote config value.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AbsListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.CityChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

import calvizo.core.util.DisplayUtil;

public class BuyCityActivity extends BaseActivity implements ChoiceFragment.ChoiceListener, Toolbar.OnMenuItemClickListener  {

    /**
     * Read in onCreate from the extra keyed by BuyListParamDto's canonical name; onCreate and
     * every callback expect it and its propertyListRequestDto to be present.
     */
    public BuyListParamDto listParam;
    public RemoteConfig remoteConfig;

    // ========== onCreate ==========

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabContentLayout(R.layout.buy_buycity);
        listParam = getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        remoteConfig = new RemoteConfig(this);

        // ツールバー
        Toolbar toolbar = findViewById(R.id.buy_buycity_toolbar);
        toolbar.setTitle(R.string.label_buy_buycity_title);
        ToolbarHelper.setUpNavigation(toolbar, this);
        // The clear menu, its listener and the 12 dp right padding are added only when the type
        // list lacks "010".
        if (!listParam.propertyListRequestDto.type.contains("010")) {
            toolbar.inflateMenu(R.menu.menu_buy_common_clear);
            toolbar.setOnMenuItemClickListener(this);
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), DisplayUtil.dpToPx(12, this), toolbar.getPaddingBottom());
        }

        FragmentManager fm = getSupportFragmentManager();
        CityChoiceFragment choiceFragment = (CityChoiceFragment) fm.findFragmentById(R.id.fragment_citychoice);

        // View設定
        choiceFragment.choiceType = AbsListView.CHOICE_MODE_MULTIPLE;
        // Button 1 runs the search and button 2 opens the conditions screen; onChoiceOk tells them
        // apart by id.
        choiceFragment.setupButtons(2, false);
        choiceFragment.setButtonLabel(1, getString(R.string.label_common_search_button));
        choiceFragment.setButtonLabel(2, getString(R.string.label_common_add_condition_button));

        // 選択リスト設定
        choiceFragment.loadCityChoices(beaconFlowData.prefectureCode, null, listParam.propertyListRequestDto);

        // スクリーントラッキング
        BeaconData beaconData = new BeaconData(getClass());
        // The screen id from beaconFlowData replaces a segment of the page id before tracking.
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    // ========== ChoiceListener ==========

    @Override
    public final void onChoiceOk(int id, ArrayList<ChoiceItemDto> checkedItems) {

        // 検索
        ArrayList<String> cityCodeList = new ArrayList<>();
        // The codes keep checkedItems order, and both branches replace any earlier city selection
        // with this list.
        for (ChoiceItemDto item : checkedItems) {
            cityCodeList.add(item.code);
        }
        if (1 == id) {

            listParam.propertyListRequestDto.city = cityCodeList;

            final Intent intent;
            // Only the first type code is tested, so type needs at least one entry. For example,
            // type ["010"] with isBulkSearch false opens MsPropertyListActivity, while the same
            // type with isBulkSearch true opens BuyPropertyListActivity.
            if ("010".equals(listParam.propertyListRequestDto.type.get(0)) && !listParam.isBulkSearch) {
                // 検索結果
                intent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity.class, listParam);
            } else {
                // 検索結果
                intent = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity.class, listParam);
            }
            startActivity(intent);

        } else if (2 == id) {

            listParam.propertyListRequestDto.city = cityCodeList;

            // 絞り込み条件
            final Intent intent;
            // This test differs from the search rule: bulk or a first type of "010" always goes to
            // BuyConditionsActivity. For example, a bulk search with first type "010" searches in
            // BuyPropertyListActivity but sets conditions in BuyConditionsActivity.
            if (listParam.isBulkSearch || "010".equals(listParam.propertyListRequestDto.type.get(0))) {
                intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
            } else {
                // Any value other than exactly "DEFAULT", including null, picks
                // KrConditionsActivity.
                if (!"DEFAULT".equals(remoteConfig.getString("KR_CONDITION_RENEWAL"))) {
                    intent = IntentUtil.createParcelableIntent(this, KrConditionsActivity.class, listParam);
                } else {
                    intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
                }
            }
            // Request code 2 ties the reply to the branch in onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    // ========== onActivityResult(起動結果) ==========

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results other than RESULT_OK leave listParam unchanged and open nothing.
        if (resultCode == RESULT_OK) {
            if (2 == requestCode) {
                // 戻ってきたとき
                listParam.propertyListRequestDto = intent.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
                final Intent nextIntent;
                if ("010".equals(listParam.propertyListRequestDto.type.get(0)) && !listParam.isBulkSearch) {
                    // 検索結果
                    nextIntent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity.class, listParam);
                } else {
                    // 検索結果
                    nextIntent = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity.class, listParam);
                }
                startActivity(nextIntent);
            }
        }
    }

    // ========== OnMenuItemClickListener ==========

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_buy_common_clear_clear) {

            FragmentManager fm = getSupportFragmentManager();
            CityChoiceFragment choiceFragment = (CityChoiceFragment) fm.findFragmentById(R.id.fragment_citychoice);

            // restoreCheckedItems is called with null under the clear item, and updateButtons then
            // refreshes the buttons to match the new selection.
            choiceFragment.restoreCheckedItems(null);
            choiceFragment.updateButtons();
        }
        // True is returned for every item, so the toolbar treats any menu click as handled.
        return true;
    }
}
