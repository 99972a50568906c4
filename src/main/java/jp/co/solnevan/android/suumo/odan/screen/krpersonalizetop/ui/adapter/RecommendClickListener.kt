/*
 * Handles taps on one property in the recommend cassette of the personalized top screen. Each
 * click first finds the tapped property by matching the cassette key against the view model's
 * recommend items, then the item's project code against that entry's items. If either lookup
 * fails, the click is silently ignored. The CLICK_RECOMMEND action logs a tap beacon, possibly a
 * noread tap, and opens the property detail; any other action toggles the my-list entry and
 * refreshes the cassette list. All state it reads or changes lives in the view model reached
 * through the adapter's listener.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView

/**
 * The action chooses the branch in onClick, so any value other than CLICK_RECOMMEND is handled as
 * a my-list action.
 */
internal class RecommendClickListener(
        private val adapter: KrPersonalizeTopRecommendViewAdapter,
        private val item: KrPersonalizeTopRecommendView.ItemVariable,
        private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = adapter.listener
        val vm = listener.recommendView.actionListener.viewModel
        val cassette = listener.recommendView.cassette
        // Both lookups yield null when nothing matches, and the click then ends with no log,
        // navigation or my-list change.
        val cassetteItem = findCassetteItem(vm, cassette) ?: return
        val propertyItem = findPropertyItem(cassetteItem) ?: return
        when (action) {
            CLICK_RECOMMEND -> {
                // The tapped property must also appear among the cassette's bukkens, matched by
                // nc; without it no beacon is sent and no transition happens.
                val cassetteBukken = findCassetteBukken(cassette, propertyItem) ?: return
                val showSGazo = vm.findMainImage(propertyItem, cassetteBukken)
                // ログ: タップ
                val nc = propertyItem.projectCd
                val cassetteSe = cassette.cassetteSe ?: ""
                val tagParam = cassette.tagParam
                val uuid = vm.initialLoaded
                // When the second value of the main-image result is true, the bukken's gazoId is
                // logged; otherwise the id is derived from the item's kanigazoB.
                val gazoId = if (showSGazo.second) cassetteBukken.gazoId else KrPersonalizeTopViewModel.data_kodawari_id(propertyItem.kanigazoB)
                val sGazoB = showSGazo.second
                val analytics = vm.analytics
                val beaconData = BeaconData(KrPersonalizeTopAnalytics::class.java)
                beaconData.addParam(Param("cassette_type", "Plcm2RecommendCassette"))
                beaconData.addParam(Param("nc", nc))
                beaconData.addParam(Param("cassette_se", cassetteSe))
                beaconData.addParam(Param("tag_param", tagParam))
                beaconData.addParam(analytics.commonParam)
                // page_load_id is added only when initialLoaded is non-null; the tap beacon is
                // still sent without it.
                if (uuid != null) {
                    SharedHelpers.addBeaconParam("page_load_id", uuid, beaconData)
                }
                // An empty image id is logged as "none", and the gazo type follows the same flag
                // that chose the id.
                beaconData.addParam(Param("gazo_id", if (gazoId.isEmpty()) "none" else gazoId))
                beaconData.addParam(Param("gazo_type", if (sGazoB) "s_gazo" else "kanigazo"))
                analytics.bkRepository.trackEvent("TabHome_TapPlcm2RecommendCassette", beaconData, BkRepository.Target.BEACON_KINESIS)
                // ログ: noread計測
                if (!vm.browsedRepository.getBrowseds2("020").contains(propertyItem.projectCd)) {
                    // The noread tap is sent only when the project code is absent from the browsed
                    // list returned for "020".
                    analytics.sendNoreadTap(vm.initialLoaded)
                }
                // 詳細へ遷移
                val param = BuyDetailParamDto().apply {
                    // The detail screen receives the property type, the project code and the
                    // current recommend rule id.
                    type = propertyItem.shubetsu
                    projectCd = propertyItem.projectCd
                    recommnendRuleId = analytics.recommendParam.value
                }
                val flowData = BeaconFlowData().apply {
                    pageType = propertyItem.shubetsu
                    // The beacon domain comes from the normalized category code of the property
                    // type set just above.
                    domain(BeaconUtil.normalizeCategoryCode(pageType))
                }
                vm.router.openPropertyDetail(TransitionData(param, flowData))
                // The flag is set only after the detail screen is requested, so it marks a
                // transition already started.
                vm.isTransitioned = true
            }
            else -> {
                val nc = propertyItem.projectCd
                when {
                    // A property that is already bookmarked is removed, and the code then goes
                    // straight to the refresh below.
                    vm.myListRepository.findBookmarkByCode(nc) != null -> vm.myListRepository.removeMylist(propertyItem.projectCd)
                    else -> {
                        val status = vm.myListRepository.getItemMylistStatus(propertyItem)
                        // Status 0 sends the add log and status 2 shows the limit dialog; any
                        // other status skips both and still refreshes.
                        if (status == 0) {
                            // お気に入り追加処理 ログ送付
                            val nc = propertyItem.projectCd
                            val cassetteType = KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE.label
                            val uuid = vm.initialLoaded
                            vm.analytics.sendAddMylist("PalaceRecommend", nc, cassetteType, uuid)
                        } else if (status == 2) {
                            // 上限の場合ダイアログ出す
                            vm.router.showMylistLimitDialog()
                            // Returning here skips the list rebuild and the update event, so
                            // nothing is refreshed when the limit is hit.
                            return
                        }

                    }
                }
                // 表示を更新して通知する
                vm.insertCassetteList2()
                vm.mylistUpdatedEvent.postValue(Event(Unit))
            }
        }
    }
    /**
     * With duplicate cassette keys, firstOrNull returns the first matching recommend item.
     */
    private fun findCassetteItem(vm: KrPersonalizeTopViewModel, cassette: KrPersonalizeTopApiCommonData.Cassette) = vm.recommendItems.firstOrNull { cassette.key == it.cassette.key }

    /**
     * The property is matched by the project code of the bound item, and the first match wins.
     */
    private fun findPropertyItem(cassetteItem: KrPersonalizeTopViewModel.RecommendItem) = cassetteItem.items.firstOrNull { it.projectCd == item.projectCode }

    private fun findCassetteBukken(cassette: KrPersonalizeTopApiCommonData.Cassette, propertyItem: PropertyListResponseDto.Item) = cassette.cassetteBukkens.firstOrNull { propertyItem.projectCd == it.nc }

    companion object {
        /**
         * Any other action value passed to the constructor takes the my-list branch.
         */
        const val CLICK_RECOMMEND = 0
    }
}
