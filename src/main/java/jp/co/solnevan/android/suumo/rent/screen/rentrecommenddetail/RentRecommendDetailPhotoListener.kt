/*
 * Turns a photo tap on the slide view into a photoTransitionEvent on the recommend detail view
 * model, pairing the photo-screen parameters with beacon flow data. The slide start, end and reset
 * callbacks take no action.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.ixmenex.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView

class RentRecommendDetailPhotoListener(activity: RentRecommendDetailActivity) : RentPhotoSlideView.ActionListener {
  private var activity : RentRecommendDetailActivity = activity
  override fun onPhotoSelected(position: Int) {
    // 画像選択時画像詳細画面へ
    val viewModel = activity.viewModel
    val paramDto = IxmeNexParamDto().apply {
      // ここでnullの写真を含めちゃいかん
      photoList = DetailViewUtil.buildPhotoList(viewModel.property?.detailResult).filterNotNull() as ArrayList<PhotoDto>
      this.position = position
    }
    // Beacon
    val flowData = BeaconFlowData().apply {
      templateCode = "06-HON-040-OTHX-0009"
      label = "フォト(物件情報)"
      // 物件コードKISSコード
      kissParam = viewModel.property?.listDetailDto.run { KissParam(this?.bukkenCd, this?.kissCd) }
    }
    viewModel.photoTransitionEvent.setValue(Event(TransitionData(paramDto, flowData)))
  }

  override fun onPhotoSlideStart() {

  }

  override fun onPhotoSlideEnd() {

  }

  override fun onPhotoSlideReset() {

  }
}
