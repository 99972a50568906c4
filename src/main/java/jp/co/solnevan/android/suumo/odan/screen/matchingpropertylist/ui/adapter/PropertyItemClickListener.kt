/*
 * Handles clicks on one property row of the matching property list, with the behavior fixed by the
 * actionType given at construction. For TYPE_TAP_CELL it finds the tapped item in the view model's
 * responseItems by projectCd, opens KrPropertyDetailActivity with a BuyDetailParamDto and beacon
 * flow data, then sends a "TapCassette" beacon describing the item's badges and features. Any
 * other actionType toggles the item's mylist bookmark through mylistRepository, refreshes the list
 * with updateMylistState and tracks the change. All shared state is reached through
 * adapter.listener.activity.viewModel, so each path depends on the item still being present in
 * responseItems when the click happens.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.PropertyItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListAnalytics
import calvizo.core.util.StringUtil

/**
 * Holds one row's PropertyItemVariable, but only its projectCd is used; the item's data is looked
 * up again in the view model at click time.
 */
class PropertyItemClickListener(
    val adapter: MatchingPropertyListAdapter,
    val itemVariable: PropertyItemVariable,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val projectCd =
            itemVariable.projectCd
        when (actionType) {
            TYPE_TAP_CELL -> {
                with(adapter) {
                    with(listener.activity.viewModel) {
                        // If no current response item has this projectCd, the click returns
                        // without navigating or logging.
                        val propertyItem =
                            responseItems.firstOrNull { it.projectCd == projectCd } ?: return
                        val detailParamDto = BuyDetailParamDto()
                        detailParamDto.type = propertyItem.shubetsu
                        detailParamDto.projectCd = projectCd
                        // Only the type and projectCd are passed to the detail screen; planCd and
                        // contentKbn are explicitly null.
                        detailParamDto.planCd = null
                        detailParamDto.contentKbn = null
                        val baseActivity = router.activity
                        val intent = IntentUtil.createParcelableIntent(
                            baseActivity,
                            KrPropertyDetailActivity::class.java,
                            detailParamDto
                        )
                        // The flow data is attached to the intent before startActivity so it is
                        // carried with the launch.
                        val flowData = BeaconFlowData()
                        flowData.type(detailParamDto.type)
                        BeaconFlowManager.putFlowData(intent, flowData)
                        baseActivity.startActivity(intent)

                        // The flag is compared with the orDash result for shubetsu followed by
                        // "001" for new or "002" for a price update. One string cannot equal both,
                        // so at most one of these badges is reported.
                        val isNew = propertyItem.newUpdateFlg == orDash(propertyItem.shubetsu) + "001"
                        val isPriceUpdated = propertyItem.newUpdateFlg == orDash(propertyItem.shubetsu) + "002"
                        val isBrowsed = hasBrowsed(projectCd)
                        // Codes are checked as whole elements of the list returned by
                        // splitIntoChunksOfThree, not as substrings of sJoho.
                        val sJohoList = ParseUtil.splitIntoChunksOfThree(propertyItem.sJoho)
                        val feature = mutableListOf<String>()
                        if (sJohoList.contains("071")) {
                            feature.add("3Dview")
                        }
                        if (sJohoList.contains("061")) {
                            feature.add("movie")
                        }
                        if (propertyItem.raihouyoyakuDispFlg == "1") {
                            feature.add("visit")
                        }
                        // The conditional land feature needs both the Land property type and
                        // kenchikujokenFlg "1".
                        if (PropertyType.fromValue(propertyItem.shubetsu) == PropertyType.Land &&
                            propertyItem.kenchikujokenFlg == "1"
                        ) {
                            feature.add("conditionalland")
                        }

                        val data = BeaconData(MatchingPropertyListAnalytics::class.java)
                        data.addParam(Param("se", propertyItem.shubetsu))
                        data.addParam(Param("nc", propertyItem.projectCd))
                        data.addParam(Param("new_pict", if (isNew) "1" else "0"))
                        data.addParam(Param("browsing_pict", if (isBrowsed) "1" else "0"))
                        data.addParam(Param("price_update_pict", if (isPriceUpdated) "1" else "0"))
                        // Each feature is added as its own feature_pict param. When none applies,
                        // a single "none" is sent, so the beacon always carries at least one
                        // feature_pict.
                        for (pict in if (feature.isEmpty()) listOf("none") else feature) {
                            SharedHelpers.addBeaconParam("feature_pict", pict, data)
                        }
                        SharedHelpers.addBeaconParam("search_id", searchId, data)
                        BkRepository.trackEventBeacon(analytics.bkRepository, "TapCassette", data)
                    }
                }
            }

            else -> {
                with(adapter) {
                    // When MylistUtil.isActionAllowed rejects the activity, the click does
                    // nothing.
                    if (MylistUtil.isActionAllowed(listener.activity)) {
                        with(listener.activity.viewModel) {
                            // An existing bookmark for the project means this click removes it;
                            // otherwise a new bookmark is built from the item.
                            val mylist = mylistRepository.findBookmarkByCode(projectCd)
                            // A missing item returns here, before the repository is changed.
                            val propertyItem =
                                responseItems.firstOrNull { it.projectCd == projectCd } ?: return
                            if (mylist != null) {
                                mylistRepository.removeMylist(projectCd)
                                updateMylistState()
                                analytics.trackMylistAction(
                                    propertyItem.shubetsu ?: "",
                                    propertyItem.projectCd,
                                    false,
                                )
                            } else {
                                // The bookmark is saved with contractFlg "0". bukkenNm and choson
                                // fall back to "" through defaultIfEmpty; the other fields are
                                // copied as they are.
                                val dto = BaibaiBookmarkDto()
                                dto.contractFlg = "0"
                                dto.bukkenCd = propertyItem.getFirstBukkenCd()
                                dto.madori = propertyItem.madori
                                dto.menseki = propertyItem.menseki
                                dto.kanigazo = propertyItem.kanigazoB
                                dto.chikunen = propertyItem.chikunen
                                dto.kotsu = propertyItem.kotsu
                                dto.shubetsu = propertyItem.shubetsu
                                dto.bukkenNm = StringUtil.defaultIfEmpty(propertyItem.bukkenNm, "")
                                dto.todofuken = propertyItem.todofuken
                                dto.shigunku = propertyItem.shigunku
                                dto.choson = StringUtil.defaultIfEmpty(propertyItem.choson, "")
                                dto.kakaku = propertyItem.kakaku
                                dto.tochiMenseki = propertyItem.tochiMenseki
                                dto.projectCd = propertyItem.projectCd
                                dto.sJoho = propertyItem.sJoho
                                dto.raihouyoyakuDispFlg = propertyItem.raihouyoyakuDispFlg
                                dto.dogaUrl = propertyItem.dogaUrl
                                dto.kkubun = propertyItem.kkubun
                                dto.kikaku = propertyItem.kikaku
                                dto.chikugonen = propertyItem.chikugonensu.toString()

                                val result =
                                    MylistUtil.addBaibaiBookmark(mylistRepository.context, dto)

                                // Result 0 refreshes the list and tracks an add. Result 1 removes
                                // the project from the mylist again and refreshes without
                                // tracking. Result 2 fires closeEvent. Any other result is
                                // ignored.
                                when (result) {
                                    0 -> {
                                        updateMylistState()
                                        analytics.trackMylistAction(
                                            propertyItem.shubetsu ?: "",
                                            propertyItem.projectCd,
                                            true,
                                        )
                                    }

                                    1 -> {
                                        mylistRepository.removeMylist(projectCd)
                                        updateMylistState()
                                    }

                                    2 -> closeEvent.value = Event(Unit)

                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * TYPE_TAP_CELL is the only named action; every other actionType value takes the bookmark
     * path.
     */
    companion object {
        const val TYPE_TAP_CELL = 0
    }
}
