/*
 * Lets the user pick several property types for a bulk search, then starts BuyBulkTopActivity.
 * onCreate fills ChoiceFragment in multiple-choice mode with the options from
 * PropertyListConditionConstants.bukkenshubestoOptions and one button. onChoiceOk turns the
 * checked items into a BuyListParamDto, which it passes on as a parcelable extra.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

public class BuyBulkTypeActivity extends BaseActivity implements ChoiceFragment.ChoiceListener {

    // ========== onCreate ==========

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabContentLayout(R.layout.common_choice);

        // ツールバー
        Toolbar toolbar = findViewById(R.id.common_choice_toolbar);
        toolbar.setTitle(R.string.label_buy_buybulktype_title);
        ToolbarHelper.setUpNavigation(toolbar, this);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is looked up right after setTabContentLayout; the cast expects that layout
        // to hold a ChoiceFragment under this id.
        ChoiceFragment choiceFragment = (ChoiceFragment)fm.findFragmentById(R.id.fragment_choice);

        // View設定
        choiceFragment.choiceType = AbsListView.CHOICE_MODE_MULTIPLE;
        // Only one button, numbered 1 and labelled as the set button, exists, which is why
        // onChoiceOk ignores id.
        choiceFragment.setupButtons(1, false);
        choiceFragment.setButtonLabel(1, getString(R.string.label_common_set_button));
        choiceFragment.isUnderConstruction = true;

        // 選択リスト設定
        ArrayList<ChoiceItemDto> choices = ConditionUtil.toChoiceItems(PropertyListConditionConstants.bukkenshubestoOptions);
        choiceFragment.setChoices(choices, null, false);

        // スクリーントラッキング
        BeaconData beaconData = new BeaconData(getClass());
        BeaconTracker.trackView(this, beaconData, 0);
    }

    // ========== ChoiceListener ==========

    @Override
    public final void onChoiceOk(int id, ArrayList<ChoiceItemDto> checkedItems) {
        BuyListParamDto setting = new BuyListParamDto();
        // isBulkSearch is the flag that BuyCityActivity checks when it chooses its next screen.
        setting.isBulkSearch = true;

        PropertyListRequestDto request = new PropertyListRequestDto();
        setting.propertyListRequestDto = request;

        // Codes are added in checkedItems order, and BuyCityActivity later reads type.get(0) as
        // the first one. With nothing checked, no codes are added and the activity still starts.
        for (ChoiceItemDto item : checkedItems) {
            request.type.add(item.code);
        }

        Intent intent = IntentUtil.createParcelableIntent(this, BuyBulkTopActivity.class, setting);
        startActivity(intent);
    }
}
