/*
 * Packs many small callbacks into one Function1, and mode, fixed at construction, chooses which
 * one runs on each payload. Modes 0 to 10 check the payload's cassette type by casting and always
 * return an empty string. Modes 11, 12, 18 and 19 accept a nullable ActivityResult and return
 * Unit. The remaining modes are Boolean predicates or pull one value out of the payload. A payload
 * of the wrong type throws ClassCastException.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import androidx.activity.result.ActivityResult
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.odan.data.MatchingPropertySuggestRemoveData
import jp.co.solnevan.android.suumo.odan.data.param.MatchingPropertySuggestParamDto
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendBoarderItemView
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeViewModel.CdAndTime
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizeSearchConditionVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView

class RecommendFilterFunction(@JvmField val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(payload: Any?): Any? = when(mode){
        0 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
        }.run {""}
        1 -> (payload as MsPersonalizeRecommendReportView.CassetteType).also {
        }.run { ""}
        2 -> (payload as MsPersonalizeRecommendReportView.CassetteType).also {
        }.run { ""}
        3 -> (payload as MsPersonalizeRecommendReportView.CassetteType).also {
        }.run { ""}
        4 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
        }.run {""}
        5 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
        }.run {""}
        6 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
        }.run {""}
      7 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
      }.run {""}
      8 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
      }.run {""}
      9 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
      }.run {""}
      10 -> (payload as MsPersonalizeRecommendView.CassetteType).also {
      }.run {""}
        11 -> (payload as ActivityResult?).run {}
        12 -> (payload as ActivityResult?).run {}
        // True for the one-feed property and one-feed boarder cassettes; mode 15 adds the one-feed
        // title cassette.
        13 -> (payload as KrPersonalizeTopActivity.CassetteTypeEnum).let {
          it == KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY
              || it == KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_BOARDER
        }

        14 -> (payload as KrPersonalizeTopActivity.CassetteTypeEnum).let {
          it == KrPersonalizeTopActivity.CassetteTypeEnum.CONFIRM_CONDITION
        }

        15 -> (payload as KrPersonalizeTopActivity.CassetteTypeEnum).let {
          it === KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_TITLE || it === KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY || it === KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_BOARDER
        }

        16 -> (payload as KrPersonalizeTopActivity.RecommendItemVariable) is KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable

        // True when contractFlg is anything but "1", null included, and isMs() is false.
        17 -> (payload as BaibaiHistoryDto).let { "1" != it.contractFlg && !it.isMs() }

        18 -> (payload as ActivityResult?).run {  }
        19 -> (payload as ActivityResult?).run {  }
        20 -> PropertyType.fromValue(payload as String).typeName
        // Keeps a suggestion only if its suggestType is 1, its hitCount is zero or more, and its
        // unique check pair is not in MatchingPropertySuggestRemoveData.
        21 -> (payload as MatchingPropertySuggestParamDto).let { it.suggestSearch.suggestType == 1 && it.hitCount >= 0 && !MatchingPropertySuggestRemoveData.contains(it.getUniqueCheckParam() as Pair<Int, String>) }
        // Pairs each bukken with the item's contentsType, so type T with [b1, b2] gives [(T, b1),
        // (T, b2)]; null bukkens yields null, not an empty list.
        22 -> (payload as RentRecommendInquiryResponseDto.ContentsItem).let { item -> item.bukkens?.map { bukken -> Pair(item.contentsType, bukken) } }
        23 -> (payload as CdAndTime).time
        24 -> (payload as CdAndTime).code
        // Returns the text of the match's first capture group.
        25 -> (payload as MatchResult).groupValues[1]
        26 -> (payload as PropertyCountResponseDto.Item).shikugunKukuri3Cd
        27 -> (payload as PropertyCountResponseDto.Item).ekiCd
        28 -> (payload as RentPersonalizeSearchConditionVariable?) != null

        else -> (payload as RentPersonalizePickupView.ItemVariable).let {
            // True if at least one of retention, threeVisit or mylist is set.
            null !=it.retention
                    || null !=it.threeVisit
                    || null !=it.mylist
        }
    }

  /**
   * The argument is unused; this builds mode 12, the no-op for a nullable ActivityResult.
   */
  constructor(db: androidx.room.NoOpAction): this(12)
}
