/*
 * Turns the result of a property detail request into a transition to the vertical photo gallery,
 * or into an error event. The handler is built with the property and a type, and is then called
 * once with the fetch result. For a condominium it builds the photo list from the carousel or
 * feature photos, puts the floor plans after the first photo, and picks the visit button state.
 * For a detached house it collects the four layout image lists and a final CM image. Both paths
 * hide loading first and then post either the transition data to photoEvent or an event to
 * errorEvent.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto

/**
 * Works as a one-argument callback for a fetch result. It reads projectStatusMap from the view
 * model and posts to loadingEvent, photoEvent and errorEvent. The beacon flow id, title and list
 * item are held from construction and go into the transition data.
 */
class MylistDetailResultHandler(
    private val viewModel: MylistViewModel,
    private val beaconFlowId: String?,
    private val targetTitle: String,
    private val item: PropertyListResponseDto.Item,
    // 0: マンション詳細, それ以外: 戸建て詳細
    private val type: Int
) : Function1<Any, Unit> {

    /**
     * The argument must be a Result, or the cast fails. Loading is hidden whatever the result is.
     * A result that is neither Success nor Error posts nothing further.
     */
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val result = p1 as Result<*>
                viewModel.loadingEvent.setValue(Event(false))
                if (result is Result.Success) {
                    // A Success whose data is null, or whose projectCd is null or empty, goes to
                    // the error event instead of a transition.
                    val dto = result.data as MsDetailResponseDto?
                    val projectCd = dto?.projectCd
                    if (dto != null && !projectCd.isNullOrEmpty()) {
                        // This is null when projectCd has no entry, and it is passed on as
                        // quickVisitUrl.
                        val shiryoData = viewModel.projectStatusMap[projectCd]
                        // 来場予約済みの判定
                        val visitStatus = when {
                            // Having the projectCd as a key in projectStatusMap (its quick-visit
                            // URL) wins over the reservation flag.
                            viewModel.projectStatusMap.containsKey(projectCd) -> 2
                            dto.raijoYoyakuFlg == "1" -> 1
                            else -> 0
                        }
                        // A valid detail needs a non-null beaconFlowId here, because it is
                        // asserted.
                        val flowId = beaconFlowId!!
                        // 写真のリスト
                        val photoList = ArrayList<PhotoDto>()
                        // sozaiData がnull のとき、写真の表示なし
                        val sozaiData: MsDetailResponseDto.SozaiData? = dto.sozaiData
                        if (sozaiData != null) {
                            // basicSankakuKbn が "0" 以外のときはメインカルーセル素材を使う
                            if (dto.basicSankakuKbn != "0") {
                                sozaiData.mainCarouselSozaiList.forEach {
                                    // Only categories listed in CATEGORY_NAME_MAP that have at
                                    // least one item are shown. Photos keep the order of the
                                    // carousel list and of each category's items.
                                    if (CATEGORY_NAME_MAP.containsKey(it.categoryCd)
                                        && !it.sozaiList.isNullOrEmpty()
                                    ) {
                                        it.sozaiList.forEach { sozai ->
                                            photoList.add(
                                                PhotoDto(
                                                    url = sozai.gazoUrl,
                                                    caption = sozai.gazoCaption,
                                                    category = CATEGORY_NAME_MAP[it.categoryCd],
                                                    corporateAdvertisingFlag = sozai.kigyoKokokuFlg == "1"
                                                )
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Feature photos carry only a URL and caption, with no category or
                                // advertising flag.
                                sozaiData.bukkenTokuchoSozaiList.forEach {
                                    photoList.add(PhotoDto(url = it.gazoUrl, caption = it.gazoCaption))
                                }
                            }
                        }
                        // madoriMaedashiList から間取りを取出す
                        val madoriMaedashiList = dto.madoriMaedashiList

                        // 間取りの情報をPhotoDto にする
                        // 写真のリストに差し込む
                        madoriMaedashiList.map {

                            val madoriGazoUrl = it.madoriGazoUrl
                            val madoriName = it.madoriDisp

                            // A price display that lacks the word 価格 gets it as a prefix. For
                            // example, "3000万円" becomes "価格3000万円", while a value that already
                            // contains 価格 is kept as it is.
                            val priceText = it.kakakuDisp?.let { kakaku ->
                                if (!kakaku.contains("価格")) {
                                    "価格$kakaku"
                                } else {
                                    kakaku
                                }
                            }

                            val tsuboText = it.mensekiDisp?.let { "専有面積$it" }
                            // Null parts are dropped before joining. For example, a name "3LDK",
                            // no price and an area "70m²" give "3LDK、専有面積70m²".
                            val text = listOf(madoriName, priceText, tsuboText).filterNotNull()
                                .joinToString("、")

                            // Each floor plan becomes a photo whose caption is the joined text,
                            // with the label 間取り図 and type 2.
                            PhotoDto(
                                madoriGazoUrl,
                                text,
                                "間取り図",
                                type = 2
                            )
                        }.let {
                            // The floor plans go in after the first photo, or at the front when
                            // there are no photos. For example, [A, B, C] with plans [P1, P2]
                            // becomes [A, P1, P2, B, C].
                            photoList.addAll(photoList.size.coerceAtMost(1), it)
                        }

                        // 遷移データを生成する
                        var transitionData = TransitionData(
                            paramDto = VerticalPhotoParamDto(
                                buttonType = visitStatus,
                                type = flowId,
                                projectCd = targetTitle,
                                photos = photoList,
                                quickVisitUrl = shiryoData,
                                isMs = true,
                                specVariable = OdanGallerySpecView.SpecVariable(item),
                                canInquiry = item.shiryoSanFlg == "1"
                            ),
                            flow = BeaconFlowData().apply {
                                pageType = flowId
                                // Both the page type and the screen id come from the same flow id.
                                screenId = BeaconUtil.normalizeCategoryCode(flowId)
                            }
                        )

                        // 遷移イベントを発行する
                        viewModel.photoEvent.setValue(Event(transitionData))

                    } else {
                        // エラー画面を表示するイベント発行
                        viewModel.errorEvent.setValue(Event(Unit))
                    }
                } else if (result is Result.Error) {
                    // エラー画面を表示するイベント発行
                    viewModel.errorEvent.setValue(Event(Unit))
                }
            }
            else -> {
                val result = p1 as Result<*>
                viewModel.loadingEvent.setValue(Event(false))
                if (result is Result.Success) {
                    // The detached-house branch checks for null data and an empty projectCd in the
                    // same way, but the response type is different.
                    val dto = result.data as KrDetailResponseDto?
                    val projectCd = dto?.projectCd
                    if (dto != null && !projectCd.isNullOrEmpty()) {
                        val flowId = beaconFlowId!!
                        // 写真のリスト
                        val photoList = ArrayList<PhotoDto>()
                        // 画像リストをまとめる
                        val layoutGazoLists = ArrayList<List<KrDetailResponseDto.LayoutGazo>>()
                        // The lists are taken in order 1 to 4, and any that are null are skipped,
                        // so the photos follow that order.
                        dto.layoutGazoList1?.let { layoutGazoLists.add(it) }
                        dto.layoutGazoList2?.let { layoutGazoLists.add(it) }
                        dto.layoutGazoList3?.let { layoutGazoLists.add(it) }
                        dto.layoutGazoList4?.let { layoutGazoLists.add(it) }
                        layoutGazoLists.forEach { gazoList ->
                            if (gazoList.isNotEmpty()) {
                                gazoList.forEach { gazo ->
                                    photoList.add(
                                        PhotoDto(
                                            url = gazo.gazoUrl,
                                            caption = gazo.gazoCaption,
                                            category = gazo.gazoCategory
                                        )
                                    )
                                }
                            }
                        }
                        // The CM image is added last, and only when its URL is not null or blank.
                        if (!dto.cmGazoUrl.isNullOrBlank()) {
                            photoList.add(
                                PhotoDto(
                                    url = dto.cmGazoUrl,
                                    caption = dto.cmGazoCaption,
                                    category = dto.cmGazoCategory
                                )
                            )
                        }

                        // 遷移データを生成する
                        var transitionData = TransitionData(
                            paramDto = VerticalPhotoParamDto(
                                buttonType = 0,
                                type = flowId,
                                projectCd = targetTitle,
                                photos = photoList,
                                isMs = false,
                                specVariable = OdanGallerySpecView.SpecVariable(item),
                                canInquiry = item.shiryoSanFlg == "1"
                            ),
                            flow = BeaconFlowData().apply {
                                // Unlike the condominium path, this transition uses buttonType 0
                                // and passes no quick-visit URL or floor plans.
                                pageType = flowId
                                screenId = BeaconUtil.normalizeCategoryCode(flowId)
                            }
                        )

                        // 遷移イベントを発行する
                        viewModel.photoEvent.setValue(Event(transitionData))

                    } else {
                        // エラー画面を表示するイベント発行
                        viewModel.errorEvent.setValue(Event(Unit))
                    }
                } else if (result is Result.Error) {
                    // エラー画面を表示するイベント発行
                    viewModel.errorEvent.setValue(Event(Unit))
                }
            }
        }
    }

    /**
     * The key set works as the filter for which carousel categories are shown, and the values
     * become the photo category labels.
     */
    companion object {
        /**
         * Main carousel category codes that are shown, with the label each photo gets ("100" has
         * an empty label); the same table as the recommend list's gallery.
         */
        val CATEGORY_NAME_MAP = mapOf(
            "100" to "",
            "102" to "取材レポート",
            "105" to "建物の特徴",
            "106" to "室内の特徴",
            "107" to "周辺環境の特徴"
        )
    }
}
