/*
 * Hosts a keyword search screen for purchase listings. onCreate reads the BuyListParamDto passed
 * in and sets up the search input fragment with the target prefecture, the request conditions and
 * the first property type. It also keeps the result list fragment in keywordListFragment. The
 * input fragment reports back through the listener methods, which write hit counts into the list
 * adapter's items or hand result groups to the list fragment. When a row is picked, onItemSelected
 * rewrites the city, station and query lists of listParam and opens one of two property list
 * screens, passing listParam along.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.KeywordListDto;
import jp.co.solnevan.android.suumo.dto.app.KeywordListItemDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.fragment.KeywordSearchFragment;
import jp.co.solnevan.android.suumo.fragment.KeywordSearchListFragment;

import g7.KeywordListAdapter;

import n9.DeviceUtil;
import n9.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import x6.AreaNameResolver;

/**
 * 購入キーワードAct
 */
public class BuyKeywordActivity extends BaseActivity implements KeywordSearchFragment.KeywordSearchListener, 
KeywordSearchListFragment.KeywordSearchListListener {
	
	/**
	 * Result list fragment looked up in onCreate; every listener callback below reads its adapter
	 * or message view, so the callbacks rely on onCreate having run first.
	 */
	public KeywordSearchListFragment keywordListFragment;
	
	// 引き継ぎデータ
	public BuyListParamDto listParam;
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// レイアウトのセット
		setContentLayout(R.layout.common_keywordsearch);
        // パラメータ取得
 		listParam = getIntent().getExtras().getParcelable(BuyListParamDto.class.getCanonicalName());

        Toolbar toolbar = (Toolbar) findViewById(R.id.common_keywordsearch_toolbar);
        toolbar.setTitle(R.string.label_buy_buykeyword_title);
        ToolbarHelper.setUpNavigation(toolbar, this);

        KeywordSearchFragment keywordLeft = (KeywordSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_keywordsearch);
        PropertyListRequestDto requestDto = listParam.propertyListRequestDto;
        // 都道府県コードをセット
        String prefectureCode = keywordLeft.prefectureCode = AppConstants.targetPrefecture;
        // The prefecture name is resolved from the code just stored, using the fragment's own
        // context.
        keywordLeft.prefectureName = new AreaNameResolver(keywordLeft.context).getPrefectureName(prefectureCode);
        // 検索条件と物件種別を設定
        keywordLeft.propertyListRequestDto = requestDto;
        // Only the first entry of the request's type list becomes the fragment's property type, so
        // the list must hold at least one entry.
        keywordLeft.propertyType = requestDto.type.get(0);
        // init is called only after the prefecture, request and property type have been assigned
        // above.
        keywordLeft.init();
        
        keywordListFragment = (KeywordSearchListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_keywordsearchlist);

        // ビーコン送信
        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.setScreen(AppConstants.DEFAULT_SCREEN);
        BeaconTracker.trackView(this, beaconData, 0);
	}

	@Override
	public final void showCounts(final Map<String, Integer> counts) {
		// With no adapter yet, the counts are dropped rather than kept for later.
		KeywordListAdapter adapter = keywordListFragment.adapter;
		if (adapter != null) {
			int groupCount = adapter.getGroupCount();
			for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
				// Each item whose key appears in counts gets its note replaced by the hit-count
				// label; items whose key is absent keep their previous note. For example, counts
				// {A=12} updates only the item keyed A, in whichever group it sits.
				for (KeywordListItemDto itemDto : ((KeywordListDto) keywordListFragment.adapter.getGroup(groupIndex)).items) {
					String key = itemDto.key;
					HashMap<String, Integer> countMap = (HashMap<String, Integer>) counts;
					if (countMap.containsKey(key)) {
						itemDto.note = keywordListFragment.getString(R.string.label_common_keyword_hits_count, countMap.get(itemDto.key));
					}
				}
			}
			// A single refresh after all groups are walked redraws every updated note.
			keywordListFragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void showResults(final List<KeywordListDto> keywordListDto, List<String> wildcardCities) {
		keywordListFragment.showResults(keywordListDto, wildcardCities);
	}

	@Override
	public final void showNoResults(final List<KeywordListDto> keywordListDto, List<String> wildcardCities) {
		// The groups are shown exactly as for a normal result; the error message is then made
		// visible as well.
		keywordListFragment.showResults(keywordListDto, wildcardCities);

		// 入力エラーのメッセージを表示
		keywordListFragment.messageView.setText(R.string.msg_common_keyword_error_input);
		keywordListFragment.messageView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showQueryCount(List<String> words, int count) {
		KeywordListAdapter adapter = keywordListFragment.adapter;
		if (adapter != null) {
			// 2文字以上の入力語を集める
			ArrayList<String> inputWords = new ArrayList<String>();
			// Inputs shorter than two characters are left out, so they take no part in the
			// comparison below.
			for (int index = 0; index < adapter.inputWords.size(); index++) {
				if (adapter.inputWords.get(index).length() >= 2) {
					inputWords.add(adapter.inputWords.get(index));
				}
			}
			int size = words.size();
			// The count applies only when the filtered inputs equal words in number and, position
			// by position, in content. For example, inputs [x, ab, cd] filter to [ab, cd] and
			// match words [ab, cd], while words [ab] differ in size and are ignored; a mismatch
			// leaves all notes untouched.
			if (inputWords.size() == size) {
				// 入力語と一致しない場合は件数を表示しない
				for (int index = 0; index < size; index++) {
					if (!inputWords.get(index).equals(words.get(index))) {
						return;
					}
				}
				// フリーワードの件数をセット
				int groupCount = adapter.getGroupCount();
				for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
					KeywordListDto group = (KeywordListDto) adapter.getGroup(groupIndex);
					// Only the first item of a group with search type 4 receives the count, and
					// empty groups are skipped.
					if (group.searchType == 4 && group.items.size() > 0) {
						group.items.get(0).note = keywordListFragment.getString(R.string.label_common_keyword_hits_count, count);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onItemSelected(final int searchType, KeywordListItemDto itemDto) {
		DeviceUtil.hideKeyboard(this);

		// Starting from three empty lists means the next search carries only the picked item, not
		// cities, stations or queries from earlier conditions.
		listParam.propertyListRequestDto.city = new ArrayList<String>();
		listParam.propertyListRequestDto.station = new ArrayList<String>();
		listParam.propertyListRequestDto.query = new ArrayList<String>();

		if (searchType == 4) {
			// フリーワードの場合
			listParam.propertyListRequestDto.query = itemDto.words;
		} else if (searchType == 1) {
			// 市区町村の場合
			listParam.propertyListRequestDto.city.add(itemDto.subKey + itemDto.key);
		} else if (searchType == 3) {
			// 駅名の場合

			// 駅PV
			BeaconData beaconData = new BeaconData(this.getClass());
			beaconData.setScreen(AppConstants.DEFAULT_SCREEN);
			// Only station picks send this extra event, and it is sent before the station is
			// added.
			BeaconTracker.trackEvent(this, "KeywordSearchByStation", beaconData, 0);

			// Station entries join subKey and key with a colon, whereas city entries above join
			// them with no separator.
			listParam.propertyListRequestDto.station.add(itemDto.subKey + ":" + itemDto.key);
		} else {
			// 上記以外の場合、何もせず終了
			return;
		}

		// Only the first type code decides the target: "010" opens MsPropertyListActivity and
		// anything else opens BuyPropertyListActivity. Both receive the updated listParam.
		if ("010".equals(listParam.propertyListRequestDto.type.get(0))) {
			// 一覧へ遷移
	        Intent listIntent = i_2.C(this, MsPropertyListActivity.class, listParam);
	        startActivity(listIntent);
		} else {
			// 一覧へ遷移
			Intent listIntent = i_2.C(this, BuyPropertyListActivity.class, listParam);
			startActivity(listIntent);
		}
	}
}
