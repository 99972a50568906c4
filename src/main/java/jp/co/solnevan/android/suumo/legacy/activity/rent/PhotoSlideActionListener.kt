/*
 * Handles photo slider actions on the rent property detail screen. Opening the gallery packs the
 * loaded property and tapped position into a RentPhotoParamDto, pairs it with a beacon chosen by
 * the isJukoTop flag, and posts both to the view model's photoTransition. The other callbacks
 * forward directly to the view model as logs or as a slide-end notice.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.app.Application
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.RentPropertyDetailViewModel

/**
 * 賃貸物件詳細のPhotoSlide のアクションリスナー
 */
class PhotoSlideActionListener(private val activity: RentPropertyDetailActivity) : RentPhotoSlideView.ActionListener
{
    override fun openPhotoGallery(position: Int)
    {
        val model = activity.viewModel
        // With no loaded property nothing is posted, so a tap before data arrives does nothing.
        val property = model.property ?: return

        // 現在の位置の画像のDto
        val data = RentPhotoParamDto().apply {

                    // 動的なデータ
                    this.photoList = RentPropertyDetailViewModel.createPhotoList(property, model.transitionCreator.context as Application)
                    this.position = position

                    // 静的なデータ
                    this.propertyCd = property.basic.bukkenCd
                    // Only in the isJukoTop case does jukoTopPropertyCd repeat bukkenCd; otherwise
                    // it stays null.
                    this.jukoTopPropertyCd = if((model.param as RentDetailParamDto).isJukoTop) property.basic.bukkenCd else null
                    this.kissCd = property.basic.kissCd
                    // The basic property block is passed as a JSON string produced by a default
                    // Gson instance.
                    this.propertyListDetailResponseDtoString = GsonBuilder().create().toJson(property.basic)
                    this.prTypeFrom = (model.param as RentDetailParamDto).prTypeFrom

                    this.dogaUrl = property.basic.dogaUrl
                    this.isJukoTop = (model.param as RentDetailParamDto).isJukoTop
                }

        val beacon = BeaconFlowData()
        // Both branches set the same KissParam; only the beacon ID and label depend on isJukoTop.
        if((model.param as RentDetailParamDto).isJukoTop) {
            beacon.beaconId = "06-HON-040-OTHX-0018"
            beacon.label = "フォト"
            beacon.kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
        }
        else {
            beacon.beaconId = "06-HON-040-OTHX-0009"
            beacon.label = "フォト(物件情報)"
            beacon.kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
        }

        model.photoTransition.setValue(TransitionData(data, beacon))
    }

    override fun sendHankyoPhotoLast()
    {
        // The click and content logs share the literal key hankyo_photo_last, with content value
        // 001 and no balloon index.
        activity.viewModel.sendClickLog("hankyo_photo_last", null)
        activity.viewModel.sendContentLog("hankyo_photo_last", "001")
    }

    override fun sendDetailPhotoLast()
    {
        // Only an event log is sent here, not the click and content pair used above.
        activity.viewModel.sendEventLog("detail_photo_last")
    }

    override fun onPhotoSlideEnd()
    {
        activity.viewModel.notifyPhotoSlideEnd()
    }
}
