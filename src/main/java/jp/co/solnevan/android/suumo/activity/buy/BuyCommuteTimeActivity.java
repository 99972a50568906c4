/*
 * Shows a pull-up list of commute-time options built from the DisplayNameMaps.COMMUTE_TIME table
 * and returns the chosen option to the caller. onCreate preselects either the first value passed
 * in through a ConditionValueDto extra or, when none is given, the third option. When the
 * fragment's OK button fires onChoiceSelected, the selected codes and a display name go back as
 * RESULT_OK. The header back button closes the screen without setting a result.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionValueDto;
import jp.co.solnevan.android.suumo.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.ui.HeaderView;

import m6.DisplayNameMaps;

import n9.ConditionUtil;
import n9.SortOption;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyCommuteTimeActivity extends BaseActivity implements ChoiceFragment.OnChoiceOkClickListener,
        HeaderView.OnBackClickListener {

    /**
     * The option codes are this map's keys, and its iteration order counts: onCreate picks its
     * default by position in keySet(), so the map needs at least three entries.
     */
    public final Map<String, SortOption> displayNames = DisplayNameMaps.COMMUTE_TIME;

    @Override
    public final void onChoiceSelected(final List<ChoiceItemDto> selectedItems, final int choiceMode) {
        // Collects the code of every selected item, while the display name below comes only from
        // the first one; the list must hold at least one item, because get(0) is called on it.
        final List<String> codes = new ArrayList<String>();
        for (final ChoiceItemDto item : selectedItems) {
            codes.add(item.code);
        }
        final ConditionValueDto value = new ConditionValueDto();
        value.values = codes;
        value.displayName = ConditionUtil.getDisplayName(selectedItems.get(0).code, displayNames);
        final Intent intent = new Intent();
        // Uses the same canonical-class-name key that onCreate reads, so the result can be passed
        // straight back in when the screen is opened again.
        intent.putExtra(ConditionValueDto.class.getCanonicalName(), value);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onChoiceCleared() {
        // ignored.
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_choice_pullup);
        final ConditionValueDto value = (ConditionValueDto) getIntent()
                .getParcelableExtra(ConditionValueDto.class.getCanonicalName());
        final HeaderView headerView = (HeaderView) findViewById(R.id.common_choice_pullup_headerview);
        headerView.setTitle(R.string.title_commuting_time);
        headerView.setBackIcon(this);

        // 未指定の場合は3番目の項目を初期選択とする
        final List<String> selectedItems = new ArrayList<String>();
        if (value == null) {
            // With no value passed in, the default is the third key in the map's iteration order
            // (index 2).
            selectedItems.add((String) displayNames.keySet().toArray()[2]);
        } else {
            // Only the first stored code is restored as the selection, even if the incoming value
            // holds more.
            selectedItems.add(value.values.get(0));
        }
        final ChoiceFragment choice = (ChoiceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_choice);
        choice.choiceMode = 1;
        choice.setButtons(1, false);
        choice.setButtonLabel(getString(R.string.label_common_set_button), 1);
        choice.setItems(ConditionUtil.toChoiceItems(displayNames), selectedItems);

        final BeaconData data = new BeaconData(getClass());
        data.setCommonParams(AppConstants.commonBeaconParams);
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onBackClicked() {
        // finish() runs without setResult, so the caller receives Android's default
        // RESULT_CANCELED and no data.
        finish();
    }
}
