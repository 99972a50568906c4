/*
 * Lets the user pick one transfer-count value and returns it to the caller. onCreate reads the
 * current ConditionValueDto from the launching intent, pre-checks its first value and fills the
 * choice fragment from constantMap. onChoiceOk turns the checked items into a new
 * ConditionValueDto, with a label looked up in the same map, sets it as the RESULT_OK result and
 * finishes. The back icon finishes without setting a result.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionValueDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;

import calvizo.core.util.StringUtil;

/**
 * 購入 乗換回数選択画面.
 *
 */
public class BuyTransferNumberActivity extends BaseActivity implements ChoiceFragment.ChoiceListener, HeaderView.OnNavigationIconClickListener {

    /** 選択肢の定数マップ. */
    public final Map constantMap = CommutingTransferNumberConstants.transferLabelMap;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choice_pullup);

        // 条件を取得.
        final Intent intent = getIntent();
        // A missing extra leaves dto null, and the list is then shown with nothing checked.
        ConditionValueDto dto = intent.getParcelableExtra(ConditionValueDto.class.getCanonicalName());

        // ヘッダーバー.
        HeaderView headerView = (HeaderView) findViewById(R.id.common_choice_pullup_headerview);
        headerView.setTitle(R.string.label_buy_buytransfernumber_title);
        headerView.setBackIcon(BuyTransferNumberActivity.this);

        // 選択フラグメント.
        ArrayList<String> checkedValueList = new ArrayList<>();
        if (dto != null) {
            // Only the first stored value is pre-checked, so dto.values must hold at least one
            // entry whenever dto is present.
            checkedValueList.add(dto.values.get(0));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        ChoiceFragment choiceFragment = (ChoiceFragment) fragmentManager.findFragmentById(R.id.fragment_choice);
        choiceFragment.choiceType = 1;
        choiceFragment.setupButtons(1, false);
        choiceFragment.setButtonLabel(1, getString(R.string.label_common_set_button));
        // The choices and the label lookup in onChoiceOk both come from constantMap, so each
        // chosen code is looked up in the same table it was offered from.
        final ArrayList<ChoiceItemDto> choices = ConditionUtil.toChoiceItems(constantMap);
        choiceFragment.setChoices(choices, checkedValueList, false);

        // BeaconLog送信
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.pageType);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void onChoiceOk(int buttonId, ArrayList choiceItemList) {
        ArrayList<String> values = new ArrayList<>();
        for (ChoiceItemDto dto : (ArrayList<ChoiceItemDto>) choiceItemList) {
            values.add(dto.code);
        }

        ConditionValueDto dto = new ConditionValueDto();
        dto.values = values;
        // The display name uses the first checked item only. A null code, or a lookup that yields
        // null or empty, gives an empty name, and an empty choiceItemList makes get(0) throw.
        String code = ((ChoiceItemDto) choiceItemList.get(0)).code;
        dto.displayName = code != null ? StringUtil.defaultIfEmpty(ConditionUtil.getLabel(code, constantMap), "") : "";

        Intent intent = new Intent();
        // The result is keyed by ConditionValueDto's canonical name, the same key onCreate uses to
        // read its launching intent.
        intent.putExtra(ConditionValueDto.class.getCanonicalName(), dto);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** The header's back icon closes the screen. */
    @Override
    public void onNavigationIconClick() {
        finish();
    }
}
