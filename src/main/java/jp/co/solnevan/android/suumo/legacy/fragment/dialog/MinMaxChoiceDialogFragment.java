/*
 * Lets the user pick a lower and an upper bound from two single-choice lists and reports the pair
 * of codes to a listener. newInstance flattens each code-to-label map into parallel code and label
 * lists in the arguments. onCreateDialog rebuilds ChoiceItemDto rows from those lists, pre-checks
 * the rows matching the initial values and wires the set and close buttons. Each list tap calls
 * updateSetButton, which enables the set button only when the two checked codes form a valid
 * range. The set button sends both codes to onRangeSelected and dismisses; close and cancel
 * dismiss without notifying.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.ChoiceListAdapter;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.StringUtil;

/**
 * MIN〜MAX選択ダイアログ
 */
public class MinMaxChoiceDialogFragment extends DialogFragment
	implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * リスナインタフェース
	 */
	public interface DialogListener {
		/**
		 * 選択完了時の処理
		 *
		 * @param minCode 選択されたMINのコード
		 * @param maxCode 選択されたMAXのコード
		 */
		public void onRangeSelected(String minCode, String maxCode);
	}

	/**
	 * リスナ
	 */
	public DialogListener listener;

	/**
	 * ボタンビュー
	 */
	public ButtonsView buttonsView;

	/**
	 * 上限value(コード)・下限value(コード)の大小の等しいものを許可するかのフィールド。
	 */
	public boolean allowEqual = false;

	/**
	 * MIN選択肢のリストビュー
	 */
	public ListView minListView;

	/**
	 * MAX選択肢のリストビュー
	 */
	public ListView maxListView;

	/**
	 * 選択されたコードを返す。
	 * @param listView リストビュー
	 * @return コード
	 */
	public static String getCheckedCode(ListView listView) {
		// Returns the code of the checked row, or null when no row is checked. Every row must be a
		// ChoiceItemDto, as built in onCreateDialog.
		int i = listView.getCheckedItemPosition();
		if (i != ListView.INVALID_POSITION) {
			ChoiceItemDto item = (ChoiceItemDto) listView.getItemAtPosition(i);
			return item.code;
		} else {
			return null;
		}
	}

	/**
	 * MIN〜MAX選択ダイアログのインスタンスを生成する。
	 * @param target ターゲットフラグメント
	 * @param title タイトル
	 * @param minValue MIN初期選択値
	 * @param maxValue MAX初期選択値
	 * @param minData MIN選択肢（コードとラベル）
	 * @param maxData MAX選択肢（コードとラベル）
	 * @param allowEqual 上限value(コード)・下限value(コード)の大小の等しいものを許可するかのフィールド。
	 * @return 選択肢ダイアログ
	 */
	public static MinMaxChoiceDialogFragment newInstance(
			Fragment target, String title, String minValue, String maxValue,
			Map<String, String> minData, Map<String, String> maxData, boolean allowEqual) {
		MinMaxChoiceDialogFragment fragment = new MinMaxChoiceDialogFragment();

		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("minValue", minValue);
		args.putString("maxValue", maxValue);
		args.putBoolean("allowEqual", allowEqual);

		ArrayList<String> minCodes = new ArrayList<String>();
		ArrayList<String> minLabels = new ArrayList<String>();
		// List order follows the map's iteration order, so a LinkedHashMap keeps the caller's
		// order while a HashMap may not. Index i of the codes list and of the labels list always
		// describes the same entry.
		for (Map.Entry<String, String> entry : minData.entrySet()) {
			minCodes.add(entry.getKey());
			minLabels.add(entry.getValue());
		}
		args.putStringArrayList("minCodes", minCodes);
		args.putStringArrayList("minLabels", minLabels);

		ArrayList<String> maxCodes = new ArrayList<String>();
		ArrayList<String> maxLabels = new ArrayList<String>();
		for (Map.Entry<String, String> entry : maxData.entrySet()) {
			maxCodes.add(entry.getKey());
			maxLabels.add(entry.getValue());
		}
		args.putStringArrayList("maxCodes", maxCodes);
		args.putStringArrayList("maxLabels", maxLabels);
		fragment.setArguments(args);

		if (target != null) {
			fragment.setTargetFragment(target, 0);
		}

		return fragment;
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);

		// 自身のターゲットフラグメントのリスナーを取得
		Fragment target = getTargetFragment();
		if (target instanceof DialogListener) {
			this.listener = (DialogListener) target;

		// ターゲットフラグメントにリスナーが存在しない場合、親アクティビティのリスナーを取得
		} else if (activity instanceof DialogListener) {
			this.listener = (DialogListener) activity;

		// 親アクティビティのリスナーも存在しない場合は例外送出
		} else {
			throw new ClassCastException(activity.toString() + " must implement " + DialogListener.class.getName());
        }
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		// キャンセル時は何もしない
	}

	@Override
	public void onClick(View v) {
		// The set and close buttons are told apart by the view tag given to each when it was
		// added.
		String tag = (String)v.getTag();

		if (ButtonsView.Tag.setTag.equals(tag)) {
			// The codes are read at click time, so they reflect the latest taps rather than the
			// initial values.
			this.listener.onRangeSelected(getCheckedCode(minListView), getCheckedCode(maxListView));
			dismiss();
		} else if (ButtonsView.Tag.closeTag.equals(tag)) {
			// 閉じるボタンは選択結果を通知せずに閉じる
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		String title = args.getString("title");
		String minValue = args.getString("minValue");
		String maxValue = args.getString("maxValue");
		ArrayList<String> minCodes = args.getStringArrayList("minCodes");
		ArrayList<String> minLabels = args.getStringArrayList("minLabels");
		ArrayList<String> maxCodes = args.getStringArrayList("maxCodes");
		ArrayList<String> maxLabels = args.getStringArrayList("maxLabels");
		// The flag is copied into the field here because updateSetButton reads it from there.
		allowEqual = args.getBoolean("allowEqual");

		// The layout supplies the title text, the buttons view and both list views looked up
		// below.
		Dialog dialog = DialogUtil.createFullWidthDialog(getActivity(), R.layout.fragment_minmaxchoicedialog);

		// タイトルを設定
		((TextView) dialog.findViewById(R.id.fragment_minmaxchoicedialog_title_textview)).setText(title);

		buttonsView = (ButtonsView) dialog.findViewById(R.id.fragment_minmaxchoicedialog_buttonsview);

		// 設定ボタンを追加
		buttonsView.addButtonFromResource(R.string.label_common_set_button,
				2, 1.0f, ButtonsView.Tag.setTag, this);

		// 閉じるボタンを追加
		buttonsView.addButtonFromResource(R.string.label_common_close_button,
				4, (float) 1.0/3, ButtonsView.Tag.closeTag, this);

		//---------------------
		// MINリスト
		//---------------------
		ArrayList<ChoiceItemDto> minData = new ArrayList<ChoiceItemDto>();
		// Defaults to the first row when no code equals the initial value, for example when
		// minValue is null or not among the codes. If a code appears twice, the later match wins.
		int minSelectedPosition = 0;
		for (int i = 0, size = minCodes.size(); i < size; i++) {
			if (minCodes.get(i) != null && minValue != null && minCodes.get(i).equals(minValue)) {
				minSelectedPosition = i;
			}
			minData.add(new ChoiceItemDto(minCodes.get(i), minLabels.get(i)));
		}
		ChoiceListAdapter minAdapter = new ChoiceListAdapter(getActivity(), minData);

		minListView = (ListView) dialog.findViewById(R.id.fragment_minmaxchoicedialog_min_listview);
		// A non-selectable spacer footer adds the common bottom margin below the last row without
		// being checkable.
		minListView.addFooterView(SuumoViewUtil.createSpaceLayout(1,
				getActivity(), getResources().getDimensionPixelSize(
						R.dimen.common_list_bottom_margin)), null, false);
		minListView.setFooterDividersEnabled(false);
		minListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		minListView.setAdapter(minAdapter);
		// Checking the row sets the initial choice, and setSelection scrolls that row into view.
		minListView.setItemChecked(minSelectedPosition, true);
		minListView.setSelection(minSelectedPosition);

		minListView.setOnItemClickListener(this);

		//---------------------
		// MAXリスト
		//---------------------
		ArrayList<ChoiceItemDto> maxData = new ArrayList<ChoiceItemDto>();
		int maxSelectedPosition = 0;
		for (int i = 0, size = maxCodes.size(); i < size; i++) {
			if (maxCodes.get(i) != null && maxValue != null && maxCodes.get(i).equals(maxValue)) {
				maxSelectedPosition = i;
			}
			maxData.add(new ChoiceItemDto(maxCodes.get(i), maxLabels.get(i)));
		}
		ChoiceListAdapter maxAdapter = new ChoiceListAdapter(getActivity(), maxData);

		maxListView = (ListView) dialog.findViewById(R.id.fragment_minmaxchoicedialog_max_listview);
		maxListView.addFooterView(SuumoViewUtil.createSpaceLayout(1,
				getActivity(), getResources().getDimensionPixelSize(
						R.dimen.common_list_bottom_margin)), null, false);
		maxListView.setFooterDividersEnabled(false);
		maxListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		maxListView.setAdapter(maxAdapter);
		maxListView.setItemChecked(maxSelectedPosition, true);
		maxListView.setSelection(maxSelectedPosition);

		maxListView.setOnItemClickListener(this);

		// 設定ボタンの活性制御
		updateSetButton();
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In single-choice mode the list updates its checked row before calling this, so the
		// re-check sees the tapped row.
		updateSetButton();
	}

	/**
	 * 設定ボタンの活性制御メソッド。
	 */
	public void updateSetButton() {
		String minValue = getCheckedCode(minListView);
		String maxValue = getCheckedCode(maxListView);
		// Starts disabled, so a list with no checked row keeps the button off. If either code is
		// blank, for example "" for min and "50" for max, no numbers are compared and the button
		// is enabled.
		boolean isEnabled = false;
		// minValue、maxValueはnullの場合あり。
		if (minValue != null && maxValue != null) {
			// Non-blank codes are compared as numbers, so they must parse as doubles. With min
			// "10" and max "10", the button is enabled only when allowEqual is true; min "20" with
			// max "10" is always disabled.
			if (StringUtil.isNotBlank(minValue) && StringUtil.isNotBlank(maxValue)) {
				double minNum = Double.parseDouble(minValue);
				double maxNum = Double.parseDouble(maxValue);
				isEnabled = allowEqual ? minNum <= maxNum : minNum < maxNum;
			} else {
				// minValue、maxValueの片方が空文字の場合
				isEnabled = true;
			}
		}
		buttonsView.setButtonEnabled(ButtonsView.Tag.setTag, isEnabled);
	}
}
