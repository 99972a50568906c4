/*
 * Holds the card screen's property list and turns card actions into analytics beacons and one-shot
 * LiveData events. The activity observes these events for swiping, opening detail or inquiry, and
 * closing. trackCardSkip, onInquiryTapped and onDetailTapped look up their item by list position
 * and return quietly when the position has no item. seenBukkenCds records properties the user
 * opened or inquired about, so a later skip of the same property sends no skip beacon.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto

internal class RentPropertyCardsViewModel(
    application: Application,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val launchRecommendDateRepository: RentLaunchRecommendDateRepository,
    val preferenceConfig: PreferenceConfig,
    val analytics: RentPropertyCardsAnalytics,
) : BaseViewModel<RentPropertyCardsParamDto>(application = application) {

    val loadEvent = MutableLiveData<List<RentPropertyCardsItemVariable>>()
    /**
     * The event value is the isToTrash flag passed to onCardAdvanced.
     */
    val swipeEvent = MutableLiveData<Event<Boolean>>()
    val detailEvent = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    val inquiryEvent = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    val closeEvent = MutableLiveData<Event<Unit>>()

    /**
     * Every position-taking handler indexes into this list.
     */
    var items: List<PropertyListResponseDto.Item> = emptyList()
    var initialFlag = true
    val seenBukkenCds = mutableSetOf<String>()

    /** 最後のカードなら閉じるイベントを、それ以外はスワイプイベントを送る */
    fun onCardAdvanced(position: Int, isToTrash: Boolean) {
        // 一番最後のカードの場合、スワイプアニメーションを起動せず、閉じるイベントを送る
        if (position == items.lastIndex) {
            // Example: with 5 items, position 4 closes and position 2 emits swipeEvent(true). With
            // no items, lastIndex is -1, so any position emits a swipe event.
            closeEvent.value = Event(Unit)
        }
        else {
            swipeEvent.value = Event(isToTrash)
        }
    }

    /** スキップ時のbkを送る */
    fun trackCardSkip(position: Int) {
        val item = items.getOrNull(position) ?: return
        // Properties already opened or inquired about are passed over silently.
        if (!seenBukkenCds.contains(item.bukkenCd)) {
            val data = BeaconData(RentPersonalizeTopAnalytics::class.java)
            data.params.add(KissParam(item.bukkenCd, item.getKissCd()))
            data.params.add(Param("recid", analytics.recId))
            // Unlike the other beacons here, the skip beacon carries recid and is sent with
            // trackEvent to the BEACON_KINESIS target.
            analytics.bkRepository.trackEvent("SkipLaunchRecommend", data, BkRepository.Target.BEACON_KINESIS)
        }
    }

    /** 問い合わせタップ時のbkを送る。ビーコンフローを作成して問い合わせ入力ページに遷移する */
    fun onInquiryTapped(position: Int, hankyoType: String) {
        val item = items.getOrNull(position) ?: return
        seenBukkenCds.add(item.bukkenCd)

        // ビーコンフロー作成
        val flow = BeaconFlowData()
        // The flow's search type comes from the prefecture_cd preference.
        flow.searchType = preferenceConfig.getString("prefecture_cd", "")
        val kissEntries = KissParam()
        kissEntries.add(KissParam.Entry(item.bukkenCd, item.getKissCd()))
        flow.kissParam = kissEntries

        // The same preference is read again for the beacon's prefecture params, with the same key
        // and default.
        val prefectureCd = preferenceConfig.getString("prefecture_cd", "")
        val data = BeaconData(RentPersonalizeTopAnalytics::class.java)
        data.params.addAll(BeaconUtil.prefectureParams(prefectureCd))
        data.params.add(KissParam(item.bukkenCd, item.getKissCd()))
        data.params.add(Param("hankyo_type", hankyoType))
        analytics.bkRepository.trackEventBeacon("Hankyo", data)


        // The inquiry covers only this one property, and hankyoType passes through unchanged from
        // the caller.
        val param = RentInquiryInputParamDto(propertyCds = listOf(item.bukkenCd), hankyoType = hankyoType)
        inquiryEvent.value = Event(TransitionData(paramDto = param, flow = flow))
    }

    /** 画像タップ時。物件詳細へ遷移する（詳細を見た物件はスキップのbkを送らない） */
    fun onDetailTapped(position: Int) {
        val item = items.getOrNull(position) ?: return
        seenBukkenCds.add(item.bukkenCd)
        // ruleId comes from the screen's paramDto, so a detail opened from a card carries the
        // recommend rule.
        val param = RentDetailParamDto(propertyCd = item.bukkenCd, recommendRuleId = paramDto.ruleId)
        // An empty flow is passed here, unlike the tap path in CardSwipeTouchListener, which sets
        // searchType.
        detailEvent.value = Event(TransitionData(paramDto = param, flow = BeaconFlowData()))
    }

    /** 戻る操作。閉じるボタンと同じbkを送って閉じる */
    fun onBackPressed() {
        val data = BeaconData(RentPersonalizeTopAnalytics::class.java)
        // Sends the same beacon name and close event as the close button in CardClickListener.
        analytics.bkRepository.trackEventBeacon("TapCloseLaunchRecommend", data)
        closeEvent.value = Event(Unit)
    }
}
