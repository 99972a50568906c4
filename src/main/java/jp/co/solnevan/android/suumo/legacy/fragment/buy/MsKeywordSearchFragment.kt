/*
 * Turns keyword text, typed or spoken, into grouped search candidates and passes them to a
 * listener. searchKeyword validates and splits the input, then matches the words against local
 * address and station master data. It builds address (1), station (3) and free-word (4) groups and
 * starts a one-item property list request whose result arrives later through onTotalHits. City
 * ("01") and station ("03") property-count requests run alongside it; their callbacks store
 * responses in shared fields, and notifyCountsIfReady merges them once both are present. binding
 * must be set in onCreateView before any view getter or listener runs, and onDestroyView cancels
 * the three task fields.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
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
import java.util.Locale
import java.util.regex.Pattern

/**
 * キーワード検索共通Fragment
 * キーワード（路線名・駅名・地名）を入力、エラーチェック、
 * 地名・路線名などの形に振り分ける
 */
class MsKeywordSearchFragment : BaseFragment() {

    // 物件一覧取得リクエスト
    lateinit var propertyListRequestDto: PropertyListRequestDto

    // 都道府県コード
    var prefectureCd: String? = null

    // エリアパラメータ
    var area: String? = null

    // 種目パラメータ
    var type: String? = null

    /**
     * All results leave the fragment through these callbacks; onKeywordResults and onKeywordError
     * both receive the grouped candidate list, and the error variant also carries a string
     * resource id for the message.
     */
    interface MsKeywordSearchListener {
        fun onKeywordError(address: ArrayList<KeywordListDto>, keywords: List<String>, errorMsg: Int)
        fun onCountsLoaded(keywordCountsMap: Map<String, Int>)
        fun onInputReset()
        fun onTextChanged()
        fun onSearchCancelled()
        fun onLoadingFinished()
        fun onTotalHits(totalhits: Int)
        fun onKeywordResults(address: ArrayList<KeywordListDto>, keywords: List<String>)
    }

    // リスナー
    var listener: MsKeywordSearchListener? = null

    // バインディング
    lateinit var binding: MsKeywordSearchFragmentBinding

    /**
     * These getters read binding on each call, so using them before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    val keywordSearchEditText: EditText get() = binding.editText
    private val clearImageView: ImageView get() = binding.clearImageView
    private val clearView: View get() = binding.clearView
    private val voiceSearchImageView: ImageView get() = binding.voiceImageView

    // 入力中の文字にComposingSpanがあるかどうか(IME変換中の判定)
    var hasComposingSpan = false

    // 件数取得 市区町村
    var cityCountTask: ApiTask? = null
    /**
     * Once a response is stored here, requestPropertyCounts skips that fetch; nothing in this
     * class clears it, so the cached counts are reused for later searches.
     */
    var cityCountResponse: PropertyCountResponseDto? = null
    // 件数取得 駅
    var ekiCountTask: ApiTask? = null
    var ekiCountResponse: PropertyCountResponseDto? = null

    // 物件一覧取得APIタスク
    var listTask: ApiTask? = null

    /**
     * Wires every input listener; called once from onCreateView after binding is assigned.
     */
    private fun otherListener() {
        keywordSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // 入力状態のComposingSpanがあるかどうか
                hasComposingSpan = if (editable == null) {
                    false
                } else {
                    // A span flagged SPAN_COMPOSING means the IME is still converting, for example
                    // kana typed but not yet confirmed as kanji.
                    editable.getSpans(0, editable.length, Any::class.java).filter {
                        (editable.getSpanFlags(it) and Spannable.SPAN_COMPOSING) == Spannable.SPAN_COMPOSING
                    }.any()
                }
                // Fires after every change, including the programmatic setText calls from the
                // clear button and from voice input.
                listener?.onTextChanged()
            }
        })

        // テキストのリターンキー押下
        keywordSearchEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // Returns false afterwards, so the key event is not consumed here.
                searchKeyword()
            }
            false
        }
        // キーボードのEnter
        keywordSearchEditText.setOnEditorActionListener { _, _, _ ->
            if (!hasComposingSpan) {
                searchKeyword()
                true
            } else {
                false
            }
        }

        // 入力有無でクリアボタンの表示を切り替える
        keywordSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The icon and its touch area are hidden and shown together, based on whether the
                // field is empty.
                clearImageView.visibility = if (editable == null || editable.isEmpty()) View.GONE else View.VISIBLE
                clearView.visibility = if (editable == null || editable.isEmpty()) View.GONE else View.VISIBLE
            }
        })
        // クローズボタンでテキストを削除
        clearView.setOnClickListener {
            // setText runs the text watchers first, so hasComposingSpan resets and the clear
            // button hides before onInputReset is called.
            keywordSearchEditText.setText("")
            keywordSearchEditText.requestFocus()
            listener?.onInputReset()
        }
        // ボイスボタン
        voiceSearchImageView.setOnClickListener {
            val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // 1: 音声検索のリクエストコード
            startActivityForResult(voiceIntent, 1)
        }
    }

    // キーワード検索ボタン押下時の処理
    fun searchKeyword() {
        // If the fragment is not attached, it returns without notifying the listener at all.
        val context = this.activity ?: return
        val applicationContext = context.applicationContext

        // 結果を返すクロージャ
        fun callkeywordError(address: ArrayList<KeywordListDto>, keywords: List<String>, messageKey: Int) {
            listener?.onKeywordError(address, keywords, messageKey)
        }
        fun callKeywordResults(address: ArrayList<KeywordListDto>, keywords: List<String>) {
            listener?.onKeywordResults(address, keywords)
        }

        // 検索項目
        val address = ArrayList<KeywordListDto>()

        var keyword = keywordSearchEditText.text.toString()

        // 改行を全角スペースに置換
        System.getProperty("line.separator")?.let {
            // The separator is used as a regex and replaced with a full-width space, so pasted
            // multi-line text later splits into separate words.
            keyword = keyword.replace(Regex(it), "\u3000")
        }
        // 未入力の場合は空の結果を返す
        if (keyword.isEmpty()) {
            callKeywordResults(address, emptyList())
            return
        }

        // 入力チェック
        val patternSpace = Pattern.compile("[^ \u3000]")
        val patternControlCode = Pattern.compile("^[^\\x00-\\x1f\\x7f]+$")
        if (!patternSpace.matcher(keyword).find() || !patternControlCode.matcher(keyword).find()) { // 文字（スペース除く）が少なくとも1文字以上含まれ、制御文字を含まないか
            val mKeywordListDto = KeywordListDto(4)
            mKeywordListDto.searchable = false
            address.add(mKeywordListDto)
            callkeywordError(address, emptyList(), R.string.msg_common_keyword_error_input)
            return
        }

        // 大文字に変換
        var formattedKeyword = keyword.toUpperCase(Locale.ROOT)
        // 先頭の空白除去
        formattedKeyword = "^\\s+".toRegex().replaceFirst(formattedKeyword, "")
        // 全角変換
        formattedKeyword = KeywordStringUtil.toHalfWidth(formattedKeyword)

        // 複数キーワード対応
        // 空白で区切る
        val keywordList = formattedKeyword.split(Regex("\\s+"))

        // 末尾の空要素を除いてリストに変換
        val keywordItemList = keywordList.dropLastWhile { it.isEmpty() }.toList()

        // リストの先頭要素の空チェック
        if (keywordItemList[0].isEmpty()) {
            val mKeywordListDto = KeywordListDto(4)
            mKeywordListDto.searchable = false
            address.add(mKeywordListDto)
            callkeywordError(address, emptyList(), R.string.msg_common_keyword_error_input)
            return
        }

        // 表示上の取得キーワード文字列
        val keywordStr1 = StringBuilder()
        for (word in keywordItemList) {
            keywordStr1.append("「")
            keywordStr1.append(word)
            keywordStr1.append("」")
        }

        // 住所検索
        val addressKeywordListDto = KeywordListDto(1)
        // Each address match becomes an item of name, shikugunKukuri3Cd, shikugunKukuri1Cd and an
        // empty fourth value.
        val addressList = JushoMasterDao(applicationContext).findByKeywords(prefectureCd, keywordItemList)

        for (it in addressList) {
            addressKeywordListDto.items.add(KeywordListItemDto(
                    it.shikugunKukuri3Nm
                    , it.shikugunKukuri3Cd
                    , it.shikugunKukuri1Cd
                    , ""))
        }
        // 地名取得件数0件の場合はエラーテキスト出力
        if (addressList.size == 0) {
            // キーワードを選択した状態で送信する項目
            addressKeywordListDto.items.add(KeywordListItemDto(keywordStr1.toString()
                    , keyword
                    , keywordItemList
                    , ""))
            addressKeywordListDto.searchable = false
        }

        // 末尾が「駅」の場合は末尾一文字を切り取ってdaoに渡す
        val patternStation = Pattern.compile("(.+)(駅)$")
        val skeywordList = ArrayList<String>()
        for (word in keywordItemList) {
            // For example "新宿駅" becomes "新宿", while "駅" on its own is unchanged because (.+) needs
            // at least one character before it.
            var replaced = patternStation.matcher(word).replaceAll("$1")
            skeywordList.add(replaced)
        }

        // 鉄道検索
        val ensenKeywordListDto = KeywordListDto(3)

        // The returned rows are changed in place: each station name gets 駅 appended before the
        // duplicate check compares the names.
        val ensenEkiList = EnsenEkiMasterDao(applicationContext).findByKeywords(prefectureCd, skeywordList.toTypedArray())
        for (ensenEki in ensenEkiList) {
            // 出力時は駅を補完する
            ensenEki.ekiNm = ensenEki.ekiNm + "駅"
        }

        // Each row is compared against every other row; a name that occurs more than once gets its
        // railway company appended, so two "新宿駅" rows become "新宿駅 (company)". Items carry ekiCd
        // and ensenCd.
        for (i in ensenEkiList.indices) {
            val ensenEki = ensenEkiList[i]
            // 重複を判定
            var dupFlag = false
            for (j in ensenEkiList.indices) {
                if (i == j) {
                    continue
                }
                val otherEnsen = ensenEkiList[j]
                if (ensenEki.ekiNm == otherEnsen.ekiNm) {
                    dupFlag = true
                    break
                }
            }
            val ekiNm = StringBuilder(ensenEki.ekiNm)
            if (dupFlag) {
                ekiNm.append(" (").append(ensenEki.tetsudoKaishaNm).append(")")
            }

            ensenKeywordListDto.items.add(KeywordListItemDto(
                    ekiNm.toString()
                    , ensenEki.ekiCd
                    , ensenEki.ensenCd
                    , ""))
        }

        if (ensenEkiList.size == 0) {
            // キーワードを選択した状態で送信する項目
            ensenKeywordListDto.items.add(KeywordListItemDto(keywordStr1.toString()
                    , keyword
                    , keywordItemList
                    , ""))
            ensenKeywordListDto.searchable = false
        }

        // 地名候補
        address.add(addressKeywordListDto)
        // 駅候補
        address.add(ensenKeywordListDto)

        // 2文字以上のキーワードがあればフリーワード検索可能
        var conditionKeyword = false

        // query is rebuilt on each search and holds only the words of two or more characters, e.g.
        // ["A","BC"] gives ["BC"]; if no word qualifies, the search ends in the error branch.
        propertyListRequestDto.query = ArrayList()
        for (item in keywordItemList) {
            if (item.length >= 2) {
                conditionKeyword = true // 2文字以上
                propertyListRequestDto.query.add(item)
            }
        }

        // キーワードを選択した状態で送信する項目（フリーワード）
        val textListDto = KeywordListDto(4)
        textListDto.items.add(KeywordListItemDto(keywordStr1.toString()
                , keyword
                , keywordItemList
                , "(-)"))

        if (conditionKeyword) {
            // 何か1つ以上は検索可能
            address.add(textListDto)
            // Candidates are reported right away; the total hit count arrives later through
            // PropertyListTaskCallback.
            callKeywordResults(address, keywordItemList)

            val currentActivity = this.activity
            // A non-null listTask means an earlier request is still running, so this search starts
            // no new total request.
            if (currentActivity != null && listTask == null) {
                // 総件数のみ取得するため1件だけ要求する
                propertyListRequestDto.page = "1"
                propertyListRequestDto.count = "1"
                propertyListRequestDto.city = ArrayList()
                propertyListRequestDto.station = ArrayList()
                propertyListRequestDto.prefectureCd = prefectureCd

                listTask = RentBuyApi.PropertyList.createPropertyListTask(currentActivity,
                        PropertyListTaskCallback(propertyListRequestDto.query),
                        propertyListRequestDto.toParam())

                // リクエスト条件を戻す
                propertyListRequestDto.page = ""
                propertyListRequestDto.count = ""
            }
        } else {
            // フリーワード検索できるキーワードがない場合
            textListDto.searchable = false
            address.add(textListDto)
            // This path runs when no word has two or more characters; the listener gets the
            // groups, the word list and the input-error message.
            callkeywordError(address, keywordItemList, R.string.msg_common_keyword_error_input)
        }

        // 件数が揃っていれば通知し、未取得なら件数を取得する
        notifyCountsIfReady()
        // Cached responses are delivered first; requestPropertyCounts then starts only the fetches
        // that are neither running nor cached.
        requestPropertyCounts()
    }

    // エリアの件数を取得
    fun requestPropertyCounts() {
        // Each axis is fetched only when its task field and its response field are both null; "01"
        // is used for cities and "03" for stations.
        val activity = this.activity ?: return

        // 市区町村
        if (this.cityCountTask == null && this.cityCountResponse == null) {
            val propertyCounts = PropertyCountRequestDto()
            propertyCounts.type.add(type)
            propertyCounts.area.add(area)
            propertyCounts.prefecture.add(prefectureCd)
            propertyCounts.countAxis.add("01")
            cityCountTask = RentBuyApi.PropertyCount.createPropertyCountTask(activity,
                    PropertyCountTaskCallback("01"),
                    propertyCounts.toParam())
        }

        // 駅
        if (ekiCountTask == null && ekiCountResponse == null) {
            val propertyCounts = PropertyCountRequestDto()
            propertyCounts.type.add(type)
            propertyCounts.area.add(area)
            propertyCounts.prefecture.add(prefectureCd)
            propertyCounts.countAxis.add("03")
            ekiCountTask = RentBuyApi.PropertyCount.createPropertyCountTask(activity,
                    PropertyCountTaskCallback("03"),
                    propertyCounts.toParam())
        }
    }

    // カウントAPIコール
    // 件数表示時、2回非同期でAPIが走るので、タイミングを合わせて件数セット
    inner class PropertyCountTaskCallback(val type: String) : ApiTask.Callback<PropertyCountResponseDto> {
        /**
         * Every branch compares against "01", and any other value updates the station fields. This
         * class's own type property shadows the fragment's type.
         */
        override fun onCancel() {
            if (type == "01") {
                cityCountTask = null
            } else {
                ekiCountTask = null
            }
        }

        /**
         * Only the task is cleared and no response is stored, so the next requestPropertyCounts
         * tries again.
         */
        override fun onError(errorCode: Int, statusCode: Int) {
            if (type == "01") {
                cityCountTask = null
            } else {
                ekiCountTask = null
            }
        }

        /**
         * A null responseDto leaves the response field null, which keeps notifyCountsIfReady from
         * delivering and lets the fetch be retried.
         */
        override fun onSuccess(responseDto: PropertyCountResponseDto?) {
            if (type == "01") {
                cityCountTask = null
                cityCountResponse = responseDto
            } else {
                ekiCountTask = null
                ekiCountResponse = responseDto
            }

            // 駅と地名の両APIコールが成功しているかチェック
            notifyCountsIfReady()
        }
    }

    fun notifyCountsIfReady() {
        // The callbacks null their task before calling this, so these checks mainly apply when
        // searchKeyword calls it while requests are still in flight.
        if (cityCountTask != null && !cityCountTask!!.isFinished) {
            return
        }
        if (ekiCountTask != null && !ekiCountTask!!.isFinished) {
            return
        }
        // Nothing is delivered until both the city and station responses are cached.
        if (this.cityCountResponse == null || ekiCountResponse == null) {
            return
        }

        val keywordCountsMap = LinkedHashMap<String, Int>()
        // 市区郡コード
        val responseDtoItems = this.cityCountResponse!!.item
        if (responseDtoItems != null) {
            for (item in responseDtoItems!!) {
                // count is a string; toInt throws NumberFormatException if it is not numeric.
                val count = item.count.toInt()
                // 市区町村コードが重複すれば足しておく
                val m = item.shikugunKukuri3Cd
                // A code seen for the first time starts at 0; repeats are summed, e.g. counts "3"
                // and "4" for the same code give 7.
                val oldCount = if (keywordCountsMap.containsKey(m)) keywordCountsMap.getOrDefault(m, 0) else 0
                keywordCountsMap[item.shikugunKukuri3Cd] = oldCount + count
            }
        }
        // 駅コード
        val ekiItems = this.ekiCountResponse!!.item
        if (ekiItems != null) {
            for (item in ekiItems) {
                val count = item.count.toInt()
                // 駅コードが重複すれば足しておく
                val m = item.ekiCd
                val oldCount = if (keywordCountsMap.containsKey(m)) keywordCountsMap.getOrDefault(m, 0) else 0
                keywordCountsMap[item.ekiCd] = oldCount + count
            }
        }

        // The LinkedHashMap keeps city entries before station entries, in response order.
        listener?.onCountsLoaded(keywordCountsMap)
    }

    // 物件一覧取得コール
    inner class PropertyListTaskCallback(val keywords: List<String>) : ApiTask.Callback<PropertyListResponseDto> {
        override fun onCancel() {
            // Every outcome clears listTask, so the next searchKeyword can request totals again.
            listTask = null
        }

        override fun onError(errorCode: Int, statusCode: Int) {
            listTask = null
        }

        override fun onSuccess(responseDto: PropertyListResponseDto?) {
            listTask = null

            // Only totalhits is used from the response; a null response is ignored.
            if (responseDto != null) {
                // 総件数をセット
                listener?.onTotalHits(responseDto.totalhits)
            }
        }
    }

    // 音声認識のインテントリターン
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1: 音声検索のリクエストコード
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only the first recognition result is used; a missing or empty result is ignored.
            val hit = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
            if (!hit.isNullOrEmpty()) {
                // setText runs the text watchers before searchKeyword reads the field.
                keywordSearchEditText.setText(hit)
                searchKeyword()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken from the host only if it implements the interface; otherwise any
        // listener assigned from outside stays.
        if (context is MsKeywordSearchListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buy_mskeywordsearch, container, false)
        // If bind returns null, the view is returned without listeners and binding stays
        // uninitialized.
        binding = DataBindingUtil.bind<MsKeywordSearchFragmentBinding>(view, SuumoBindingComponent()) ?: return view

        // 入力欄・ボタンのリスナー設定
        otherListener()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 通信を終了する
        TaskUtil.cancel(listTask, cityCountTask, ekiCountTask)
    }

    companion object
}
