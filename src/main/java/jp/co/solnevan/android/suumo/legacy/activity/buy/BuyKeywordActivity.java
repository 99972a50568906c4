/*
 * Keyword search screen for purchase listings. KeywordSearchFragment runs the searches and reports
 * through its listener, and this activity passes each report to KeywordSearchListFragment, whose
 * adapter data it edits directly. onCreate must run first: it reads the BuyListParamDto from the
 * intent, seeds the search fragment with the request, codes and first type code, and stores the
 * list fragment in keywordListFragment for every later callback. Counts arriving later are written
 * into item notes only once the adapter exists. Choosing a row rewrites one condition of the
 * request and opens a property list screen chosen by the first type code.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.KeywordSearchFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.KeywordSearchListFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

/**
 * 購入 - キーワード検索のパネル
 * キーワード検索画面<br>
 * リストのレイアウトを設定する
 */
public class BuyKeywordActivity extends BaseActivity implements KeywordSearchFragment.KeywordSearchListener, KeywordSearchListFragment.KeywordSearchListListener {

	/** 物件一覧パラメータ */
	public BuyListParamDto listParam;
    /**
     * Looked up once in onCreate; every listener callback below expects it to be set already.
     */
    public KeywordSearchListFragment keywordListFragment;
	
	/**
	 * {@link android.app.Activity#onCreate(Bundle)}<br>
	 * onCreate<br>
	 * 
	 * @param savedInstanceState 保存された状態
	 */
    @Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTabContentLayout(R.layout.common_keywordsearch);
        
        final Intent intent = getIntent();
        // The extras are read without a null check, so the screen must be started with the list
        // parameter stored under the DTO's canonical name.
        listParam = (BuyListParamDto)intent.getExtras().getParcelable(BuyListParamDto.class.getCanonicalName());
        
        final Toolbar actionbar = (Toolbar) findViewById(R.id.common_keywordsearch_toolbar);
        actionbar.setTitle(R.string.label_buy_buykeyword_title);
        ToolbarHelper.setUpNavigation(actionbar, this);
        
    	final FragmentManager fm = getSupportFragmentManager();
    	final KeywordSearchFragment searchFragment = ((KeywordSearchFragment) fm.findFragmentById(R.id.fragment_keywordsearch));
    	// 検索フラグメントに検索条件を設定
    	final PropertyListRequestDto request = listParam.propertyListRequestDto;
    	// The searched prefecture (shikugun kukuri1) code of the flow goes both to the fragment and
    	// to the address-master lookup of its area code on the next line.
    	final String shikuguns = searchFragment.mPrefCode = beaconFlowData.prefectureCode;
    	searchFragment.mAreaCode = new JushoMasterDao(this).getAreaCdByShikugunCd(shikuguns);
    	searchFragment.mPropertyListRequestDto = request;
    	// Only the first entry of the request's type list is handed to the fragment.
    	searchFragment.mShumokuCode = request.type.get(0);
    	this.keywordListFragment = (KeywordSearchListFragment) fm.findFragmentById(R.id.fragment_keywordsearchlist);

        BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
	}

	/**
	 * {@link KeywordSearchFragment.KeywordSearchListener}
	 *  キーワード検索結果
	 */
	@Override
	public final void onKeywordResults(final ArrayList result, final List query) {
		keywordListFragment.showResults(result, query);
	}
    
	/**
	 * {@link KeywordSearchListFragment.KeywordSearchListListener}
	 * キーワード選択時の動作<br>
	 * 
	 * @see KeywordSearchListFragment.KeywordSearchListListener
	 */
    @Override
    public final void onKeywordItemSelected(final int searchType, final KeywordListItemDto item) {

        SuumoDisplayUtil.hideKeyboard(this);
        
    	// All three condition lists are replaced with empty ones before one is filled, so an
    	// earlier city, station or keyword condition does not carry into the new search.
    	listParam.propertyListRequestDto.city = new ArrayList<String>();
        listParam.propertyListRequestDto.station = new ArrayList<String>();
        listParam.propertyListRequestDto.query = new ArrayList<String>();
    	
        if (4 == searchType) {
            listParam.propertyListRequestDto.query = item.words;
        } else if (1 == searchType) {
            // City conditions join subKey and key with no separator, while station conditions
            // below join them with a colon.
            listParam.propertyListRequestDto.city.add(item.subKey + item.key);
        } else if (3 == searchType) {
            final BeaconData beaconData = new BeaconData(getClass());
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            // Only station selections send an event beacon.
            BeaconTracker.trackEvent(this, "KeywordSearchByStation", beaconData, 0);

            listParam.propertyListRequestDto.station.add(item.subKey + ":" + item.key);
        } else {
            // Any other search type opens nothing, although the three condition lists have already
            // been emptied.
            return;
        }
        
        // 検索条件から物件種別を設定
        Intent intent;
        // First type code "010" opens MsPropertyListActivity and any other code opens
        // BuyPropertyListActivity; listParam is passed whole, with its rewritten request.
        if ("010".equals(listParam.propertyListRequestDto.type.get(0))) {
            intent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity.class, listParam);
        } else {
            intent = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity.class, listParam);
        }
        startActivity(intent);
    }

	/**
	 * {@link KeywordSearchFragment.KeywordSearchListener}
	 * 物件数表示<br>
	 * 検索ワードの物件数をリストに表示する
	 *  
	 * @see KeywordSearchFragment.KeywordSearchListener
	 */
	@Override
	public final void onPropertyListTotal(final int total, final List keywords) {
		// 準備、物件数表示
		if (keywordListFragment.mAdapter == null) {
			// A total can arrive before the list fragment has built its adapter, and it is dropped
			// in that case.
			return;
		}
		// Example: adapter keywords ["a", "new", "town"] give keywordList ["new", "town"]; the
		// total is shown only if the response's keywords are exactly ["new", "town"] in that
		// order, so a response for earlier input is discarded.
		final List<String> keywordList = new ArrayList<String>();
		// 検索ワードのリストを作成（2文字未満のものは除外）
		for (int i = 0; i < keywordListFragment.mAdapter.keywords.size(); i++) {
			final String keyword = keywordListFragment.mAdapter.keywords.get(i);
			if (keyword.length() >= 2) {
				keywordList.add(keywordListFragment.mAdapter.keywords.get(i));
			}
		}
		// サジェスト結果取得時の検索ワードのリストと2文字以上の検索ワードの数が一致していなかったら処理しない
		if (keywordList.size() != keywords.size()) {
			return;
		}
		// 取得結果の順と現在のサジェスト候補の順番が異なる場合（変動しているとき）は表示処理しない
		for (int i = 0; i < keywordList.size(); i++) {
			if (!keywordList.get(i).equals(keywords.get(i))) {
				return;
			}
		}
		// 項目内容の修正
		for (int i = 0; i < keywordListFragment.mAdapter.lists.size(); i++) {
			final KeywordListDto listDto = keywordListFragment.mAdapter.lists.get(i);
			// The total goes into the note of the first item of each searchType 4 list, the same
			// type that onKeywordItemSelected turns into a query condition.
			if (listDto.searchType == 4 && listDto.items.size() > 0) {
				listDto.items.get(0).note = keywordListFragment.getString(R.string.label_common_keyword_hits_count, total);
			}
		}
		// The adapter's items were edited in place, so this refresh is what makes the new notes
		// appear.
		keywordListFragment.mAdapter.notifyDataSetChanged();
	}
    
	/**
	 * {@link KeywordSearchFragment.KeywordSearchListener}
	 * キーワード検索 エラーレスポンス<br>
	 * リストのアダプターにエラーデータを設定してリスト表示
	 * 
	 * @param dataList  検索データ
	 * @param keywords  検索キーワード
	 * @param errorMessageId エラーメッセージID
	 * @see KeywordSearchListFragment#showResults(ArrayList, List)
	 * @see KeywordSearchFragment.KeywordSearchListener
	 */
    @Override
    public final void onKeywordError(ArrayList dataList, List keywords, int errorMessageId) {
    	// Error data is displayed through the same call as normal results, and the error text is
    	// revealed only afterwards.
    	keywordListFragment.showResults(dataList, keywords);
    	keywordListFragment.mErrorTextView.setText(errorMessageId);
    	keywordListFragment.mErrorTextView.setVisibility(View.VISIBLE);
    }

	/**
	 * {@link KeywordSearchFragment.KeywordSearchListener}
	 * ヒット件数のレスポンス処理<br>
	 * 
	 * @param hitsMap 件数Maps
	 * @see KeywordSearchFragment.KeywordSearchListener
	 */
    @Override
    public final void onHitCounts(final Map hitsMap) {
    	if (keywordListFragment.mAdapter == null) {
    		return;
    	}
    	final int size = keywordListFragment.mAdapter.lists.size();
    	for (int i = 0; i < size; i++) {
    		final KeywordListDto listDto = keywordListFragment.mAdapter.lists.get(i);
    		for (final KeywordListItemDto item : listDto.items) {
    			// Counts are matched by item key across all lists; items whose key is absent keep
    			// their current note.
    			if (hitsMap.containsKey(item.key)) {
    				item.note = keywordListFragment.getString(R.string.label_common_keyword_hits_count, hitsMap.get(item.key));
    			}
    		}
    	}
    	keywordListFragment.mAdapter.notifyDataSetChanged();
    }
}
