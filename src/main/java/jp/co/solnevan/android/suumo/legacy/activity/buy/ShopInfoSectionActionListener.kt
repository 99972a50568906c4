/*
 * Turns taps in the shop info section into work for the activity's view model, reading its
 * listDetail, detailResponse, krType and related fields at the moment of each tap. The contact,
 * map image and detail map handlers each build a parameter DTO and a BeaconFlowData, wrap both in
 * a TransitionData inside an Event, and assign it to a different view model event field:
 * secondaryEvent, previewEvent or extraEvent. The feature tap posts the raw detailResponse to
 * spareEvent, and the access and more taps both call openShopMap. Missing data leaves DTO fields
 * null rather than cancelling the transition, except in the feature handler.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.BuyShopDetailParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrReviewParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.legacy.util.Event

class ShopInfoSectionActionListener(
    private val activity: KrPropertyDetailActivity
) : KrPropertyDetailShopInfoSection.ActionListener {

    override fun onContactClicked() {
        val model = activity.viewModel
        val dto = BuyServiceReviewParamDto().apply {
            val listDetail = model.listDetail
            projectCd = listDetail?.projectCd
            type = listDetail?.shubetsu
            companyCd = listDetail?.kaishaCd
            contactCd = listDetail?.madoCd
            // canInquiry is true only when the flag is exactly the string "1", so a null
            // detailResponse or any other value gives false.
            canInquiry = model.detailResponse?.shiryoSeikyuFlg == "1"
            phoneNumber = model.detailResponse?.toiawaseTelDispTrimed
            // isNullOrBlank is true for null, so isFree is false both when detailResponse is null
            // and when the field is null or blank.
            isFree = !model.detailResponse?.toiawaseTelFreeBlock.isNullOrBlank()
            contactName = model.detailResponse?.tenpoNm
            hours = model.detailResponse?.tenpoEigyoJikan
            holiDay = model.detailResponse?.tenpoTeikyubi
            tenpoHosoku = model.detailResponse?.tenpoHosoku
            staffImageUrl = model.detailResponse?.tantoshaGazoUrl
            // A null krType counts as not enabled, so isFrk defaults to false.
            isFrk = model.krType?.enabled ?: false
        }
        activity.viewModel.secondaryEvent.value = Event(
            TransitionData(
                dto,
                BeaconFlowData().apply {
                    // The same KrSnetParam is built from listDetail in all three transition
                    // handlers, each time with ncIncluded set to true.
                    krSnetParam = KrSnetParam(
                        model.listDetail?.bukkenCd,
                        model.listDetail?.krSnetId,
                        model.listDetail?.projectCd
                    ).apply { ncIncluded = true }
                    krReviewParam = KrReviewParam(
                        model.listDetail?.kissCd,
                        model.detailResponse?.tempoSogoScore,
                        model.detailResponse?.tempoKuchikomiCnt
                    )
                    sortType = "06-HON-XXX-DTLX-0012"
                }
            )
        )
    }

    override fun onMapImageClicked(
        index: Int,
        mapImageTypeList: ArrayList<KrPropertyDetailShopInfoSection.MapImageType>
    ) {
        val model = activity.viewModel

        // The wide map photo is added only when the section reports WIDE_MAP_IMAGE and the URL is
        // non-blank; otherwise the value is null.
        val wideMapPhoto = if (mapImageTypeList.contains(KrPropertyDetailShopInfoSection.MapImageType.WIDE_MAP_IMAGE))
            model.detailResponse?.tenpoKoikichizuGazoUrl?.takeIf { it.isNotBlank() }?.let { url ->
                PhotoDto(url, model.detailResponse?.tenpoKoikichizuGazoCaption)
            } else null

        val detailMapPhoto = if (mapImageTypeList.contains(KrPropertyDetailShopInfoSection.MapImageType.DETAIL_MAP_IMAGE))
            model.detailResponse?.tenpoShosaichizuGazoUrl?.takeIf { it.isNotBlank() }?.let { url ->
                PhotoDto(url, model.detailResponse?.tenpoShosaichizuGazoCaption)
            } else null

        model.previewEvent.value = Event(
            TransitionData(
                KrPhotoParamDto().apply {
                    // listOfNotNull drops absent maps while keeping the wide-then-detail order:
                    // both present gives [wide, detail], and only a non-blank detail URL gives
                    // [detail]. The index is passed through as received.
                    photoList = listOfNotNull(wideMapPhoto, detailMapPhoto)
                    position = index
                },
                BeaconFlowData().apply {
                    sortType = "06-HON-XXX-OTHX-0004"
                    // The transition label is a string resource resolved through the view model.
                    transition = activity.viewModel.getViewModelString(R.string.label_buy_detail_buyshopdetail_pv_title_photo_handling_shop_map_in_shop)
                    krSnetParam = KrSnetParam(
                        model.listDetail?.bukkenCd,
                        model.listDetail?.krSnetId,
                        model.listDetail?.projectCd
                    ).apply { ncIncluded = true }
                }
            )
        )
    }

    override fun onShopFeatureClicked() {
        // Nothing is posted while detailResponse is still null.
        activity.viewModel.detailResponse?.let { detailResponse ->
            activity.viewModel.spareEvent.value = Event(detailResponse)
        }
    }

    /**
     * Access taps and the more button take the same route through openShopMap.
     */
    override fun onShopAccessClicked() {
        activity.viewModel.openShopMap()
    }

    override fun onShopMoreButtonClicked() {
        activity.viewModel.openShopMap()
    }

    override fun onShopDetailMapClicked() {
        val model = activity.viewModel

        // Unlike the contact DTO, this one carries the whole detail, company review and embed
        // action objects rather than single fields.
        val dto = BuyShopDetailParamDto().apply {
            companyCd = model.listDetail?.kaishaCd
            contactCd = model.listDetail?.madoCd
            propertyType = model.listDetail?.shubetsu
            kissCd = model.listDetail?.kissCd
            isFrk = model.krType?.enabled ?: false
            krDetailResponseDto = model.detailResponse
            companyReviewResponseDto = model.companyReview
            buyEmbedActionDto = model.embedAction
        }

        model.extraEvent.value = Event(
            TransitionData(
                dto,
                BeaconFlowData().apply {
                    krSnetParam = KrSnetParam(
                        model.listDetail?.bukkenCd,
                        model.listDetail?.krSnetId,
                        model.listDetail?.projectCd
                    ).apply { ncIncluded = true }
                    // kissCd is read back from the DTO, so it matches the listDetail value set
                    // above.
                    krKissParam = KrKissParam(dto.kissCd)
                }
            )
        )
    }
}
