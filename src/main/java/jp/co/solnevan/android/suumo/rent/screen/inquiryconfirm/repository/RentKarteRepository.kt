/*
 * Sends a user's recent rental search and property-view histories to a batch history API and
 * reports the outcome through LiveData. KarteResource does all of its work in its init block, so
 * constructing one starts the request. It keeps only rental-typed entries newer than 90 days,
 * capped at 10 searches and 20 properties. It maps them into the short-keyed SearchHistory and
 * PropertyHistory records, serializes each list with Gson and posts it through karteApi.
 * KarteCallback then writes a status or a KarteDto into resourceLiveData.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteApi
import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteRequestDto
import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteResponseDto

/**
 * 閲覧・問合せ履歴リポジトリ
 *
 * @param karteApi 閲覧・問合せ履歴バッチAPI
 */
@OpenForTesting
open class RentKarteRepository(
    val karteApi: RentKarteApi
) {

    /**
     * リクエストとレスポンスの情報
     *
     * @param requestDto リクエスト情報
     * @param responseDto レスポンス情報
     */
    data class KarteDto(
        val requestDto: RentKarteRequestDto,
        val responseDto: RentKarteResponseDto
    )

    /**
     * 閲覧・問合せ履歴リポジトリ
     *
     * @param karteApi 閲覧・問合せ履歴バッチAPI
     */
    @VisibleForTesting
    internal class KarteResource(
        val karteApi: RentKarteApi,
        propertyCds: ArrayList<String>,
        searchHistoryList: ArrayList<JokenHistoryDto>,
        propertyHistoryList: ArrayList<HistoryDto>
    ) {

        /**
         * Carries the result: status -1 when nothing was sent or the response had no usable data,
         * status -2 on an API error, otherwise a KarteDto. Since init may set it synchronously,
         * observers added after construction still receive that latest value.
         */
        val resourceLiveData: MutableLiveData<Resource<KarteDto>> = MutableLiveData()

        /**
         * Runs on construction with no separate start call. setValue is called here directly, so
         * the object must be created on the main thread.
         */
        init {
            // 最新10件のみ更新する
            val chintaiSearchHistories: List<ChintaiJokenHistoryDto>? =
                if (searchHistoryList.isEmpty() || searchHistoryList.all { it is ChintaiJokenHistoryDto }) {
                    // 賃貸検索履歴のみのリストのためキャスト可能
                    // 90日以上前の履歴は更新しない
                    val days90ago: Long =
                        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -90) }.timeInMillis
                    // Filtering happens before take, so the cap counts only recent entries. For
                    // example, 15 entries of which 12 are newer than 90 days yields the first 10
                    // of those 12 in list order. An empty result becomes null so the later null
                    // check can skip that list.
                    searchHistoryList
                        .filter { it.updateDate > days90ago }
                        .take(10)
                        .map { it as ChintaiJokenHistoryDto }
                        .let { if (it.isEmpty()) null else it }
                } else {
                    // 賃貸検索履歴のみのリストじゃない場合は更新しない
                    null
                }

            // 最新20件のみ更新する
            val chintaiPropertyHistories: List<ChintaiHistoryDto>? =
                if (propertyHistoryList.isEmpty() || propertyHistoryList.all { it is ChintaiHistoryDto }) {
                    // 賃貸閲覧履歴のみのリストのためキャスト可能
                    // 90日以上前の履歴は更新しない
                    val days90ago: Long =
                        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -90) }.timeInMillis
                    // Same rules as the search list but capped at 20, with the cast made safe by
                    // the all-ChintaiHistoryDto check above.
                    propertyHistoryList
                        .filter { it.updateDate > days90ago }
                        .take(20)
                        .map { it as ChintaiHistoryDto }
                        .let { if (it.isEmpty()) null else it }
                } else {
                    // 賃貸閲覧履歴のみのリストじゃない場合は更新しない
                    null
                }

            // Null here means no search histories are sent, and it combines with the property
            // result below to decide whether the API is called at all.
            val searchHistories: ArrayList<SearchHistory>? =
                if (chintaiSearchHistories.isNullOrEmpty()) {
                    // 賃貸検索履歴がない場合はnull
                    null
                } else {
                    // Each field keeps null when the source is null or blank, so Gson omits it
                    // from the JSON rather than sending an empty value.
                    arrayListOf<SearchHistory>().apply {
                        // Comma-separated source strings become lists, and the station codes also
                        // lose every colon. For example, "a:b,c" becomes ["ab","c"]. Price bounds
                        // are reformatted to one decimal, so "7" becomes "7.0". The feature string
                        // has its commas removed and is prefixed with "040", so "1,2" becomes
                        // "04012". The prefecture code fills both ar, via Prefectures.findByCode
                        // and its areaCode, and ta as-is. If findByCode returns null, ar stays
                        // null.
                        chintaiSearchHistories.forEach {
                            add(
                                SearchHistory(
                                    sd = dateFormat.format(it.updateDate),
                                    se = it.searchCategory,
                                    ar = it.todofukenCd?.takeIf { it.isNotBlank() }
                                        ?.let { Prefectures.findByCode(it) }
                                        ?.run { listOf(this.areaCode) },
                                    ta = it.todofukenCd?.takeIf { it.isNotBlank() }
                                        ?.let { listOf(it) },
                                    sc = it.shigunkuCd?.takeIf { it.isNotBlank() }
                                        ?.split(","),
                                    ek = it.ekiCd?.takeIf { it.isNotBlank() }
                                        ?.split(",")
                                        ?.map { it.replace(":", "") },
                                    et = it.ekitoho?.takeIf { it.isNotBlank() }
                                        ?.toString(),
                                    mt = it.menmax?.takeIf { it.isNotBlank() }?.toString(),
                                    mb = it.menmin?.takeIf { it.isNotBlank() }?.toString(),
                                    md = it.cinmadori?.takeIf { it.isNotBlank() }
                                        ?.split(","),
                                    kz = it.kozo?.takeIf { it.isNotBlank() }?.split(","),
                                    ts = it.tshurui?.takeIf { it.isNotBlank() }
                                        ?.split(","),
                                    ct = it.getsugakumax?.takeIf { it.isNotBlank() }
                                        ?.let { String.format(Locale.JAPAN, "%.1f", it.toDouble()) },
                                    cb = it.getsugakumin?.takeIf { it.isNotBlank() }
                                        ?.let { String.format(Locale.JAPAN, "%.1f", it.toDouble()) },
                                    co = it.chinryoJoken?.takeIf { it.isNotBlank() }
                                        ?.split(","),
                                    cn = it.chikunen?.takeIf { it.isNotBlank() },
                                    tc = it.kodawari?.takeIf { it.isNotBlank() }
                                        ?.let { "040${it.replace(",", "")}" }
                                )
                            )
                        }
                    }
                }

            // Built only from entries that passed the 90-day filter and the 20-item cap.
            val propertyHistories: ArrayList<PropertyHistory>? =
                if (chintaiPropertyHistories.isNullOrEmpty()) {
                    // 賃貸閲覧履歴がない場合はnull
                    null
                } else {
                    // Each entry keeps only its update date as yyyyMMdd and its bukkenCd.
                    arrayListOf<PropertyHistory>().apply {
                        // Entries are added in the same order as the filtered source list.
                        chintaiPropertyHistories.forEach {
                            // bukkenCd is passed through unchanged, including null.
                            add(
                                PropertyHistory(
                                    bd = dateFormat.format(it.updateDate),
                                    bc = it.bukkenCd
                                )
                            )
                        }
                    }
                }

            // Status -1 is published without any network call when both lists are absent. This
            // covers empty inputs, entries that are all too old, or lists holding non-rental
            // types.
            if (searchHistories == null && propertyHistories == null) {
                // 送信する履歴がない場合はAPIを呼ばない
                resourceLiveData.setValue(Resource.ofStatus(-1))
            } else {
                // A missing list is sent as an empty string rather than JSON, so the request
                // always has both fields. propertyCds is forwarded untouched.
                val requestDto = RentKarteRequestDto(
                    propertyCds = propertyCds,
                    karteCondition = if (searchHistories != null) Gson().toJson(searchHistories) else "",
                    karteProperty = if (propertyHistories != null) Gson().toJson(
                        propertyHistories
                    ) else ""
                )
                // The callback captures requestDto so a successful result can pair it with the
                // response.
                karteApi.post(KarteCallback(requestDto), requestDto.toParam())
            }
        }

        /**
         * 閲覧・問合せ履歴送信・更新の非同期処理
         *
         * @param requestDto 閲覧・問合せ履歴データ
         */
        @VisibleForTesting
        inner class KarteCallback(private val requestDto: RentKarteRequestDto) :
            ApiTask.Callback<RentKarteResponseDto> {
            /**
             * Cancellation leaves resourceLiveData unchanged, so observers keep whatever value
             * they last saw.
             */
            override fun onCancelled() {
                // NOP
            }

            /**
             * The tag and err values are ignored; every API error maps to the same status.
             */
            override fun onError(tag: Int, err: Int) {
                resourceLiveData.setValue(Resource.ofStatus(-2))
            }

            /**
             * A response counts as data only when jokenList and kaishaBukkenList are both
             * non-empty and every kaishaBukkenList entry has a non-empty bukkenKaisha.
             */
            override fun onSuccess(data: RentKarteResponseDto?) {
                val result = data!!
                resourceLiveData.setValue(
                    if (result.jokenList.isEmpty()
                        || result.kaishaBukkenList.isEmpty()
                    ) {
                        // An empty list in either section yields the same status as having nothing
                        // to send.
                        Resource.ofStatus(-1)
                    } else if (result.kaishaBukkenList.any { it.bukkenKaisha.isEmpty() }) {
                        // 1件でも空のbukkenKaishaがあれば結果なしとする
                        Resource.ofStatus(-1)
                    } else {
                        // Successful output bundles the exact request sent, so consumers can
                        // relate the response back to the submitted histories.
                        Resource.ofData(
                            KarteDto(
                                requestDto = requestDto,
                                responseDto = result
                            )
                        )
                    }
                )
            }
        }

        /**
         * The formatter is shared by all KarteResource instances.
         */
        companion object {
            /**
             * Formats epoch-millisecond update dates as yyyyMMdd for the sd and bd fields.
             */
            internal val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
        }
    }

    /**
     * 検索履歴
     */
    @VisibleForTesting
    data class SearchHistory(
        // 履歴更新日 yyyyMMdd
        @SerializedName("sd") @JvmField var sd: String? = null,
        // 検索種別
        @SerializedName("se") @JvmField var se: String? = null,
        // 都道府県
        @SerializedName("ar") @JvmField var ar: List<String>? = null,
        // 都道府県コード
        @SerializedName("ta") @JvmField var ta: List<String>? = null,
        // 市区町村コード
        @SerializedName("sc") @JvmField var sc: List<String>? = null,
        // 駅コード
        @SerializedName("ek") @JvmField var ek: List<String>? = null,
        // 駅からの徒歩
        @SerializedName("et") @JvmField var et: String? = null,
        // 上限面積
        @SerializedName("mt") @JvmField var mt: String? = null,
        // 下限面積
        @SerializedName("mb") @JvmField var mb: String? = null,
        // 間取り
        @SerializedName("md") @JvmField var md: List<String>? = null,
        // 構造
        @SerializedName("kz") @JvmField var kz: List<String>? = null,
        // 物件種別
        @SerializedName("ts") @JvmField var ts: List<String>? = null,
        // 上限価格
        @SerializedName("ct") @JvmField var ct: String? = null,
        // 下限価格
        @SerializedName("cb") @JvmField var cb: String? = null,
        // 賃料条件
        @SerializedName("co") @JvmField var co: List<String>? = null,
        // 築年数
        @SerializedName("cn") @JvmField var cn: String? = null,
        // 特徴
        @SerializedName("tc") @JvmField var tc: String? = null
    )

    /**
     * 物件閲覧履歴
     */
    @VisibleForTesting
    data class PropertyHistory(
        // 物件閲覧更新日(yyyyMMdd)
        @SerializedName("bd") @JvmField var bd: String? = null,
        // 物件CD
        @SerializedName("bc") @JvmField var bc: String? = null
    )
}
