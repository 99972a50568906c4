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
        // Clicks are ignored until detail has loaded.
        val detail = viewModel.detail ?: return
        val basic = detail.basic
        val sharedTransitionData = BeaconFlowData().also {
            it.kissParam = KissParam(
                basic.bukkenCd,
                basic.kissCd
            )
        }

        val creator = viewModel.transitionCreator
        val photoList = DetailViewUtil.buildPhotoList(detail.images)
        val url = basic.dogaUrl
        // A movie thumbnail entry is added only when dogaUrl is present.
        val movieUrl = url?.let { RentBuyUrl.buildMovieThumbnailUrl(creator.application, it) }
        val moviePhotoList = if (movieUrl == null) {
            emptyList()
        } else {
            listOf(PhotoDto(movieUrl, isInsertFront = true))
        }
        // The movie entry is appended after the photos, so 5 photos plus a movie give 6 entries
        // with the movie at index 5, flagged isInsertFront.
        val allList = photoList.plus(moviePhotoList)
        val paramDto = IxmeNexParamDto(
                originProperty = basic,
                photoList = allList,
                movieThumbnailUrl = basic.dogaUrl,
                initialPosition = currentPosition,
                isMovieFreeToPlay = true,
                prTypeFrom = viewModel.paramDto.prTypeFrom,
                bukkenCd = basic.bukkenCd,
                suumoSampleBukkenCd = if (viewModel.paramDto.isJukoTop) basic.bukkenCd else null,
                kissCd = basic.kissCd,
                isJukoPage = viewModel.paramDto.isJukoTop,
                pageInfos = if (viewModel.paramDto.isJukoTop) IxmeNexParamDto.PageInfos.juko else IxmeNexParamDto.PageInfos.normal
        )
        viewModel.sectionStateLiveData.value = TransitionData(paramDto, sharedTransitionData)

    }

    override fun onLoupeClicked() {
        activity.viewModel.toggleMylist("detail_photo_last")
    }

    override fun onMovieClicked() {
        activity.viewModel.logHankyo(
                "hankyo_photo_last",
                "001"
        )
    }

    override fun onActionClicked() {
        activity.viewModel.openMovie()
    }

}
