/*
 * Implements a keyword search screen that turns text typed into an EditText, or text taken from a
 * speech recognition result, into candidate lists of cities, stations and a free keyword entry,
 * and reports them to a MsKeywordSearchListener. searchKeyword normalizes and splits the text,
 * looks up cities and stations in local master DAOs, then starts a property list API call for the
 * total hit count and two property count calls. The API callbacks are inner classes that write
 * back into this fragment's task and response fields. A non-null task field marks a call as in
 * flight, and a non-null response field caches its result. binding must be set in onCreateView,
 * and propertyListRequestDto must be assigned, before searchKeyword runs.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import app.melmenia.click.SearchKeyListener

import androidx.databinding.DataBindingUtil

import java.util.regex.Pattern

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsKeywordSearchFragmentBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.util.KeywordStringUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi

/**
 * マンションキーワード検索/候補表示用フラグメント
 */
class MsKeywordSearchFragment : BaseFragment() {

    /**
     * マンションキーワード検索 アクティビティイベント通知用IF
     */
    interface MsKeywordSearchListener {

        /**
         * テキスト入力発生通知
         */
        fun onTextEdited()

        /**
         * フォーカス状態変化通知
         */
        fun onFocusChanged()

        /**
         * キーワードクリア要求通知
         */
        fun onClearRequested()

        /**
         * 検索要求通知
         */
        fun onTextEditFinished()

        /**
         * キーワード未指定/不正通知
         *
         * @param formattedKeywords テキストから抽出・整形された各キーワード
         * @param diagnosticMessageId エラーメッセージを診断するidの指定
         */
        fun onKeywordError(formattedKeywords: ArrayList<KeywordListDto>, validKeywords: List<String>, diagnosticMessageId: Int)

        /**
         * キーワード解決通知
         *
         * @param formattedKeywords テキストから抽出・整形された各キーワード
         */
        fun onKeywordsResolved(formattedKeywords: ArrayList<KeywordListDto>, validKeywords: List<String>)

        /**
         * 物件総数取得通知
         *
         * @param totalHits 物件リストAPIの取得物件総数
         */
        fun onTotalHits(totalHits: Int)

        /**
         * 物件数取得通知
         *
         * @param countsMap 都道府県/沿線ごとのヒット件数
         */
        fun onCountsChanged(countsMap: Map<String, Int>)
    }


    /**
     * Filled in onAttach only when the attached context implements the interface, and every
     * notification uses a safe call, so while it is null all results are dropped without error.
     */
    var listener: MsKeywordSearchListener? = null

    /**
     * These lazy views dereference binding with !! on first access, so they must not be read
     * before onCreateView assigns binding; once resolved they stay bound to that first binding's
     * views.
     */
    val searchEditText: EditText by lazy { binding!!.editText }
    private val clearButton: ImageView by lazy { binding!!.clearImageView }
    private val searchButton: View by lazy { binding!!.clearView }
    private val voiceButton: ImageView by lazy { binding!!.voiceImageView }
    // 物件一覧リクエストパラメータ
    lateinit var propertyListRequestDto: PropertyListRequestDto
    // 都道府県
    var prefecture: String? = null
    // 駅エリア
    var area: String? = null
    // 賃料タイプ
    var type: String? = null
    // 入力文字列、確定状態
    var composing = false
    // 物件検索補完用 物件件数リクエスト
    private var typeThreeCountTask: ApiTask<*>? = null
    /**
     * Cached count response for the "03" axis; together with typeOneCount it gates dispatchCounts
     * and stops requestCounts from asking for that axis again.
     */
    private var typeThreeCount: PropertyCountResponseDto? = null
    /**
     * Non-null while the "01" count request is outstanding; the callback resets it to null on
     * success, error or cancel.
     */
    private var typeOneCountTask: ApiTask<*>? = null
    private var typeOneCount: PropertyCountResponseDto? = null
    // 物件リスト リクエスト
    private var propertyListTask: ApiTask<*>? = null
    
    // DataBinding
    var binding: MsKeywordSearchFragmentBinding? = null

    companion object {}

    /**
     * The listener is replaced only when the context implements the interface; otherwise any
     * previously assigned listener stays.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MsKeywordSearchListener) {
            listener = context
        }
    }

    /**
     * All three API tasks are handed to TaskUtil.cancel, whether or not they are still non-null,
     * so no callback is left to touch views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TaskUtil.cancel(propertyListTask, typeOneCountTask, typeThreeCountTask)
    }

    /**
     * Inflates the layout, binds it, then wires two text watchers, key and editor-action handlers,
     * and the search and voice click handlers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        val view = inflater.inflate(R.layout.fragment_buy_mskeywordsearch, container, false)
        // If DataBindingUtil.bind yields null, the bare view is returned early and none of the
        // watchers or listeners below are attached.
        binding = DataBindingUtil.bind(view, SuumoBindingComponent()) ?: return view
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Recomputes composing on every edit by scanning all spans for the composing flag, so
            // it is true only while the input method still holds unconfirmed text.
            override fun afterTextChanged(editable: Editable?) {
                var flag = false
                if (editable != null) {
                    val objects = editable.getSpans(0, editable.length, Any::class.java)
                    for (o in objects) {
                        // A span can carry several flags at once, so the composing bit is masked
                        // out rather than compared with the whole flag value.
                        if (editable.getSpanFlags(o) and Spanned.SPAN_COMPOSING == Spanned.SPAN_COMPOSING) {
                            flag = true
                        }
                    }
                }
                composing = flag
                listener?.onTextEdited()
            }
        })
        searchEditText.setOnKeyListener(SearchKeyListener(this, 2))
        searchEditText.setOnEditorActionListener(MsKeywordSearchEditorActionListener(this))
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Clear and search controls are both hidden for empty text and shown otherwise;
                // for example, deleting the last character hides both.
                clearButton.visibility = if (editable == null || editable.isEmpty()) View.GONE else View.VISIBLE
                searchButton.visibility = if (editable == null || editable.isEmpty()) View.GONE else View.VISIBLE
            }
        })
        searchButton.setOnClickListener(KeywordSearchClickListener(this, 0))
        voiceButton.setOnClickListener(KeywordSearchClickListener(this, 1))
        return view
    }

    /**
     * キーワード検索処理
     */
    public fun searchKeyword() {
        // Does nothing when the fragment has no activity; the DAOs below use the application
        // context rather than the activity.
        val context = this.activity
        if (context != null) {
            val context = context.applicationContext
            val keywords = ArrayList<KeywordListDto>()
            var query = searchEditText.text.toString()
            val lineSeparator = System.getProperty("line.separator")
            if (lineSeparator != null) {
                // Each match of the system line separator becomes an ideographic space, so
                // multi-line input splits into keywords like spaced input.
                query = query.replace(Regex(lineSeparator), "\u3000")
            }
            // Empty text is not an error: the listener receives an empty candidate list and no API
            // calls are made.
            if (query.isEmpty()) {
                listener?.onKeywordsResolved(keywords, emptyList())
            } else {
                val validCharPattern = Pattern.compile("[^ \u3000]")
                // 0x00（半角ヌル）～0x1f（ユニットセパレータ）、0x7f（半角DEL）以外を有効とする
                val invalidPattern = Pattern.compile("^[^\\x00-\\x1f\\x7f]+$")
                val validCharMatcher = validCharPattern.matcher(query)
                val invalidMatcher = invalidPattern.matcher(query)
                // Both patterns must match: the text needs at least one character that is neither
                // an ASCII space nor an ideographic space, and it must contain no control
                // character from 0x00 to 0x1f or 0x7f, so any tab fails.
                if (validCharMatcher.find() && invalidMatcher.find()) {
                    // Uppercases the text, drops leading whitespace, then applies
                    // KeywordStringUtil.toHalfWidth before splitting.
                    val normalized = KeywordStringUtil.toHalfWidth(
                        query.uppercase().replaceFirst(Regex("^\\s+"), ""))
                    val separated = normalized.split(Regex("\\s+"))
                    // Trailing whitespace would leave an empty last piece after the split, and
                    // dropLastWhile removes it.
                    val validKeywords = separated.dropLastWhile { it.isEmpty() }
                    val formattedKeywords = validKeywords.toList()
                    // The first keyword is checked for emptiness; if it is empty, the input is
                    // reported as a keyword error.
                    if (formattedKeywords[0].isNotEmpty()) {
                        // Builds the display label by wrapping each keyword in corner brackets, so
                        // keywords A and BC give 「A」「BC」.
                        val displayBuilder = StringBuilder()
                        for (formatted in formattedKeywords) {
                            displayBuilder.append("\u300c").append(formatted).append("\u300d")
                        }

                        // 市区郡/駅名をそれぞれ検索して候補表示
                        val keywordListDto0 = KeywordListDto(1)
                        // The city search is scoped by the current prefecture and receives every
                        // formatted keyword.
                        var cities = JushoMasterDao(context).searchByKukuri3Name(prefecture,
                            formattedKeywords)
                        if (!cities.isEmpty()) {
                            cities.forEach {
                                keywordListDto0.items.add(KeywordListItemDto(it.shikugunKukuri3Nm, it.shikugunKukuri3Cd,
                                    it.shikugunKukuri1Cd, ""))
                            }
                        } else {
                            // With no city match, the list holds a single non-searchable
                            // placeholder that carries the display label, the raw query and the
                            // keywords.
                            keywordListDto0.items.add(KeywordListItemDto(
                                displayBuilder.toString(), query, formattedKeywords, ""))
                            keywordListDto0.searchable = false
                        }
                        // Strips one trailing 駅 before the station lookup, so 渋谷駅 becomes 渋谷,
                        // while a lone 駅 stays unchanged because the pattern needs at least one
                        // character before it.
                        val rgx0 = Pattern.compile("(.+)(駅)$")
                        val normalizedKeywords = ArrayList<String>()
                        formattedKeywords.forEach {
                            normalizedKeywords.add(rgx0.matcher(it).replaceAll("$1"))
                        }

                        val keywordListDto1 = KeywordListDto(3)
                        val stations = EnsenEkiMasterDao(context).searchByHomenAndNames(prefecture,
                            normalizedKeywords.toTypedArray()) as ArrayList<EnsenEkiMasterDto>
                        // Station names are suffixed with 駅 in place, so the duplicate check and
                        // the display both use the suffixed form.
                        stations.forEach {
                            it.ekiNm = it.ekiNm + "駅"
                        }
                        // A station is marked duplicated when any other entry has the same name.
                        // The labelled return only ends that one inner step, so the scan carries
                        // on, but the flag stays set. For example, two entries named 中央駅 each show
                        // "中央駅 (company name)".
                        stations.forEachIndexed { i, ensenEki ->
                            var duplicated = false
                            stations.forEachIndexed { j, _ -> if (i != j)
                                if (ensenEki.ekiNm == stations[j].ekiNm) {
                                    duplicated = true
                                    return@forEachIndexed
                                }
                            }
                            val displayName = StringBuilder(ensenEki.ekiNm)
                            if (duplicated) displayName.append(" (").append(ensenEki.tetsudoKaishaNm).append(")")
                            keywordListDto1.items.add(KeywordListItemDto(displayName.toString(), ensenEki.ekiCd, ensenEki.ensenCd, ""))
                        }
                        // As with cities, an empty station result leaves one non-searchable
                        // placeholder entry.
                        if (stations.isEmpty()) {
                            keywordListDto1.items.add(KeywordListItemDto(
                                displayBuilder.toString(), query, formattedKeywords, ""))
                            keywordListDto1.searchable = false
                        }

                        // The list order is fixed: cities first, then stations, then the free
                        // keyword entry added below.
                        keywords.add(keywordListDto0)
                        keywords.add(keywordListDto1)

                        // 2文字以上のキーワードを物件リストの検索条件とする
                        propertyListRequestDto.query = ArrayList<String>()
                        // Only keywords of at least two characters go into the property list
                        // query. For example, A and BC yield the query [BC], and the flag becomes
                        // true.
                        var validMagmaQuery = false
                        formattedKeywords.let {
                            it.forEach {
                                if (it.length >= 2) {
                                    propertyListRequestDto.query.add(it)
                                    validMagmaQuery = true
                                }
                            }
                        }
                        val keywordListDto2 = KeywordListDto(4)
                        keywordListDto2.items.add(KeywordListItemDto(
                            displayBuilder.toString(), query, formattedKeywords, "(-)"))
                        // With at least one usable keyword, the free keyword entry stays
                        // searchable and the candidates are resolved. Otherwise the entry is
                        // marked non-searchable and an input error is reported with the same
                        // lists.
                        if (validMagmaQuery) {
                            keywords.add(keywordListDto2)
                            listener?.onKeywordsResolved(keywords, formattedKeywords)

                            // 物件リスト APIリクエスト
                            val activity = this.activity
                            if (activity != null) {
                                // A new property list call is created only when none is in flight;
                                // a search made while one is outstanding does not create another.
                                if (propertyListTask == null) {
                                    propertyListRequestDto.apply {
                                        page = "1"
                                        count = "1"
                                        city = ArrayList()
                                        station = ArrayList()
                                    }
                                    // toParam is evaluated while page and count are "1" and city
                                    // and station are empty, so the call asks for a single result
                                    // and only totalhits is used.
                                    propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(
                                        activity, PropertyListTaskCallback(propertyListRequestDto.query), propertyListRequestDto.toParam())
                                    // Page and count are blanked again right after the parameters
                                    // are built, so the shared request dto does not keep the
                                    // one-result paging.
                                    propertyListRequestDto.apply { page = ""; count = "" }
                                }
                            }
                        } else {
                            keywordListDto2.searchable = false
                            keywords.add(keywordListDto2)
                            listener?.onKeywordError(keywords, formattedKeywords, R.string.msg_common_keyword_error_input)
                        }

                        // 物件件数APIリクエスト
                        dispatchCounts()
                        // dispatchCounts runs first so that counts already cached from earlier
                        // calls are delivered at once; requestCounts then fetches only the axes
                        // not yet cached or in flight.
                        requestCounts()
                    } else {
                        // Reached when splitting leaves an empty first keyword; only a
                        // non-searchable free keyword entry is sent with the error.
                        val keywordListDto2 = KeywordListDto(4)
                        keywordListDto2.searchable = false
                        keywords.add(keywordListDto2)
                        listener?.onKeywordError(keywords, emptyList(), R.string.msg_common_keyword_error_input)
                    }
                } else {
                    // Reached when the text is only spaces or contains a control character; the
                    // error carries no keywords.
                    val keywordListDto2 = KeywordListDto(4)
                    keywordListDto2.searchable = false
                    keywords.add(keywordListDto2)
                    listener?.onKeywordError(keywords, emptyList(), R.string.msg_common_keyword_error_input)
                }
            }
        }
    }

    /**
     * 物件件数 リクエスト
     */
    fun requestCounts() {
        // Sends at most one request per count axis. An axis is skipped while its task is pending
        // or its response is cached, so after one success it is not requested again while the
        // cached value remains.
        val context = this.activity
        if (context != null) {
            if (typeOneCountTask == null && typeOneCount == null) {
                val dto = PropertyCountRequestDto().apply {
                    // type, area and prefecture are taken from the fragment fields as they are at
                    // call time, even when null.
                    type.add(this@MsKeywordSearchFragment.type)
                    area.add(this@MsKeywordSearchFragment.area)
                    prefecture.add(this@MsKeywordSearchFragment.prefecture)
                    countAxis.add("01")
                }
                typeOneCountTask = RentBuyApi.PropertyCount.createPropertyCountTask(
                    context,
                    PropertyCountTaskCallback("01"),
                    dto.toParam()
                )
            }

            // Same as the "01" request but with axis "03"; its callback writes into the typeThree
            // fields.
            if (typeThreeCountTask == null && typeThreeCount == null) {
                val dto = PropertyCountRequestDto().apply {
                    type.add(this@MsKeywordSearchFragment.type)
                    area.add(this@MsKeywordSearchFragment.area)
                    prefecture.add(this@MsKeywordSearchFragment.prefecture)
                    countAxis.add("03")
                }
                typeThreeCountTask = RentBuyApi.PropertyCount.createPropertyCountTask(
                    context,
                    PropertyCountTaskCallback("03"),
                    dto.toParam()
                )
            }
        }
    }

    /**
     * 物件件数をまとめてリスナへ通知
     */
    private fun dispatchCounts() {
        // ２件とも取得成功した場合のみMapに詰めイベント通知
        if ((typeOneCountTask == null || typeOneCountTask!!.cancelled) &&
            (typeThreeCountTask == null || typeThreeCountTask!!.cancelled) &&
            (typeThreeCount != null && typeOneCount != null)) {
            // A LinkedHashMap keeps keys in arrival order: all "01" entries first, then all "03"
            // entries.
            val countsMap = LinkedHashMap<String, Int>()
            // "01" items are keyed by shikugunKukuri3Cd and summed per key, so two items for the
            // same code with counts "3" and "4" store 7.
            typeOneCount?.item?.let {
                it.forEach {
                    // Counts arrive as strings; a value that is not an integer makes parseInt
                    // throw NumberFormatException out of this method.
                    val count = Integer.parseInt(it.count)
                    val existCount = if (countsMap.containsKey(it.shikugunKukuri3Cd)) 
                        countsMap.getOrDefault(it.shikugunKukuri3Cd, 0) else 0
                    countsMap.put(it.shikugunKukuri3Cd, existCount + count)
                }
            }
            // "03" items are keyed by ekiCd and added to the same map, so a code that also
            // appeared in the "01" results has both sums added together.
            typeThreeCount?.item?.let {
                it.forEach {
                    val count = Integer.parseInt(it.count)
                    val existCount = if (countsMap.containsKey(it.ekiCd))
                        countsMap.getOrDefault(it.ekiCd, 0) else 0
                    countsMap.put(it.ekiCd, existCount + count)
                }
            }
            // Called only when both responses are cached and neither task is active, so a single
            // failed axis holds back every count.
            listener?.onCountsChanged(countsMap)
        }
    }

    /**
     * API通知リスナ(物件件数リクエスト用CallBack)
     */
    internal inner class PropertyCountTaskCallback(val type: String) : ApiTask.Callback<PropertyCountResponseDto> {
        /**
         * Cancellation clears only the task marker, so the response stays null and a later
         * requestCounts asks again.
         */
        override fun onCancelled() {
            if (type == "01") {
                typeOneCountTask = null
            } else {
                typeThreeCountTask = null
            }
        }

        /**
         * Errors are handled like cancellation; no error reaches the listener.
         */
        override fun onError(code: Int, subCode: Int) {
            if (type == "01") {
                typeOneCountTask = null
            } else {
                typeThreeCountTask = null
            }
        }

        /**
         * Stores the response (possibly null) and clears the marker before dispatching;
         * dispatchCounts notifies only once both axes are cached.
         */
        override fun onSuccess(dto: PropertyCountResponseDto?) {
            if (type == "01") {
                typeOneCountTask = null
                typeOneCount = dto
            } else {
                typeThreeCountTask = null
                typeThreeCount = dto
            }
            dispatchCounts()
        }
    }

    /**
     * API成功通知リスナ(物件リスト リクエスト/レスポンス抽出用CallBack)
     */
    internal inner class PropertyListTaskCallback(val keywords: List<String>) : ApiTask.Callback<PropertyListResponseDto> {
        /**
         * Clearing the marker lets the next searchKeyword create a new property list call.
         */
        override fun onCancelled() {
            propertyListTask = null
        }

        override fun onError(code: Int, subCode: Int) {
            propertyListTask = null
        }

        /**
         * The total hit count is reported only for a non-null response; the keywords passed to the
         * constructor are not read here.
         */
        override fun onSuccess(dto: PropertyListResponseDto?) {
            propertyListTask = null
            dto?.let {
                listener?.onTotalHits(dto.totalhits)
            }
        }
    }

public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Handles only request code 1 and ignores the result unless it is RESULT_OK.
    if (requestCode == 1) {
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        var resultString: CharSequence? = null
        // Reads RecognizerIntent.EXTRA_RESULTS and takes the first entry of that list.
        val alterResults = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        if (alterResults != null) {
            resultString = alterResults[0]
        }
        // A non-empty recognized string replaces the field's text and starts a search immediately,
        // just as if the user had typed it and searched.
        if (resultString != null && !resultString.isEmpty()) {
            searchEditText.setText(resultString)
            searchKeyword()
        }
    }
}
}
