/*
 * Turns text typed or spoken into the edit box into grouped keyword suggestions and sends them,
 * with hit counts and a total, to a listener found on the target fragment or host activity.
 * search() normalises and splits the text and looks the words up in the address and station
 * masters. It builds address, station and plain-word groups, then starts a one-item property list
 * request for the total and count requests on axes "01" and "03", which updateHitCounts merges
 * once both are in. Each task field also serves as an in-flight flag until its callback clears it.
 * mPropertyListRequestDto must be assigned before search() runs.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.KeywordStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

public class KeywordSearchFragment extends BaseFragment implements OnClickListener, OnEditorActionListener {

	/**
	 * Receives the group list and split words on success or on rejected input (with a message id),
	 * the merged hit counts, and the total hits for the query words.
	 */
	public static interface KeywordSearchListener {
		public void onKeywordResults(final ArrayList pKeywordListData, final List pKeywordList);
		public void onKeywordError(final ArrayList pKeywordListData, final List pKeywordList, final int pErrorMsgId);
		public void onHitCounts(Map pCountMap);
		public void onPropertyListTotal(int pTotalCount, List pKeywordList);
	}

	private static final int REQUEST_CODE_SPEECH_RECOGNITION = 1;

	public KeywordSearchListener mListener;
	/**
	 * Shared request template: search() replaces its query, sets page and count only while
	 * building the total request, and leaves city and station emptied.
	 */
	public PropertyListRequestDto mPropertyListRequestDto;
	public ApiTask mPropertyListTask;
	/**
	 * One task per count axis; PropertyCountTaskCallback nulls the matching field on success,
	 * error or cancel.
	 */
	public ApiTask mPropertyCountTask01;
	public ApiTask mPropertyCountTask03;

	public EditText mEditText;
	public ImageView mImageView;

	/**
	 * Per-axis count responses; while one is non-null, requestPropertyCounts does not fetch that
	 * axis again, so later searches reuse it.
	 */
	public PropertyCountResponseDto mPropertyCountResponseDto01;
	public PropertyCountResponseDto mPropertyCountResponseDto03;

	public String mPrefCode;
	public String mAreaCode;
	public String mShumokuCode;

	/**
	 * Tries the target fragment first, then the host activity, and throws ClassCastException if
	 * neither implements the interface, so mListener is set once attach returns.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Fragment targetFragment = getTargetFragment();
		if (targetFragment instanceof KeywordSearchListener) {
			mListener = (KeywordSearchListener) targetFragment;
		} else if (activity instanceof KeywordSearchListener) {
			mListener = (KeywordSearchListener) activity;
		} else {
			throw new ClassCastException(activity.toString() + " must implement KeywordSearchListener");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the microphone image starts recognition, asking for one free-form result with the
		// keyword search title as prompt.
		if (v.equals(mImageView)) {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.label_common_keyword_search_title));
			intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
			startActivityForResult(intent, REQUEST_CODE_SPEECH_RECOGNITION);
		}		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only a successful recognition result is used: its first match replaces the edit text and
        // runs search() as if typed, and an empty match is ignored.
        if (requestCode == REQUEST_CODE_SPEECH_RECOGNITION && resultCode == Activity.RESULT_OK) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if(results != null) {
				String result = results.get(0);
				if(!result.isEmpty()) {
					mEditText.setText(result);
					search();
				}
			}
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_keywordsearch, null);
		mEditText = (EditText)view.findViewById(R.id.fragment_keywordsearch_input_edittext);
		mEditText.setOnEditorActionListener(this);

		mImageView = (ImageView) view.findViewById(R.id.fragmnet_keywordsearch_voice_imageview);
		mImageView.setOnClickListener(this);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TaskUtil.cancel(mPropertyListTask, mPropertyCountTask01, mPropertyCountTask03);
	}

	/**
	 * Returns silently when detached. The early exits for empty or invalid text skip
	 * updateHitCounts and requestPropertyCounts, while both outcomes of the length check reach
	 * them.
	 */
	public final void search() {

		Activity activity = getActivity();
		if(activity == null) return;

		Context context = activity.getApplicationContext();
		ArrayList keywordListData = new ArrayList();
		// Line separators become full-width spaces, so a line break counts as a blank in the
		// checks below.
		String keyword = mEditText.getText().toString().replaceAll(System.lineSeparator(), "　");

		if (keyword.isEmpty()) {
			mListener.onKeywordResults(keywordListData, new ArrayList<String>(0));
			return;
		}

		// BlankPattern finds any character other than a half- or full-width space, and
		// UnicodePattern needs every character outside the ASCII control range. E.g. text of only
		// spaces fails the first and text with a tab fails the second, and either reports an input
		// error with one unsearchable group.
		Pattern BlankPattern = Pattern.compile("[^ \u3000]");
		Pattern UnicodePattern = Pattern.compile("^[^\\x00-\\x1f\\x7f]+$");

		Matcher isBlank = BlankPattern.matcher(keyword);
		Matcher isUnicode = UnicodePattern.matcher(keyword);

		if (!isBlank.find() || !isUnicode.find()) {
			KeywordListDto keywordListDto = new KeywordListDto(4);
			keywordListDto.searchable = false;
			keywordListData.add(keywordListDto);
			mListener.onKeywordError(keywordListData, new ArrayList<String>(0), R.string.msg_common_keyword_error_input);
			return;

		} else {

			// English-locale upper-casing gives Latin letters one case whatever the device locale;
			// leading \s whitespace is then trimmed and the text converted to half-width before
			// splitting.
			String str_UpperCase = keyword.toUpperCase(Locale.ENGLISH);
			String str_replaceFirst = str_UpperCase.replaceFirst("^\\s+", "");
			String str_Hankaku = KeywordStringUtil.toHalfWidth(str_replaceFirst);

			// Arrays.asList returns a fixed-size list, and the listener and callbacks receive it
			// as is, so none of them can add or remove words.
			List<String> keywordList = Arrays.asList(str_Hankaku.split("\\s+"));

			// Splitting an empty string, or one that still starts with whitespace, gives an empty
			// first word, which is rejected like blank input.
			if (keywordList.get(0).isEmpty()) {
				KeywordListDto keywordListDto = new KeywordListDto(4);
				keywordListDto.searchable = false;
				keywordListData.add(keywordListDto);
				mListener.onKeywordError(keywordListData, new ArrayList<String>(0), R.string.msg_common_keyword_error_input);
				return;

			} else {

				// Label for fallback rows: each word in corner brackets, e.g. [SHIN, OSAKA] gives
				// 「SHIN」「OSAKA」.
				StringBuilder sb = new StringBuilder();
				for (Iterator<String> ki = keywordList.iterator(); ki.hasNext(); ) {
					String item = ki.next();
					sb.append("「");
					sb.append(item);
					sb.append("」");
				}

				KeywordListDto jushoKeywordListDto = new KeywordListDto(1);

				JushoMasterDao jushoMasterDao = new JushoMasterDao(context);
				ArrayList<JushoMasterDto> jushoDtoArr = jushoMasterDao.searchByKukuri3Name(this.mPrefCode, keywordList);

				for (JushoMasterDto dto : jushoDtoArr) {
					jushoKeywordListDto.items.add(new KeywordListItemDto(dto.shikugunKukuri3Nm,dto.shikugunKukuri3Cd,dto.shikugunKukuri1Cd,getString(R.string.label_common_keyword_hits_count_default))); 
				}

				// With no address match the group still gets one row, the bracketed label with the
				// raw keyword and words, and is marked unsearchable.
				if (jushoDtoArr.size() == 0) {
					jushoKeywordListDto.items.add(new KeywordListItemDto(sb.toString(),keyword,keywordList,getString(R.string.label_common_keyword_hits_count_default)));
					jushoKeywordListDto.searchable = false;
				}

				{
					// 新大阪駅→新大阪、というかんじに変換するためにregexpを用いる
					Pattern patKeyword = Pattern.compile("(.+)(駅)$");
					// A lone 駅 is left as is, because .+ needs at least one character before the
					// suffix.
					ArrayList<String> keywordRemakedList = new ArrayList<String>();
					for (Iterator<String> k = keywordList.iterator(); k.hasNext(); ) {
						String item = k.next();
						item = patKeyword.matcher(item).replaceAll("$1");
						keywordRemakedList.add(item);
					}

					KeywordListDto ekiKeywordListDto = new KeywordListDto(3);
					// 検索
					EnsenEkiMasterDao ensenEkiMasterDao = new EnsenEkiMasterDao(context);
					String[] sKeywordRemakedList = keywordRemakedList.toArray(new String[0]);
					ArrayList<EnsenEkiMasterDto> ekiDtoArrList = ensenEkiMasterDao.searchByHomenAndNames(this.mPrefCode, sKeywordRemakedList );

					// 駅名に「駅」を付け加える(画面表示用)
					for (EnsenEkiMasterDto tmpDto : ekiDtoArrList) {
						tmpDto.ekiNm = tmpDto.ekiNm + "駅";
					}
					// 駅名が重複する場合は鉄道会社名を付け加える
					int dtoListsize = ekiDtoArrList.size();
					// Names are compared after the 駅 suffix is added; a name unique among the
					// results stays bare, and each row sharing a name gets its own
					// tetsudoKaishaNm.
					for(int i = 0; i < dtoListsize; i++) {
						EnsenEkiMasterDto currentDto = ekiDtoArrList.get(i);

						boolean flg = false;
						for (int j = 0; j < dtoListsize; j++) {
							if (i == j) {
								continue;
							}
							EnsenEkiMasterDto compairDto = ekiDtoArrList.get(j);
							if (currentDto.ekiNm.equals(compairDto.ekiNm) ) {
								flg = true;
								break;
							}
						}

						StringBuilder ekiKeywrodBuilder = new StringBuilder(currentDto.ekiNm);
						if (flg) {
							ekiKeywrodBuilder.append(" (");
							ekiKeywrodBuilder.append(currentDto.tetsudoKaishaNm);
							ekiKeywrodBuilder.append(")");
						}

						// The second argument (ekiCd here, shikugunKukuri3Cd for address rows) is
						// the same code updateHitCounts uses as its map key.
						ekiKeywordListDto.items.add(new KeywordListItemDto(ekiKeywrodBuilder.toString(),currentDto.ekiCd,currentDto.ensenCd,getString(R.string.label_common_keyword_hits_count_default)));
					}

					if (ekiDtoArrList.size() == 0) {
						ekiKeywordListDto.items.add(new KeywordListItemDto(sb.toString(), keyword, keywordList, getString(R.string.label_common_keyword_hits_count_default)));
						ekiKeywordListDto.searchable = false;
					}

					
					keywordListData.add(jushoKeywordListDto);
					keywordListData.add(ekiKeywordListDto);

					//リクエストdto作成
					//クエリに渡すキーワードは2文字以上
					this.mPropertyListRequestDto.query = new ArrayList<String>();
					// E.g. [A, BC] queries just BC. If no word qualifies, the word group is marked
					// unsearchable and an input error is reported, still carrying the address and
					// station groups.
					boolean over2char = false;
					for (Iterator<String> ki = keywordList.iterator(); ki.hasNext(); ) {
						String item = ki.next();
						if (item.length() >= 2) {
							mPropertyListRequestDto.query.add(item);
							over2char = true;
						}
					}

					KeywordListDto wordKeywordListDto = new KeywordListDto(4);
					wordKeywordListDto.items.add(new KeywordListItemDto(sb.toString(),keyword,keywordList,getString(R.string.label_common_keyword_hits_count_default)));
					if(over2char) {
						keywordListData.add(wordKeywordListDto);
						mListener.onKeywordResults(keywordListData, keywordList);

						// 物件一覧総数取得のためのリクエスト送信
						FragmentActivity fragmentActivity = getActivity();
						// Sent only when no total request is running. The callback keeps this
						// query list, and a later search assigns a fresh list, so the total is
						// reported with the words it was computed for.
						if (fragmentActivity != null && this.mPropertyListTask == null) {

							// Page and count of 1 keep the response small, since only totalhits is
							// read. Both are blanked once toParam() has built the parameters,
							// while city and station stay empty.
							mPropertyListRequestDto.page = "1";
							mPropertyListRequestDto.count = "1";
							mPropertyListRequestDto.city = new ArrayList<String>();
							mPropertyListRequestDto.station = new ArrayList<String>();
							this.mPropertyListTask = RentBuyApi.PropertyList.createPropertyListTask(fragmentActivity, new PropertyListTaskCallback(mPropertyListRequestDto.query), mPropertyListRequestDto.toParam());

							mPropertyListRequestDto.page = "";
							mPropertyListRequestDto.count = "";
						}

					} else {
						wordKeywordListDto.searchable = false;
						keywordListData.add(wordKeywordListDto);
						mListener.onKeywordError(keywordListData, keywordList, R.string.msg_common_keyword_error_input);
					}

				}

			}
		}

		updateHitCounts();
		requestPropertyCounts();
	}


	/**
	 * One request per axis, "01" and "03", identical apart from the axis code; each is skipped
	 * while its task runs or its response is cached, and nothing is sent when detached.
	 */
	public final void requestPropertyCounts() {
		FragmentActivity fragmentActivity = getActivity();
		if(fragmentActivity != null) {
			if (mPropertyCountTask01 == null && mPropertyCountResponseDto01 == null) {
				PropertyCountRequestDto requestDto = new PropertyCountRequestDto();
				// 検索条件
				addSearchConditions(requestDto);
				// 件数軸
				requestDto.countAxis.add("01");
				// リクエスト
				mPropertyCountTask01 = RentBuyApi.PropertyCount.createPropertyCountTask(fragmentActivity, new PropertyCountTaskCallback("01"), requestDto.toParam());
			}
			if (mPropertyCountTask03 == null && mPropertyCountResponseDto03 == null) {
				PropertyCountRequestDto requestDto = new PropertyCountRequestDto();
				// 検索条件
				addSearchConditions(requestDto);
				// 件数軸
				requestDto.countAxis.add("03");
				// リクエスト
				mPropertyCountTask03 = RentBuyApi.PropertyCount.createPropertyCountTask(fragmentActivity, new PropertyCountTaskCallback("03"), requestDto.toParam());
			}
		}
	}

	/**
	 * Merges only once both axes have settled: returns while either task is non-null and not
	 * cancelled, or either response is missing. Axis "01" items are keyed by shikugunKukuri3Cd and
	 * "03" items by ekiCd, with repeats summed, e.g. (K,"5") and (K,"2") give K→7.
	 */
	public final void updateHitCounts() {
		if (this.mPropertyCountTask01 != null && !this.mPropertyCountTask01.cancelled) return;
		if (this.mPropertyCountTask03 != null && !this.mPropertyCountTask03.cancelled) return;
		if (this.mPropertyCountResponseDto01 == null || this.mPropertyCountResponseDto03 == null) return;

		HashMap<String, Integer> map = new HashMap<String, Integer>();

		for (Iterator<PropertyCountResponseDto.Item> i = this.mPropertyCountResponseDto01.item.iterator(); i.hasNext(); ) {
			PropertyCountResponseDto.Item item = i.next();
			int count = 0;
			try {
				count = Integer.parseInt(item.count);
			} catch (NumberFormatException e) {
				// 数値でない件数は0件として扱う
			}
			int current = map.containsKey(item.shikugunKukuri3Cd) ? map.get(item.shikugunKukuri3Cd) : 0;
			map.put(item.shikugunKukuri3Cd, current + count);
		}
		for (Iterator<PropertyCountResponseDto.Item> i = this.mPropertyCountResponseDto03.item.iterator(); i.hasNext(); ) {
			PropertyCountResponseDto.Item item = i.next();
			int count = 0;
			try {
				count = Integer.parseInt(item.count);
			} catch (NumberFormatException e) {
				// 数値でない件数は0件として扱う
			}
			int current = map.containsKey(item.ekiCd) ? map.get(item.ekiCd) : 0;
			map.put(item.ekiCd, current + count);
		}

		mListener.onHitCounts(map);
	}

	/**
	 * Adds each code as a single entry. For shumoku "020" with includeLand set it adds the first
	 * key of buildingConditionOptions, which depends on that map's iteration order;
	 * mPropertyListRequestDto is read only on that branch.
	 */
	public final void addSearchConditions(PropertyCountRequestDto propertyCountRequestDto) {
		// 物種
		propertyCountRequestDto.type.add(this.mShumokuCode);
		// エリア
		propertyCountRequestDto.area.add(this.mAreaCode);
		// 都道府県
		propertyCountRequestDto.prefecture.add(this.mPrefCode);
		// 種別が020かつ土地を含む場合
		if ("020".equals(this.mShumokuCode) && this.mPropertyListRequestDto.includeLand) {
			Set<String> keySet = PropertyListConditionConstants.buildingConditionOptions.keySet();
			String[] sjokenArray = keySet.toArray(new String[keySet.size()]);
			// 棟条件の先頭
			propertyCountRequestDto.sjoken.add(sjokenArray[0]);
		}
	}

	/**
	 * Clears mPropertyListTask on every outcome so a later search can send a new total request; a
	 * non-null success reports totalhits with the word list captured at creation.
	 */
	public class PropertyListTaskCallback implements Callback<PropertyListResponseDto> {
		public final List mKeywordList;
		public PropertyListTaskCallback(List keywordList) {
			this.mKeywordList = keywordList;
		}
		@Override
		public void onError(int statusCode, int subCode) {
			mPropertyListTask = null;
		}
		@Override
		public void onCancelled() {
			mPropertyListTask = null;
		}
		@Override
		public void onSuccess(PropertyListResponseDto responseDto) {
			mPropertyListTask = null;
			if (responseDto != null) {
				mListener.onPropertyListTotal(responseDto.totalhits, mKeywordList);
			}
		}
	}

	/**
	 * Any axis code other than "01" updates the "03" fields. Error and cancel only free the slot,
	 * so requestPropertyCounts can retry that axis; success also caches the response, even a null
	 * one, and retries the merge.
	 */
	public class PropertyCountTaskCallback implements Callback<PropertyCountResponseDto> {
		public final String mAxisCode;
		public PropertyCountTaskCallback(String axisCode) {
			this.mAxisCode = axisCode;
		}
		@Override
		public void onError(int statusCode, int subCode) {
			if ("01".equalsIgnoreCase(this.mAxisCode)) {
				mPropertyCountTask01 = null;
			} else {
				mPropertyCountTask03 = null;
			}
		}
		@Override
		public void onCancelled() {
			if ("01".equalsIgnoreCase(this.mAxisCode)) {
				mPropertyCountTask01 = null;
			} else {
				mPropertyCountTask03 = null;
			}
		}
		@Override
		public void onSuccess(PropertyCountResponseDto responseDto) {
			if ("01".equalsIgnoreCase(this.mAxisCode)) {
				mPropertyCountTask01 = null;
				mPropertyCountResponseDto01 = responseDto;
			} else {
				mPropertyCountTask03 = null;
				mPropertyCountResponseDto03 = responseDto;
			}
			updateHitCounts();
		}
	}

    /**
     * Empty text consumes the action. Otherwise a hardware Enter key-up, or an IME search, done,
     * go or next action, runs search(), and false leaves the event unconsumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
        if(mEditText.getText().length() == 0) return true;
        if(event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){  
            search();
        }else if(actionId == EditorInfo.IME_ACTION_SEARCH 
        	|| actionId == EditorInfo.IME_ACTION_DONE
        	|| actionId == EditorInfo.IME_ACTION_GO
        	|| actionId == EditorInfo.IME_ACTION_NEXT){
            search();
        }
        return false;
    } 

}
