/*
 * Drives the inquiry-finish screen: it sends a page-view beacon describing the inquired properties
 * and, for plain inquiries, fetches recommendations in the background. setupScreen must run first,
 * because it performs the base initialization that supplies paramDto and flowData and starts the
 * fetch that fills recommendData. buildInquiryCards later turns that data into one card list and
 * emits cardsEvent followed by finishEvent.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

class RentInquiryFinishViewModel(
    application: Application,
    private val inquiryRecommendRepository: RentInquiryRecommendRepository,
    val analytics: RentInquiryFinishAnalytics
) : BaseViewModel<RentInquiryFinishParamDto>(application) {

    /**
     * Null until the recommendation request delivers; it stays null when setupScreen skips the
     * request.
     */
    var recommendData: RentInquiryRecommendRepository.RecommendData? = null

    val startEvent = MutableLiveData<Event<Any?>>()
    val cardsEvent = MutableLiveData<Event<RentInquiryCardsParamDto>>()
    val errorEvent = MutableLiveData<Event<Any?>>()
    val messageEvent = MutableLiveData<Event<Any?>>()

    val finishEvent = MutableLiveData<Event<Unit>>()

    /**
     * Calling initialize directly always throws; setupScreen reaches the base initialization
     * through super.initialize instead.
     */
    override fun initialize(activity: BaseActivity?, parcelable: RentInquiryFinishParamDto?) {
        throw NullPointerException()
    }

    fun setupScreen(activity: RentInquiryFinishActivity, dto: RentInquiryFinishParamDto) {
        super.initialize(activity, dto)

        // トラッキング
        run {
            analytics.pageName = flowData.prefectureCode

            val inquiryProperties = paramDto.properties
            val prTypeFrom = paramDto.prTypeFrom
            val hankyoType = paramDto.hankyoType
            val buttonPreset = paramDto.buttonPreset
            val kissParam = KissParam()
            // True when at least one property has a non-blank source other than "orig"; for
            // sources ["orig", "api"] it is true.
            val shouldRecommend = inquiryProperties.any { property ->
                !property.source.isNullOrBlank() && (property.source != "orig")
            }
            val recommendParam = if (shouldRecommend) RentInquiryRecommendParam() else null
            // When shouldRecommend holds, every property gets a recommend entry, including "orig"
            // ones, so sources ["orig", "api"] produce two entries.
            inquiryProperties.forEach { property ->
                kissParam.add(KissParam.Entry(property.propertyCd, property.kissCd))
                if (shouldRecommend && recommendParam != null) {
                    recommendParam.add(RentInquiryRecommendParam.Entry(property.source, property.recId))
                }
            }
            val data = BeaconData(RentInquiryFinishAnalytics::class.java)
            data.params.addAll(BeaconUtil.prefectureParams(analytics.pageName))
            data.addParam(kissParam)
            if (recommendParam != null) {
                data.addParam(recommendParam)
            }
            // For SMAPIC traffic only the first property whose source is exactly "orig" is
            // reported; with none, no SmapicParam is added.
            if (prTypeFrom == RentListPrType.SMAPIC) {
                inquiryProperties.firstOrNull { it.source == "orig" }?.propertyCd?.also { propertyCd ->
                    data.addParam(SmapicParam(propertyCd))
                }
            }
            // hankyo_type and button_preset are attached only when present in the parameters.
            hankyoType?.also {
                SharedHelpers.addBeaconParam("hankyo_type", it, data)
            }
            buttonPreset?.also {
                SharedHelpers.addBeaconParam("button_preset", it, data)
            }
            // The beacon is sent on every setupScreen call, before deciding whether to fetch
            // recommendations.
            analytics.bkRepository.trackPv(data, BkRepository.Target.BEACON_KINESIS)
        }

        // レコメンド問い合わせ・PR経由の場合はレコメンドを取得しない
        if (paramDto.isRecommendInquiry || paramDto.prTypeFrom != null) {
            return
        }
        inquiryRecommendRepository.request(
            ArrayList(paramDto.properties.map { it.propertyCd }),
            RentRecommendInquiryRequestDto.ScreenType.FINISH,
            paramDto.displayedPickups
        ).observeForever {
            // The result arrives asynchronously; each delivery overwrites recommendData, which may
            // be null if the response carries no data.
            recommendData = it.data
        }
    }

    /**
     * カード一覧画面を構築してイベント発行
     */
    fun buildInquiryCards() {
        // Returns without emitting any event while recommendData is still null.
        val recommend = recommendData ?: return

        val inquiryCards = mutableListOf<RentInquiryCardProperty>().apply {
            // おすすめ物件とマイリスト物件
            listOf(RentRecommendInquiryApi.ContentsType.RECOMMEND, RentRecommendInquiryApi.ContentsType.MYLIST).forEach { type ->
                val response = recommend.recommend
                // Only the first contents block of each type is used; a missing response, block or
                // bukken list adds nothing for that type.
                val properties = response?.contents?.firstOrNull {
                    it.contentsType == type
                }?.bukkens?.map {
                    // Cards from the RECOMMEND block are tagged API and those from the MYLIST
                    // block are tagged MYLIST.
                    val source = if (type == RentRecommendInquiryApi.ContentsType.RECOMMEND) {
                        RentInquiryCardProperty.RecommendSource.API
                    } else {
                        RentInquiryCardProperty.RecommendSource.MYLIST
                    }
                    // All cards from one response share the same recommend id and beacon name and
                    // value from its meta.
                    val meta = response.meta
                    RentInquiryCardProperty(
                        it.bukkenCd,
                        it.chintaiBukkenNm,
                        it.kanigazoBCdn,
                        it.kakaku,
                        it.kanrihi,
                        it.shikikin,
                        it.reikin,
                        it.kotsu,
                        it.madori,
                        it.menseki,
                        it.kaisoDisp,
                        it.todofuken,
                        it.shigunku,
                        it.choson,
                        it.kaishaNm,
                        it.chikugonensuDisp,
                        source,
                        it.kissCd,
                        meta.recommendId,
                        meta.beaconName,
                        meta.beaconValue
                    )
                } ?: listOf()
                // Recommend cards are added before mylist cards, so the list order is recommend,
                // mylist, then the PR items below.
                addAll(properties)
            }
            // PR枠
            recommend.pickupItems?.let { items ->
                val prProperties = listOfNotNull(
                    items.retentionItem?.let {
                        // The retention item comes before the three-visit item; either is dropped
                        // when absent, giving zero to two PR cards, each with null recommend id
                        // and beacon fields.
                        Pair(it, RentInquiryCardProperty.RecommendSource.PICKUP_RETENTION)},
                    items.threeVisitItem?.let {
                        Pair(it, RentInquiryCardProperty.RecommendSource.PICKUP_THREEVISIT)}
                ).map { (item, source) ->
                    RentInquiryCardProperty(
                        item.bukkenCd,
                        item.bukkenNm,
                        item.kanigazoWideCdnUrl,
                        item.chinryoDisp,
                        item.kanrihiDisp,
                        item.shikikinDisp,
                        item.reikinDisp,
                        item.kotsuDisp1,
                        item.madoriDisp,
                        item.menseki,
                        item.kaidateDisp,
                        item.todofukenNm,
                        item.shikugunNm,
                        item.chosonNm,
                        item.kaishaMadoguchiNm,
                        item.chikugonenDisp,
                        source,
                        item.kissCd,
                        null,
                        null,
                        null
                    )
                }
                addAll(prProperties)
            }
        }

        // イベント
        cardsEvent.setValue(Event(RentInquiryCardsParamDto(
            inquiryCards,
            paramDto.contentCd,
            paramDto.name,
            paramDto.mail,
            paramDto.tel,
            paramDto.other
        )))
        // finishEvent is set right after cardsEvent, so any observer of both sees the cards first.
        finishEvent.setValue(Event(Unit))
    }
}
