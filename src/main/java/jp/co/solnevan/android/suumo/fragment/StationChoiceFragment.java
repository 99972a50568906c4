/*
 * Shows the stations of one area in an expandable list grouped by railway company and line, lets
 * the user tick stations, and hands the ticked codes to the host activity. loadStations reads the
 * station master, builds and sorts line groups, installs the adapter, and sends one property-count
 * request per property type. Each callback lowers pendingCount; once it reaches zero,
 * updateHitCounts writes per-station hit counts into the rows. setMode needs the views from
 * onCreateView and must run before loadStations, because it turns on overPrefectureEnabled, which
 * loadStations reads. onDestroyView cancels any requests still tracked.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import f7.BaseFragment;

import g7.StationChoiceAdapter;

import ha.ApiClient;
import ha.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.StationChoiceLineDto;
import jp.co.solnevan.android.suumo.dto.app.StationChoiceStationDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import k7.AlertDialogFragment;

import m6.CodeTables;
import m6.PrefectureMaster;

import n9.ArrayUtils;
import n9.DialogHelper;
import n9.RequestCanceller;
import n9.ToastHelper;

import x6.AreaNameResolver;
import x6.StationMasterReader;

public class StationChoiceFragment extends BaseFragment
	implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, View.OnClickListener,
	StationChoiceAdapter.OnStationChangeListener, AlertDialogFragment.AlertCallback {
	// Constants
	public static final int MODE_SET = 1;
	/**
	 * Any other mode makes setMode hide the footer, and loadStations passes the adapter a true
	 * flag only when mode is 3.
	 */
	public static final int MODE_ADD = 2;

	// UI
	public ViewGroup overLayout;
	public CheckBox overCheckBox;
	public ViewGroup footerLayout;
	public ButtonsView footerButtons;
	public ExpandableListView listView;

	// Adapter
	public StationChoiceAdapter adapter;

	// State
	public final HashMap requests = new HashMap();
	/**
	 * Holds only successful responses, keyed by property type, so a failed type leaves a gap that
	 * updateHitCounts treats as incomplete.
	 */
	public final HashMap propertyCounts = new HashMap();
	public List<String> propertyTypes;
	/**
	 * Counts requests that have neither succeeded nor failed. Cancellation does not lower it, so a
	 * cancelled round never publishes counts.
	 */
	public int pendingCount;
	public OnChoiceOkClickListener listener;
	public String prefectureName;
	public int mode = MODE_SET;
	public boolean overPrefectureEnabled = false;

	/**
	 * Callback for property count.
	 */
	public final class PropertyCountCallback implements ApiRequest.ApiCallback {
		public final String type;

		public PropertyCountCallback(String type) {
			this.type = type;
		}

		/**
		 * The response is stored before the counter drops, so updateHitCounts sees it when this is
		 * the last reply.
		 */
		@Override
		public final void onSuccess(Object response) {
			PropertyCountResponseDto res = (PropertyCountResponseDto) response;
			requests.remove(type);
			propertyCounts.put(type, res);
			pendingCount--;

			updateHitCounts(StationChoiceFragment.this);
		}

		/**
		 * Nothing is stored, so when the counter reaches zero updateHitCounts finds this type
		 * missing and leaves every note at its default text.
		 */
		@Override
		public final void onFailure(int errorCode, int statusCode) {
			requests.remove(type);
			pendingCount--;

			updateHitCounts(StationChoiceFragment.this);
		}

		@Override
		public final void onCancel() {
			requests.remove(type);
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time rather than on the first click, because listener is later used
		// without a type check.
		if (activity instanceof OnChoiceOkClickListener == false) {
			throw new ClassCastException(activity.toString() + " must implement OnChoiceOkClickListener.");
		}
		listener = (OnChoiceOkClickListener) activity;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		View root = inflater.inflate(R.layout.fragment_stationchoice, container, false);

		// attach views
		overLayout = (ViewGroup) root.findViewById(R.id.fragment_stationchoice_over_layout);
		overCheckBox = (CheckBox) root.findViewById(R.id.fragment_stationchoice_over_checkbox);
		footerLayout = (ViewGroup) root.findViewById(R.id.fragment_stationchoice_footer_layout);
		footerButtons = (ButtonsView) root.findViewById(R.id.fragment_stationchoice_footer_buttonsview);
		listView = (ExpandableListView) root.findViewById(R.id.fragment_stationchoice_listview);
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);
		return root;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Cancels every request still registered, so no callback touches views that are now gone.
		Iterator it = requests.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			ApiRequest request = (ApiRequest) entry.getValue();
			RequestCanceller.cancel(request);
		}
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the click, so expanding and collapsing are done here by hand.
		if (listView.isGroupExpanded(groupPosition)) {
			listView.collapseGroup(groupPosition);
		} else {
			listView.expandGroup(groupPosition);
		}
		return true;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Toggles the flag on the shared DTO, so updateButtons and onClick see the new state
		// without any copy.
		StationChoiceStationDto child = (StationChoiceStationDto) adapter.getChild(groupPosition, childPosition);
		boolean newState = !child.isChecked;
		child.isChecked = newState;

		adapter.notifyDataSetChanged();
		updateButtons();

		listener.onStationToggled(child);

		return false;
	}

	/**
	 * Needs onCreateView to have run, the fragment to be attached, and req.type to be non-null.
	 * Calling setMode first is what makes the over-prefecture checkbox get set up.
	 */
	public final void loadStations(String area, List<String> checkedStations, PropertyListRequestDto req) {
		propertyTypes = req.type;

		List<StationChoiceLineDto> lineList = new ArrayList<StationChoiceLineDto>();
		String currentTetsudoKaishaCd = null;
		String currentEnsenNm = null;
		StationChoiceLineDto currentLine = null;

		String noteDefault = getString(R.string.label_common_hits_count_default);
		StationMasterReader masterDb = new StationMasterReader(getActivity().getApplicationContext());
		ArrayList<EnsenEkiMasterDto> stations = masterDb.readStations(area);
		for (EnsenEkiMasterDto station : stations) {
			// Rows are grouped by runs: a new group starts whenever the company code or line name
			// differs from the previous row. A line that shows up again after other rows therefore
			// forms a second group.
			boolean isNewLine = (null == currentLine)
					|| !station.tetsudoKaishaCd.equals(currentTetsudoKaishaCd)
					|| !station.ensenNm.equals(currentEnsenNm);
			if (isNewLine) {
				currentTetsudoKaishaCd = station.tetsudoKaishaCd;
				currentEnsenNm = station.ensenNm;
				currentLine = new StationChoiceLineDto(station.tetsudoKaishaNm, currentEnsenNm);
				lineList.add(currentLine);
			}

			// The "line:station" code is the value reported to the listener; updateHitCounts
			// splits it again on the colon.
			String code = station.ensenCd + ":" + station.ekiCd;

			// The prefecture code is the direction code minus its first character, and it decides
			// whether a station counts as outside the area.
			String prefCd = station.ensHomenCd.substring(1);
			boolean isChecked = (null != checkedStations && checkedStations.contains(code));
			StationChoiceStationDto stationDto = new StationChoiceStationDto(code, prefCd, station.ekiNm, isChecked, noteDefault);
			currentLine.stations.add(stationDto);

			// Display order comes only from stations inside the requested area, with the last such
			// station winning. A line with none keeps its DTO defaults for sorting.
			if (TextUtils.equals(area, prefCd)) {
				currentLine.companyDispSeq = station.tetsudoKaishaDispSeq;
				currentLine.lineDispSeq = station.ensenDispSeq;
			}
		}

		// sort list
		Collections.sort(lineList, new LineComparator());

		boolean incTikt = 3 == mode;
		adapter = new StationChoiceAdapter(getActivity(), lineList, area, incTikt, this);
		listView.setAdapter(adapter);

		// prefecture name
		PrefectureMaster.Prefecture prefecture = PrefectureMaster.find(area);
		if (null != prefecture) {
			prefectureName = prefecture.name;
		}

		// 他都道府県の駅にチェックがあるか
		if (overPrefectureEnabled) {
			boolean overChecked = false;
			check: for (StationChoiceLineDto line : lineList) {
				for (StationChoiceStationDto station : line.stations) {
					if (TextUtils.equals(area, station.prefectureCd) == false) {
						if (station.isChecked) {
							// 現在と異なる都道府県にチェックあり
							overChecked = true;
							break check;
						}
					}
				}
			}
			overCheckBox.setText(getString(R.string.label_fragment_stationchoice_over_prefecture_checkbox, prefectureName));
			overCheckBox.setChecked(overChecked);
			overCheckBox.setOnClickListener(this);
			adapter.setAllChecked(overChecked);
		}
		updateButtons();

		// Skipped while an earlier round is still in flight, so a reload does not send duplicate
		// requests.
		if (true == requests.isEmpty()) {
			// Get Area Name
			String areaName = new AreaNameResolver(getActivity()).resolve(area);

			// Clear
			requests.clear();
			propertyCounts.clear();
			// The counter is set before any request goes out, so callbacks count down from the
			// full total. With no property types, nothing is sent and the notes keep their default
			// text.
			pendingCount = propertyTypes.size();

			// Request
			for (String type : propertyTypes) {
				// Each request copies the base conditions and adds a single type, so the counts
				// per type can later be summed per station.
				PropertyCountRequestDto b = new PropertyCountRequestDto(req);
				b.type.add(type);
				b.area.add(areaName);

				// Results are limited to the prefecture only when the over-prefecture option is
				// off.
				if (!overPrefectureEnabled) {
					b.prefecture.add(area);
				}

				b.countAxis.add("03");

				// 種別"020"で"030"を含まず土地を含む場合は、先頭の条件コードを追加
				if ("020".equals(type)
						&& ! propertyTypes.contains("030")
						&& b.includeLand) {
					// Uses whichever key the code table's key set returns first.
					b.sjoken.add((String) CodeTables.sjokenCodes.keySet().toArray()[0]);
				}

				// async exec
				requests.put(type, ApiClient.PropertyCount.execute(getActivity(), new PropertyCountCallback(type), b.toParam()));
			}
		}
	}

	/**
	 * 選択状態にあわせてボタンの状態を更新します.
	 */
	public final void updateButtons() {
		// The inner break only ends the current line's loop, but one checked station anywhere is
		// enough to enable both buttons.
		boolean enabled = false;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			StationChoiceLineDto group = (StationChoiceLineDto) adapter.getGroup(i);
			for (StationChoiceStationDto station : group.stations) {
				if (true == station.isChecked) {
					enabled = true;
					break;
				}
			}
		}

		footerButtons.setButtonEnabled(ButtonsView.ButtonType.SET_BUTTON, enabled);
		footerButtons.setButtonEnabled(ButtonsView.ButtonType.ADD_CONDITION, enabled);
	}

	/**
	 * Any mode value other than MODE_SET relabels the add-condition button.
	 */
	public final void setButtonLabel(String label, int mode) {
		if (MODE_SET == mode) {
			footerButtons.setButtonText(ButtonsView.ButtonType.SET_BUTTON, label);
		} else {
			footerButtons.setButtonText(ButtonsView.ButtonType.ADD_CONDITION, label);
		}
	}

	/**
	 * Each call adds buttons and a footer, so it is meant to run once per view. Every branch,
	 * including the hidden-footer one, turns on the over-prefecture option and shows its layout.
	 */
	public final void setMode(int mode, boolean addClear) {
		this.mode = mode;

		if (MODE_SET == mode) {
			footerButtons.addButtonFromResource(R.string.label_common_set_button, 2, 1f, ButtonsView.ButtonType.SET_BUTTON, this);
			if (addClear) {
				// Gives the set button weight 1 and clear 1/3, so clear takes a quarter of the
				// row.
				float weight = 1f / 3f;
				footerButtons.addButtonFromResource(R.string.label_common_clear_button, 4, weight, ButtonsView.ButtonType.CLEAR, this);
			}

			addFooter();
		} else if (MODE_ADD == mode) {
			if (addClear) {
				// Gives set and add weight 0.8 each and clear 0.4, so clear gets a fifth of the
				// row.
				float weight = 0.8f;
				footerButtons.addButtonFromResource(R.string.label_common_set_button, 2, weight, ButtonsView.ButtonType.SET_BUTTON, this);
				footerButtons.addButtonFromResource(R.string.label_common_add_condition_button, 3, weight, ButtonsView.ButtonType.ADD_CONDITION, this);
				footerButtons.addButtonFromResource(R.string.label_common_clear_button, 4, .4f, ButtonsView.ButtonType.CLEAR, this);
			} else {
				float weight = 1f;
				footerButtons.addButtonFromResource(R.string.label_common_set_button, 2, weight, ButtonsView.ButtonType.SET_BUTTON, this);
				footerButtons.addButtonFromResource(R.string.label_common_add_condition_button, 3, weight, ButtonsView.ButtonType.ADD_CONDITION, this);
			}

			addFooter();
		} else {
			footerLayout.setVisibility(View.GONE);
		}

		overPrefectureEnabled = true;
		overLayout.setVisibility(View.VISIBLE);
	}

	public final void addFooter() {
		// The footer is added as non-selectable, so the spacer cannot be clicked like a station
		// row.
		View divider = ToastHelper.createDivider(getActivity(), 1,
				getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin));
		listView.addFooterView(divider, null, false);
		listView.setFooterDividersEnabled(false);
	}

	@Override
	public final void onClick(View v) {
		// The footer buttons are told apart by their tag; the checkbox is matched by identity in
		// the last branch.
		String type = (String) v.getTag();
		if (ButtonsView.ButtonType.SET_BUTTON.equals(type)
			|| ButtonsView.ButtonType.ADD_CONDITION.equals(type)) {

			ArrayList<String> stations = new ArrayList<String>();
			for (int groupPosition = 0; groupPosition < adapter.getGroupCount(); groupPosition++) {
				StationChoiceLineDto group = (StationChoiceLineDto) adapter.getGroup(groupPosition);
				for (StationChoiceStationDto child : group.stations) {
					if (true == child.isChecked) {
						stations.add(child.code);
					}
				}
			}
			if (null != listener) {
				// The add button reports MODE_ADD and the set button reports MODE_SET, whatever
				// this.mode is.
				int callMode = ButtonsView.ButtonType.ADD_CONDITION.equals(type) ? MODE_ADD : MODE_SET;
				listener.onChoiceOk(stations, callMode);
			}
		} else if (ButtonsView.ButtonType.CLEAR.equals(type)) {
			clearChecked();
		} else if (v.equals(overCheckBox)) {
			// The click has already toggled the box. Ticking it applies at once, while unticking
			// restores the tick and asks for confirmation first.
			if (overCheckBox.isChecked()) {
				refreshChecked(overCheckBox.isChecked());
			} else {
				overCheckBox.setChecked(true);
				String title = getString(R.string.label_fragment_stationchoice_over_prefecture_dialog_body, prefectureName);
				DialogHelper.showDialog(getFragmentManager(), this, "confirm", null, title);
			}
		}
	}

	@Override
	public final void onAlertResult(String command) {
		// Only the confirm command actually unticks the box and clears the outside stations
		// through the adapter.
		if ("confirm".equals(command)) {
			overCheckBox.setChecked(false);
			refreshChecked(false);
		}
	}

	@Override
	public final void onSuggestSelected(String text) {
	}

	@Override
	public final void onSuggestCleared(String text) {
	}

	/**
	 * チェックを解除.
	 */
	public final void clearChecked() {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			StationChoiceLineDto group = (StationChoiceLineDto) adapter.getGroup(i);
			for (StationChoiceStationDto child : group.stations) {
				child.isChecked = false;
			}
		}
		adapter.notifyDataSetChanged();
		updateButtons();
	}

	/**
	 * アダプタの状態を更新し、表示中の先頭グループを選択します.
	 */
	public final void refreshChecked(boolean checked) {
		// After a bulk change, the list moves to the group of the first visible row so the user
		// keeps their place.
		adapter.setAllChecked(checked);
		updateButtons();

		// Scroll to Top of shown Lines
		int first = listView.getFirstVisiblePosition();
		long firstPosition = listView.getExpandableListPosition(first);
		int firstGroup = ExpandableListView.getPackedPositionGroup(firstPosition);
		listView.setSelectedGroup(firstGroup);
	}

	/**
	 * 物件数を更新します.
	 */
	public static void updateHitCounts(StationChoiceFragment f) {
		// Static and given the fragment, so it reads that fragment's state directly. For example,
		// if one type reports count "3" for a station code and another reports "5", the row shows
		// 8.
		if (0 >= f.pendingCount) {
			// 駅毎の物件数を算出
			HashMap counts = new HashMap();
			for (String type : f.propertyTypes) {
				PropertyCountResponseDto res = (PropertyCountResponseDto) f.propertyCounts.get(type);
				if (null == res) {
					// Returns without changes if any type lacks a response, so partial counts are
					// never shown.
					return;
				}

				for (PropertyCountResponseDto.Item item : res.item) {
					// Totals are keyed by station code alone, so rows on different lines that
					// share a station code show the same total.
					int station = ArrayUtils.toInt(item.count);
					int n = counts.containsKey(item.ekiCd) ? ((Integer) counts.get(item.ekiCd)).intValue() : 0;
					n += station;

					counts.put(item.ekiCd, Integer.valueOf(n));
				}
			}

			// 各ビューに反映
			for (int i = 0; i < f.adapter.getGroupCount(); i++) {
				int numChildren = f.adapter.getChildrenCount(i);
				for (int j = 0; j < numChildren; j++) {
					StationChoiceStationDto station = (StationChoiceStationDto) f.adapter.getChild(i, j);

					String[] splitCodes = station.code.split(":");
					// Takes the part after the colon from the "line:station" code built in
					// loadStations.
					String stationCd = splitCodes[1];
					int n = counts.containsKey(stationCd) ? ((Integer) counts.get(stationCd)).intValue() : 0;
					station.note = f.getString(R.string.label_common_hits_count, n);
				}
			}
			f.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 鉄道会社と路線の表示順で比較.
	 */
	public static class LineComparator implements Comparator<StationChoiceLineDto>, Serializable {
		/**
		 * Private, yet loadStations can still build it because nesting gives the outer class
		 * access.
		 */
		private LineComparator() {
		}

		@Override
		public final int compare(StationChoiceLineDto lhs, StationChoiceLineDto rhs) {
			// Orders by company display sequence, then line display sequence, both as ints. For
			// example, companies 2 and 5 give -1, and equal companies fall through to the line
			// sequences.
			int leftCompanyDispSeq = (int) Integer.valueOf(lhs.companyDispSeq);
			int rightCompanyDispSeq = (int) Integer.valueOf(rhs.companyDispSeq);

			if (leftCompanyDispSeq == rightCompanyDispSeq) {
				int leftLineDispSeq = (int) Integer.valueOf(lhs.lineDispSeq);
				int rightLineDispSeq= (int) Integer.valueOf(rhs.lineDispSeq);
				if (leftLineDispSeq == rightLineDispSeq) {
					return 0;
				} else if (leftLineDispSeq > rightLineDispSeq) {
					return 1;
				} else {
					return -1;
				}
			} else if (leftCompanyDispSeq > rightCompanyDispSeq) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	/**
	 * 画面の選択状態に呼び出し元が何か操作をしたい場合のためのリスナー.
	 *
	 */
	public interface OnChoiceOkClickListener {
		/**
		 * 選択を確定する操作で呼び出されます.
		 * @param callMode MODE_ADDなら「条件を追加」ボタンで確定したことを示します
		 */
		public void onChoiceOk(List<String> stations, int callMode);

		/**
		 * 駅選択を変更した場合に呼び出されます.
		 * @param station 操作対象の駅オブジェクト
		 */
		public void onStationToggled(StationChoiceStationDto station);
	}
}
