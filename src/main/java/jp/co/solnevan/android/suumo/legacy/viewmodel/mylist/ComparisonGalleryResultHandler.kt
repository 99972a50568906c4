/*
 * Turns the result of a property-detail fetch into a photo-gallery transition on the
 * [ComparisonViewModel]. `branch` is fixed at construction and picks one of three paths. Every
 * path first clears the progress indicator. On success it builds a gallery parameter DTO plus
 * beacon flow data and posts them as a [TransitionData]: branch 0 posts to `locationState`, branch
 * 1 to `codeState` and any other branch to `urlState`. An `Error`, or a success missing the key
 * code, posts `detailsState` instead. The class is a plain function type, so it can be wrapped in
 * an `Observer`.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto

/**
 * Detail result callbacks from [ComparisonViewModel] that open a photo gallery.
 * Branch 0: rent gallery; branch 1: ms gallery; other branches: kr gallery.
 */
class ComparisonGalleryResultHandler(
    val viewModel: ComparisonViewModel,
    val variable: ComparisonActivity.ItemVariable,
    val item: PropertyListResponseDto.Item,
    val branch: Int,
) : (Any?) -> Unit {

    /**
     * The argument is cast to `Result` without a check in every branch, so a null or non-`Result`
     * value throws.
     */
    override fun invoke(p: Any?) {
        when (branch) {
            0 -> {
                // rent gallery
                val vm = viewModel
                val result = p as Result<*>
                // The progress indicator is cleared before the result is inspected, so it ends
                // even for a result that is neither `Success` nor `Error`; such a result posts
                // nothing else.
                vm.progressEvent.setValue(Event(false))
                if (result is Result.Success<*>) {
                    // The payload is nullable and is handed to `buildPhotoList` as is.
                    val data = result.data as PropertyDetailResponseDto.Result?
                    val kissCd = variable.kissCd
                    // The kiss code comes from the item variable, not the response. When it is
                    // null or empty, no gallery opens even though the fetch succeeded.
                    if (kissCd == null || kissCd.isEmpty()) {
                        vm.detailsState.setValue(Event(Unit))
                    } else {
                        // The property code comes from the item variable, and the spec view is
                        // built from the list item passed in at construction.
                        val param = MylistRentGalleryParamDto(
                            type = "040",
                            propetyCd = variable.propertyCd,
                            photos = DetailViewUtil.buildPhotoList(data),
                            specVariable = OdanGallerySpecView.SpecVariable(item),
                        )
                        val flowData = BeaconFlowData().also { fd ->
                            fd.kissParam = KissParam(variable.propertyCd, kissCd)
                            // The search type is the stored `prefecture_cd` preference, with an
                            // empty string given as the default.
                            fd.searchType = vm.preferenceConfig.getString("prefecture_cd", "")
                        }
                        vm.locationState.setValue(Event(TransitionData(param, flowData)))
                    }
                } else if (result is Result.Error) {
                    vm.detailsState.setValue(Event(Unit))
                }
            }
            1 -> {
                // ms gallery
                val vm = viewModel
                val result = p as Result<*>
                vm.progressEvent.setValue(Event(false))
                if (result is Result.Success<*>) {
                    val data = result.data as MsDetailResponseDto?
                    val projectCd = data?.projectCd
                    // A null payload, or a null or empty project code, is reported through
                    // `detailsState`.
                    if (data == null || projectCd == null || projectCd.isEmpty()) {
                        vm.detailsState.setValue(Event(Unit))
                    } else {
                        // Precedence: a non-empty quick-visit URL wins over the flag. For example,
                        // a URL plus `raijoYoyakuFlg` "1" gives 2, the flag alone gives 1, and
                        // neither gives 0.
                        val kind = when {
                            !variable.quickVisitUrl.isNullOrEmpty() -> 2
                            data.raijoYoyakuFlg == "1" -> 1
                            else -> 0
                        }
                        val photoList = ArrayList<PhotoDto>()
                        // With no `sozaiData`, the photo list stays empty and the gallery still
                        // opens with no photos.
                        val sozaiData = data.sozaiData
                        if (sozaiData != null) {
                            // Any `basicSankakuKbn` other than "0", null included, takes the
                            // carousel path; exactly "0" takes the feature list.
                            if (!("0" == data.basicSankakuKbn)) {
                                for (carousel in sozaiData.mainCarouselSozaiList) {
                                    // Carousel groups whose category code is not a key in
                                    // `featureTitles` are dropped entirely. Kept photos take their
                                    // category title from that map.
                                    if (ComparisonViewModel.featureTitles.containsKey(carousel.categoryCd)) {
                                        val sozaiList = carousel.sozaiList
                                        if (!(sozaiList.isNullOrEmpty())) {
                                            for (sozai in sozaiList) {
                                                // The corporate-advertising flag is true only when
                                                // `kigyoKokokuFlg` equals "1".
                                                photoList.add(
                                                    PhotoDto(
                                                        url = sozai.gazoUrl,
                                                        caption = sozai.gazoCaption,
                                                        category = ComparisonViewModel.featureTitles[carousel.categoryCd],
                                                        corporateAdvertisingFlag = sozai.kigyoKokokuFlg == "1",
                                                    ),
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Photos on this path carry only URL and caption, with no category
                                // or advertising flag.
                                for (sozai in sozaiData.bukkenTokuchoSozaiList) {
                                    photoList.add(
                                        PhotoDto(url = sozai.gazoUrl, caption = sozai.gazoCaption),
                                    )
                                }
                            }
                        }
                        // isMs is true here and false in the kr branch.
                        val param = VerticalPhotoParamDto(
                            buttonType = kind,
                            type = variable.type,
                            projectCd = projectCd,
                            photos = photoList,
                            quickVisitUrl = variable.quickVisitUrl,
                            isMs = true,
                            specVariable = OdanGallerySpecView.SpecVariable(item),
                            canInquiry = item.shiryoSanFlg == "1",
                        )
                        // Unlike branch 0, the flow data carries a page type and a normalised
                        // screen id derived from `variable.type`, not a kiss parameter or search
                        // type.
                        val flowData = BeaconFlowData().also {
                            it.pageType = variable.type
                            it.screenId = BeaconUtil.normalizeCategoryCode(variable.type)
                        }
                        vm.codeState.setValue(Event(TransitionData(param, flowData)))
                    }
                } else if (result is Result.Error) {
                    vm.detailsState.setValue(Event(Unit))
                }
            }
            else -> {
                // kr gallery
                val vm = viewModel
                val result = p as Result<*>
                vm.progressEvent.setValue(Event(false))
                if (result is Result.Success<*>) {
                    val data = result.data as KrDetailResponseDto?
                    val projectCd = data?.projectCd
                    if (data == null || projectCd == null || projectCd.isEmpty()) {
                        vm.detailsState.setValue(Event(Unit))
                    } else {
                        val photoList = ArrayList<PhotoDto>()
                        // Only non-null layout lists are added, and empty ones are skipped in the
                        // loop. Photos therefore keep list order 1 to 4, with the commercial image
                        // last. For example, two images in list 1, one in list 3 and a set
                        // `cmGazoUrl` give four photos in that order.
                        val groups = ArrayList<List<KrDetailResponseDto.LayoutGazo>?>()
                        data.layoutGazoList1?.let { groups.add(it) }
                        data.layoutGazoList2?.let { groups.add(it) }
                        data.layoutGazoList3?.let { groups.add(it) }
                        data.layoutGazoList4?.let { groups.add(it) }
                        for (group in groups) {
                            if (!(group.isNullOrEmpty())) {
                                for (layoutGazo in group) {
                                    photoList.add(
                                        PhotoDto(
                                            url = layoutGazo.gazoUrl,
                                            caption = layoutGazo.gazoCaption,
                                            category = layoutGazo.gazoCategory,
                                        ),
                                    )
                                }
                            }
                        }
                        val cmGazoUrl = data.cmGazoUrl
                        // A URL that is only whitespace counts as absent here, whereas the project
                        // code check above only rejects empty strings.
                        if (!(cmGazoUrl == null || cmGazoUrl.isBlank())) {
                            photoList.add(
                                PhotoDto(
                                    url = data.cmGazoUrl,
                                    caption = data.cmGazoCaption,
                                    category = data.cmGazoCategory,
                                ),
                            )
                        }
                        // buttonType is fixed at 0 here, unlike the ms branch.
                        val param = VerticalPhotoParamDto(
                            buttonType = 0,
                            type = variable.type,
                            projectCd = projectCd,
                            photos = photoList,
                            isMs = false,
                            specVariable = OdanGallerySpecView.SpecVariable(item),
                            canInquiry = item.shiryoSanFlg == "1",
                        )
                        val flowData = BeaconFlowData().also {
                            it.pageType = variable.type
                            it.screenId = BeaconUtil.normalizeCategoryCode(variable.type)
                        }
                        // The kr gallery goes out on `urlState`, separate from the other two
                        // branches' events.
                        vm.urlState.setValue(Event(TransitionData(param, flowData)))
                    }
                } else if (result is Result.Error) {
                    vm.detailsState.setValue(Event(Unit))
                }
            }
        }
    }
}
