/*
 * Shows a list of ChoiceItemDto entries in single or multiple choice mode above a footer of
 * buttons, and reports the checked items to the host activity through ChoiceListener. Once the
 * fragment is attached and its view is created, setupButtons builds the buttons and records
 * buttonsType. setChoices then reads buttonsType to pick the adapter mode, attaches the adapter
 * and restores earlier selections. restoreCheckedItems and updateButtons read listView's adapter,
 * so they need setChoices to have run first. The set and add-condition buttons send the checked
 * items with type 1 or 2, and the clear button unchecks everything.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.ChoiceListAdapter;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

/**
 * 選択フラグメント
 */
public class ChoiceFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	/** 画面下部のレイアウト。ボタンとスペーサーを含む */
	public ViewGroup footerLayout;
	/** 親Activity */
	public Activity activity;
	/** リスナ */
	public ChoiceListener listener;
	
	/** アダプタ */
	public ChoiceListAdapter adapter;
	/** リストビュー */
	public ListView listView;
	/** ボタンビュー */
	public ButtonsView buttonsView;
	
	/** 選択アイテムタイプ（ListViewの選択モード） */
	public int choiceType = 1;
	/** ボタンの種類 */
	public int buttonsType = 1;
	/** ボタンの押下可否を更新するか */
	public boolean isUnderConstruction = false;
	
	/** 選択結果通知リスナ */
	public interface ChoiceListener {
		/** 選択 */
		public void onChoiceOk(int type, ArrayList<ChoiceItemDto> selectedList);
	}
	
	/**
	 * Activity Lifecycle
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the getString calls in setupButtons, so setupButtons only works after attach.
		this.activity = activity;
		if(!(activity instanceof ChoiceListener)){
			throw new ClassCastException(activity.toString() + " must implement OnChoiceOkClickListener." );
		}
		listener = (ChoiceListener)activity;
	}
	
	/**
	 * Framgent Lifecycle
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_choice, container, false);
		footerLayout = (ViewGroup)result.findViewById(R.id.fragment_choice_footer_layout);
		buttonsView = (ButtonsView)result.findViewById(R.id.fragment_choice_buttonsview);
		listView = (ListView)result.findViewById(R.id.fragment_choice_listview);
		// Item clicks only refresh the button state. The ListView toggles checks itself according
		// to the choice mode set in setChoices.
		listView.setOnItemClickListener(this);
		return result;
	}
	
	/**
	 * リストアイテム選択
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChoiceItemDto itemDto = (ChoiceItemDto)listView.getAdapter().getItem(position);
		
		updateButtons();
	}
	
	
	/**
	 * ボタンのタップ
	 */
	@Override
	public final void onClick(View view) {
		String tag = (String)view.getTag();
		
		// The tags compared here are the ButtonsView.Tag values that setupButtons gives to
		// addButton.
		if (ButtonsView.Tag.setTag.equals(tag)) {
			
			ArrayList<ChoiceItemDto> selectedList = SuumoViewUtil.getCheckedItems(listView);
			// The first argument tells the listener which button was pressed: 1 for set and 2 for
			// add-condition.
			listener.onChoiceOk(1, selectedList);
		} 
		else if (ButtonsView.Tag.conditionTag.equals(tag)) {
			ArrayList<ChoiceItemDto> selectedList = SuumoViewUtil.getCheckedItems(listView);
			listener.onChoiceOk(2, selectedList);
		}
		else if (ButtonsView.Tag.clearTag.equals(tag)) {
			// Passing null unchecks every row, and in single choice mode restoreCheckedItems then
			// checks row 0 again.
			restoreCheckedItems(null);
			updateButtons();
		}
	}
	
	
	/**
	 * リストに選択アイテムをセットする
	 * 
	 * @param itemList 選択肢
	 * @param selectedCodeList 事前選択済みCDのリスト
	 */
	public final void setChoices(ArrayList<ChoiceItemDto> itemList, List<String> selectedCodeList, boolean notify) {
		
		// アダプタの種類（ボタンの種類が3なら3、単一選択なら1、それ以外は2）
		int choiceMode = 1;
		
		// The adapter mode is derived as follows: buttonsType 3 gives 3 whatever choiceType is;
		// otherwise choiceType 1 gives 1 and any other value gives 2. For example, choiceType 2
		// with buttonsType 1 yields 2.
		if (3 == buttonsType) {
			choiceMode = 3;
		}
		else if (1 != choiceType) {
			choiceMode = 2;
		}
		
		// Each call replaces the adapter, and notify is passed on to ChoiceListAdapter.
		adapter = new ChoiceListAdapter(getActivity(), choiceMode, itemList, notify);
		listView.setAdapter(adapter);
		// choiceType is used directly as the ListView choice mode constant, where 1 is
		// CHOICE_MODE_SINGLE and 2 is CHOICE_MODE_MULTIPLE.
		listView.setChoiceMode(choiceType);
		restoreCheckedItems(selectedCodeList);
		updateButtons();
	}
		


	/**
	 * ListViewに選択済みアイテムを復元します
	 * 
	 * @param selectedCodeList 選択済みコードリスト
	 */
	public final void restoreCheckedItems(List<String> selectedCodeList) {
		
		int checkedCount = 0;
		// The count comes from listView's adapter, which also counts any footer added in
		// setupButtons.
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
		
			ChoiceItemDto item = (ChoiceItemDto)listView.getItemAtPosition(i);
			
			// The spacer footer was added with null data, so getItemAtPosition returns null for it
			// and it is skipped.
			if (item == null) {
				continue;
			}
			
			// Rows are matched by item.code against the list, and a null list leaves every row
			// unchecked. For example, codes ["A","C"] over rows A, B and C check rows 0 and 2.
			boolean isChecked 
				= ((selectedCodeList != null) && (selectedCodeList.contains(item.code)));
			
			listView.setItemChecked(i, isChecked);
			
			// チェック済みをカウント
			if (isChecked) {
				checkedCount++;
			}
			
		}

		// 単一選択で何もチェックされていなければ先頭項目をセット
		if ((1 == choiceType) && (checkedCount == 0)) {
			// In single choice mode one row always ends up checked: if no code matched, including
			// after clear, position 0 is checked.
			listView.setItemChecked(0, true);
		}
		
	}

	
	/**
	 * ボタンの表示を更新
	 * チェック済みアイテムの有無に応じてボタンの押下可否を切り替えます。
	 */
	public final void updateButtons() {
		
		// ボタンがない場合は何もしない
		if (!isUnderConstruction) return;
		
		// Stays false unless some position is checked, so an empty selection disables set and
		// add-condition.
		boolean isEnable = false;
		
		// This array is null when the list has no choice mode. It can also keep positions mapped
		// to false after they are unchecked, which is why each value is tested.
		SparseBooleanArray checkedItemArray = listView.getCheckedItemPositions();
		if (checkedItemArray != null) {
			for (int i = 0; i < checkedItemArray.size(); i++) {
				int key = checkedItemArray.keyAt(i);
				if (checkedItemArray.get(key)) {
					isEnable = true;
					break;
				}
			}
		}
		// Only the set and add-condition buttons follow the selection; the clear button is not
		// changed here.
		buttonsView.setButtonEnabled(ButtonsView.Tag.setTag, isEnable);
		buttonsView.setButtonEnabled(ButtonsView.Tag.conditionTag, isEnable);
	}
	
	
	/** ボタンラベルをセットします */
	public final void setButtonLabel(int typeButton, String orderLabel) {
		
		// A typeButton other than 1 or 2 changes no label.
		if (1 == typeButton) {
			buttonsView.setButtonText(ButtonsView.Tag.setTag, orderLabel);
		}
		else if (2 == typeButton) {
			buttonsView.setButtonText(ButtonsView.Tag.conditionTag, orderLabel);
		}
		
	}
	
	/** ボタンをセットします */
	public final void setupButtons(int typeButton, boolean showCondition) {
		// Stored for setChoices, where a value of 3 switches the adapter to mode 3.
		buttonsType = typeButton;
		if (1 == typeButton) {
			buttonsView.addButton(activity.getString(R.string.label_common_set_button), 2, 1f, ButtonsView.Tag.setTag, this);
			if (showCondition) {
				// The clear button is added only when showCondition is true, for both button
				// types.
				buttonsView.addButton(activity.getString(R.string.label_common_clear_button), 4, 0.33333334f, ButtonsView.Tag.clearTag, this);
			}
			// Adds a footer of common_list_bottom_margin pixels that cannot be selected; its null
			// data is why restoreCheckedItems skips null items.
			listView.addFooterView(SuumoViewUtil.createSpaceLayout(1, getActivity(), getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false);
			listView.setFooterDividersEnabled(false);
		} 
		else if (2 == typeButton) {
			buttonsView.addButton(activity.getString(R.string.label_common_set_button), 2, 1f, ButtonsView.Tag.setTag, this);
			// Type 2 adds an add-condition button next to set, and its clicks report type 2
			// through onClick.
			buttonsView.addButton(activity.getString(R.string.label_common_add_condition_button), 3, 1f, ButtonsView.Tag.conditionTag, this);
			if (showCondition) {
				buttonsView.addButton(activity.getString(R.string.label_common_clear_button), 4, 0.33333334f, ButtonsView.Tag.clearTag, this);
			}
			listView.addFooterView(SuumoViewUtil.createSpaceLayout(1, getActivity(), getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false);
			listView.setFooterDividersEnabled(false);
		}
		else {
			// Any other type, including 3, hides the footer and adds no buttons.
			footerLayout.setVisibility(View.GONE);
		}
		
	}

}
