/*
 * Builds analytics beacons for the personalized top screen's cassettes, taps and impressions. Each
 * send method creates a new BeaconData tagged with this class and adds fixed keys, the page load
 * id when it is given and sometimes shared Param fields. It then passes the beacon to BkRepository
 * under a fixed event name. The four Param fields are public mutable state that is read at send
 * time, so whatever value they hold then is copied into every beacon that uses them. Most methods
 * call trackEventBeacon, while ExistsNewArrival and the new-arrival, pre-condition and alert tap
 * methods call trackEvent with the BEACON_KINESIS target.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.app.Application
import android.net.Uri

import com.salesforce.marketingcloud.SharedHelpers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

class KrPersonalizeTopAnalytics(
    val application: Application,
    val bkRepository: BkRepository,
    val beaconUtil: BeaconUtil.Wrapper,
    val matchingConditionUtil: MatchingConditionUtil
) {

    /**
     * Added to the CassetteCreated, ConditionButton, RecommendBukkenImpression, new-arrival,
     * pre-condition and alert tap beacons, and to AddMylist for mylist types other than
     * OneFeedRecommend and History; it starts as a fresh Param().
     */
    var commonParam: Param = Param()
    /**
     * Read only by sendRecommendBukkenImpression.
     */
    var recommendParam: Param = Param()
    /**
     * Read by sendPhotoImpression and by sendAddMylist when the mylist type is OneFeedRecommend.
     */
    var oneFeedParam: Param = Param()
    /**
     * Read only by sendPhotoImpression, where it is added after oneFeedParam.
     */
    var photoParam: Param = Param()

    // CassetteCreatedのパラメータ
    fun sendCassetteCreated(cassetteType: String, pageLoadId: String? = null, projectCodes: ArrayList<String>? = null) {
        BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            addParam(commonParam)
            addParam(Param("cassette_type", cassetteType))
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
            // addBeaconParam is called once per code with the same "nc" key, so a list of three
            // codes makes three calls; a null list adds nothing.
            projectCodes?.forEach {
                SharedHelpers.addBeaconParam("nc", it, this)
            }
        }.let {
            bkRepository.trackEventBeacon("TabHome_CassetteCreated", it)
        }
    }

    // マイリスト追加のビーコン
    fun sendAddMylist(myListType: String, projectCode: String?, cassetteType: String?, pageLoadId: String?) {

        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            projectCode?.let {
                SharedHelpers.addBeaconParam("nc", it, this)
            }

            cassetteType?.let {
                SharedHelpers.addBeaconParam("cassette_type", it, this)
            }

            addParam(Param("mylist_type", myListType))

            // The mylist type decides which shared Param is attached. OneFeedRecommend attaches
            // oneFeedParam, and History attaches none, since its null is only the branch value.
            // Any other type attaches commonParam; for example, a History beacon carries only nc,
            // cassette_type, mylist_type and page_load_id.
            when (myListType) {
                "OneFeedRecommend" ->
                    addParam(oneFeedParam)

                "History" -> {
                    // 特に無し
                    null
                }

                else ->
                    addParam(commonParam)
            }

            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
        }

        bkRepository.trackEventBeacon("AddMylist", param)
    }

    // 条件ボタンタップビーコン
    fun sendConditionButtonTap() {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            addParam(commonParam)
        }
        bkRepository.trackEventBeacon("ConditionButton", param)
    }

    // カセット読み込みビーコン
    fun sendLoadCassettes(pageLoadId: String?) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", pageLoadId, this)
            }
        }
        bkRepository.trackEventBeacon("LoadCassettes", param)
    }

    // MATCHING検索カセットインプレッション
    fun sendMatchingSearchImpression(pageLoadId: String?, cassetteType: String) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
            SharedHelpers.addBeaconParam("cassette_type", cassetteType, this)
        }
        bkRepository.trackEventBeacon("MatchingSearchImpression", param)
    }

    // MATCHING検索カセットタップ
    fun sendMatchingSearchTap(pageLoadId: String?, cassetteType: String) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
            SharedHelpers.addBeaconParam("cassette_type", cassetteType, this)
        }
        bkRepository.trackEventBeacon("TapMatchingSearch", param)
    }

    // マイリストカセットのインプレッション
    fun sendMylistBukkenImpression(cassettePosition: Int, projectCode: String, pageLoadId: String) {
        // Every argument here is non-null, so page_load_id is always added, unlike the optional
        // handling in the other methods.
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            addParam(Param("nc", projectCode))
            addParam(Param("page_load_id", pageLoadId))
            addParam(Param("cassette_position", cassettePosition.toString()))
        }
        bkRepository.trackEventBeacon("MylistBukkenImpression", param)
    }

    // 未読タップビーコン
    fun sendNoreadTap(pageLoadId: String?) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            // action_type is always the fixed value "Palace" for this event.
            SharedHelpers.addBeaconParam("action_type", "Palace", this)
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
        }
        bkRepository.trackEventBeacon("NoreadTap", param)
    }

    // 画像カード 写真のみのインプレッション
    fun sendPhotoImpression(
        projectCodes: String,
        cassettePosition: Int,
        pageLoadId: String?,
        scrollId: Int,
        maxGazo: Int,
        gazoId: String?
    ) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            // cassette_type is fixed to OneFeedCassette. gazoId is passed through as given, even
            // when it is null.
            addParam(Param("nc", projectCodes))
            addParam(Param("cassette_type", "OneFeedCassette"))
            addParam(Param("cassette_position", cassettePosition.toString()))
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
            addParam(oneFeedParam)
            addParam(photoParam)
            addParam(Param("scroll_id", scrollId.toString()))
            addParam(Param("max_gazo", maxGazo.toString()))
            addParam(Param("gazo_id", gazoId))
        }
        bkRepository.trackEventBeacon("PhotoImpression", param)
    }

    // 物件推奨カセットの物件毎のインプレッション
    fun sendRecommendBukkenImpression(
        projectCode: String,
        tagParam: String,
        tagPosition: Int,
        cassettePosition: Int,
        pageLoadId: String?,
        gazoId: String,
        isSGazo: Boolean
    ) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            addParam(Param("cassette_type", "Plcm2RecommendCassette"))
            addParam(Param("nc", projectCode))
            addParam(Param("tag_param", tagParam))
            addParam(Param("tag_position", tagPosition.toString()))
            addParam(Param("cassette_position", cassettePosition.toString()))
            addParam(commonParam)
            addParam(recommendParam)
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
            // An empty gazoId is sent as "none", so "" becomes "none" and "abc" stays "abc";
            // gazo_type is s_gazo when isSGazo is true and kanigazo otherwise.
            addParam(Param("gazo_id", gazoId.ifEmpty { "none" }))
            addParam(Param("gazo_type", if (isSGazo) "s_gazo" else "kanigazo"))
        }
        bkRepository.trackEventBeacon("RecommendBukkenImpression", param)
    }

    // 検索条件のビーコン
    fun sendSearchQuery(matchingPropertyListRequestDto: MatchingPropertyListRequestDto) {
        // Each request parameter becomes a query pair, so the built query reads like a=1&b=2. The
        // whole string is then URL-encoded again into one value, a%3D1%26b%3D2, so it fits under
        // the single search_param key. When there are no parameters, query is null.
        val uriBuilder = Uri.Builder()
        matchingPropertyListRequestDto.toParam().forEach {
            uriBuilder.appendQueryParameter(it.name, it.value)
        }
        try {
            val query = uriBuilder.build().query?.let {
                URLEncoder.encode(it, "UTF-8")
            }
            val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
                addParam(Param("search_param", query))
            }
            bkRepository.trackEventBeacon("SearchQuery", param)
        } catch (e: UnsupportedEncodingException) {
            // ignored
        }
    }

    // 条件フロートボタンのインプレッション
    fun sendSearchFloatImpression(cassetteType: String, newArrivalCount: String) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            addParam(Param("cassette_type", cassetteType))
            // The new-arrival count string is sent unchanged under the ExistsNewArrival key.
            addParam(Param("ExistsNewArrival", newArrivalCount))
        }
        bkRepository.trackEventBeacon("SearchFloatImpression", param)
    }

    // 新着情報に関するカセットがインプレッションした際に送信します。
    fun sendExistsNewArrival(pageLoadId: String?, isHistory: Boolean) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            // isHistory picks the action_type, either imp_HistoryCassette_history or
            // imp_HistoryCassette_Condition. The event goes through trackEvent with the
            // BEACON_KINESIS target, not through trackEventBeacon.
            addParam(Param("action_type", if (isHistory) "imp_HistoryCassette_history" else "imp_HistoryCassette_Condition"))
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
        }
        bkRepository.trackEvent("TabHome_ExistsNewArrival", param, BkRepository.Target.BEACON_KINESIS)
    }

    // 事前条件カセットのインプレッション
    fun sendPreConditionCassetteImpression(pageLoadId: String?, cassetteType: String) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
            SharedHelpers.addBeaconParam("cassette_type", cassetteType, this)
        }
        bkRepository.trackEventBeacon("TabHome_ImpPreConditionCassette", param)
    }

    // MYリストカードをタップ
    fun sendMylistCassetteTap(projectCode: String, pageLoadId: String?) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            SharedHelpers.addBeaconParam("nc", projectCode, this)
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
        }
        bkRepository.trackEventBeacon("TabHome_TapMylistCassette", param)
    }

    // 新着情報カードをタップ
    fun sendNewArrivalCassetteTap(pageLoadId: String?, isHistory: Boolean) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            // As in sendExistsNewArrival, isHistory picks the action_type, this time with the tap_
            // prefix, and commonParam is also attached.
            addParam(Param("action_type", if (isHistory) "tap_HistoryCassette_history" else "tap_HistoryCassette_Condition"))
            addParam(commonParam)
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
        }
        bkRepository.trackEvent("TabHome_TapNewArrivalCassette", param, BkRepository.Target.BEACON_KINESIS)
    }

    // 事前条件カセットをタップ
    fun sendPreConditionCassetteTap(pageLoadId: String?) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            addParam(commonParam)
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
        }
        // Like the alert tap below, this beacon carries only commonParam and the optional page
        // load id, and it is sent to the BEACON_KINESIS target.
        bkRepository.trackEvent("TabHome_TapPreConditionCassette", param, BkRepository.Target.BEACON_KINESIS)
    }

    // 無効になった条件(アラート)カセットをタップ
    fun sendAlertCassetteTap(pageLoadId: String?) {
        val param = BeaconData(KrPersonalizeTopAnalytics::class.java).apply {
            addParam(commonParam)
            pageLoadId?.let {
                SharedHelpers.addBeaconParam("page_load_id", it, this)
            }
        }
        bkRepository.trackEvent("TabHome_TapAlertCassette", param, BkRepository.Target.BEACON_KINESIS)
    }
}
