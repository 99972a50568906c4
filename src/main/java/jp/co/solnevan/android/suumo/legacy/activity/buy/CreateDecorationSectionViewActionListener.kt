/*
 * Opens the photo preview when an image in the decoration section is chosen. It flattens the
 * response's exterior and interior decoration images into one photo list and adds an inquiry
 * parameter when document requests are allowed. It also copies the reservation state from the view
 * model, then posts everything with beacon flow data as one preview Event. The response given at
 * construction supplies the photos, while the view model's current detail response supplies the
 * inquiry and phone fields.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationViewSection
import jp.co.solnevan.android.suumo.legacy.util.Event

/**
 * 装飾画像セクションリスナー
 */
internal class CreateDecorationSectionViewActionListener(
    private val activity: KrPropertyDetailActivity,
    private val responseDto: KrDetailResponseDto,
) : KrPropertyDetailDecorationViewSection.ActionListener {

    override fun onItemSelected(index: Int) {
        val viewModel = activity.viewModel

        // Each exterior entry gives one photo, taken from its first image fields, and a null or
        // empty list gives none.
        val photoDtoList = responseDto.decorationGaikanGazoList
            ?.takeIf { it.isNotEmpty() }
            ?.map { dto -> PhotoDto(dto.gazoUrl1, dto.gazoCaption1, dto.gazoCategory1, type = 3) }
            .orEmpty()

        // Each interior entry gives three photos, taken from its first, second and third image
        // fields in that order. With 2 exterior and 2 interior entries the grid has 2 + 6 = 8
        // photos, and index 3 is the second image of the first interior entry.
        val roomPhotoDtoList = responseDto.decorationNaikanGazoList
            ?.takeIf { it.isNotEmpty() }
            ?.map { dto -> listOf(PhotoDto(dto.gazoUrl1, dto.gazoCaption1, dto.gazoCategory1, type = 3), PhotoDto(dto.gazoUrl2, dto.gazoCaption2, dto.gazoCategory2, type = 3), PhotoDto(dto.gazoUrl3, dto.gazoCaption3, dto.gazoCategory3, type = 3)) }
            ?.flatten()
            .orEmpty()

        // Exterior photos come before interior ones. index is passed as the first position and
        // counts against this combined order.
        val gridPhotoDtoList = (photoDtoList + roomPhotoDtoList)

        // An inquiry parameter is built only when shiryoSeikyuFlg is exactly "1"; otherwise null
        // is passed on.
        val siryouSeikyuFlgInfo = if (viewModel.detailResponse?.shiryoSeikyuFlg == "1") {
            BuyInquiryInputParamDto().apply {
                projectCds.add(viewModel.detailResponse?.projectCd)
                telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().apply {
                    telNumber = viewModel.detailResponse?.toiawaseTelDispTrimed
                    companyName = viewModel.detailResponse?.tenpoNm
                    // True only when the free-dial block is non-blank; a null response or block
                    // gives false.
                    telFree = !viewModel.detailResponse?.toiawaseTelFreeBlock.isNullOrBlank()
                    remarks = viewModel.detailResponse?.tantoshaGazoUrl
                    businessHours = viewModel.detailResponse?.tenpoHosoku
                    hasDetailedHours = false
                }
            }
        } else null

        val isSokujiReservation = viewModel.isSokujiReservation
        // The reservation balloon is shown only for "IMMEDIATE", and not when no
        // reservation data is loaded.
        val isImmediate =  viewModel.reservationListData.value?.reservationType == "IMMEDIATE"

        val photoParamDto = KrPhotoParamDto(
            photoList = gridPhotoDtoList,
            position = index,
            isFromDecoration = true,
            inquiryPramDto = siryouSeikyuFlgInfo,
            isReservation = isSokujiReservation,
            isShowReservationBalloon = isImmediate,
        )

        val listDetail = viewModel.listDetail
        // Uses bukkenCd, where the company section's beacon uses firstBukkenCd, and each code is
        // null when no listing detail is loaded.
        val snetParam = KrSnetParam(
            listDetail?.bukkenCd,
            listDetail?.krSnetId,
            listDetail?.projectCd,
        )
        snetParam.ncIncluded = true

        // The transition label is the resource string resolved through the view model, and the
        // flow data carries the snet parameter built above.
        viewModel.previewEvent.value = Event(TransitionData(photoParamDto, BeaconFlowData().apply {
            this.sortType = "06-HON-XXX-OTHX-0027"
            this.transition = viewModel.getViewModelString(R.string.label_buy_krpropertydetail_pv_title_photo_decoration)
            this.krSnetParam = snetParam
        }))
    }

}
