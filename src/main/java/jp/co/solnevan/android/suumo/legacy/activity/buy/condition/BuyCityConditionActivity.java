/*
 * Lets the user pick municipalities in one prefecture and returns their codes. onCreate reads a
 * CityConditionParamDto and asks the city fragment to load choices for the flow's prefecture code,
 * with the given codes pre-checked. It uses the request's type to decide whether to show a clear
 * menu. onChoiceOk returns the checked codes in a ConditionResultDto with RESULT_OK. The clear
 * menu item resets the fragment's checks, and the close icon finishes without a result.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.CityChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

/**
 * 市区町村 画面.
 */
public class BuyCityConditionActivity extends BaseActivity implements ChoiceFragment.ChoiceListener, HeaderView.OnNavigationIconClickListener, Toolbar.OnMenuItemClickListener {

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_condition_buycitycondition);

        // 条件を取得.
        Intent intent = getIntent();
        // The extra is required: dto, its propertyListRequestDto and that request's type are all
        // dereferenced below.
        CityConditionParamDto dto = intent.getParcelableExtra(CityConditionParamDto.class.getCanonicalName());

        // HeaderView.
        HeaderView headerView = (HeaderView) findViewById(R.id.buy_condition_buycitycondition_headerview);
        headerView.setBackIcon(BuyCityConditionActivity.this, R.drawable.selector_ui_pullheaderview_close_button);
        headerView.setTitle(R.string.label_buy_condition_buycitycondition_title);
        // The same flag hides the clear menu and is passed to setupButtons, so both depend on
        // whether the type contains "010".
        boolean consecutiveFlag = dto.propertyListRequestDto.type.contains("010");
        if (!consecutiveFlag) // 種別"010"を含まない場合のみクリアメニューを表示
            headerView.setMenuItem(BuyCityConditionActivity.this, R.menu.menu_buy_common_clear);

        // 市区町村の選択フラグメント.
        CityChoiceFragment choiceFragment = (CityChoiceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_citychoice);
        choiceFragment.choiceType = 2;
        choiceFragment.setupButtons(1, consecutiveFlag);
        choiceFragment.setButtonLabel(1, getString(R.string.label_common_set_button));
        // Choices are loaded using the prefecture code and the request. The codes in dto.values are
        // pre-checked.
        choiceFragment.loadCityChoices(beaconFlowData.prefectureCode, dto.values, dto.propertyListRequestDto);

        // BeaconLog送信
        BeaconData beaconData = new BeaconData(getClass());
        // The view beacon's page id segment is replaced with the flow's screenId before it is
        // sent.
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void onChoiceOk(int buttonId, ArrayList choiceItemList) {
        ArrayList<String> values = new ArrayList<>();
        for (ChoiceItemDto dto : (ArrayList<ChoiceItemDto>) choiceItemList) {
            values.add(dto.code);
        }

        ConditionResultDto dto = new ConditionResultDto();
        // The codes keep the order of choiceItemList.
        dto.values = values;

        Intent intent = new Intent();
        intent.putExtra(ConditionResultDto.class.getCanonicalName(), dto);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_buy_common_clear_clear) {
            CityChoiceFragment choiceFragment = (CityChoiceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_citychoice);
            // Clearing calls restoreCheckedItems with null, then asks the fragment to update its
            // buttons for the new selection.
            choiceFragment.restoreCheckedItems(null);
            choiceFragment.updateButtons();
        }
        // Returns true for every item, including ids other than the clear item, so all menu clicks
        // count as handled.
        return true;
    }

    /**
     * The header's back icon closes the screen.
     */
    @Override
    public void onNavigationIconClick() {
        finish();
    }
}
