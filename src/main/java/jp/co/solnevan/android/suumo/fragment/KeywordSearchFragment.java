/*
 * Turns one typed or spoken keyword string into three candidate groups (matching cities, matching
 * stations and a free-text query) and passes them to a KeywordSearchListener, then asks the server
 * for a total hit count for the free-text query and for property counts per city and per station.
 * search() is the central path, reached from the editor action, the voice result or a direct call.
 * Each count callback stores its response and calls updateCountMap(), which sends one merged map
 * only after both count axes have answered. search() reads keywordInput and writes into
 * listRequestDto, so the view must be created and listRequestDto assigned before it runs.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;

import api.ApiClient;
import api.ApiRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.KeywordListDto;
import jp.co.solnevan.android.suumo.dto.app.KeywordListItemDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;

import code.CodeTables;

import util.ArrayUtils;
import util.RequestCanceller;
import util.TextNormalizer;

import master.AreaNameResolver;
import master.StationMasterReader;

/**
 * The listener is chosen in onAttach. The input field and voice button are bound in onCreateView.
 * The three request fields stay non-null only while their call is pending.
 */
public class KeywordSearchFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Start value for a code that is not yet in the merged count map.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * addSearchParams copies areaCode, prefectureCode and typeCode into every count request.
     * prefectureCode also limits the city and station lookups in search() and goes into the list
     * request.
     */
    public String areaCode;
    public String prefectureCode;
    public String typeCode;
    /** 入力フィールド */
    public EditText keywordInput;
    /** 音声ボタン */
    public ImageView voiceButton;
    /** リスナ */
    public KeywordSearchListener listener;
    /** 集計APIリクエスト */
    public ApiRequest<PropertyCountResponseDto> countRequest01;
    /** 集計APIレスポンス */
    public PropertyCountResponseDto countResponse01;
    /** 集計APIリクエスト */
    public ApiRequest<PropertyCountResponseDto> countRequest03;
    /** 集計APIレスポンス */
    public PropertyCountResponseDto countResponse03;
    /** 一覧件数APIリクエスト */
    public ApiRequest<PropertyListResponseDto> listRequest;
    /** 一覧リクエストDTO */
    public PropertyListRequestDto listRequestDto;

    /**
     * 集計APIのコールバック
     */
    public final class PropertyCountCallback implements ApiRequest.ApiCallback {
        /**
         * Either "01" or "03". It chooses which request/response field pair this callback writes.
         */
        public final String countAxis;

        public PropertyCountCallback(String countAxis) {
            this.countAxis = countAxis;
        }

        @Override
        public void onSuccess(Object result) {
            // Storing the response also stops requestCounts() from asking for this axis again,
            // because requestCounts() only sends for an axis whose request and response are both
            // null.
            PropertyCountResponseDto resultDto = (PropertyCountResponseDto)result;
            if (this.countAxis == "01") {
                countRequest01 = null;
                countResponse01 = resultDto;
            } else {
                countRequest03 = null;
                countResponse03 = resultDto;
            }
            updateCountMap();
        }

        /**
         * Only the request field is cleared and the response stays null, so a later
         * requestCounts() retries this axis. updateCountMap() keeps waiting until that retry
         * succeeds.
         */
        @Override
        public void onError(int errorCode, int errorSubCode) {
            // 件数の取得失敗時
            if (this.countAxis == "01") {
                countRequest01 = null;
            } else {
                countRequest03 = null;
            }
        }

        /**
         * Same handling as an error: the axis can be requested again and no map is sent.
         */
        @Override
        public void onCancel() {
            //リクエストクリア
            if (this.countAxis == "01") {
                countRequest01 = null;
            } else {
                countRequest03 = null;
            }
        }
    }

    /**
     * 一覧APIのコールバック
     */
    public final class PropertyListCallback implements ApiRequest.ApiCallback {
        /**
         * The same word list that was sent in the request. It is handed back with the total so the
         * receiver can tell which query the number belongs to.
         */
        public final List<String> query;

        public PropertyListCallback(List<String> query) {
            this.query = query;
        }

        @Override
        public void onSuccess(Object result) {
            // 一覧件数の取得成功時
            listRequest = null;
            PropertyListResponseDto resultDto = (PropertyListResponseDto)result;
            // A null result reaches no listener method. listRequest is still cleared, so the next
            // search() may send a new request.
            if (resultDto != null) {
                listener.onTotalHits(query, resultDto.totalhits);
            }
        }

        /**
         * Clearing listRequest matters because search() only sends a list request while this field
         * is null.
         */
        @Override
        public void onError(int errorCode, int errorSubCode) {
            // 一覧件数の取得失敗時
            listRequest = null;
        }

        @Override
        public void onCancel() {
            //リクエストクリア
            listRequest = null;
        }
    }

    /**
     * 集計APIリクエストに検索条件を設定します
     */
    public void addSearchParams(PropertyCountRequestDto dto) {
        // Each call appends one entry to the DTO's lists. requestCounts() passes a fresh DTO for
        // each axis, so values do not build up across calls.
        dto.type.add(this.typeCode);
        dto.area.add(this.areaCode);
        dto.prefecture.add(this.prefectureCode);
        // 物件種別が「土地」の場合、物件条件の追加
        if ("020".equals(this.typeCode) && this.listRequestDto.includeLand) {
            // Takes the first key of the sjokenCodes key set. Which key that is depends on that
            // map's iteration order.
            dto.sjoken.add((String)CodeTables.sjokenCodes.keySet().toArray()[0]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the code that onClick uses to start speech recognition. Cancelled
        // or failed recognition is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // onClick limits the recognizer to one result, so only the first candidate is read.
            String keyword = matches.get(0);
            if (keyword.isEmpty()) {
                // 未入力の場合は処理を抜ける
                return;
            }
            // 音声入力結果をEditTextにセットし、検索処理を開始する
            keywordInput.setText(keyword);
            // Runs the search at once, without waiting for an editor action.
            search();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A target fragment that implements the listener wins over the activity. If neither
        // implements it, attaching fails with ClassCastException.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof KeywordSearchListener) {
            // ターゲットがリスナ実装している場合
            listener = (KeywordSearchListener) targetFragment;
        } else if (activity instanceof KeywordSearchListener) {
            // 親アクティビティがリスナ実装している場合
            listener = (KeywordSearchListener) activity;
        } else {
            // いずれでもなければ例外
            throw new ClassCastException(activity.toString()
                    + " must implement KeywordSearchListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the voice button is handled, even though this class is registered as the click
        // listener.
        if (v.equals(voiceButton)) {
            // 音声認識インテント
            Intent recognizeIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            recognizeIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.label_common_keyword_search_title));
            recognizeIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            // 音声認識の入力結果をonActivityResult()で受け取る
            startActivityForResult(recognizeIntent, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds keywordInput and voiceButton. search() and onEditorAction read keywordInput, so
        // they must not run before this.
        View view = inflater.inflate(R.layout.fragment_keywordsearch, null);
        // 検索キーワードの入力フィールドのイベントをリスン
        keywordInput = (EditText)view.findViewById(R.id.fragment_keywordsearch_input_edittext);
        keywordInput.setOnEditorActionListener(this);
        // 音声入力ボタンを取得
        voiceButton = (ImageView)view.findViewById(R.id.fragmnet_keywordsearch_voice_imageview);
        voiceButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // All three request fields are passed to cancelAll, because their callbacks write into
        // this fragment's fields and call the listener.
        super.onDestroyView();
        // APIリクエスト破棄
        RequestCanceller.cancelAll(this.listRequest, this.countRequest01, this.countRequest03);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true on empty input consumes the action, so pressing Enter on an empty field
        // does nothing at all.
        if (keywordInput.getText().length() == 0) {
            // 未入力の場合は何もせずに処理を抜ける
            return true;
        } else if (event != null
                && event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 改行処理の場合、検索開始（キーUP時のみ処理）
            search();
        } else if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            // 改行以外の場合、各検索開始
            search();
        }
        // Returning false lets the platform's default handling of the action still run after a
        // search.
        return false;
    }

    /**
     * 検索処理を実行します<br />
     * ・入力内容から市区、駅、全件検索の候補を作成し、結果をKeywordSearchListenerに渡します<br />
     */
    public void search() {
        // Does nothing while detached. The application context is used for the city and station
        // master lookups.
        Context context = getActivity();
        if (context == null) return;
        context = context.getApplicationContext();
        List<KeywordListDto> list = new ArrayList<KeywordListDto>();
        // Each platform line separator becomes a full-width space, so multi-line input is split
        // into words later instead of reaching the control-character check.
        String searchKeyword = keywordInput.getText().toString().replaceAll(System.getProperty("line.separator"), "　");
        // 未入力の場合は空のリストを渡して処理を抜ける
        if (searchKeyword.length() == 0) {
            // Empty input gives empty lists through showResults, not showNoResults.
            listener.showResults(list, new ArrayList<String>(0));
            return;
        }
        // 注) 入力文字列チェック
        boolean searchable = true;
        // ・全角、半角スペース以外に何かしら文字が含まれていること
        Pattern p_Spce = Pattern.compile("[^ 　]");
        // p_Spce needs at least one character that is neither a half-width nor a full-width space.
        // p_Word needs the whole string to be free of 0x00–0x1F and 0x7F. Example: a string of
        // spaces fails the first test, and "ab" followed by a tab fails the second because a tab
        // is 0x09.
        Pattern p_Word = Pattern.compile("^[^\\x00-\\x1f\\x7f]+$");
        Matcher m_Spce = p_Spce.matcher(searchKeyword);
        Matcher m_Word = p_Word.matcher(searchKeyword);
        // ・全角、半角スペース以外に何かしら文字が含まれ、かつ制御コード（NULL～US、DEL）以外の文字でない場合
        if (!(m_Spce.find() && m_Word.find())) {
            searchable = false;
            // On invalid input the only group is a non-searchable group of type 4, sent through
            // showNoResults.
            KeywordListDto group = new KeywordListDto(4);
            group.searchable = searchable;
            list.add(group);
            listener.showNoResults(list, new ArrayList<String>(0));
            return;
        }
        // ・大文字・小文字を区別しない様にしたため、常に大文字で統一
        // ・文字を正規化
        // ・先頭のスペースを削除
        // ・空白を区切り文字とする
        List<String> keywords = Arrays.asList(TextNormalizer.normalize(searchKeyword.toUpperCase(Locale.ENGLISH)).replaceFirst("^\\s+", "").split("\\s+"));
        // An empty first word means normalization left nothing. This is treated like the
        // invalid-input case above.
        if (keywords.get(0).isEmpty()) {
            searchable = false;
            KeywordListDto group = new KeywordListDto(4);
            group.searchable = searchable;
            list.add(group);
            listener.showNoResults(list, new ArrayList<String>(0));
            return;
        }
        // Wraps each word in 「」. Example: ["A", "BC"] gives 「A」「BC」. This title labels the
        // placeholder items and the free-text item.
        StringBuilder titleBuff = new StringBuilder();
        for (String word : keywords) {
            titleBuff.append("「").append(word).append("」");
        }
        // 市区の検索
        KeywordListDto cityGroup = new KeywordListDto(1);
        List<JushoMasterDto> dtoList = new AreaNameResolver(context).findAreas(prefectureCode, keywords);
        for (JushoMasterDto dto : dtoList) {
            // Each city item carries shikugunKukuri3Cd as its code. updateCountMap keys city
            // counts by that same code.
            cityGroup.items.add(new KeywordListItemDto(dto.shikugunKukuri3Nm, dto.shikugunKukuri3Cd, dto.shikugunKukuri1Cd, getString(R.string.label_common_keyword_hits_count_default)));
        }
        // With no matching city, the group holds one placeholder item showing the typed words and
        // is marked not searchable.
        if (dtoList.size() == 0) {
            cityGroup.items.add(new KeywordListItemDto(titleBuff.toString(), searchKeyword, keywords, getString(R.string.label_common_keyword_hits_count_default)));
            cityGroup.searchable = false;
        }
        // 駅の検索
        KeywordListDto stationGroup = new KeywordListDto(3);
        String suffix = "駅";
        // Strips one trailing 駅 from each word before the station lookup. "(.+)" needs at least
        // one character before it, so "A駅" becomes "A" but a lone "駅" is left unchanged.
        Pattern endPtn = Pattern.compile("(.+)(駅)$");
        List<String> stationKeywords = new ArrayList<String>();
        for (String word : keywords) {
            Matcher matcher = endPtn.matcher(word);
            word = matcher.replaceAll("$1");
            stationKeywords.add(word);
        }
        String[] stationKeywordArray = (String[])stationKeywords.toArray(new String[] {});
        // 検索結果の駅名に「駅」を付与
        List<EnsenEkiMasterDto> dtoList2 = new StationMasterReader(context).findStations(this.prefectureCode, stationKeywordArray);
        for (EnsenEkiMasterDto dto : dtoList2) {
            // 駅 is added back to every returned name before the duplicate check, so duplicates are
            // compared on the displayed form.
            dto.ekiNm = new StringBuilder().append(dto.ekiNm).append(suffix).toString();
        }
        int size = dtoList2.size();
        // Compares every pair of names. A name that appears more than once gets its railway
        // company name in parentheses. Example: two results named "X駅" become "X駅 (company of
        // each)", while a name that appears once stays plain.
        for (int j = 0; j < size; ++j) {
            EnsenEkiMasterDto dto = dtoList2.get(j);
            boolean isDuplicate = false;
            for (int i = 0; i < size; ++i) {
                // 比較対象と自分が一致していない
                if (j != i) {
                    // 比較対象と駅名が一致する
                    EnsenEkiMasterDto ese = dtoList2.get(i);
                    if (dto.ekiNm.equals(ese.ekiNm)) {
                        isDuplicate = true;
                        break;
                    }
                }
            }
            StringBuilder dispNamesBuff = new StringBuilder(dto.ekiNm);
            if (isDuplicate) {
                dispNamesBuff.append(" (").append(dto.tetsudoKaishaNm).append(")");
            }
            // ekiCd is the item's code, matching the key that updateCountMap uses for station
            // counts.
            stationGroup.items.add(new KeywordListItemDto(dispNamesBuff.toString(), dto.ekiCd, dto.ensenCd, getString(R.string.label_common_keyword_hits_count_default)));
        }
        // With no matching station, the group shows the placeholder and is marked not searchable,
        // like the city group.
        if (dtoList2.size() == 0) {
            stationGroup.items.add(new KeywordListItemDto(titleBuff.toString(), searchKeyword, keywords, getString(R.string.label_common_keyword_hits_count_default)));
            stationGroup.searchable = false;
        }
        // 表示対象のリスト配列に追加
        list.add(cityGroup);
        list.add(stationGroup);
        // 全件検索の処理：2文字以上のキーワードをクエリとする
        this.listRequestDto.query = new ArrayList<String>();
        boolean isExist = false;
        for (String word : keywords) {
            if (word.length() >= 2) {
                // クエリの入力要件を満たしている場合
                isExist = true;
                this.listRequestDto.query.add(word);
            }
        }
        // The free-text group always holds the title item. It stays searchable only when at least
        // one word qualified for the query.
        KeywordListDto allGroup = new KeywordListDto(4);
        // 注)全件検索のタイトルは入力キーワードを表示する
        allGroup.items.add(new KeywordListItemDto(titleBuff.toString(), searchKeyword, keywords, getString(R.string.label_common_keyword_hits_count_default)));
        if (isExist) {
            // 合致する条件が存在する場合
            list.add(allGroup);
            // 表示データを'リスト'形式に整形
            listener.showResults(list, keywords);
            // 条件に合致する件数を取得
            FragmentActivity activity = getActivity();
            // While an earlier list request is still pending, this search sends none, and its
            // total is not fetched.
            if (activity != null && this.listRequest == null) {
                this.listRequestDto.page = "1"; // 件数しか取得しないので、操作上入力必須な項目をダミーの値で補う
                this.listRequestDto.count = "1";// 同上
                this.listRequestDto.city = new ArrayList<String>(); // 同上
                this.listRequestDto.station = new ArrayList<String>();  // 同上
                this.listRequestDto.prefectureCd = this.prefectureCode;
                // The callback keeps the same query list that is sent, so onTotalHits reports
                // exactly those words.
                PropertyListCallback callback = new PropertyListCallback(this.listRequestDto.query);
                // APIリクエスト
                this.listRequest = ApiClient.PropertyListApi.requestPropertyList(activity, callback, this.listRequestDto.toParam());
                // 次回のリクエストのためにページと件数をリセット
                this.listRequestDto.page = "";
                this.listRequestDto.count = "";
            }
        } else {
            // 合致する条件が存在しない場合
            searchable = false;
            allGroup.searchable = searchable;
            list.add(allGroup);
            listener.showNoResults(list, keywords);
        }
        // updateCountMap runs first so that counts already held are sent again for the new list.
        // requestCounts then fetches only the axes still missing.
        updateCountMap();
        requestCounts();
    }

    /** 件数を取得するリクエストを行います */
    public void requestCounts() {
        FragmentActivity activity = getActivity();
        // Does nothing while detached.
        if (activity == null) return;
        // An axis is requested only while it has neither a pending request nor a response. Nothing
        // in this class clears a stored response, so counts are fetched once and reused by later
        // searches.
        if (countRequest01 == null && countResponse01 == null) {
            // 集計軸01でリクエストを行う
            PropertyCountRequestDto countRequestDto = new PropertyCountRequestDto();
            addSearchParams(countRequestDto);
            countRequestDto.countAxis.add("01");
            PropertyCountCallback callback = new PropertyCountCallback("01");
            countRequest01 = ApiClient.PropertyCountApi.requestPropertyCount(activity, callback, countRequestDto.toParam());
        }
        if (countRequest03 == null && countResponse03 == null) {
            // 集計軸03でリクエストを行う
            PropertyCountRequestDto countRequestDto = new PropertyCountRequestDto();
            addSearchParams(countRequestDto);
            countRequestDto.countAxis.add("03");
            PropertyCountCallback callback = new PropertyCountCallback("03");
            countRequest03 = ApiClient.PropertyCountApi.requestPropertyCount(activity, callback, countRequestDto.toParam());
        }
    }

    /** 集計結果データを結合します */
    public void updateCountMap() {
        // Returns until both axes have finished and both responses are present.
        if (!RequestCanceller.isDone(countRequest01) || !RequestCanceller.isDone(countRequest03)
                || this.countResponse01 == null || this.countResponse03 == null) {
            // すべてのリクエストの完了を待つ
            return;
        }
        // 市区別件数と駅別件数をマップとして保持
        Map<String, Integer> map = new HashMap<String, Integer>();
        int count;
        // Merges both axes into one map: axis 01 entries are keyed by city code and axis 03
        // entries by station code, and counts under a repeated key are added. Example: two axis-01
        // items for code C with counts "3" and "4" give C = 7.
        for (PropertyCountResponseDto.Item item : countResponse01.item) {
            count = ArrayUtils.toInt(item.count);
            count += map.containsKey(item.shikugunKukuri3Cd) ? map.get(item.shikugunKukuri3Cd) : DEFAULT_VALUE;
            map.put(item.shikugunKukuri3Cd, count);
        }
        for (PropertyCountResponseDto.Item item : countResponse03.item) {
            count = ArrayUtils.toInt(item.count);
            count += map.containsKey(item.ekiCd) ? map.get(item.ekiCd) : DEFAULT_VALUE;
            map.put(item.ekiCd, count);
        }
        // 集計データ取得完了時の処理
        listener.showCounts(map);
    }

    /**
     * キーワード検索フラグメントのイベントリスナ
     */
    public static interface KeywordSearchListener {
        /**
         * キーワード検索が完了しリスト表示が必要になった時
         * @param resultList KeywordListDto(市区、駅、全件検索)のリスト
         * @param keywords 表示キーワード
         */
        public abstract void showResults(List<KeywordListDto> resultList, List<String> keywords);

        /**
         * キーワード検索が完了しかつ該当無の場合
         * @param resultList KeywordListDto(市区、駅、全件検索)のリスト
         * @param keywords 検索キーワード
         */
        public abstract void showNoResults(List resultList, List keywords);

        /**
         * 一覧件数取得処理が完了した時
         * @param query 一覧件数のクエリ
         * @param totalhits ヒットした物件の数
         */
        public abstract void onTotalHits(List<String> query, int totalhits);

        /**
         * 件数表示時
         * @param countMap 件数データ市区・駅
         */
        public abstract void showCounts(Map<String, Integer> countMap);
    }
}
