/*
 * Builds an expandable list of lines, each holding its stations, from master rows for one area.
 * The user checks stations, and the checked ensenCd:ekiCd codes go to the host activity through
 * StationChoiceListener. Both setupFooter and loadStations need the views made in onCreateView.
 * setupFooter sets displayType and enables selection, and loadStations reads both, so calling
 * setupFooter first lets them shape the list. loadStations also sends one property-count request
 * per type. Callbacks fill countResults and count down pendingRequests, and updateHitCounts writes
 * summed counts into the station rows once every request has reported.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceLineDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceStationDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.StationChoiceAdapter;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView.Tag;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

public class StationChoiceFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, View.OnClickListener, StationChoiceAdapter.OnGroupCheckClickListener, ConfirmDialogFragment.DialogListener {
	
	public StationChoiceListener listener;

	/**
	 * 選択可能にするかどうか
	 */
	public boolean selectionEnabled;
	
	public ExpandableListView listView;
	public ViewGroup overLayout;
	public CheckBox overCheckBox;
	public ViewGroup footerLayout;
	public ButtonsView footerButtons;


	/**
	 * エリアの名称
	 */
	public String prefectureName;
	/**
	 * アダプタ
	 */
	public StationChoiceAdapter adapter;
	/**
	 * ボタン押下タイプ(3=ボタンなし)
	 */
	public int displayType = 1;
	
	/**
	 * Type codes from the last request DTO. One count request goes out per entry, and
	 * updateHitCounts needs a response for each.
	 */
	public List types;
	/**
	 * Outstanding count tasks keyed by type. Callbacks remove their entry, and a non-empty map
	 * stops loadStations from sending new requests.
	 */
	public final HashMap pendingTasks = new HashMap();
	/**
	 * Counts down from types.size() as requests end in success or error; cancellation leaves it
	 * unchanged.
	 */
	public int pendingRequests;
	public final HashMap countResults = new HashMap();
	

	public StationChoiceFragment() {
		super();
		// Selection stays off until setupFooter runs.
		selectionEnabled = false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stationchoice, container, false);
        
        overLayout = (ViewGroup)v.findViewById(R.id.fragment_stationchoice_over_layout);
        overCheckBox = (CheckBox)v.findViewById(R.id.fragment_stationchoice_over_checkbox);
        footerLayout = (ViewGroup)v.findViewById(R.id.fragment_stationchoice_footer_layout);
        footerButtons = (ButtonsView)v.findViewById(R.id.fragment_stationchoice_footer_buttonsview);
        listView = (ExpandableListView)v.findViewById(R.id.fragment_stationchoice_listview);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        return v;
	}
	
	/**
	 * リスナー設定用インタフェース
	 */
	public interface StationChoiceListener {
		/**
		 * ボタン押下の通知
		 * @param type ボタン種別 1=「OK」押下, 2=「追加」押下
		 * @param checkedCodes 選択された駅コードのリスト
		 */
		void onChoiceButtonClick(int type, ArrayList checkedCodes);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof StationChoiceListener)) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnChoiceOkClickListener.");
		}
		listener = (StationChoiceListener)activity;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels every count task still held in pendingTasks when the view is torn down.
		for (Object e : pendingTasks.entrySet()) {
			TaskUtil.cancel((ApiTask)((Map.Entry)e).getValue());
		}
	}
	
	/** フッターボタンの有効状態を更新 */
	public void updateButtonStates() {
		// チェックがついている項目が存在するか
		boolean checked = false;
		// The search stops at the first checked station found in any line.
		for (int i = 0; i < adapter.lines.size(); i++) {
			StationChoiceLineDto line = (StationChoiceLineDto) adapter.lines.get(i);
			for (StationChoiceStationDto entry : line.stations) {
				if (entry.isChecked) {
					checked = true;
					break;
				}
			}
			if (checked) {
				break;
			}
		}
		// Only the set and add buttons depend on a check being present; the clear button is left
		// as it is.
		footerButtons.setButtonEnabled(Tag.other1Tag, checked);
		footerButtons.setButtonEnabled(Tag.other2Tag, checked);
	}
	
	
	/**
	 * 路線駅一覧を設定する。
	 * @param param 都道府県コード
	 * @param codes チェック済みにするコードのリスト
	 * @param requestDto RequestDto
	 */
	@SuppressWarnings("unchecked")
    public void loadStations(String param, List codes, PropertyListRequestDto requestDto) {
		types = requestDto.type;
		ArrayList stations = new ArrayList();
		String hitsCount = getString(R.string.label_common_hits_count_default);
		EnsenEkiMasterDao dao = new EnsenEkiMasterDao(getActivity().getApplicationContext());
        StationChoiceLineDto line = null;
		String companyCd = null;
		String ensenNm = null;
		// Rows for one line must come back adjacent. A new group starts whenever the company code
		// or line name differs from the previous row, so a line interrupted by other rows becomes
		// several groups.
		List<EnsenEkiMasterDto> list = dao.findByEnsenNameInArea(param);
		for (EnsenEkiMasterDto entry : list) {
			if (line == null || !entry.tetsudoKaishaCd.equals(companyCd) || !entry.ensenNm.equals(ensenNm)) {
				companyCd = entry.tetsudoKaishaCd;
				ensenNm = entry.ensenNm;
				line = new StationChoiceLineDto(entry.tetsudoKaishaNm, ensenNm);
				stations.add(line);
			}
			// For example, ensenCd "100" and ekiCd "2000" give "100:2000". updateHitCounts later
			// matches on the part after the colon.
			String code = entry.ensenCd + ":" + entry.ekiCd;
			// prefectureCd is ensHomenCd without its first character.
			String prefectureCd = entry.ensHomenCd.substring(1);
			boolean checked = codes != null && codes.contains(code);
            StationChoiceStationDto station = new StationChoiceStationDto(code, prefectureCd, entry.ekiNm, checked, hitsCount);
			line.stations.add(station);
			// Only stations whose prefectureCd equals param set the line's display order, and each
			// such station overwrites the values of the one before.
			if (TextUtils.equals(param, prefectureCd)) {
				line.companyDispSeq = entry.tetsudoKaishaDispSeq;
				line.lineDispSeq = entry.ensenDispSeq;
			}
		}
		// Lines are sorted by company sequence and then line sequence, while stations inside a
		// line keep the DAO order.
		Collections.sort(stations, new LineComparator());
		adapter = new StationChoiceAdapter(getActivity(), stations, param, (3 == displayType), this);
        listView.setAdapter(adapter);
        // エリア名称をセット
        Prefectures.Prefecture prefecture = Prefectures.findByCode(param);
        if (prefecture != null) {
            prefectureName = prefecture.name;
        }
		// With selection on, the over-prefecture checkbox is checked and setShowAll gets true only
		// when some pre-checked station has a prefectureCd other than param.
		if (selectionEnabled) {
			boolean checked = false;
			for (int i = 0; i < stations.size(); i++) {
			    line = (StationChoiceLineDto) stations.get(i);
			    if (checked) {
			        break;
			    }
			    for (StationChoiceStationDto entry : line.stations) {
			    	if (!TextUtils.equals(param, entry.prefectureCd) && entry.isChecked) {
			    		checked = true;
			    		break;
			    	}
			    }
			}
		overCheckBox.setText(getString(R.string.label_fragment_stationchoice_over_prefecture_checkbox, prefectureName));
		overCheckBox.setChecked(checked);
		overCheckBox.setOnClickListener(this);
		adapter.setShowAll(checked);
		}
		updateButtonStates();
		// New requests go out only when none are outstanding. A call made while requests are
		// running rebuilds the list with the default hits label, and the earlier requests then
		// fill the new adapter when they finish.
		if (pendingTasks.isEmpty()) {
            JushoMasterDao dao2 = new JushoMasterDao(getActivity());
            String area = dao2.getAreaCdByShikugunCd(param);
			pendingTasks.clear();
			countResults.clear();
            // This is set before any task is created, so updateHitCounts treats every type as
            // pending until each callback reports.
            pendingRequests = types.size();
			for (String type : (List<String>) types) {
				// Each request copies requestDto and narrows it to one type and the area found for
				// param. The prefecture filter is added only while selection is off.
				PropertyCountRequestDto currentItem = new PropertyCountRequestDto(requestDto);
				currentItem.type.add(type);
				currentItem.area.add(area);
                if (!selectionEnabled) {
                    currentItem.prefecture.add(param);
                }
				currentItem.countAxis.add("03");
				// 種別"020"のみ("030"なし)かつincludeLandの場合、物件状況の先頭キーを条件に加える
				if ("020".equals(type) && !types.contains("030") && currentItem.includeLand) {
					String[] keySet = PropertyListConditionConstants.buildingConditionOptions.keySet().toArray(new String[0]);
					currentItem.sjoken.add(keySet[0]);
				}

				// Each callback is bound to its type, so its result and removal use the same key
				// as this map entry.
				pendingTasks.put(type, RentBuyApi.PropertyCount.createPropertyCountTask(getActivity(), new PropertyCountTaskCallback(type), currentItem.toParam()));
			}
		}
	}
	
    /**
     * 種別ごとの件数取得結果を受け取る。
     */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public class PropertyCountTaskCallback implements ApiTask.Callback<PropertyCountResponseDto> {
        /**
         * @param type 種別
         */
        public PropertyCountTaskCallback(String type) {
            this.type = type;
        }
        public final String type;
        
		@Override
		public void onCancelled() {
			// Cancellation only drops the task. Because pendingRequests is not decremented,
			// updateHitCounts never gets past its first check for this load.
			pendingTasks.remove(type);
		}
		
		@Override
		public void onError(int statusCode, int resultCode) {
			// An error counts as finished but stores no result, so updateHitCounts returns without
			// writing counts when it reaches that type.
			pendingTasks.remove(type);
			pendingRequests--;
            updateHitCounts(StationChoiceFragment.this);
		}

		@Override
		public void onSuccess(PropertyCountResponseDto result) {
			pendingTasks.remove(type);
			countResults.put(type, result);
			pendingRequests--;
            updateHitCounts(StationChoiceFragment.this);
		}
	}

	/**
	 * 各駅の件数を計算し、正しく取得し終わった場合は一覧の各駅の行に表示する
     * 1種別以上ﾚｽﾎﾟﾝｽがない場合は件数を設定しない
	 */
	public static void updateHitCounts(StationChoiceFragment fragment) {
		// Only the call after the last outstanding request gets past this check.
		if (fragment.pendingRequests > 0) {
			return;
		}
		
		HashMap countMap = new HashMap();
		for (String type : (List<String>) fragment.types) {
			PropertyCountResponseDto responseDto = (PropertyCountResponseDto)fragment.countResults.get(type);
			if (responseDto == null) {
				return;
			}
			// Counts are summed per ekiCd across all types. For example, "3" for one type and "5"
			// for another give 8, and "abc" adds 0.
			for (PropertyCountResponseDto.Item item : responseDto.item) {
				String count = item.count;
				// 数値でない件数は0とする
				int cnt = 0;
				try {
					cnt = Integer.parseInt(count);
				} catch (NumberFormatException e) {
				}
				int sum = countMap.containsKey(item.ekiCd) ? ((Integer)countMap.get(item.ekiCd)).intValue() : 0;
				sum += cnt;
				countMap.put(item.ekiCd, sum);
			}
		}
		
		int groupCount = fragment.adapter.lines.size();
		for (int i = 0; i < groupCount; i++) {
			for (int j = 0; j < fragment.adapter.getChildrenCount(i); j++) {
				StationChoiceStationDto entry = (StationChoiceStationDto) fragment.adapter.getChild(i, j);
				// Stations are matched only on the part of the code after the colon, so the same
				// ekiCd under two lines shows the same total. A station with no count shows 0.
				String ekiCd = entry.code.split(":")[1];
				int ehiHitsCount = countMap.containsKey(ekiCd) ? ((Integer)countMap.get(ekiCd)).intValue() : 0;
				entry.note = fragment.getString(R.string.label_common_hits_count, ehiHitsCount);
			}
		}
		// A single refresh follows once every row is updated.
		fragment.adapter.notifyDataSetChanged();
	}
	
	/**
	 * 各路線の駅順をソートする際の比較クラス
	 */
	public static class LineComparator implements Comparator, Serializable {
		@Override
		public int compare(Object obj1, Object obj2) {
			StationChoiceLineDto entry1 = (StationChoiceLineDto)obj1;
			StationChoiceLineDto entry2 = (StationChoiceLineDto)obj2;
			// Company sequence is compared first and line sequence only on a tie. For example, (1,
			// 2) against (1, 5) gives -1, and (2, 1) against (1, 9) gives 1.
			int com1 = Integer.valueOf(entry1.companyDispSeq);
			int com2 = Integer.valueOf(entry2.companyDispSeq);
			if (com1 == com2) {
				int line1 = Integer.valueOf(entry1.lineDispSeq);
				int line2 = Integer.valueOf(entry2.lineDispSeq);
				if (line1 == line2) {
					// Equal pairs return 0, so the stable Collections.sort keeps their DAO order.
					return 0;
				} else if (line1 <= line2) {
					return -1;
				}
				return 1;
			} else if (com1 <= com2) {
				return -1;
			}
			return 1;
		}
	}
	
	/**
	 * フッターボタン・エリア外チェックボックスのクリック処理
	 * @param view
	 */
    @Override
	public void onClick(View view) {
		// Footer buttons are told apart by their String tag, and the checkbox is matched by
		// identity.
		final String tag = (String)view.getTag();
		
		if (Tag.other1Tag.equals(tag) || Tag.other2Tag.equals(tag)) {
			// Every checked station of every line is sent in list order. Type 2 means the add
			// button and 1 the set button.
			ArrayList codes = new ArrayList();
			for (int n = 0; n < adapter.lines.size(); n++) {
				StationChoiceLineDto line = (StationChoiceLineDto) adapter.lines.get(n);
				for (StationChoiceStationDto entry : line.stations) {
					if (entry.isChecked) {
						codes.add(entry.code);
					}
				}
			}
			if (listener != null) {
				listener.onChoiceButtonClick(Tag.other2Tag.equals(tag) ? 2 : 1, codes);
			}
		} else if (Tag.clearTag.equals(tag)) {
			clearChecked();
		} else if (view.equals(overCheckBox)) {
			// The click has already flipped the box. Checking takes effect at once, but unchecking
			// is undone here and applied only after the confirmation dialog's positive answer.
			if (overCheckBox.isChecked()) {
				boolean flag = overCheckBox.isChecked();
				adapter.setShowAll(flag);
				updateButtonStates();
				// The first visible flat position is turned into its group index and reselected,
				// so the same line stays at the top after the adapter changes.
				int i = listView.getFirstVisiblePosition();
				i = ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(i));
				listView.setSelectedGroup(i);
			} else {
				overCheckBox.setChecked(true);
				DialogUtil.showSimpleConfirmDialog(getFragmentManager(), this, "confirm", null, getString(R.string.label_fragment_stationchoice_over_prefecture_dialog_body, prefectureName));
			}
		}
	}
	
	@Override
	public void onDialogPositive(String dialogTag) {
		// This completes the uncheck that onClick deferred.
		if ("confirm".equals(dialogTag)) {
			// 「OK」ボタン
			overCheckBox.setChecked(false);
			adapter.setShowAll(false);
			updateButtonStates();
			int i = listView.getFirstVisiblePosition();
			i = ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(i));
			listView.setSelectedGroup(i);
		}
	}
	
	@Override 
	public void onDialogNegative(String dialogTag) {
	}
    @Override
	public void onDialogCancel(String dialogTag) {
	}
	
	/**
	 * チェックを外す
	 */
	public void clearChecked() {
		for (int i = 0; i < adapter.lines.size(); i++) {
			StationChoiceLineDto line = (StationChoiceLineDto) adapter.lines.get(i);
			for (StationChoiceStationDto entry : line.stations) {
				entry.isChecked = false;
			}
		}
		
		adapter.notifyDataSetChanged();
		updateButtonStates();
	}
	
	/**
	 * グループクリック
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Expansion is toggled here, and returning true stops the list from toggling it a second
		// time.
		if (listView.isGroupExpanded(groupPosition)) {
			listView.collapseGroup(groupPosition);
		} else {
			listView.expandGroup(groupPosition);
		}
		return true;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		StationChoiceStationDto entry = (StationChoiceStationDto) adapter.getChild(groupPosition, childPosition);
		// Each tap flips one station's check, and returning false leaves the click to the list's
		// default handling.
		entry.isChecked = !entry.isChecked;
		
		adapter.notifyDataSetChanged();
		updateButtonStates();
		
		return false;
	}

	public void setButtonLabel(int OkOrAdd, String label) {
		// A value of 1 targets the set button's tag, and any other value targets the add button's
		// tag.
		if (1 == OkOrAdd) {
			footerButtons.setButtonText(Tag.other1Tag, label);
		} else {
			footerButtons.setButtonText(Tag.other2Tag, label);
		}
	}

	public void setupFooter(int displayType, boolean isInitialShow) {
		this.displayType = displayType;
		// Type 1 shows the set button, plus clear on the first show. Type 2 shows set and add,
		// plus clear on the first show. Any other type hides the footer.
		if (1 == displayType) {
			footerButtons.addButtonFromResource(R.string.label_common_set_button, 2, 1.00f, Tag.other1Tag, this);
			if (isInitialShow) {
				footerButtons.addButtonFromResource(R.string.label_common_clear_button, 4, 0.33333334f, Tag.clearTag, this);
			}
			// A non-selectable spacer with the common bottom margin height is added as the list
			// footer, without a divider.
			listView.addFooterView(SuumoViewUtil.createSpaceLayout(1, getActivity(), getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false);
			listView.setFooterDividersEnabled(false);
		} else if (2 == displayType) {
			if (isInitialShow) {
				footerButtons.addButtonFromResource(R.string.label_common_set_button, 2, 0.80f, Tag.other1Tag, this);
				footerButtons.addButtonFromResource(R.string.label_common_add_condition_button, 3, 0.80f, Tag.other2Tag, this);
				footerButtons.addButtonFromResource(R.string.label_common_clear_button, 4, 0.40f, Tag.clearTag, this);
			} else {
				footerButtons.addButtonFromResource(R.string.label_common_set_button, 2, 1.00f, Tag.other1Tag, this);
				footerButtons.addButtonFromResource(R.string.label_common_add_condition_button, 3, 1.00f, Tag.other2Tag, this);
			}
			listView.addFooterView(SuumoViewUtil.createSpaceLayout(1, getActivity(), getResources().getDimensionPixelSize(R.dimen.common_list_bottom_margin)), null, false);
			listView.setFooterDividersEnabled(false);
		} else {
			// ボタンなし：フッターを非表示にする
			footerLayout.setVisibility(View.GONE);
		}
		// Every footer type, including the one without buttons, enables selection and shows the
		// over-prefecture row.
		selectionEnabled = true;
		overLayout.setVisibility(View.VISIBLE);
	}
}
