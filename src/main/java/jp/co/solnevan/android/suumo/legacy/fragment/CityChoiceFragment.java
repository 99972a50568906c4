/*
 * Lists the cities of one prefecture from the address master as multiple choice rows, then fills
 * each row's note with a hit count summed over every property type in the request. loadCityChoices
 * builds the rows, calls setChoices and starts one count task per type. Each
 * PropertyCountTaskCallback removes its task from countTasks, decrements pendingCount on error or
 * success, stores a successful response and calls applyHitCounts. applyHitCounts does nothing
 * until pendingCount is zero; after that it adds up counts by city code and rewrites the notes.
 * Until then each row shows a default note text.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

/**
 * 市区郡選択フラグメント
 *
 */
public class CityChoiceFragment extends ChoiceFragment {

	/**
	 * 種目ごとのカウントタスク
	 */
	public final HashMap<String, ApiTask> countTasks = new HashMap<String, ApiTask>();

	/**
	 *  カウントのレスポンス
	 */
	public final HashMap<String, PropertyCountResponseDto> countResponses = new HashMap<String, PropertyCountResponseDto>();

	/**
	 * 未処理件数
	 */
	public int pendingCount;
	
	/**
	 * 物件種別リスト
	 */
	public List<String> types;

	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		
		// カウントタスクをすべてクリアする
		for (Map.Entry<String, ApiTask> entry : countTasks.entrySet()) {
			// Each task still in the map is cancelled; tasks that ended have already removed
			// themselves.
			TaskUtil.cancel(entry.getValue());
		}
	}
	
	
	/**
	 * 市区郡選択肢を生成
	 */
	public final void loadCityChoices(String prefectureCd, List<String> selectedList, PropertyListRequestDto reqDto) {

		// 物件種別を保持しておく
		types = reqDto.type;
		// 複数選択
		choiceType = 2;
		// ボタンの押下可否を更新する
		isUnderConstruction = true;
		
		// リストデータを生成
		ArrayList<ChoiceItemDto> mListItems = new ArrayList<ChoiceItemDto>();
		
			
		// 市区を取得
		JushoMasterDao dao = new JushoMasterDao(getActivity().getApplicationContext());
		// The DAO is queried with the prefecture code, and one row is built for each returned
		// entry, in the returned order.
		List<JushoMasterDto> resultList = dao.findKukuri3ListByCode(prefectureCd);
		
		for (JushoMasterDto jushoDto : resultList) {
			
			final String nullUnknownText	= getString(R.string.label_common_hits_count_default);
			
			// The row code is the prefecture code followed by the kukuri3 code, the same key
			// applyHitCounts builds from each response item. For example, "13" and "101" give
			// "13101".
			String code = prefectureCd + jushoDto.shikugunKukuri3Cd;
			ChoiceItemDto choiceItem = new ChoiceItemDto(code, jushoDto.shikugunKukuri3Nm, nullUnknownText);
			
			mListItems.add(choiceItem);			
			
		}

		// choiceType and isUnderConstruction are set earlier in this method so the list uses
		// multiple choice and updateButtons switches the buttons.
		setChoices(mListItems, selectedList, true);


		// 件数表示
		{
			// 取得済みデータがあったら処理しない
			if (countTasks.isEmpty()) {
				
				// Requests start only when no count task is still in countTasks. Because tasks
				// remove themselves when they end, calling again after all have ended requests the
				// counts again.
				String areaCd = new JushoMasterDao(getActivity()).getAreaCdByShikugunCd(prefectureCd);

				// カウントのレスポンス
				countTasks.clear();
				countResponses.clear();
				// pendingCount is set to the number of types before any task is created, so one
				// finished callback per type brings it to zero.
				pendingCount = types.size();

				for (String type : types) {
					// リクエストを生成
					PropertyCountRequestDto propertyCount = new PropertyCountRequestDto(reqDto);
					// Each request starts from reqDto and adds this type, the area code and the
					// prefecture code.
					propertyCount.type.add(type);
					propertyCount.area.add(areaCd);
					propertyCount.prefecture.add(prefectureCd);
					// 集計軸
					propertyCount.countAxis.add("01");
					// 土地の建物状態
					if ("020".equals(type)
							&& !types.contains("030")
							&& reqDto.includeLand) {
						// For type "020", when "030" is not requested and land is included, the
						// first key of buildingConditionOptions in keySet iteration order is added
						// as a condition.
						propertyCount.sjoken.add(PropertyListConditionConstants.buildingConditionOptions.keySet().toArray(new String[0])[0]);
					}

					// カウント取得
					ApiTask mHitsTask = RentBuyApi.PropertyCount.createPropertyCountTask(
							getActivity(),
							new PropertyCountTaskCallback(type),
							propertyCount.toParam()
					);

					// The map is keyed by type, so a repeated type replaces the earlier entry.
					countTasks.put(type, mHitsTask);


				}
			}
		}
		
	}

	
	/**
	 * 全物件種別の件数取得が終了していれば件数を表示する
	 */
	public static void applyHitCounts(CityChoiceFragment self) {
		
		// Callbacks call this after each finish, and it returns early until no type is pending.
		if (self.pendingCount > 0) return;
		
		HashMap<String, Integer> countMap = new HashMap<String, Integer>();
		
		for (String type : self.types) {
			

			PropertyCountResponseDto response = self.countResponses.get(type);
			// A type whose request failed has no stored response, and then the notes keep their
			// default text.
			if (response == null) {
				return;
			}
			
			for (PropertyCountResponseDto.Item item : response.item) {
				
				String shikugunCd = item.todofukenCd + item.shikugunKukuri3Cd;
				String countString = item.count;
				
				// 数値でなければ0件とする
				int count = 0;
				try {
					// A count that is not numeric is treated as 0.
					count = Integer.parseInt(countString);
				} catch (NumberFormatException e) {
				}

				// 既存項目のカウントを合算
				int currentCount = countMap.containsKey(shikugunCd) 
						? countMap.get(shikugunCd) : 0;
				// Counts for the same city code add up across types. For example, 12 for one type
				// and 5 for another give 17.
				countMap.put(shikugunCd, currentCount + count);
				
			}
				
		}
		
		// Items are copied out of the adapter so their notes can be rewritten before notifying it.
		ArrayList<ChoiceItemDto> itemList = new ArrayList<ChoiceItemDto>();
		
		// 取得したアダプタからアイテムリストを取得
		int count = self.adapter.getCount();
		
		for (int i = 0; i < count; i++) {
			ChoiceItemDto itemDto = self.adapter.getItem(i);
			itemList.add(itemDto);
		}

		for (ChoiceItemDto item : itemList) {
			
			int hitCount = 0;
			
			if (countMap.containsKey(item.code)) {
				hitCount = countMap.get(item.code);
			}
			// A city that appears in no response shows a count of 0.
			item.note = self.getString(R.string.label_common_hits_count, hitCount);
			
		}
		
		if (self.adapter != null) {
			self.adapter.notifyDataSetChanged();
		}
		
	}



	/** 
	 * 一件一件の件数取得リクエストの終了ハンドリング
	 * 同時リクエストなので、終了した物件種別の件数をコンテナに格納して、全物件種別終了したことを applyHitCounts で判定する。
	 */
	public class PropertyCountTaskCallback implements ApiTask.Callback<PropertyCountResponseDto> {

		public final String typeKey;
		
		
		
		public PropertyCountTaskCallback(String typeKey) {

			this.typeKey = typeKey;
			
		}

		
		@Override
		public final void onCancelled() {
			// A cancel only removes the task from the map.
			countTasks.remove(typeKey);
		}

		@Override
		public final void onError(int what, int extra) {
			// An error counts as finished without storing a response.
			countTasks.remove(typeKey);
			// エラー終了したタスクの結果は格納しない
			pendingCount--;
			applyHitCounts(CityChoiceFragment.this);
		}

		@Override
		public final void onSuccess(PropertyCountResponseDto response) {
			countTasks.remove(typeKey);
			// The response is stored before pendingCount drops, so applyHitCounts can find it once
			// all types are done.
			countResponses.put(typeKey, response);
			pendingCount--;
			applyHitCounts(CityChoiceFragment.this);
		}
		
	}

}
