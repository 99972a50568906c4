/*
 * Turns taps in the property photo slide into view model actions for RentPropertyDetailActivity. A
 * photo tap builds the full photo list, appends a movie page when the property has a dogaUrl, and
 * posts a TransitionData with the tapped position to sectionStateLiveData. Each of the other three
 * callbacks forwards to one view model method with fixed tag strings.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView

class PhotoSlideActionListener(
        private val activity: RentPropertyDetailActivity
) : RentPhotoSlideView.ActionListener {
    override fun onPhotoClicked(currentPosition: Int) {
        val viewModel = activity.viewModel
        // Nothing happens until the property has loaded: a null property ends the tap without a
        // transition.
        val detail = viewModel.property ?: return
        val basic = detail.basic
        val sharedTransitionData = BeaconFlowData().also {
            it.kissParam = KissParam(
                basic.bukkenCd,
                basic.kissCd
            )
        }

        val creator = viewModel.transitionCreator
        val photoList = DetailViewUtil.buildPhotoList(detail.detail)
        val url = basic.dogaUrl
        val movieUrl = url?.let { RentBuyUrl.buildMovieThumbnailUrl(creator.context, it) }
        // The movie entry exists only when movieUrl is non-null. For example, 5 photos plus a
        // dogaUrl give 6 entries, with the sixth flagged isMoviePage, so position indexes the
        // photos first.
        val moviePhotoList = if (movieUrl == null) {
            emptyList()
        } else {
            listOf(PhotoDto(movieUrl, isMoviePage = true))
        }
        val allList = photoList.plus(moviePhotoList)
        // jukoTopPropertyCd and pageInfo both follow paramDto.isJukoTop. When it is true they are
        // the property code and topPage; otherwise they are null and propertyPage.
        val paramDto = IxmeNexParamDto(
                property = basic,
                photoList = allList,
                dogaUrl = basic.dogaUrl,
                position = currentPosition,
                canAction = true,
                prTypeFrom = viewModel.paramDto.prTypeFrom,
                propertyCd = basic.bukkenCd,
                jukoTopPropertyCd = if (viewModel.paramDto.isJukoTop) basic.bukkenCd else null,
                kissCd = basic.kissCd,
                isJukoTop = viewModel.paramDto.isJukoTop,
                pageInfo = if (viewModel.paramDto.isJukoTop) IxmeNexParamDto.PageInfos.topPage else IxmeNexParamDto.PageInfos.propertyPage
        )
        viewModel.sectionStateLiveData.value = TransitionData(paramDto, sharedTransitionData)

    }

    override fun onLoupeClicked() {
        activity.viewModel.toggleMylist("detail_photo_last")
    }

    override fun onMovieClicked() {
        activity.viewModel.openInquiry(
                "hankyo_photo_last",
                "001"
        )
    }

    override fun onActionClicked() {
        activity.viewModel.openMovie()
    }

}
