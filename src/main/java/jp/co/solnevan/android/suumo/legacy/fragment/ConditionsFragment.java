/*
 * Shows search conditions as groups in an expandable list, lets the user toggle check items or
 * edit action items through dialogs and other activities, and reports the current set to a
 * listener. showConditions normalizes the values, builds the adapter and expands every group. Each
 * edit then marks the adapter changed and calls scheduleRefresh, which waits one second before
 * passing a copy of the list to onConditionsChanged. Before a dialog or activity opens, the tapped
 * item's position is stored in selectedGroup and selectedChild; the result callbacks write the new
 * values into that item and reset both to -1. The set buttons send the list to
 * onConditionsConfirmed, and the clear link asks for confirmation before restoring each item's
 * clear state.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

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

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.ActionConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.ConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.OtherConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.ConditionsAdapter;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.MinMaxChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.Value;

/**
 * The fragment acts as its own listener for button clicks, child taps and all three dialog types,
 * so each callback below tells its source apart by tag, view or dialog key.
 */
public class ConditionsFragment extends BaseFragment implements View.OnClickListener, ConfirmDialogFragment.DialogListener,
														ExpandableListView.OnChildClickListener, SingleChoiceDialogFragment.DialogListener,
														MinMaxChoiceDialogFragment.DialogListener {
	
	/**
	 * The receiver is resolved in onAttach: the target fragment if it implements this interface,
	 * otherwise the host activity.
	 */
	public interface ConditionsListener {
		void onConditionsChanged(ArrayList<ConditionDto> conditions);
		
		void onConditionsConfirmed(ArrayList<ConditionDto> conditions);
		
		void onStationConditionRequested(StationConditionParamDto param);
		
		void onCityConditionRequested(CityConditionParamDto param);
		
		void onOtherConditionRequested(OtherConditionParamDto param);
	}
	
	/**
	 * 各アクティビティからの結果を判別するためのリクエストコード。
	 */
	public static class ActivityRequestCode {
		/**
		 * otherCondition 画面へ遷移した結果から自身を判別するための REQUEST CODE。
		 */
		static final int OTHER_CONDITION = 1;
		
		/**
		 * Each code matches the DisplayType whose tap starts that activity. onActivityResult
		 * handles all four codes the same way.
		 */
		static final int CITY_CONDITION = 2;
		
		static final int STATION_CONDITION = 3;
		
		static final int CONDITION_PARAM = 4;
	}
	
	/**
	 * These are the values of ActionConditionItemDto.actionType. They choose what a tap opens and
	 * how normalizeActionValues repairs the values. CITY, STATION and CONDITION_PARAM values are
	 * left untouched by normalization.
	 */
	public static class DisplayType {
		static final int SELECT = 1;
		static final int MINMAX_SELECT = 2;
		static final int CITY = 3;
		static final int STATION = 4;
		static final int OTHERCONDITION = 5;
		static final int CONDITION_PARAM = 6;
	}
	
	
	public ExpandableListView conditionsListView;
	public TextView clearTextView;
	public TextView hitsCountTextView;
	public ButtonsView buttonsView;
	public ButtonsView footerButtonsView;
	
	public ConditionsAdapter adapter;
	
	public ConditionsListener listener;
	
	private static final String KEY_CLEAR_CONFIRM_DIALOG = "confirm";
	private static final String KEY_ACTION_CONDITION_ITEM_DIALOG = "actionConditionItem";
	
	/**
	 * A value of -1 means no edit is pending. Both indices are set just before a dialog or
	 * activity opens and are cleared once its result is applied.
	 */
	public int selectedGroup = -1;
	public int selectedChild = -1;
	
	/**
	 * Bound to the main looper, so the refresh runs on the UI thread, as the adapter and listener
	 * expect.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Delay in milliseconds, as passed to postDelayed in scheduleRefresh.
	 */
	public final int refreshDelay = 1000;
	public final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			handler.removeCallbacks(this);
			// The listener gets its own list, so changes to the list itself do not reach the
			// adapter. The ConditionDto objects are still shared, so edits to them do.
			final ArrayList<ConditionDto> conditions = new ArrayList<ConditionDto>();
			for (int i = 0; i < adapter.conditions.size(); i++) {
				conditions.add(adapter.conditions.get(i));
			}
			
			listener.onConditionsChanged(conditions);
		}
	};
	
	public ConditionsFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The target fragment takes priority over the activity. If neither implements
		// ConditionsListener, attaching fails with ClassCastException.
		Fragment parent = getTargetFragment();
		if (parent instanceof ConditionsListener) {
			listener = (ConditionsListener)parent;
		} else {
			if (activity instanceof ConditionsListener) {
				listener = (ConditionsListener)activity;
			} else {
				throw new ClassCastException(activity.toString()
						+ " must implement " + ConditionsListener.class.getName());
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_conditions, container, false);
		
		conditionsListView = (ExpandableListView)view.findViewById(R.id.fragment_conditions_listview);
		// Hides the default expand and collapse indicator.
		conditionsListView.setGroupIndicator(null);
		conditionsListView.setOnChildClickListener(this);
		
		View listFooter = inflater.inflate(R.layout.fragment_conditions_listfooter, conditionsListView, false);
		// Footers are added as non-selectable. This footer holds the clear link and a second set
		// button.
		conditionsListView.addFooterView(listFooter, null, false);
		// Adds a blank footer whose height comes from the bottom-margin dimension, so the last row
		// is not flush with the screen edge.
		conditionsListView.addFooterView(SuumoViewUtil.createSpaceLayout(1, getActivity(),
				getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin)),
				null, false);
		conditionsListView.setFooterDividersEnabled(false);
		
		hitsCountTextView = (TextView)view.findViewById(R.id.fragment_conditions_hits_count_textview);
		buttonsView = (ButtonsView)view.findViewById(R.id.fragment_conditions_buttonsview);
		// Both set buttons carry searchTag, so onClick recognizes them by tag rather than by view.
		buttonsView.addButtonFromResourceNoWeight(R.string.label_common_set_button,
				2,
				ButtonsView.Tag.searchTag, this);
		
		clearTextView = (TextView)listFooter.findViewById(R.id.fragment_conditions_listfooter_clear_textview);
		clearTextView.setOnClickListener(this);
		footerButtonsView = (ButtonsView)listFooter.findViewById(R.id.fragment_conditions_listfooter_buttonsview);
		footerButtonsView.addButtonFromResourceNoWeight(R.string.label_common_set_button, 
				2, ButtonsView.Tag.searchTag, this);
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Drops any pending refresh so the listener is not called after the view is gone.
		handler.removeCallbacks(refreshRunnable);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case ActivityRequestCode.OTHER_CONDITION:
		case ActivityRequestCode.CITY_CONDITION:
		case ActivityRequestCode.STATION_CONDITION:
		case ActivityRequestCode.CONDITION_PARAM:
			// The result is applied only when the activity returned OK and a tapped item is
			// recorded. On any other outcome the indices stay as they were.
			if (Activity.RESULT_OK == resultCode
					&& selectedGroup != -1
					&& selectedChild != -1) {
				// The result is read under its class's canonical name, the same key pattern used
				// for the outgoing parameters.
				ConditionResultDto result = (ConditionResultDto)data.getParcelableExtra(ConditionResultDto.class.getCanonicalName());
				ActionConditionItemDto actionItem = (ActionConditionItemDto)adapter.getChild(selectedGroup, selectedChild);
				// Replaces the item's whole value list with the list from the result.
				actionItem.values = result.values;
				
				adapter.notifyDataSetChanged();
				scheduleRefresh();
				
				selectedGroup = -1;
				selectedChild = -1;
			}
			break;
		}
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View clicked, int groupPosition, int childPosition, long id) {
		// The group is needed only for its title, which the dialogs use as a heading.
		final ConditionDto group = adapter.conditions.get(groupPosition);
		final ConditionItemDto child = (ConditionItemDto)adapter.getChild(groupPosition, childPosition);
		
		if (child instanceof ActionConditionItemDto) {
			// The position is recorded before anything opens, because the later result callbacks
			// only know which item to update from these fields.
			selectedGroup = groupPosition;
			selectedChild = childPosition;
			
			ActionConditionItemDto actionItem = (ActionConditionItemDto)child;
			int actionType = actionItem.actionType;
			List<String> values = actionItem.values;
			
			if (DisplayType.STATION == actionType) {
				StationConditionParamDto stationCondition = new StationConditionParamDto();
				stationCondition.values = actionItem.values;
				
				// The listener receives the same parameter object that goes into the intent, so it
				// can adjust it before the activity starts.
				listener.onStationConditionRequested(stationCondition);
				
				Intent intent = new Intent(this.getActivity(), actionItem.activityClass);
				intent.putExtra(StationConditionParamDto.class.getCanonicalName(), stationCondition);
				
				startActivityForResult(intent, ActivityRequestCode.STATION_CONDITION);
			} else if (DisplayType.CITY == actionType) {
				CityConditionParamDto cityConditionParam = new CityConditionParamDto();
				cityConditionParam.values = actionItem.values;
				
				listener.onCityConditionRequested(cityConditionParam);
				
				Intent intent = new Intent(this.getActivity(), actionItem.activityClass);
				intent.putExtra(CityConditionParamDto.class.getCanonicalName(), cityConditionParam);
				
				startActivityForResult(intent, ActivityRequestCode.CITY_CONDITION);
			} else if (DisplayType.OTHERCONDITION == actionType) {
				OtherConditionParamDto otherConditionParam = new OtherConditionParamDto();
				otherConditionParam.values = actionItem.values;
				otherConditionParam.keyValue = ConditionUtil.getCheckedValues(actionItem.keyValue1);
				
				listener.onOtherConditionRequested(otherConditionParam);
				
				Intent intent = new Intent(this.getActivity(), actionItem.activityClass);
				intent.putExtra(OtherConditionParamDto.class.getCanonicalName(), otherConditionParam);
				startActivityForResult(intent, ActivityRequestCode.OTHER_CONDITION);
			} else if (DisplayType.CONDITION_PARAM == actionType) {
				ConditionParamDto conditionParam = new ConditionParamDto();
				conditionParam.values = actionItem.values;

				Intent intent = new Intent(this.getActivity(), actionItem.activityClass);
				intent.putExtra(ConditionParamDto.class.getCanonicalName(), conditionParam);
				startActivityForResult(intent, ActivityRequestCode.CONDITION_PARAM);
			} else if (DisplayType.SELECT == actionType) {
				// Preselects values.get(0). normalizeActionValues guarantees a SELECT item has
				// exactly one element, an empty string if unset.
				DialogUtil.showSingleChoiceDialog(getFragmentManager(), this,
						KEY_ACTION_CONDITION_ITEM_DIALOG,
						group.title,
						values.get(0),
						ConditionUtil.getCheckedValues(actionItem.keyValue1),
						null);
			} else if (DisplayType.MINMAX_SELECT == actionType) {
				// The arguments go to MinMaxChoiceDialogFragment in this order. values holds
				// exactly two entries (min, max) after normalization, and allowEqual decides
				// whether min may equal max.
				DialogUtil.showDialogByClass(getFragmentManager(), this,
						KEY_ACTION_CONDITION_ITEM_DIALOG,
						MinMaxChoiceDialogFragment.class,
						new Object[] {
							group.title,
							values.get(0),
							values.get(1),
							ConditionUtil.getCheckedValues(actionItem.keyValue1),
							ConditionUtil.getCheckedValues(actionItem.keyValue2),
							actionItem.allowEqual
						});
			}
			
		} else if (child instanceof CheckConditionItemDto) {
			CheckConditionItemDto checkItem = (CheckConditionItemDto)child;
			// Check items toggle in place, with no dialog and no stored position.
			checkItem.isChecked = !checkItem.isChecked;
			
			adapter.notifyDataSetChanged();
			scheduleRefresh();
		}
		
		// Returning false leaves the click unconsumed.
		return false;
	}
	
	@Override
	public void onClick(View view) {
		view.getId();
		
		// Sends a snapshot of the current list right away, without waiting for the pending delayed
		// refresh.
		if (ButtonsView.Tag.searchTag.equals(view.getTag())) {
			final ArrayList<ConditionDto> conditions = new ArrayList<ConditionDto>();
			for (int i = 0; i < adapter.conditions.size(); i++) {
				conditions.add(adapter.conditions.get(i));
			}
			
			listener.onConditionsConfirmed(conditions);
			
			return;
		}
		
		// Clearing takes effect only after the confirm dialog, in onDialogPositive with the same
		// key.
		if (view.equals(clearTextView)) {
			DialogUtil.showSimpleConfirmDialog(getFragmentManager(), this,
					KEY_CLEAR_CONFIRM_DIALOG, "",
					activity.getString(R.string.msg_common_conditions_clear_dialog_body));
			
			return;
		}
	}
	
	@Override
	public void onDialogPositive(String key) {
		// Only the clear confirmation is handled; other keys are ignored.
		if (KEY_CLEAR_CONFIRM_DIALOG.equals(key)) {
			for (int i = 0; i < adapter.conditions.size(); i++) {
				final ConditionDto conditionDto = adapter.conditions.get(i);
				for (ConditionItemDto item : conditionDto.items) {
					if (item instanceof ActionConditionItemDto) {
						ActionConditionItemDto actionItem = (ActionConditionItemDto)item;
						// The item's values now point at its clearValues list itself, not a copy.
						actionItem.values = actionItem.clearValues;
					} else if (item instanceof CheckConditionItemDto) {
						CheckConditionItemDto checkItem = (CheckConditionItemDto)item;
						checkItem.isChecked = checkItem.isClearChecked;
					}
				}
				
				// Normalizing after the reset brings cleared values into the shape the dialogs
				// expect, for example [""] for SELECT.
				normalizeActionValues(conditionDto);
			}
			
			adapter.notifyDataSetChanged();
			scheduleRefresh();
			
			return;
		}
	}

	@Override
	public void onCancelled2(String key) {
	}
	
	@Override
	public void onChoiceConfirmed(String key, String value) {
		if (selectedGroup != -1
				&& selectedChild != -1) {
			ActionConditionItemDto child = (ActionConditionItemDto)adapter.getChild(selectedGroup, selectedChild);
			// A new one-element list, matching the SELECT shape. The dialog key is not checked;
			// the stored indices alone pick the item.
			child.values = new ArrayList<String>();
			child.values.add(value);
			
			adapter.notifyDataSetChanged();
			scheduleRefresh();
			
			selectedGroup = -1;
			selectedChild = -1;
			
			return;
		}
	}
	
	@Override
	public void onRangeSelected(String min, String max) {
		if (selectedGroup != -1
				&& selectedChild != -1) {
			ActionConditionItemDto child = (ActionConditionItemDto)adapter.getChild(selectedGroup, selectedChild);
			// Stored as [min, max], the order normalizeActionValues and the MINMAX dialog read.
			child.values = new ArrayList<String>();
			child.values.add(min);
			child.values.add(max);
			
			adapter.notifyDataSetChanged();
			scheduleRefresh();
			
			selectedGroup = -1;
			selectedChild = -1;
			
			return;
		}
	}
	
	@Override
	public void onDialogNegative(String key) {
	}

	@Override
	public void onDialogCancel(String key) {
	}
	
	public void showConditions(List<ConditionDto> conditions) {
		for (ConditionDto condition : conditions) {
			normalizeActionValues(condition);
		}
		
		// The cast needs the caller to pass an ArrayList; any other List type fails with
		// ClassCastException.
		adapter = new ConditionsAdapter(getActivity(), (ArrayList<ConditionDto>)conditions);
		conditionsListView.setAdapter(adapter);
		
		// Expands every group so all items are visible at once.
		for (int i = 0; i < conditions.size(); i++) {
			conditionsListView.expandGroup(i);
		}
		
		// The listener learns of the initial conditions one second after they are shown.
		scheduleRefresh();
	}
	
	/**
	 * 値が与えられてない場合、空文字に修正する。
	 * 無効な値も取り除く。
	 */
	public static void normalizeActionValues(ConditionDto conditionDto) {
		for (ConditionItemDto item : conditionDto.items) {
			if (item instanceof ActionConditionItemDto) {
				ActionConditionItemDto actionItem = (ActionConditionItemDto)item;
				int actionType = actionItem.actionType;
				List<String> values = actionItem.values;
				
				// Example: values ["a","b"] becomes [""] because the size is not 1; values ["x"]
				// becomes [""] when keyValue1 has no enabled entry for "x".
				if (DisplayType.SELECT == actionType) {
					if (values == null
							|| values.size() != 1) {
						actionItem.values = new ArrayList<String>();
						actionItem.values.add("");
					} else {
						Value v = actionItem.keyValue1.get(values.get(0));
						if (v == null
								|| !v.enabled) {
							actionItem.values.set(0, "");
						}
					}
				} else if (DisplayType.MINMAX_SELECT == actionType) {
					// Each end is checked against its own lookup: min against keyValue1, max
					// against keyValue2. So an invalid max blanks only index 1.
					if (values == null
							|| values.size() != 2) {
						actionItem.values = new ArrayList<String>();
						actionItem.values.add("");
						actionItem.values.add("");
					} else {
						Value minValue = actionItem.keyValue1.get(values.get(0));
						if (minValue == null
								|| !minValue.enabled) {
							actionItem.values.set(0, "");
						}
						
						Value maxValue = actionItem.keyValue2.get(values.get(1));
						if (maxValue == null
								|| !maxValue.enabled) {
							actionItem.values.set(1, "");
						}
					}
				} else if (DisplayType.OTHERCONDITION == actionType) {
					// Keeps only the values that keyValue1 knows and marks enabled, in their
					// original order. Example: ["a","b"] with only "b" enabled becomes ["b"]. A
					// null list becomes empty.
					if (values == null) {
						actionItem.values = new ArrayList<String>();
					} else {
						final ArrayList<String> newValues = new ArrayList<String>();
						for (String v : values) {
							Value key1 = actionItem.keyValue1.get(v);
							if (key1 != null
									&& key1.enabled) {
								newValues.add(v);
							}
						}
						actionItem.values = newValues;
					}
				}
			}
		}
	}
	
	public void updateHitsCount(int hitsCount) {
		// Returns when the fragment is not attached, since getString needs an attached fragment.
		if (getActivity() == null) {
			return;
		}
		
		// 不正な値が与えられた場合、既定の表示にする。
		if (hitsCount < 0) {
			hitsCountTextView.setText(R.string.label_common_conditions_hits_count_default);
			return;
		}
		
		// A valid count, including zero, is shown through the formatted hits-count string.
		hitsCountTextView.setText(getString(
				R.string.label_common_conditions_hits_count,
				hitsCount));
	}
	
	public void scheduleRefresh() {
		// Each call cancels the pending refresh and starts a new one. For example, three edits
		// within one second lead to a single onConditionsChanged call, one second after the last
		// edit.
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, refreshDelay);
	}
	
}
