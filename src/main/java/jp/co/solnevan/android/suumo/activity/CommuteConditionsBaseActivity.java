/*
 * Hosts a CommuteConditionsFragment whose callbacks open a station, commute-time or transfer-count
 * picker and then write the picked value back into the screen. Each picker is started with a
 * request code of part number times ten plus a route digit (0 station, 1 time, 2 transfer), so
 * onActivityResult splits the code to find both the part and the field. Each callback first stores
 * the tapped part layout in selectedPartLayout, which onActivityResult later reads to locate the
 * part's view. It then calls the matching prepare hook that subclasses implement. The three
 * station, time and transfer slots per part keep the last value chosen.
 */
package jp.co.solnevan.android.suumo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyCommuteStationActivity;
import jp.co.solnevan.android.suumo.activity.buy.BuyCommuteTimeActivity;
import jp.co.solnevan.android.suumo.activity.buy.BuyTransferNumberActivity;
import jp.co.solnevan.android.suumo.dto.app.CommuteStationDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionValueDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.fragment.CommuteConditionsFragment;

import helper.ToolbarHelper;

import utils.StringUtils;

import masterloader.StationMasterReader;

/**
 * 通勤条件検索一覧基底Activity。
 *
 */
public abstract class CommuteConditionsBaseActivity extends BaseActivity implements CommuteConditionsFragment.CommuteConditionsCallback {

	/* 駅選択が可能なパートlayout */
	public LinearLayout selectedPartLayout;

	/**
	 * Last commute-time choice for parts 1 to 3; each is sent to the time picker as its current
	 * value and replaced when that picker returns under request code 11, 21 or 31.
	 */
	public ConditionValueDto timeCondition1;
	public ConditionValueDto timeCondition2;
	public ConditionValueDto timeCondition3;

	/**
	 * Last transfer-count choice for parts 1 to 3, exchanged with the transfer picker under
	 * request codes 12, 22 and 32.
	 */
	public ConditionValueDto transferCondition1;
	public ConditionValueDto transferCondition2;
	public ConditionValueDto transferCondition3;

	/**
	 * Station chosen for parts 1 to 3, set either directly when a search matches exactly one
	 * station or from the station picker under request codes 10, 20 and 30.
	 */
	public CommuteStationDto station1;
	public CommuteStationDto station2;
	public CommuteStationDto station3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// ソフトキーボードを常に非表示にする
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// The toolbar and fragment looked up below live inside this layout, so it has to be set
		// before those findViewById calls.
		setTabLayoutContent(R.layout.common_commuteconditions);
		
		// ToolBar初期化
		Toolbar toolbar = (Toolbar)findViewById(R.id.common_commuteconditions_toolbar);
		toolbar.setTitle(R.string.title_commuting_time);
		ToolbarHelper.setup(toolbar, this);
		
		// Kept in conditionsFragment for the search and result handlers, which use it to resolve
		// part indexes and redraw the parts.
		conditionsFragment = (CommuteConditionsFragment)getSupportFragmentManager().findFragmentById(R.id.common_commuteconditions);

	}

	/**
	 * Switches the soft keyboard mode to visible when the user leaves the screen, replacing the
	 * always-hidden mode set in onCreate.
	 */
	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();

		// ソフトキーボードの表示状態を変更する
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/** 駅選択画面への遷移前に呼び出されます。 */
	public abstract void prepareStationSelect();

	/** 通勤時間選択画面への遷移前に呼び出されます。 */
	public abstract void prepareCommuteTimeSelect();

	/** 乗換回数選択画面への遷移前に呼び出されます。 */
	public abstract void prepareTransferNumberSelect();
	
	/** 通勤条件指定リスナーから要求された、乗換回数選択画面遷移処理。 */
	@Override
	public final void onPartRemoved(int partNo, LinearLayout targetPartLayout) {
		
		// 選択中のパートlayoutを設定
		selectedPartLayout = targetPartLayout;

		// The hook runs before the switch below reads the transfer slots, so a subclass can set
		// them here.
		prepareTransferNumberSelect();

		// 乗換回数選択画面への遷移処理
		Intent nextIntent = new Intent(this, BuyTransferNumberActivity.class);

		// partNo is the full request code, for example 22 for part 2's transfer field; a code
		// other than 12, 22 or 32 adds no current value, but the picker is still started with that
		// code.
		switch (partNo) {
		case 12:
			nextIntent.putExtra(ConditionValueDto.class.getCanonicalName(), transferCondition1);
			break;

		case 22:
			nextIntent.putExtra(ConditionValueDto.class.getCanonicalName(), transferCondition2);
			break;

		case 32:
			nextIntent.putExtra(ConditionValueDto.class.getCanonicalName(), transferCondition3);
			break;
		}

		// 乗換回数選択の結果を要求する
		startActivityForResult(nextIntent, partNo);
	}

	/** 通勤条件指定リスナーから要求された、通勤時間選択の表示処理。 */
	@Override
	public final void onPartReplaced(int partNo, LinearLayout targetPartLayout) {

		// 選択中のパートlayoutを設定
		selectedPartLayout = targetPartLayout;
		
		// Runs before the time slots are read below, so a subclass can prepare them first.
		prepareCommuteTimeSelect();
		
		// 通勤時間選択画面への遷移処理
		Intent nextIntent = new Intent(this, BuyCommuteTimeActivity.class);

		// Codes 11, 21 and 31 pass that part's current time choice; onActivityResult later splits,
		// for example, 31 into part 3 and route 1.
		switch (partNo) {
		case 11:
			nextIntent.putExtra(ConditionValueDto.class.getCanonicalName(), timeCondition1);
			break;

		case 21:
			nextIntent.putExtra(ConditionValueDto.class.getCanonicalName(), timeCondition2);
			break;

		case 31:
			nextIntent.putExtra(ConditionValueDto.class.getCanonicalName(), timeCondition3);
			break;
		}

		// 通勤時間選択の結果を要求する
		startActivityForResult(nextIntent, partNo);
	}

	/**
	 * 検索テキストフィールドフォーカス時。(駅選択要求)
	 */
	@Override
	public final void onSearchFieldFocused(EditText field, LinearLayout targetPartLayout) {

		// 選択中のパートlayoutを設定
		selectedPartLayout = targetPartLayout;

		// 入力文字列を取得。
		String inputWord = field.getText().toString();

		// An empty field starts no search and changes no slot.
		if( StringUtils.isEmpty(inputWord) ) {
			// 未入力の場合
			return;
		}

		// 選択したfieldから、パート番号を算出する。
		int stationSelectPattern = conditionsFragment.findPartIndex(field, R.id.commuting_input_eki_text);

		// 駅マスタから駅候補一覧を取得。
		StationMasterReader reader = new StationMasterReader(getApplicationContext());
		// Candidates are copied into CommuteStationDto objects so the list can be handed to the
		// station picker as a parcelable list.
		List<EnsenEkiMasterDto> ekiDtoList = reader.search(inputWord);

		// 候補を選定。
		ArrayList<CommuteStationDto> matchStationList = new ArrayList<>();
		for (EnsenEkiMasterDto ensenEkiMasterDto : ekiDtoList) {

			CommuteStationDto station = new CommuteStationDto();
			station.ekiCd = ensenEkiMasterDto.ekiCd;
			station.ekiNm = ensenEkiMasterDto.ekiNm;
			station.ensenHomenCd = ensenEkiMasterDto.ensHomenCd;
			station.ensenHomenNm = ensenEkiMasterDto.ensHomenNm;
			matchStationList.add(station);
		}

		// 実行分岐
		if( matchStationList.size() == 0 ) {
			// 候補が存在しない場合
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.msg_common_error));
			builder.setMessage(getString(R.string.msg_fragment_commuteconditions_no_find_stations));
			builder.setPositiveButton(getString(R.string.msg_common_ok), null);
			builder.create().show();

		} else if( matchStationList.size() == 1 ) {
			// 候補が一つのみ存在する場合、その駅をパートの選択駅として選択する。
			CommuteStationDto station = matchStationList.get(0);

			// 通勤条件指定画面を更新する
			conditionsFragment.stationUpdating = true;
			// stationUpdating is raised before the text change and refreshParts, so the fragment
			// sees this edit as a station update.
			field.setText(station.ekiNm);
			field.setTag(station.ekiCd);
			conditionsFragment.refreshParts();

			// 駅選択のリクエストコード（パート番号×10）
			switch (stationSelectPattern * 10) {
			// stationSelectPattern is the part index from findPartIndex, so part 2 gives 20 and
			// fills station2; an index outside 1 to 3 updates the field but no slot.
			case 10:
				station1 = station;
				break;
			case 20:
				station2 = station;
				break;
			case 30:
				station3 = station;
				break;
			}

		} else {

			// Reached only with two or more candidates; the picker's choice comes back in
			// onActivityResult with route digit 0.
			prepareStationSelect();

			// 候補が複数存在する場合、駅選択画面への遷移処理
			Intent nextIntent = new Intent(this, BuyCommuteStationActivity.class);
			nextIntent.putParcelableArrayListExtra(CommuteStationDto.class.getCanonicalName(), matchStationList);

			// 駅選択の結果を要求する
			startActivityForResult(nextIntent, stationSelectPattern * 10);
		}

	}

	/** Activityの戻り値の要求時に呼び出されるメソッドをオーバーライドする。 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// route_noを10で除算したとき剰余を取得
		int routeNo = requestCode % 10;

		// route_noを10で除算したとき商を取得
		int partNo = requestCode / 10;

		// 選択が確定されなかった場合は処理なし
		if( resultCode != RESULT_OK ) {
			// A cancelled picker leaves the field and all slots unchanged.
			return;
		}
		
		// パート番号が有効範囲の場合のみ処理する。
		if( 1 <= partNo && partNo <= 3 ) {
			
			// Preconditions
			
			View partView = null;
			
			// Part n is child n-1 of the layout stored by the callback that started the picker; if
			// that layout was never set or has no such child, the result is dropped.
			if( selectedPartLayout != null ) {
				// 選択中のパートlayoutから対象パートを取得
				partView = selectedPartLayout.getChildAt(partNo - 1);
			}
			
			// Preconditionsチェック
			if( partView == null ) {
				return;
			}

			// Main
			
			switch (routeNo) {
			// Route 0 is the station picker, request codes 10, 20 and 30; the name is shown and
			// the station code kept as the view's tag.
			case 0:
				
				TextView stationTextView = (TextView)partView.findViewById(R.id.commuting_input_eki_text);

				// 駅入力部分に変更された駅を適用
				CommuteStationDto station = data.getParcelableExtra(CommuteStationDto.class.getCanonicalName());

				String ekiNm = station.ekiNm;
				String ekiCd = station.ekiCd;

				// 各パーツの表示駅情報を変更する
				conditionsFragment.stationUpdating = true;
				stationTextView.setText(ekiNm);
				stationTextView.setTag(ekiCd);
				conditionsFragment.refreshParts();

				// 設定した駅情報をスロットに保持する
				switch (requestCode) {
				case 10:
					station1 = station;
					break;
				case 20:
					station2 = station;
					break;
				case 30:
					station3 = station;
					break;
				}

				break;
			// Route 1 is the commute-time picker; the display name is shown and the search
			// parameter is kept as the view's tag.
			case 1:

				TextView timeTextView = (TextView)partView.findViewById(R.id.commuting_input_time_text);

				// 通勤時間に選択されたパラメータを適用
				ConditionValueDto searchTimeDto = data.getParcelableExtra(ConditionValueDto.class.getCanonicalName());
				timeTextView.setText(searchTimeDto.displayName);
				timeTextView.setTag(searchTimeDto.param);

				// 設定した通勤時間パラメータをスロットに保持する
				switch (requestCode) {
				case 11:
					timeCondition1 = searchTimeDto;
					break;
				case 21:
					timeCondition2 = searchTimeDto;
					break;
				case 31:
					timeCondition3 = searchTimeDto;
					break;
				}
				break;

			// Route 2 is the transfer-count picker, stored the same way as the time choice.
			case 2:

				TextView norikaeTextView = (TextView)partView.findViewById(R.id.commuting_input_norikae_text);

				// 選択された乗換回数を取得する
				ConditionValueDto condition = data.getParcelableExtra(ConditionValueDto.class.getCanonicalName());

				// 各パーツの選択値を変更する
				norikaeTextView.setText(condition.displayName);
				norikaeTextView.setTag(condition.param);

				// 選択された乗換回数をスロットに保持する
				switch (requestCode) {
				case 12:
					transferCondition1 = condition;
					break;
				case 22:
					transferCondition2 = condition;
					break;
				case 32:
					transferCondition3 = condition;
					break;
				default:
					break;
				}
				break;

			default:
				break;
			}
		}
	}

	/** 通勤条件指定画面の有効化時に呼び出されます。 */
	@Override
	public final void onPartsEnabledChanged(boolean enabled) {
		// 処理対象部分をタッチ不可に設定
		View untouchableView = findViewById(R.id.common_commuteconditions_untouchable_view);
		// While the parts are disabled, this overlay view is shown over them so they take no
		// touches.
		untouchableView.setVisibility(enabled? View.GONE: View.VISIBLE);
	}

	/**
	 * Assigned in onCreate and null before it; the search and result handlers rely on it.
	 */
	public CommuteConditionsFragment conditionsFragment;

}
