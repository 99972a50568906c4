/*
 * Shows search conditions as an always-expanded grouped list and lets the user edit them: action
 * items open a select dialog, a range dialog or a separate activity, and check items toggle in
 * place. Edits arrive back through the dialog callbacks or onActivityResult, which use the
 * remembered group and child position to write the new values into the tapped item. Every change
 * restarts a one-second timer on the main-thread handler, so the listener gets saveConditions only
 * once edits pause. The set buttons send every group to applyConditions, and the clear link resets
 * items to their clear values after a confirm dialog.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import f7.BaseFragment;

import g7.ConditionsAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.ActionConditionItemDto;
import jp.co.solnevan.android.suumo.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionItemDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.ConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.OtherConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import k7.AlertCallback;
import k7.ConfirmListenerFragment;
import k7.ListSuggestFragment;

import n9.ConditionUtil;
import n9.DialogHelper;
import n9.SortOption;
import n9.ToastHelper;

public class ConditionsFragment extends BaseFragment implements View.OnClickListener, AlertCallback.Listener, ExpandableListView.OnChildClickListener, ConfirmListenerFragment.Listener, ListSuggestFragment.Listener {
    /**
     * Host contract, implemented by the target fragment or the activity; the set methods pass the
     * parameter object just before the matching activity is started.
     */
    public static interface ConditionsListener {
        public void applyConditions(List<ConditionDto> conditions);
        public void saveConditions(List<ConditionDto> conditions);
        public void setCityCondition(CityConditionParamDto param);
        public void setStationCondition(StationConditionParamDto param);
        public void setOtherCondition(OtherConditionParamDto param);
    }

    public ExpandableListView listView;
    public ConditionsAdapter adapter;
    /**
     * Group and child of the action item being edited, or -1 when nothing is pending; result
     * callbacks do nothing while either is -1.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;
    public TextView hitsCountTextView;
    public TextView clearTextView;
    public ButtonsView buttonsView;
    public ButtonsView footerButtonsView;
    public ConditionsListener listener;
    /**
     * Bound to the main looper so saveTask runs on the UI thread, where the adapter is read.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay that scheduleSave waits before saving; each new change restarts the wait.
     */
    public int saveDelayMillis = 1000;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A target fragment that implements the listener wins over the activity; if neither does,
        // attaching fails with ClassCastException.
        Fragment target = getTargetFragment();
        if (target instanceof ConditionsListener) {
            listener = (ConditionsListener) target;
        }
        else if (activity instanceof ConditionsListener) {
            listener = (ConditionsListener) activity;
        }
        else {
            throw new ClassCastException(activity.toString() + " must implement " + ConditionsListener.class.getName());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_conditions, container, false);
        listView = (ExpandableListView) root.findViewById(R.id.fragment_conditions_listview);
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        // The list footer holds the clear link and a second button row, so both stay reachable
        // below the items.
        View listFooter = inflater.inflate(R.layout.fragment_conditions_listfooter, listView, false);
        listView.addFooterView(listFooter, null, false);
        // リスト下部の余白用フッターを追加
        listView.addFooterView(ToastHelper.createSpaceView(getActivity(), 1, getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false);
        // フッターの区切り線は表示しない
        listView.setFooterDividersEnabled(false);

        hitsCountTextView = (TextView) root.findViewById(R.id.fragment_conditions_hits_count_textview);
        buttonsView = (ButtonsView) root.findViewById(R.id.fragment_conditions_buttonsview);
        // Both button rows use searchTag, so onClick handles them the same way without needing
        // their ids.
        buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_common_set_button,
                2, ButtonsView.ButtonTags.searchTag, this);

        clearTextView = (TextView) listFooter.findViewById(R.id.fragment_conditions_listfooter_clear_textview);
        clearTextView.setOnClickListener(this);

        footerButtonsView = (ButtonsView) listFooter.findViewById(R.id.fragment_conditions_listfooter_buttonsview);
        footerButtonsView.addButtonFromResourceWithDefaultWeight(R.string.label_common_set_button,
                2, ButtonsView.ButtonTags.searchTag, this);

        return root;
    }

    @Override
    public final void onDestroyView() {
        // Removing the pending save keeps saveTask from reading the adapter and calling the
        // listener after the view is gone.
        super.onDestroyView();
        // ライフサイクルを考慮し遅延タスクを除去
        handler.removeCallbacks(saveTask);
    }

    /**
     * 検索条件をセット
     */
    public final void setConditions(List<ConditionDto> conditions) {
        // Normalizing first means the adapter and onChildClick see action values of the expected
        // size, since types 1 and 2 read values by index with no check.
        for (ConditionDto group : conditions) {
            normalizeValues(group);
        }
        // Needs listView from onCreateView, so this must be called after the view exists.
        adapter = new ConditionsAdapter(getActivity(), conditions);
        listView.setAdapter(adapter);

        // グループを開けておく
        for (int i = 0; i < conditions.size(); i++) {
            listView.expandGroup(i);
        }
        // Setting conditions also counts as a change, so they are saved after the delay.
        scheduleSave();
    }

    /**
     * アクション条件の値を正規化する。
     */
    public final void normalizeValues(ConditionDto group) {
        // Only action items are touched, and only types 1, 2 and 5; other items and types keep
        // their values as they are.
        for (ConditionItemDto item : group.items) {
            if (!(item instanceof ActionConditionItemDto)) {
                continue;
            }
            ActionConditionItemDto action = (ActionConditionItemDto) item;
            int type = action.actionType;
            List<String> values = action.values;
            if (1 == type) {
                // A missing list or one of the wrong size is replaced by one blank entry, for
                // example null or ["a","b"] becomes [""].
                if (values == null || values.size() != 1) {
                    action.values = new ArrayList<String>();
                    action.values.add("");
                    continue;
                }
                SortOption key = action.keyValue1.get(values.get(0));
                // A value whose key is missing from keyValue1 or whose option is disabled is
                // blanked in place, for example ["x"] with "x" disabled becomes [""].
                if (key == null || !key.enabled) {
                    action.values.set(0, "");
                }
            }
            else if (2 == type) {
                // Range items need exactly two entries, and each is checked against its own map:
                // ["10","x"] with "x" missing from keyValue2 becomes ["10",""].
                if (values == null || values.size() != 2) {
                    action.values = new ArrayList<String>();
                    action.values.add("");
                    action.values.add("");
                    continue;
                }
                SortOption key = action.keyValue1.get(values.get(0));
                if (key == null || !key.enabled) {
                    action.values.set(0, "");
                }
                key = action.keyValue2.get(values.get(1));
                if (key == null || !key.enabled) {
                    action.values.set(1, "");
                }
            }
            else if (5 == type) {
                // Multi-value items keep only values whose options exist and are enabled, in their
                // original order; null becomes an empty list and nothing is padded.
                if (values == null) {
                    action.values = new ArrayList<String>();
                }
                else {
                    List<String> newValues = new ArrayList<String>();
                    for (String value : values) {
                        SortOption key = action.keyValue1.get(value);
                        if (key != null && key.enabled) {
                            newValues.add(value);
                        }
                    }
                    action.values = newValues;
                }
            }
        }
    }

    /**
     * リストの子項目をタップした時のイベント
     */
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returns false in every case, so the list's own click handling is not suppressed.
        ConditionDto group = (ConditionDto) adapter.getGroup(groupPosition);
        ConditionItemDto condition = (ConditionItemDto) adapter.getChild(groupPosition, childPosition);

        // タップされた項目がアクション条件の場合
        if (condition instanceof ActionConditionItemDto) {
            // Remembers the tapped position so the dialog or activity result can be written back
            // to this item later.
            selectedGroup = groupPosition;
            selectedChild = childPosition;
            ActionConditionItemDto action = (ActionConditionItemDto) condition;
            int type = action.actionType;
            List<String> values = action.values;
            // 選択画面を開く
            if (1 == type) {
                // Uses the tag "actionConditionItem"; the chosen value comes back through
                // applySingleValue.
                DialogHelper.showSelectDialog(getFragmentManager(), this, "actionConditionItem", group.title,
                        values.get(0), ConditionUtil.convertKeyValues(action.keyValue1));
            }
            else if (2 == type) {
                // The range dialog returns both ends through applyValues; allowEqual is passed
                // along for the dialog to use.
                DialogHelper.showRangeSelectDialog(getFragmentManager(), this, "actionConditionItem", ListSuggestFragment.class, group.title,
                        values.get(0), values.get(1), ConditionUtil.convertKeyValues(action.keyValue1),
                        ConditionUtil.convertKeyValues(action.keyValue2), action.allowEqual);
            }
            else if (3 == type) {
                // Request codes map to item types: 2 for type 3, 3 for type 4, 1 for type 5 and 4
                // for type 6; onActivityResult accepts all four in the same way.
                CityConditionParamDto param = new CityConditionParamDto();
                param.values = action.values;
                listener.setCityCondition(param);
                Intent intent = new Intent(getActivity(), action.activityClass);
                intent.putExtra(CityConditionParamDto.class.getCanonicalName(), param);
                startActivityForResult(intent, 2);
            }
            else if (4 == type) {
                StationConditionParamDto param = new StationConditionParamDto();
                param.values = action.values;
                listener.setStationCondition(param);
                Intent intent = new Intent(getActivity(), action.activityClass);
                intent.putExtra(StationConditionParamDto.class.getCanonicalName(), param);
                startActivityForResult(intent, 3);
            }
            else if (5 == type) {
                OtherConditionParamDto param = new OtherConditionParamDto();
                param.values = action.values;
                // Unlike the city and station cases, type 5 also sends the key map so the screen
                // can list the options.
                param.keyValue = ConditionUtil.convertKeyValues(action.keyValue1);
                listener.setOtherCondition(param);
                Intent intent = new Intent(getActivity(), action.activityClass);
                intent.putExtra(OtherConditionParamDto.class.getCanonicalName(), param);
                startActivityForResult(intent, 1);
            }
            else if (6 == type) {
                // Type 6 gets a plain parameter object and, unlike types 3 to 5, no listener call.
                ConditionParamDto param = new ConditionParamDto();
                param.values = action.values;
                Intent intent = new Intent(getActivity(), action.activityClass);
                intent.putExtra(ConditionParamDto.class.getCanonicalName(), param);
                startActivityForResult(intent, 4);
            }
        }
        // タップされたアイテムがチェックボックスの場合は直接切り替え
        else if (condition instanceof CheckConditionItemDto) {
            CheckConditionItemDto check = (CheckConditionItemDto) condition;
            // Check items change at once with no dialog, so the list is refreshed and a save is
            // scheduled right here.
            check.isChecked = !check.isChecked;
            adapter.notifyDataSetChanged();
            scheduleSave();
        }

        return false;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();

        // This switch has only a default branch, so clicks are told apart by the tag check and the
        // view comparison below.
        switch (v.getId()) {
            default:
                break;
        }
        // ボタンの処理
        if (ButtonsView.ButtonTags.searchTag.equals(tag)) {
            // Collects the groups in adapter order into a new list; the list is new, but it holds
            // the group objects the adapter returns.
            ArrayList<ConditionDto> conditions = new ArrayList<ConditionDto>();
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                ConditionDto condition = (ConditionDto) adapter.getGroup(i);
                conditions.add(condition);
            }
            listener.applyConditions(conditions);
        }

        // 条件クリアの処理
        else if (v.equals(clearTextView)) {
            String message = context.getString(R.string.msg_common_conditions_clear_dialog_body);
            // The "confirm" flag is the one onAlertResult checks before clearing.
            DialogHelper.showConfirmDialog(getFragmentManager(), this, "confirm",
                    "", message);
        }
    }

    /**
     * 件数を書き込みます。<br/>
     *
     * @param hitsCount 件数 負の値の場合はデフォルトの文言を書き込みます。
     */
    public final void updateHitsCount(int hitsCount) {
        // Skips the update when the fragment is not attached, since getString needs an attached
        // fragment.
        if (getActivity() == null) {
            return;
        }
        // A negative count shows the default label; zero and up are formatted into the count
        // label.
        if (hitsCount < 0) {
            hitsCountTextView.setText(R.string.label_common_conditions_hits_count_default);
        }
        else {
            hitsCountTextView.setText(getString(R.string.label_common_conditions_hits_count,
                    hitsCount));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the item and the pending selection as they are.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (1 == requestCode
                || 2 == requestCode
                || 3 == requestCode
                || 4 == requestCode) {
            if (selectedGroup == -1 || selectedChild == -1) {
                return;
            }
            // The result activity has to put a ConditionResultDto under its canonical class name;
            // its values replace the item's list as they are.
            ConditionResultDto result = data.getParcelableExtra(ConditionResultDto.class
                    .getCanonicalName());
            ActionConditionItemDto condition = (ActionConditionItemDto) adapter.getChild(
                    selectedGroup, selectedChild);
            condition.values = result.values;
            adapter.notifyDataSetChanged();
            // 一定時間以内に操作されなかった場合は条件を保存する
            scheduleSave();
            // Clearing the selection after use makes a repeated or late result do nothing.
            selectedGroup = -1;
            selectedChild = -1;
        }
    }

    public final Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy so one run gives exactly one save.
            handler.removeCallbacks(saveTask);
            ArrayList<ConditionDto> conditions = new ArrayList<ConditionDto>();
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                ConditionDto condition = (ConditionDto) adapter.getGroup(i);
                conditions.add(condition);
            }
            listener.saveConditions(conditions);
        }
    };

    /**
     * 一定時間後に検索条件を保存します。
     */
    public final void scheduleSave() {
        // Removing before posting keeps only the latest request: changes at 0 ms and 400 ms lead
        // to a single save near 1400 ms.
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, saveDelayMillis);
    }

    /**
     * 選択された項目を反映します
     */
    @Override
    public final void applySingleValue(String suggestItem, String alphanumericItem) {
        // Ignored when no action item is pending.
        if (selectedGroup == -1 || selectedChild == -1) {
            return;
        }

        ActionConditionItemDto condition = (ActionConditionItemDto) adapter.getChild(selectedGroup, selectedChild);
        // Stores only the second argument, as a one-entry list that matches the size type 1 items
        // need.
        condition.values = new ArrayList<String>();
        condition.values.add(alphanumericItem);
        adapter.notifyDataSetChanged();
        scheduleSave();
        selectedGroup = -1;
        selectedChild = -1;
    }

    /**
     * 選択された項目を反映します
     */
    @Override
    public final void applyValues(String fromSuggestItem, String toSuggestItem) {
        if (selectedGroup == -1 || selectedChild == -1) {
            return;
        }

        ActionConditionItemDto condition = (ActionConditionItemDto) adapter.getChild(selectedGroup, selectedChild);
        // Stores the two ends in from/to order, matching the two-entry shape of type 2 items.
        condition.values = new ArrayList<String>();
        condition.values.add(fromSuggestItem);
        condition.values.add(toSuggestItem);
        adapter.notifyDataSetChanged();
        scheduleSave();
        selectedGroup = -1;
        selectedChild = -1;
    }

    @Override
    public final void onAction(String flag) {
    }

    @Override
    public final void onAlertResult(String flag) {
        // 条件クリア
        if ("confirm".equals(flag)) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                ConditionDto group = (ConditionDto) adapter.getGroup(i);
                for (ConditionItemDto condition : group.items) {
                    if (condition instanceof ActionConditionItemDto) {
                        ((ActionConditionItemDto) condition).values =
                                ((ActionConditionItemDto) condition).clearValues;
                    }
                    else if (condition instanceof CheckConditionItemDto) {
                        ((CheckConditionItemDto) condition).isChecked =
                                ((CheckConditionItemDto) condition).isClearChecked;
                    }
                }
                // Each group is normalized again, so the clear values are brought to the sizes and
                // enabled options that the tap handlers expect.
                normalizeValues(group);
            }
            // One refresh and one scheduled save cover every group that was cleared.
            adapter.notifyDataSetChanged();
            scheduleSave();
        }
    }

    @Override
    public final void onCancelled(String data) {
    }
}
