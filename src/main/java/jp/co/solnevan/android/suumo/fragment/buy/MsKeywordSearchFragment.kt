/*
 * Builds keyword suggestions for a free-text property search and fetches hit counts for them. Text
 * typed or dictated into the bound EditText is normalized and split into terms in searchKeywords.
 * That method matches the terms against local city and station tables, groups the matches into
 * KeywordListDto entries and hands them to the KeywordSearchListener. The same pass starts a
 * one-item property list request for the total hit count, plus one count request per count axis;
 * those responses are cached and merged in updateCounts once both have arrived. Each running
 * request lives in a nullable field that its callback clears, and clearing the text or destroying
 * the view cancels all three.
 */
package jp.co.solnevan.android.suumo.fragment.buy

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
import androidx.databinding.DataBindingUtil
import api.ApiClient
import api.ApiRequest
import api.ApiRequest.ApiCallback
import base.BaseFragment
import binding.BindingComponent
import databinding.FragmentBuyMskeywordsearchBinding
import db.AreaNameDbHelper
import db.EnsenEkiMasterDbHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.dto.app.KeywordListItemDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import listener.SearchEditorActionListener
import listener.SearchKeyListener
import util.PitchConverter
import util.RequestCanceller
import java.util.Locale
import java.util.regex.Pattern

/**
 * 自由入力キーワード検索フラグメント
 */
class MsKeywordSearchFragment : BaseFragment() {

    /**
     * Set in onAttach when the host implements the interface; every call goes through a safe call,
     * so while this is null the results are simply dropped.
     */
    var listener: KeywordSearchListener? = null

    /**
     * Must be assigned before searchKeywords runs, which otherwise throws; each search replaces
     * its query list and briefly sets page and count on it.
     */
    lateinit var propertyListRequestDto: PropertyListRequestDto

    /** 都道府県コード */
    var prefectureCd: String? = null
    /** エリアコード */
    var areaCd: String? = null
    /** 物件種別コード */
    var typeCd: String? = null

    /** 入力中 */
    var hasSpanFlag = false

    // 市区郡のヒット件数
    private var cityCountCall: ApiRequest<PropertyCountResponseDto>? = null
    /**
     * Cached city-axis count response; only onSuccess sets it and requestCounts skips this axis
     * once it is non-null, so it is fetched successfully at most once per fragment instance.
     */
    private var cityCountResponse: PropertyCountResponseDto? = null

    // 駅のヒット件数
    private var ekiCountCall: ApiRequest<PropertyCountResponseDto>? = null
    /**
     * Station-axis counterpart of cityCountResponse, cached the same way.
     */
    private var ekiCountResponse: PropertyCountResponseDto? = null

    /**
     * Non-null while a total-hit request is running; searchKeywords starts a new one only when
     * this is null, and the callback resets it on success, error or cancel.
     */
    private var propertyListCall: ApiRequest<PropertyListResponseDto>? = null

    private lateinit var binding: FragmentBuyMskeywordsearchBinding
    /**
     * These views read binding, so they must not be touched before onCreateView assigns it.
     */
    val keywordSearchEditText: EditText
        get() = binding.editText
    private val clearImageView: ImageView
        get() = binding.clearImageView
    private val clearView: View
        get() = binding.clearView
    private val voiceSearchImageView: ImageView
        get() = binding.voiceImageView

    /**
     * Receiver for suggestion groups, totals, per-code counts, resets and composing-state changes;
     * results from this class reach the host only through it.
     */
    interface KeywordSearchListener {
        fun showKeywordLoading()
        fun showKeywordList(keywordList: List<KeywordListDto>, bind: List<String>)
        fun hideKeywordLoading()
        fun showUnsearchableKeywords(keywordList: List<KeywordListDto>, bind: List<String>)
        fun onKeywordSearchReset()
        fun showTotalHits(totalhits: Int)
        fun showCounts(countMap: Map<String, Int>)
        fun onTextSpanChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KeywordSearchListener) {
            this.listener = context
        }
    }

    /**
     * Inflates and binds the layout, then wires the text, key, editor-action, clear and voice
     * handlers; if DataBindingUtil.bind returns null, the plain view is returned with no handlers
     * and binding stays unassigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_buy_mskeywordsearch, container, false)

        val binding = DataBindingUtil.bind<FragmentBuyMskeywordsearchBinding>(
            view, BindingComponent()
        ) ?: return view

        this.binding = binding

        // キーワードテキスト入力
        keywordSearchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var hasSpan = false
                s?.getSpans(0, s.length, Any::class.java)?.let { spans ->
                    s?.let { editable ->
                        for (span in spans) {
                            val flags = editable.getSpanFlags(span)
                            // Flags are masked because a span can carry other bits as well; only
                            // the composing bit decides.
                            if ((flags and Spanned.SPAN_COMPOSING) == Spanned.SPAN_COMPOSING) {
                                hasSpan = true
                            }
                        }
                    }
                }
                this@MsKeywordSearchFragment.hasSpanFlag = hasSpan

                listener?.onTextSpanChanged()
            }
        })

        keywordSearchEditText.setOnKeyListener(SearchKeyListener(this))

        keywordSearchEditText.setOnEditorActionListener(SearchEditorActionListener(this))

        // クリアボタンの表示制御
        keywordSearchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                clearImageView.visibility = visibility
                clearView.visibility = visibility
            }
        })

        // 消去
        clearView.setOnClickListener {
            keywordSearchEditText.setText("")
            keywordSearchEditText.isFocusable = true
            keywordSearchEditText.isFocusableInTouchMode = true
            keywordSearchEditText.requestFocus()
            listener?.onKeywordSearchReset()
            requestCancel()
        }

        // Starts speech recognition for Japanese with the web-search language model; request code
        // 1 is the value onActivityResult checks for.
        voiceSearchImageView.setOnClickListener {

            // 音声動作
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                Locale.JAPANESE.toString()
            )
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
            )

            startActivityForResult(intent, 1)
        }
        return view
    }

    /**
     * 音声対応
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first recognition result is used, and a missing or empty one leaves the field
        // untouched. setText runs both text watchers before searchKeywords reads the field.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val keyword: String? =
                data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)

            if (keyword.isNullOrEmpty() == true) {
                return
            }

            keywordSearchEditText.setText(keyword)

            searchKeywords()
        }
    }

    /**
     * フラグメント破棄前にAPIリクエストキャンセル
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requestCancel()
    }

    /**
     * APIリクエストキャンセル
     */
    private fun requestCancel() {
        RequestCanceller.cancel(propertyListCall, cityCountCall, ekiCountCall)
    }

    /**
     * Within this class this is reached from onActivityResult; it validates and splits the text,
     * builds area, station and free-text groups, starts the total-hit request and then shows or
     * requests counts.
     */
    private fun searchKeywords() {
        val activity = activity ?: return
        val appCtx = activity.applicationContext

        val keywordList: MutableList<KeywordListDto> = ArrayList()

        var keyword: String = keywordSearchEditText.getText().toString()
        // Platform line separators become full-width spaces before any check, so line breaks alone
        // don't fail the control-code test below.
        val lfPattern = System.getProperty("line.separator")
        if (lfPattern != null) {
            keyword = keyword.replace(lfPattern.toRegex(), "　")
        }
        // An empty field reports an empty list and starts no requests, not even counts.
        if (keyword.isEmpty()) {
            listener?.showKeywordList(keywordList, emptyList())
            return
        }

        val allWhitespacePtrn = Pattern.compile("[^ 　]")
        val controlCodePtrn = Pattern.compile("^[^\\x00-\\x1f\\x7f]+$")
        val allWhitespaceMtchr = allWhitespacePtrn.matcher(keyword)
        val controlCodeMtchr = controlCodePtrn.matcher(keyword)

        if (!allWhitespaceMtchr.find() || !controlCodeMtchr.find()) {
            val unsearchableKeywordType = KeywordListDto(4)
            unsearchableKeywordType.searchable = false
            keywordList.add(unsearchableKeywordType)

            listener?.showUnsearchableKeywords(keywordList, emptyList())
            return
        }

        // Upper-cases with the root locale, drops leading whitespace and converts through
        // PitchConverter.getFullPitch before splitting on runs of \s.
        var strCapVal = keyword.uppercase(Locale.ROOT)
        strCapVal = strCapVal.replaceFirst("^\\s+".toRegex(), "")
        strCapVal = PitchConverter.getFullPitch(strCapVal)
        val split = strCapVal.split("\\s+".toRegex())
        val tempResult = ArrayList(split)

        // Kotlin's split keeps trailing empty strings, so this finds the last non-empty term and
        // cuts the list there; ["新宿", "駅前", ""] becomes ["新宿", "駅前"].
        var lastNoneBlank = -1
        for (i in tempResult.indices.reversed()) {
            if (!tempResult[i].isEmpty()) {
                lastNoneBlank = i
                break
            }
        }
        val bind =
            if (lastNoneBlank < 0) emptyList() else tempResult.subList(0, lastNoneBlank + 1)

        if (bind[0].isEmpty()) {
            val unsearchableKeywordType = KeywordListDto(4)
            unsearchableKeywordType.searchable = false
            keywordList.add(unsearchableKeywordType)

            listener?.showUnsearchableKeywords(keywordList, emptyList())
            return
        } else {

            // キーワードのバインドを作成
            val virtualBind = StringBuilder()
            for (j in bind.indices) {
                val str = bind[j]
                virtualBind.append("「").append(str).append("」")
            }

            // 確定：エリアキーワード（真のキーワード）
            val keywordAreaType = KeywordListDto(1)
            // エリアコード以下のマッチ結果を持つリスト
            val cityHitsJushoMasterDtos = AreaNameDbHelper(appCtx).findCities(prefectureCd, bind)
            for (areamaster in cityHitsJushoMasterDtos) {
                val keywordAreaItemType = KeywordListItemDto(
                    areamaster.shikugunKukuri3Nm,
                    areamaster.shikugunKukuri3Cd,
                    areamaster.shikugunKukuri1Cd,
                    ""
                )
                keywordAreaType.items.add(keywordAreaItemType)
            }

            // 該当無し(確定：エリアキーワード)
            if (cityHitsJushoMasterDtos.isEmpty()) {
                val keywordAreaItemType = KeywordListItemDto(
                    virtualBind.toString(),
                    keyword,
                    bind,
                    ""
                )
                keywordAreaType.items.add(keywordAreaItemType)
                keywordAreaType.searchable = false
            }

            // 確定：駅キーワード（自由入力）
            val stationPtrn = Pattern.compile("(.+)(駅)$")
            val safeBind: MutableList<String> = ArrayList()
            for (en in bind) {
                val enNoStation = stationPtrn.matcher(en).replaceAll("$1")
                safeBind.add(enNoStation)
            }

            val keywordEnsenType = KeywordListDto(3)
            val stationHitsEnsenEkiMasterDtos = EnsenEkiMasterDbHelper(appCtx).findStations(
                prefectureCd, safeBind.toTypedArray()
            )

            // 駅 is appended to each returned name in place, before the duplicate check, so names
            // are compared in their displayed form.
            for (ensenRecord in stationHitsEnsenEkiMasterDtos) {
                val ekiNm = ensenRecord.ekiNm

                // 駅文字列補正
                ensenRecord.ekiNm = ekiNm + "駅"
            }

            // Pairwise check: a station whose name also appears on another record gets its
            // tetsudoKaishaNm appended in parentheses, so two "新宿駅" records become
            // distinguishable, while unique names are shown bare.
            for (i in stationHitsEnsenEkiMasterDtos.indices) {
                var isDuplicatePlaceholder = false
                val placeholder = stationHitsEnsenEkiMasterDtos[i]
                for (j in stationHitsEnsenEkiMasterDtos.indices) {
                    if (i != j) {
                        val inner = stationHitsEnsenEkiMasterDtos[j]
                        if (placeholder.ekiNm == inner.ekiNm) {
                            isDuplicatePlaceholder = true
                            break
                        }
                    }
                }
                val ekiStringBuffer = StringBuilder(placeholder.ekiNm)
                if (isDuplicatePlaceholder) {
                    ekiStringBuffer.append(" (").append(placeholder.tetsudoKaishaNm).append(")")
                }
                val keywordEnsenItemType = KeywordListItemDto(
                    ekiStringBuffer.toString(), placeholder.ekiCd, placeholder.ensenCd, ""
                )
                keywordEnsenType.items.add(keywordEnsenItemType)
            }

            // 該当無し(確定：駅キーワード)
            if (stationHitsEnsenEkiMasterDtos.isEmpty()) {
                val keywordEnsenItemType = KeywordListItemDto(
                    virtualBind.toString(),
                    keyword,
                    bind,
                    ""
                )
                keywordEnsenType.items.add(keywordEnsenItemType)
                keywordEnsenType.searchable = false
            }

            keywordList.add(keywordAreaType)
            keywordList.add(keywordEnsenType)

            // 確定：分断キーワード（自由入力お部屋検索用）
            propertyListRequestDto.query = ArrayList()
            var accessPropertyList = false
            for (b in bind) {
                if (b.length >= 2) {
                    propertyListRequestDto.query.add(b)
                    accessPropertyList = true
                }
            }

            val keywordBunkanType = KeywordListDto(4)
            val keywordBunkanItemType = KeywordListItemDto(
                virtualBind.toString(),
                keyword,
                bind,
                "(-)"
            )
            keywordBunkanType.items.add(keywordBunkanItemType)

            if (accessPropertyList) {
                keywordList.add(keywordBunkanType)
                listener?.showKeywordList(keywordList, bind)

                val listActivity = this.activity
                // If a list request is still running, this search starts none. Page and count are
                // "1" only while toParam builds the parameters inside the request call, so
                // resetting them to "" afterwards leaves the sent request unchanged.
                if (listActivity != null && propertyListCall == null) {
                    // 1件だけ要求して総件数を問い合わせ、リクエスト後にページ・件数指定を戻す
                    propertyListRequestDto.page = "1"
                    propertyListRequestDto.count = "1"
                    propertyListRequestDto.city = ArrayList()
                    propertyListRequestDto.station = ArrayList()
                    propertyListRequestDto.prefectureCd = prefectureCd
                    propertyListCall = ApiClient.PropertyListApi.request(
                        listActivity,
                        PropertyListCallback(propertyListRequestDto.query),
                        propertyListRequestDto.toParam()
                    )
                    propertyListRequestDto.page = ""
                    propertyListRequestDto.count = ""
                }
            } else {
                keywordBunkanType.searchable = false
                keywordList.add(keywordBunkanType)
                listener?.showUnsearchableKeywords(keywordList, bind)
            }
        }

        // Cached counts are shown first, then any axis still missing is requested; this runs for
        // both the searchable and unsearchable free-text paths, but not after the early returns
        // above.
        updateCounts()
        requestCounts()
    }

    /**
     * ヒット件数を取得する
     */
    private fun requestCounts() {
        val activity = activity ?: return
        // An axis is requested only if it has neither a running call nor a stored response;
        // onError and onCancel clear just the call, so the next search retries it.
        if (cityCountCall == null && cityCountResponse == null) {
            val reqDto = PropertyCountRequestDto()
            addSearchConditions(reqDto)
            reqDto.countAxis.add("01")
            cityCountCall = ApiClient.PropertyCountApi.request(
                activity,
                CityCountCallback("01"), reqDto.toParam()
            )
        }

        if (ekiCountCall == null && ekiCountResponse == null) {
            val reqDto = PropertyCountRequestDto()
            addSearchConditions(reqDto)
            reqDto.countAxis.add("03")
            ekiCountCall = ApiClient.PropertyCountApi.request(
                activity,
                CityCountCallback("03"), reqDto.toParam()
            )
        }
    }

    /**
     * ヒット件数を表示する
     */
    private fun updateCounts() {
        // Waits until both calls have finished and both responses exist, so whichever onSuccess
        // arrives second triggers the display. City counts are summed by shikugunKukuri3Cd and
        // station counts by ekiCd into one insertion-ordered map. Repeated codes add up, so items
        // (C1, 3) and (C1, 2) give C1 = 5, and a code found in both responses is summed across
        // them.
        if (RequestCanceller.isNotRunning(cityCountCall) &&
            RequestCanceller.isNotRunning(ekiCountCall) &&
            cityCountResponse != null && ekiCountResponse != null
        ) {
            val countMap = LinkedHashMap<String, Int>()

            cityCountResponse?.item?.let { countList ->
                for (c in countList) {
                    val kukuri3Cd = c.shikugunKukuri3Cd
                    val count = c.count.toInt()
                    var sum = countMap[kukuri3Cd]
                    if (sum == null) {
                        sum = DEFAULT_VALUE
                    }
                    sum += count
                    countMap[kukuri3Cd] = sum
                }
            }

            ekiCountResponse?.item?.let { countList ->
                for (c in countList) {
                    val ekiCd = c.ekiCd
                    val count = c.count.toInt()
                    var sum = countMap[ekiCd]
                    if (sum == null) {
                        sum = DEFAULT_VALUE
                    }
                    sum += count
                    countMap[ekiCd] = sum
                }
            }

            listener?.showCounts(countMap)
        }
    }

    /**
     * @param countAxis city or eki
     */
    private inner class CityCountCallback(
        private val countAxis: String
    ) : ApiCallback {

        /**
         * One class serves both axes: "01" routes to the city fields and any other value to the
         * station fields. Errors and cancellations only clear the running call.
         */
        override fun onError(errCode: Int, statusCode: Int) {
            if ("01" == countAxis) {
                cityCountCall = null
            } else {
                ekiCountCall = null
            }
        }

        override fun onCancel() {
            if ("01" == countAxis) {
                cityCountCall = null
            } else {
                ekiCountCall = null
            }
        }

        /**
         * Stores the possibly null response for its axis, then calls updateCounts, which shows
         * counts only once both responses are present.
         */
        override fun onSuccess(response: Any?) {
            val result = response as PropertyCountResponseDto?
            if ("01" == countAxis) {
                cityCountCall = null
                cityCountResponse = result
            } else {
                ekiCountCall = null
                ekiCountResponse = result
            }
            updateCounts()
        }
    }

    /**
     * 物件件数を取得する
     */
    private inner class PropertyListCallback(
        private val keywords: List<String>
    ) : ApiCallback {
        override fun onError(errCode: Int, statusCode: Int) {
            propertyListCall = null
        }

        override fun onCancel() {
            propertyListCall = null
        }

        /**
         * Clears the running call first so a later search can issue a new request, then passes
         * totalhits to the listener; a null response only clears the call.
         */
        override fun onSuccess(response: Any?) {
            propertyListCall = null

            (response as PropertyListResponseDto?)?.let { response ->
                val count = response.totalhits
                listener?.showTotalHits(count)
            }
        }
    }

    /**
     * Adds the fragment's current type, area and prefecture codes; both count requests use it, so
     * they differ only in countAxis.
     */
    private fun addSearchConditions(reqDto: PropertyCountRequestDto) {
        reqDto.type.add(typeCd)
        reqDto.area.add(areaCd)
        reqDto.prefecture.add(prefectureCd)
    }

    companion object {
        /**
         * Starting sum for a code not yet in the count map.
         */
        private const val DEFAULT_VALUE = 0
    }
}
