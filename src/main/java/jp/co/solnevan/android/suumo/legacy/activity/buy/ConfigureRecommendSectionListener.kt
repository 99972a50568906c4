/*
 * Reports which recommended properties were displayed, and opens a recommended property's detail
 * screen when one is tapped. Both paths read the activity's view model. Display builds one beacon
 * for the whole batch and sends it through BkRepository. A tap posts a one-shot Event that carries
 * the new detail parameters and the current flow data, and the rule id given at construction is
 * attached to every transition it starts.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrRecommendsView
import jp.co.solnevan.android.suumo.legacy.util.Event

/**
 * おすすめ物件セクションリスナー
 */
internal class ConfigureRecommendSectionListener(
    private val activity: KrPropertyDetailActivity,
    private val recommendRuleId: String,
) : BuyKrRecommendsView.RecommendsViewEventListener {

    override fun onItemsChanged(visibleTagInfo: List<Int>) {
        val viewModel = activity.viewModel

        // ビーコン送信
        val beaconData = BeaconData(viewModel::class.java).apply {
            replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
        }
        // Pairs each property with the visible tag count at the same position. zip stops at the
        // shorter list, so extra counts or properties are dropped. When no result is loaded, the
        // beacon is still sent, but without item params.
        viewModel.recommendsResult.value?.let { recommendData ->
            recommendData.propertyList?.map { it.first }?.zip(visibleTagInfo)?.forEach { (property, tagSize) ->
                beaconData.addParam(Param("nc", property.projectCd))
                beaconData.addParam(Param("pict_id", property.pictId))
                // Keeps the first tagSize tag keys in the keys' iteration order and joins them
                // with underscores. For keys a, b, c and tagSize 2 the value is "a_b", and a
                // tagSize of 0 gives an empty string.
                beaconData.addParam(Param("needs_tags", property.tags.keys.take(tagSize).joinToString("_")))
            }
        }

        BkRepository.trackEventBeacon(viewModel.bkRepository, "DisplayedDetailRecommendCassettes", beaconData)
    }

    override fun onItemClick(recommend: BuyKrRecommendsView.Recommend) {
        val viewModel = activity.viewModel

        // 物件詳細画面へ遷移
        val param = BuyDetailParamDto().apply {
            this.projectCd = recommend.projectCd
            this.type = viewModel.listDetail?.shubetsu
            this.recommnendRuleId = recommendRuleId
            this.recommendPictId = recommend.pictId
        }
        // The type comes from the current listing's shubetsu and is null when no listing detail is
        // loaded.
        viewModel.detailTransitionEvent.value = Event(TransitionData(param, viewModel.flowData))
    }

}
