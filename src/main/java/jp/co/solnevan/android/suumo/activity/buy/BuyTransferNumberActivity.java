/*
 * Shows a single-choice picker for a transfer-number condition and answers its caller through the
 * activity result. onCreate preselects the first value of any ConditionValueDto it was given and
 * fills the ChoiceFragment from codeNameMap. onChoiceConfirmed packs the chosen codes and a
 * display name into a new ConditionValueDto, returns it with RESULT_OK and finishes.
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

import m6.ConditionCodeMaps;

import n9.ConditionUtil;
import n9.SortOption;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyTransferNumberActivity extends BaseActivity implements ChoiceFragment.OnChoiceOkClickListener, HeaderView.OnBackClickListener {

	/**
	 * A reset needs no handling on this screen.
	 */
	@Override
	public final void onChoiceReset() {
	}

	/**
	 * The same map builds the choice items and resolves the display name, so each offered code can
	 * be named.
	 */
	public final Map<String, SortOption> codeNameMap = ConditionCodeMaps.TRANSFER_NUMBERS;

	@Override
	public final void onChoiceConfirmed(List<ChoiceItemDto> selectedItems, int nextButtonTappedIndex) {
		ArrayList<String> values = new ArrayList<String>();
		for (ChoiceItemDto item : selectedItems) {
			values.add(item.code);
		}
		ConditionValueDto value = new ConditionValueDto();
		value.values = values;
		// The display name comes from the first selected code only, even though every selected
		// code goes into values.
		value.displayName = ConditionUtil.getDisplayName(selectedItems.get(0).code, codeNameMap);

		// 結果返却
		Intent intent = new Intent();
		// The caller reads the result under the canonical class name of ConditionValueDto.
		intent.putExtra(ConditionValueDto.class.getCanonicalName(), value);
        setResult(RESULT_OK, intent);
        finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// レイアウトのセット
		setContentView(R.layout.common_choice_pullup);

		// パラメータ取得
			ConditionValueDto conditionValue = getIntent().getParcelableExtra(ConditionValueDto.class.getCanonicalName());

		HeaderView headerView = (HeaderView) findViewById(R.id.common_choice_pullup_headerview);
		headerView.setTitle(R.string.label_buy_buytransfernumber_title);
		headerView.setBackIcon(this);

		ArrayList<String> selectedCodes = new ArrayList<String>();
		// Without an incoming value nothing is preselected; when one is present, only its first
		// stored value is used.
		if (conditionValue != null) {
			selectedCodes.add(conditionValue.values.get(0));
		}

		// リストにセット
		ChoiceFragment choiceFragment = (ChoiceFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_choice);
		choiceFragment.choiceMode = 1;
		// A single button, index 1, is shown, labelled as the set button.
		choiceFragment.setButtons(1, false);
		choiceFragment.setButtonLabel(getString(R.string.label_common_set_button), 1);
		choiceFragment.setItems(ConditionUtil.toChoiceItems(codeNameMap), selectedCodes);

		// ビーコン
		BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.setScreen(AppConstants.DEFAULT_SCREEN);
		BeaconTracker.trackView(this, beaconData, 0);
	}

	@Override
	public final void onBackClicked() {
		// Finishing without setResult leaves the default RESULT_CANCELED for the caller.
		finish();
	}
}
