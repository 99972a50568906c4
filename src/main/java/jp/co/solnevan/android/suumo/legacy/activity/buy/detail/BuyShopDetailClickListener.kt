/*
 * Turns taps on the shop detail screen into view model actions, with the constructor mode choosing
 * the action: 0 opens the shop detail link, 1 and the else branch open reviews with different
 * codes, 2 starts an inquiry, 3 starts a call, and 4 shows an event image. Each branch reads the
 * activity's mViewModel on every click and either calls one of its methods or posts an Event to
 * one of its LiveData-style fields. The listener holds no state beyond its activity and mode.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil

class BuyShopDetailClickListener(
    val activity: BuyShopDetailActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode) {
            0 -> {
                // 店舗詳細リンク
                val viewModel = activity.mViewModel
                // The beacon's page ID comes from the view model class, and its category segment
                // is replaced with the normalized page type from the flow data before the network
                // parameter is appended.
                val data = BeaconData(viewModel.javaClass)
                data.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
                data.params.add(viewModel.flowData.krSnetParam)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "ShopDetailLink", data)
                // Falls back to an empty string when the response or its shop URL is null, so an
                // Event is posted even with no link.
                viewModel.openEvent.setValue(Event(viewModel.paramDto.krDetailResponseDto?.tenpoShosaiUrl ?: ""))
            }
            1 -> {
                activity.mViewModel.openReview("06-HON-XXX-DTLX-0016")
            }
            2 -> {
                val viewModel = activity.mViewModel
                viewModel.sendHankyoBeacon()
                // The response beacon is sent and the tel-suggest flag is set before the URL
                // check, so both happen whether or not the inquiry opens.
                viewModel.telSuggestEnabled = true
                // URLが不正な場合は通知のみ行う
                if (!UrlCheckUtil.isInquiryUrlSame(viewModel.getApplication())) {
                    viewModel.actionEvent.setValue(Event(Unit))
                } else {
                    viewModel.openInquiry()
                }
            }
            3 -> {
                activity.mViewModel.openTel()
            }
            4 -> {
                // イベント画像
                val viewModel = activity.mViewModel
                val response = viewModel.paramDto.krDetailResponseDto
                // 1件目のイベント情報が無ければ2件目を表示する
                val hasFirstEvent = !response?.tenpoEventCatch1.isNullOrBlank() ||
                    !response?.tenpoEventGazoUrl1.isNullOrBlank() ||
                    !response?.tenpoEventCaption1.isNullOrBlank()
                val imageUrl = if (hasFirstEvent) response?.tenpoEventGazoUrl1 else response?.tenpoEventGazoUrl2
                val caption = if (hasFirstEvent) response?.tenpoEventCaption1 else response?.tenpoEventCaption2
                val dto = KrPhotoParamDto()
                // The viewer gets exactly one photo, built from the chosen image and caption.
                dto.photoList = listOf(PhotoDto(imageUrl, caption))
                dto.isResize = true
                val data = BeaconFlowData()
                data.sortType = "06-HON-XXX-OTHX-0004"
                // The transition label comes from a string resource read through the view model.
                data.transition = viewModel.getViewModelString(
                    R.string.label_buy_detail_buyshopdetail_pv_title_photo_shop_event_info_in_shop
                )
                viewModel.showEvent.setValue(Event(TransitionData(dto, data)))
            }
            else -> {
                // Catches mode 5 and any other unmatched value.
                activity.mViewModel.openReview("06-HON-XXX-DTLX-0015")
            }
        }
    }

}
