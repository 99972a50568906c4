/*
 * Lets the user pick property types for the bulk search and returns their codes. onCreate reads a
 * ConditionParamDto from the launching intent and fills the choice fragment with the type options,
 * pre-checking the codes in its values. onChoiceOk collects the checked codes into a
 * ConditionResultDto, sets it as the RESULT_OK result and finishes. The back icon finishes without
 * a result.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.ConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/**
 * 購入 一括検索 種別条件画面.
 *
 */
public class BuyBulkTypeConditionActivity extends BaseActivity implements ChoiceFragment.ChoiceListener, HeaderView.OnNavigationIconClickListener {

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choice_pullup);

        // ヘッダーバー.
        HeaderView headerView = (HeaderView) findViewById(R.id.common_choice_pullup_headerview);
        headerView.setTitle(R.string.label_buy_condition_buybulktypecondition_title);
        headerView.setBackIcon(BuyBulkTypeConditionActivity.this);

        // 条件パラメータを取得
        final Intent intent = getIntent();
        // The extra is required: a missing one leaves conditionParamDto null, and setChoices below
        // fails on its values.
        ConditionParamDto conditionParamDto = intent.getParcelableExtra(ConditionParamDto.class.getCanonicalName());

        // 選択フラグメント.
        final ArrayList<ChoiceItemDto> choices = ConditionUtil.toChoiceItems(PropertyListConditionConstants.bukkenshubestoOptions);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ChoiceFragment choiceFragment = (ChoiceFragment) fragmentManager.findFragmentById(R.id.fragment_choice);
        choiceFragment.choiceType = 2;
        choiceFragment.setupButtons(1, false);
        choiceFragment.setButtonLabel(1, getString(R.string.label_common_set_button));
        choiceFragment.isUnderConstruction = true;
        choiceFragment.setChoices(choices, conditionParamDto.values, false);

        // BeaconLog送信
        BeaconData beaconData = new BeaconData(getClass());
        // Unlike the other condition screens here, this view beacon is sent with its page id
        // unchanged.
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void onChoiceOk(int buttonId, ArrayList choiceItemList) {
        ConditionResultDto conditionDto = new ConditionResultDto();
        for (ChoiceItemDto dto : (ArrayList<ChoiceItemDto>) choiceItemList) {
            // Codes are appended, in the order of choiceItemList, to the values list that the new
            // ConditionResultDto already holds.
            conditionDto.values.add(dto.code);
        }

        // IntentUtil builds the intent around conditionDto and targets BuyConditionsActivity. The
        // next line also stores the dto under its canonical class name, the key the other
        // condition screens use for their results.
        Intent intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, conditionDto);
        intent.putExtra(ConditionResultDto.class.getCanonicalName(), conditionDto);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The header's back icon closes the screen.
     */
    @Override
    public void onNavigationIconClick() {
        finish();
    }
}
