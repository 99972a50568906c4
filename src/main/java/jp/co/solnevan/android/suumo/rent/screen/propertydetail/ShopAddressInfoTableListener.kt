/*
 * Handles RentInfoTable row taps for the shop address. A "shopAddress" tap builds a
 * RentShopMapParamDto from the loaded property's company lt and gt values and posts it to
 * reviewLiveData, with a BeaconFlowData carrying KissParam of bukkenCd and kissCd. Other types are
 * ignored.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.RentShopMapParamDto

class ShopAddressInfoTableListener(private val activity: RentPropertyDetailActivity) :
        RentInfoTable.InfoTableListener {
    override fun onRowButtonClick(type: String?) {
        when (type) {
            "shopAddress" -> {
                // Each link of the chain must be present: with no property, no companyItem, or a
                // null lt or gt, the tap does nothing, so the map screen never opens without both
                // values.
                activity.viewModel.let { viewModel ->
                    viewModel.property?.let { detail ->
                        detail.companyItem?.let { c ->
                            c.lt?.also { lt ->
                                c.gt?.also { gt ->
                                    val basic = detail.basic
                                    // The property code comes from the screen's paramDto, while
                                    // the company name and address come from the loaded basic
                                    // data. The page info is always propertyInfoPage.
                                    val paramDto = RentShopMapParamDto(
                                        viewModel.paramDto.propertyCd,
                                        lt,
                                        gt,
                                        basic.kaishaNm,
                                        basic.kaishaJusho,
                                        viewModel.paramDto.isJukoTop,
                                        viewModel.paramDto.prTypeFrom,
                                        RentShopMapParamDto.PageInfos.propertyInfoPage
                                    )
                                    val flowData = BeaconFlowData().also {
                                        it.kissParam = KissParam(
                                            basic.bukkenCd,
                                            basic.kissCd
                                        )
                                    }
                                    viewModel.reviewLiveData.value = TransitionData(paramDto, flowData)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
