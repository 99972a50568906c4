/*
 * Turns a user's recent rental search conditions and viewed rental properties into a request to
 * the Karte API, sends it, and publishes the outcome through LiveData. KarteResource does all of
 * its work in its constructor: it filters and caps both histories, converts them into
 * SearchHistory and PropertyHistory objects, serializes them to JSON with Gson, adds UID, STMP and
 * ATT authentication parameters, and enqueues an asynchronous POST. Its inner KarteCallback checks
 * the parsed KarteResponseDto and sets either a success holding the request and response, or an
 * error code. Callers get results only by observing the resource's liveData.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.KarteParser
import jp.co.solnevan.android.suumo.legacy.api.service.rent.KarteApi
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto
import jp.co.solnevan.android.suumo.rent.api.karte.KarteRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KarteResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper
import kotlin.jvm.JvmField

/**
 * Holds a KarteApi. The nested KarteResource carries out the request, and the nested SearchHistory
 * and PropertyHistory classes define the JSON payload.
 */
@OpenForTesting
class RentKarteRepository(
    val mKarteApi: KarteApi
) {

    /**
     * Karte用DTO
     */
    data class KarteDto(
        val requestDto: KarteRequestDto,
        val responseDto: KarteResponseDto
    )

    /**
     * Karteレスポンス
     */
    @VisibleForTesting
    class KarteResource(
        val karteApi: KarteApi,
        propertyCds: ArrayList<String>,
        searchHistoryList: ArrayList<JokenHistoryDto>,
        propertyHistoryList: ArrayList<HistoryDto>
    ) {
        /**
         * Receives error(-1) when there is no usable history or the response is incomplete,
         * error(-2) when the request fails, and success otherwise. The init error is set before
         * the constructor returns, so an observer attached afterwards receives it as the current
         * value. LiveData.setValue requires the main thread, so the constructor and the callbacks
         * must run there.
         */
        val liveData: MutableLiveData<Resource<KarteDto>> = MutableLiveData()

        companion object {
            // Formats millisecond timestamps as eight-digit year-month-day strings for the sd and
            // bd fields. A single instance is shared by every KarteResource.
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
        }

        init {
            // 3ヶ月前(90日)の日付
            val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -90) }
            // The current time minus 90 days, in milliseconds. A history list below is used only
            // if every element is the rental subtype. Its entries with updateDate strictly after
            // this value are then taken in list order, up to 10 search conditions or 20
            // properties. An empty result becomes null, so an entry exactly at the threshold is
            // dropped.
            val thresholdDate = calendar.timeInMillis

            // 賃貸の直近10件の検索条件を取得。なければnull
            val searchConditions = searchHistoryList
                .takeIf { it.isEmpty() || it.all { elm -> elm is ChintaiJokenHistoryDto } }
                ?.asSequence()
                ?.filter { (it as JokenHistoryDto).updateDate > thresholdDate }
                ?.take(10)
                ?.map { it as ChintaiJokenHistoryDto }
                ?.toList()
                .takeIf { !it.isNullOrEmpty() }

            // 直近の検索条件をKarte API用に変換する
            val searchHistories = searchConditions
                ?.map {
                    // A SearchHistory field stays null whenever its source is null or blank, and
                    // Gson by default leaves null fields out of the JSON.
                    val history = SearchHistory()
                    history.sd = dateFormat.format(it.updateDate)
                    history.se = it.searchCategory
                    // Maps the prefecture code to a one-element list holding its area code. If
                    // getPrefecture yields null, ar stays null.
                    history.ar = it.todofukenCd
                        ?.takeIf { code -> code.isNotBlank() }
                        ?.let { code -> Prefectures.getPrefecture(code) }
                        ?.let { prefectures -> listOf(prefectures.areaCode) }
                    history.ta = it.todofukenCd
                        ?.takeIf { code -> code.isNotBlank() }
                        ?.let { code -> listOf(code) }
                    // Comma-separated values become a list, for example "a,b" becomes ["a","b"].
                    // The same applies to md, kz, ts and co.
                    history.sc = it.shigunkuCd
                        ?.takeIf { code -> code.isNotBlank() }
                        ?.split(",")
                    // After splitting, every colon is removed from each station code, so
                    // "12:34,56:78" becomes ["1234","5678"].
                    history.ek = it.ekiCd
                        ?.takeIf { code -> code.isNotBlank() }
                        ?.split(",")
                        ?.map { code -> code.replace(":", "") }
                    history.et = it.ekitoho?.takeIf { walk -> walk.isNotBlank() }
                    history.mt = it.menmax?.takeIf { area -> area.isNotBlank() }
                    history.mb = it.menmin?.takeIf { area -> area.isNotBlank() }
                    history.md = it.cinmadori
                        ?.takeIf { floorPlan -> floorPlan.isNotBlank() }
                        ?.split(",")
                    history.kz = it.kozo
                        ?.takeIf { structure -> structure.isNotBlank() }
                        ?.split(",")
                    history.ts = it.tshurui
                        ?.takeIf { type -> type.isNotBlank() }
                        ?.split(",")
                    // The rent bound is parsed as a Double and printed with one decimal, so "8"
                    // becomes "8.0". A non-numeric value throws NumberFormatException out of the
                    // constructor, and no request is sent.
                    history.ct = it.getsugakumax?.takeIf { rent -> rent.isNotBlank() }
                        ?.let { rent -> String.format(Locale.JAPAN, "%.1f", rent.toDouble()) }
                    history.cb = it.getsugakumin?.takeIf { rent -> rent.isNotBlank() }
                        ?.let { rent -> String.format(Locale.JAPAN, "%.1f", rent.toDouble()) }
                    history.co = it.chinryoJoken
                        ?.takeIf { rent -> rent.isNotBlank() }
                        ?.split(",")
                    history.cn = it.chikunen?.takeIf { year -> year.isNotBlank() }
                    // Commas are removed and "040" is prefixed, so "1,2" becomes "04012".
                    history.tc = it.kodawari
                        ?.takeIf { feature -> feature.isNotBlank() }
                        ?.replace(",", "")
                        ?.let { feature -> "040$feature" }
                    history
                }

            // 3ヶ月前(90日)の日付のタイムスタンプ(msec)
            val threshold2Date = thresholdDate
            // 賃貸の直近20件の物件取得。なければnull
            val propertyHistories = propertyHistoryList
                .takeIf { it.isEmpty() || it.all { elm -> elm is ChintaiHistoryDto } }
                ?.asSequence()
                ?.filter { (it as HistoryDto).updateDate > threshold2Date }
                ?.take(20)
                ?.map { it as ChintaiHistoryDto }
                ?.toList()
                .takeIf { !it.isNullOrEmpty() }
                // 物件取得をKarte API用に変換する
                ?.map {
                    // Each viewed property becomes its formatted update date (bd) plus its
                    // property code (bc).
                    val propertyHistory = PropertyHistory()
                    propertyHistory.bd = dateFormat.format(it.updateDate)
                    propertyHistory.bc = it.bukkenCd
                    propertyHistory
                }

            // A request is sent only when at least one of the two histories survived filtering.
            // Otherwise the error is set, and the return skips building and enqueuing any request.
            if (searchHistories.isNullOrEmpty() && propertyHistories.isNullOrEmpty()) {
                // 有効な検索条件・物件がない
                liveData.setValue(Resource.error(-1))
                return
            }
            // リクエストDTOを作成
            val requestDto = KarteRequestDto(
                propertyCds,
                searchHistories?.let { Gson().toJson(it) } ?: "",
                propertyHistories?.let { Gson().toJson(it) } ?: ""
            )

            // APIコール
            val callback = KarteCallback(requestDto)
            // The request's own parameters, which are appended after the authentication
            // parameters.
            val params = requestDto.toParam()
            // The same timestamp is sent as STMP and used to derive ATT, so both values must come
            // from this single reading.
            val stmp = APIKeyGenerateUtil.currentTimestamp()
            val param: MutableList<ApiTask.Param> = ArrayList()
            param.add(ApiTask.Param("UID", karteApi.context.resources.getString(R.string.karte_uid)))
            param.add(ApiTask.Param("STMP", stmp.toString()))
            param.add(
                ApiTask.Param(
                    "ATT",
                    APIKeyGenerateUtil.generateKey(stmp, karteApi.context.resources.getString(R.string.karte_key))
                )
            )
            // Parameter order is UID, STMP, ATT, then the request parameters.
            param.addAll(params)

            // A POST to karteUrl. KarteParser turns the body into the KarteResponseDto that is
            // passed to the callback.
            val apiTask = ApiTask(
                "post",
                karteApi.karteUrl,
                param,
                KarteParser()
            )
            // Only non-production builds get the client from OkHttpHelper.getUnsafeClient().
            if (!UrlCheckUtil.isProductUrlConfigValid(karteApi.context) &&
                !"fullStandard".lowercase(Locale.getDefault()).contains("k5")
            ) {
                apiTask.client = OkHttpHelper.getUnsafeClient()
            }
            // Returns immediately. The result arrives later through KarteCallback, which sets
            // liveData.
            apiTask.enqueue(callback)
        }

        /**
         * Karteコールバック
         */
        @VisibleForTesting
        inner class KarteCallback(val requestDto: KarteRequestDto) :
            ApiTask.Callback<KarteResponseDto> {
            /**
             * 開始処理
             */
            override fun onStart() {
                // 何もしない
            }

            /**
             * 取得成功
             */
            override fun onSuccess(value: KarteResponseDto) {
                // Success requires both jokenList and kaishaBukkenList to be non-empty. A null or
                // empty list in either gives error(-1).
                if (!value.jokenList.isNullOrEmpty() && !value.kaishaBukkenList.isNullOrEmpty()) {
                    value.kaishaBukkenList
                        ?.forEach {
                            // A single entry with no bukkenKaisha fails the whole response. The
                            // return leaves onSuccess from inside the inline forEach, so the
                            // success value is never set.
                            if (it.bukkenKaisha.isNullOrEmpty()) {
                                // 物件の会社が取得できていない
                                liveData.setValue(Resource.error(-1))
                                return
                            }
                        }
                    // Pairs the sent request with the response so observers can see which property
                    // codes and histories produced it.
                    liveData.setValue(Resource.success(KarteDto(requestDto, value)))
                } else {
                    liveData.setValue(Resource.error(-1))
                }
            }

            /**
             * 取得失敗
             */
            override fun onFailure(result: Int, errorResult: Int) {
                // Both failure codes are ignored, and every failure is reported as error(-2).
                liveData.setValue(Resource.error(-2))
            }
        }
    }

    /**
     * 賃貸の検索条件(Karte API用)
     */
    @VisibleForTesting
    class SearchHistory {
        @SerializedName("sd")
        @JvmField
        var sd: String? = null
        @SerializedName("se")
        @JvmField
        var se: String? = null
        @SerializedName("ar")
        @JvmField
        var ar: List<String>? = null
        @SerializedName("ta")
        @JvmField
        var ta: List<String>? = null
        @SerializedName("sc")
        @JvmField
        var sc: List<String>? = null
        @SerializedName("ek")
        @JvmField
        var ek: List<String>? = null
        @SerializedName("et")
        @JvmField
        var et: String? = null
        @SerializedName("mt")
        @JvmField
        var mt: String? = null
        @SerializedName("mb")
        @JvmField
        var mb: String? = null
        @SerializedName("md")
        @JvmField
        var md: List<String>? = null
        @SerializedName("kz")
        @JvmField
        var kz: List<String>? = null
        @SerializedName("ts")
        @JvmField
        var ts: List<String>? = null
        @SerializedName("ct")
        @JvmField
        var ct: String? = null
        @SerializedName("cb")
        @JvmField
        var cb: String? = null
        @SerializedName("co")
        @JvmField
        var co: List<String>? = null
        @SerializedName("cn")
        @JvmField
        var cn: String? = null
        @SerializedName("tc")
        @JvmField
        var tc: String? = null

        /**
         * Compares all seventeen fields. Lists are compared element by element, and two nulls are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SearchHistory) return false

            if (sd != other.sd) return false
            if (se != other.se) return false
            if (ar != other.ar) return false
            if (ta != other.ta) return false
            if (sc != other.sc) return false
            if (ek != other.ek) return false
            if (et != other.et) return false
            if (mt != other.mt) return false
            if (mb != other.mb) return false
            if (md != other.md) return false
            if (kz != other.kz) return false
            if (ts != other.ts) return false
            if (ct != other.ct) return false
            if (cb != other.cb) return false
            if (co != other.co) return false
            if (cn != other.cn) return false
            if (tc != other.tc) return false

            return true
        }

        /**
         * Combines the same seventeen fields with the factor 31 and counts a null as 0, which
         * keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            var result = sd?.hashCode() ?: 0
            result = 31 * result + (se?.hashCode() ?: 0)
            result = 31 * result + (ar?.hashCode() ?: 0)
            result = 31 * result + (ta?.hashCode() ?: 0)
            result = 31 * result + (sc?.hashCode() ?: 0)
            result = 31 * result + (ek?.hashCode() ?: 0)
            result = 31 * result + (et?.hashCode() ?: 0)
            result = 31 * result + (mt?.hashCode() ?: 0)
            result = 31 * result + (mb?.hashCode() ?: 0)
            result = 31 * result + (md?.hashCode() ?: 0)
            result = 31 * result + (kz?.hashCode() ?: 0)
            result = 31 * result + (ts?.hashCode() ?: 0)
            result = 31 * result + (ct?.hashCode() ?: 0)
            result = 31 * result + (cb?.hashCode() ?: 0)
            result = 31 * result + (co?.hashCode() ?: 0)
            result = 31 * result + (cn?.hashCode() ?: 0)
            result = 31 * result + (tc?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SearchHistory(sd=$sd, se=$se, ar=$ar, ta=$ta, " +
                    "sc=$sc, ek=$ek, et=$et, mt=$mt, mb=$mb, md=$md, " +
                    "kz=$kz, ts=$ts, ct=$ct, cb=$cb, co=$co, cn=$cn, tc=$tc)"
        }


    }

    /**
     * 賃貸の閲覧物件(Karte API用)
     */
    @VisibleForTesting
    class PropertyHistory {
        /**
         * bd holds the formatted update date and bc holds the property code, serialized under
         * these keys.
         */
        @SerializedName("bd")
        @JvmField
        var bd: String? = null
        @SerializedName("bc")
        @JvmField
        var bc: String? = null

        /**
         * Two instances are equal when both bd and bc match, including both being null. hashCode
         * combines the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PropertyHistory) return false

            if (bd != other.bd) return false
            if (bc != other.bc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bd?.hashCode() ?: 0
            result = 31 * result + (bc?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PropertyHistory(bd=$bd, bc=$bc)"
        }
    }
}
