/*
 * Shows a multi-select list of bulk-type codes built from CodeTables.BULK_TYPES, with the codes
 * from the launching intent's ConditionParamDto already checked, and hands the picked codes back
 * to the caller as a ConditionResultDto. onCreate configures the layout's ChoiceFragment and logs
 * a view beacon. The fragment's button reaches onItemsChosen, which sets the result and finishes.
 * Closing from the header finishes without setting a result.
 */
package jp.co.solnevan.android.suumo.activity.buy.condition;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.i_2;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.dto.param.ConditionParamDto;
import jp.co.solnevan.android.suumo.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.ui.HeaderView;

import codes.CodeTables;

import util.ConditionUtil;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyBulkTypeConditionActivity extends BaseActivity implements ChoiceFragment.OnChoiceOkClickListener, HeaderView.OnBackClickListener{

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choice_pullup);
        HeaderView headerView = (HeaderView)findViewById(R.id.common_choice_pullup_headerview);
        headerView.setTitle(R.string.label_buy_condition_buybulktypecondition_title);
        headerView.setBackIcon(this);

        Intent intent = getIntent();
        // The extra is keyed by the DTO class's canonical name, and the result in onItemsChosen
        // uses the same kind of key.
        ConditionParamDto choices = intent.getParcelableExtra(ConditionParamDto.class.getCanonicalName());

        List<ChoiceItemDto> buylist = ConditionUtil.toChoiceItems(CodeTables.BULK_TYPES);

        ChoiceFragment choiceFragment = (ChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_choice);
        // One button, labelled through index 1 and enabled at once, confirms the selection.
        choiceFragment.choiceMode = 2;
        choiceFragment.setButtons(1, false);
        choiceFragment.setButtonLabel(getString(R.string.label_common_set_button), 1);
        choiceFragment.buttonsEnabled = true;
        choiceFragment.setItems(buylist, choices.values);

        BeaconData param = new BeaconData(this.getClass());
        BeaconTracker.trackView(this, param, 0);
    }

    @Override
    public final void onItemsChosen(List<ChoiceItemDto> items, int buttonType) {
        // Each chosen item adds its code in the order the fragment passes them. An empty selection
        // still returns RESULT_OK, with no codes.
        ConditionResultDto results = new ConditionResultDto();
        for(ChoiceItemDto item : items){
            results.values.add(item.code);
        }
        Intent data = i_2.C(this, BuyConditionsActivity.class, results);
        // The result is put on the intent as an extra under the canonical-name key that the caller
        // reads.
        data.putExtra(ConditionResultDto.class.getCanonicalName(), results);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onHeaderIconClicked() {}

    @Override
    public final void onCloseClicked() {
        finish();
    }

}
