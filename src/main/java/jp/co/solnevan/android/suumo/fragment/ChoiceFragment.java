/*
 * Lists choice items in a ListView and reports the picks to the host activity through
 * OnChoiceOkClickListener, which onAttach requires the host to implement. applyItems installs an
 * adapter whose mode is worked out from mode and choiceMode, then checks the items whose code is
 * in the given list. In single-choice mode the first row is checked when nothing else matches.
 * setButtons decides which footer buttons exist. It needs the views from onCreateView and the
 * activity from onAttach, and it sets mode, which applyItems reads, so call it before applyItems.
 * The set and condition buttons are enabled only while at least one row is checked, and only once
 * buttonsEnabled is true.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import adapter.ChoiceAdapter;
import base.BaseFragment;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import util.ToastHelper;

/**
 * ListViewに列挙項目を表示して選択させるフラグメント フッター領域に決定ボタンを表示します。
 */
public class ChoiceFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    
    public interface OnChoiceOkClickListener {
        void onChoiceChanged();
        void onChoiceOkClick(List<ChoiceItemDto> selectList, int flag);
    }

    public OnChoiceOkClickListener listener;

    public ViewGroup footerLayout;
    public ButtonsView buttonsView;

    public ListView listView;
    /** アダプタ */
    public ChoiceAdapter adapter;

    /** 前回選択状態 */
    public List<String> checkedCodes;

    /** 表示パターン */
    public int mode = 1;

    /** 選択モード */
    public int choiceMode = ListView.CHOICE_MODE_SINGLE;

    /** ボタンの有効無効のフラグ。初期無効 */
    public boolean buttonsEnabled = false;
    
    /** アクティビティ */
    public Activity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            final int position, final long id) {
        // 選択肢を取得 無選択状態の時はnull
        ChoiceItemDto item = (ChoiceItemDto) listView.getAdapter().getItem(position);
                
        // Button states are updated before the listener is told about the change, so the listener
        // sees the buttons already updated.
        updateButtonStates();
        
        // 変更時にonChoiceChangedを呼び出す。
        listener.onChoiceChanged();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice, container, false);

        footerLayout = (ViewGroup) view.findViewById(R.id.fragment_choice_footer_layout);

        // ボタン
        buttonsView = (ButtonsView) view.findViewById(R.id.fragment_choice_buttonsview);

        // ListView
        listView = (ListView) view.findViewById(R.id.fragment_choice_listview);
        listView.setOnItemClickListener(this);

        return view;
    }

    /**
     * 前回の選択状態に戻します。
     */
    public final void restoreSelection() {
        
        setCheckedItems(checkedCodes);
        updateButtonStates();
    }

    /**
     * 項目一覧をセットし、有効コードを承ります。
     */
    public final void setItems(final List<ChoiceItemDto> itemList,
            final List<String> codeList) {
        applyItems(itemList, codeList, false);
    }
    
    /**
     * 項目一覧をセットし、有効コードを承ります。
     */
    public final void applyItems(final List<ChoiceItemDto> itemList,
            final List<String> codeList, boolean autoCheckFirst) {
        // Cleared on every apply; unless checkedCodes is assigned again, restoreSelection then
        // unchecks every row, and in single-choice mode it checks the first row again.
        this.checkedCodes = null;
                
        //アダプタ作成
        int adapterMode = (3 == this.mode) ? 3 : ((ListView.CHOICE_MODE_SINGLE == this.choiceMode) ? 1 : 2);
        this.adapter = new ChoiceAdapter(getActivity(), adapterMode, itemList, autoCheckFirst);
        listView.setAdapter(adapter);
        listView.setChoiceMode(this.choiceMode);
        
        setCheckedItems(codeList);
        
        updateButtonStates();
    }

    /**
     * 前回の選択状態の情報に基づいて、選択リストの選択状態を設定します。 存在しないコードは無視されます。
     */
    public final void setCheckedItems(final List<String> codes) {

        // 選択状態の設定
        int size = listView.getAdapter().getCount();
        int checkedCnt = 0;
        for (int i = 0; i < size; i++) {
            ChoiceItemDto item = (ChoiceItemDto) listView.getItemAtPosition(i);
            if (item == null) {
                continue;
            }
            // A null codes list unchecks everything. Example: items A, B, C with codes ["B"] leave
            // only B checked; with ["X"] in single mode nothing matches, so A is checked below.
            boolean checked = codes != null && codes.contains(item.code);
            listView.setItemChecked(i, checked);
            if (checked) {
                checkedCnt++;
            }
        }

        // 1件も選択されていない場合は1番目を選択
        if (ListView.CHOICE_MODE_SINGLE == choiceMode && checkedCnt == 0) {
            // Position 0 is checked without looking at its item or at whether the adapter has any
            // items.
            listView.setItemChecked(0, true);
        }
    }

    /**
     * 表示パターンを設定します。
     */
    public final void setButtons(final int mode, final boolean isAvailableClearSearchCondition) {
        
        this.mode = mode;
        // 設定済のパターンを表示します。DEFAULT時は何もしません。
        if (1 == mode) {
            // 設定ボタンを作成
            buttonsView.addButton(activity.getString(R.string.label_common_set_button),
                    2, 1, ButtonsView.ButtonTags.setTag, this);
            // クリアボタンを作成
            if (isAvailableClearSearchCondition) {
                buttonsView.addButton(activity.getString(R.string.label_common_clear_button), 4,
                        1.f / 3.f, ButtonsView.ButtonTags.clearTag, this);
            }
            // リストにフッターを追加
            addFooter();
        }
        // 設定状態に応じたボタンが表示されるようにします。
        else if (2 == mode) {
            // 設定ボタンを作成
            buttonsView.addButton(activity.getString(R.string.label_common_set_button),
                    2, 1, ButtonsView.ButtonTags.setTag, this);
            // 選択中の項目で絞り込むボタンを作成
            buttonsView.addButton(activity.getString(R.string.label_common_add_condition_button),
                    3, 1, ButtonsView.ButtonTags.conditionTag, this);
            // クリアボタンを作成
            if (isAvailableClearSearchCondition) {
                buttonsView.addButton(activity.getString(R.string.label_common_clear_button),
                        4, 1.f / 3.f, ButtonsView.ButtonTags.clearTag, this);
            }
            // リストにフッターを追加
            addFooter();
        }
        else {
            // フッターを非表示
            footerLayout.setVisibility(View.GONE);
        }
    }

    public final void addFooter() {
        
        int px = getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin);
        // The footer is a spacer of the dimension's height, added as not selectable, so taps on it
        // do not check a row.
        listView.addFooterView(ToastHelper.createMarginView(getActivity(), 1, px), null, false);
        listView.setFooterDividersEnabled(false);
    }
    
    /**
     * ボタンの有効無効を更新します。
     */
    public final void updateButtonStates() {
        
        if (!buttonsEnabled) {
            return;
        }
        // 項目の選択状態を取得します。
        SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
        // 選択項目数を算出します。
        int checkedCount = 0;
        if (null != checkedArray) {
            for (int i = 0; i < checkedArray.size(); i++) {
                int key = checkedArray.keyAt(i);
                if (checkedArray.get(key) == true) {
                    checkedCount = checkedCount + 1;
                }
            }
        }
        boolean isEnabled;
        if (0 < checkedCount) {
            isEnabled = true;
        }
        else {
            isEnabled = false;
        }
        // ボタンの有効無効を切り替えます。
        buttonsView.setButtonEnabled(ButtonsView.ButtonTags.setTag, isEnabled);
        // The set and condition buttons always share one enabled state, whichever of them the
        // current mode created.
        buttonsView.setButtonEnabled(ButtonsView.ButtonTags.conditionTag, isEnabled);
    }

    /**
     * Fragment内に含まれているボタンの表示文言を変更します。
     * 
     * @param text 表示文言
     * @param mode 表示パターン
     */
    public final void setButtonLabel(final String text, final int mode) {
    
        // Any mode other than 1 or 2 changes no label.
        if (1 == mode) {
            buttonsView.setButtonText(ButtonsView.ButtonTags.setTag, text);
        }
        else if (2 == mode) {
            buttonsView.setButtonText(ButtonsView.ButtonTags.conditionTag, text);
        }
    }

    @Override
    public void onClick(View v) {
        String tag = (String)v.getTag();
        if(ButtonsView.ButtonTags.setTag.equals(tag)) {
            List<ChoiceItemDto> selectList = ToastHelper.getCheckedItems(listView);
            // The flag tells the listener which button was used: 1 for set, 2 for condition.
            listener.onChoiceOkClick(selectList, 1);
        }
        else if(ButtonsView.ButtonTags.conditionTag.equals(tag)) {
            // 選択状態を取得
            List<ChoiceItemDto> selectList = ToastHelper.getCheckedItems(listView);
            listener.onChoiceOkClick(selectList, 2);
        }
        else if(ButtonsView.ButtonTags.clearTag.equals( tag)) {
            //前回の状態に戻す
            restoreSelection();
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before the interface check; setButtons later reads strings through this field.
        this.activity = activity;
        // Requires container Activity to implement
        if (!(activity instanceof OnChoiceOkClickListener)) {
            throw new ClassCastException(activity.toString() + " must implement OnChoiceOkClickListener.");
        }
        this.listener = (OnChoiceOkClickListener) activity;
    }
}
