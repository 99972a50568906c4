/*
 * Handles taps on the shop info table. A tap on the row tagged "shopAddress" posts a shop-map
 * transition built from the property's company location and basic data. Other tags are ignored.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInfoTable
import jp.co.solnevan.android.suumo.rent.screen.rentshopmap.data.RentShopMapParamDto

/**
 * 店舗情報テーブル - アクションリスナー
 */
internal class ShopAddressListener(val activity: RentPropertyDetailActivity) :
        RentInfoTable.InfoTableListener {
    override fun onButtonClick(tag: String) {
        when (tag) {
            // 店舗情報部分：住所行クリックで「店舗マップ」画面へ遷移
            "shopAddress" -> {
                val v = activity.viewModel
                // 店舗の緯度・経度が取れていない場合には起動しない。
                val stdto = v.property ?: return
                val shopInfo = stdto.company ?: return
                // lt is used as the latitude and gt as the longitude.
                val lat = shopInfo.lt ?: return
                val lon = shopInfo.gt ?: return

                val basic = stdto.basic
                // propertyCd, isJukoTop and prTypeFrom are copied from the current param, which
                // must be a RentDetailParamDto or the cast throws.
                val shopMapParam = RentShopMapParamDto(
                        propertyCd = (v.currentParam() as RentDetailParamDto).propertyCd,
                        shopLatitude = lat,
                        shopLongitude = lon,
                        shopName = basic.kaishaNm,
                        shopAddress = basic.kaishaJusho,
                        isJukoTop = (v.currentParam() as RentDetailParamDto).isJukoTop,
                        prTypeFrom = (v.currentParam() as RentDetailParamDto).prTypeFrom
                )
                val kiss = BeaconFlowData()
                // isJukoTop only selects the beacon id and name. Both branches build the same
                // KissParam from bukkenCd and kissCd.
                if ((v.currentParam() as RentDetailParamDto).isJukoTop) {
                    kiss.kissId = "06-HON-040-OTHX-0020"
                    kiss.kissName = "店舗マップ"
                    kiss.kissParam = KissParam(basic.bukkenCd, basic.kissCd)
                } else {
                    kiss.kissId = "06-HON-040-OTHX-0011"
                    kiss.kissName = "店舗マップ(物件情報)"
                    kiss.kissParam = KissParam(basic.bukkenCd, basic.kissCd)
                }
                v.shopMapTransition.setValue(TransitionData(shopMapParam, kiss))
            }
        }
    }
}
