/*
 * Opens the photo viewer from a tapped image in the on-site report. onActionSelected flattens
 * every report point's five image slots into one photo list. It drops slots whose URL and caption
 * are both blank and pairs the list with the tapped position. It then posts the result, with
 * beacon flow data, on the activity view model's closeEvent, which the activity observes with
 * callback code 11.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportImageView
import jp.co.solnevan.android.suumo.legacy.util.Event

class ImageActionListener(private val activity: KrPremiumArticleReportActivity) : KrPremiumArticleReportImageView.ActionListener {
    /** {@inheritDoc} */
    override fun onActionSelected(position: Int) {
        // Both scopes resolve against the activity's view model, so paramDto and closeEvent here
        // are the view model's members; the cast assumes paramDto holds a
        // KrPremiumArticleReportParamDto.
        with(activity) {
            with(viewModel) {
                // 画像
                (paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.genchiReportPointList
                    .flatMap { reportPoint ->
                        listOf(
                            PhotoDto(url = reportPoint.genchiBlockGazoUrl1, caption = reportPoint.genchiBlockGazoCaption1),
                            PhotoDto(url = reportPoint.genchiBlockGazoUrl2, caption = reportPoint.genchiBlockGazoCaption2),
                            PhotoDto(url = reportPoint.genchiBlockGazoUrl3, caption = reportPoint.genchiBlockGazoCaption3),
                            PhotoDto(url = reportPoint.genchiBlockGazoUrl4, caption = reportPoint.genchiBlockGazoCaption4),
                            PhotoDto(url = reportPoint.genchiBlockGazoUrl5, caption = reportPoint.genchiBlockGazoCaption5),
                        )
                    }
                    .filterNot { photo -> photo.url.isNullOrBlank() && photo.caption.isNullOrBlank() }
                    .let { photoList ->
                        KrPhotoParamDto().apply {
                            // Each point contributes slots 1 to 5 in order, so two points with 3
                            // and 2 filled slots give a list of 5 photos.
                            this.photoList = photoList
                            // The position is passed through unchanged and is not checked against
                            // the list size.
                            this.position = position
                        }
                    }
                    .also { dto ->
                        BeaconFlowData().apply {
                            // The flow data and the photo DTO travel together in one
                            // TransitionData, so the observer receives both in a single event.
                            sortType = "06-HON-XXX-OTHX-0029"
                            transition = getViewModelString(R.string.label_buy_detail_krpremiumarticlereport_pv_title_photo)
                        }.also { flowData -> closeEvent.value = Event(TransitionData(dto, flowData)) }
                    }
            }
        }
    }
}
