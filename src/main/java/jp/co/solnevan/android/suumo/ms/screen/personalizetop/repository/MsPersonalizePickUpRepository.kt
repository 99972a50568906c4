/*
 * Loads one featured property for a personalized top screen by chaining two API calls and
 * publishing the outcome through LiveData. Each loadPickUpData call builds a fresh
 * PickUpDataResult, whose init starts a property-list request. That request's callback filters the
 * items and then either asks for quick-visit info on the remaining project codes or goes straight
 * to buildResult. buildResult picks one item and maps it into PickUpData.Property. List failures
 * post an error result, quick-visit failures still post a result without visit data, and
 * cancellations post nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository

/**
 * Keeps no state between calls; it only passes its APIs on to each PickUpDataResult.
 */
@OpenForTesting
open class MsPersonalizePickUpRepository(
    val propertyListApi: PropertyListApi,
    val quickVisitInfoApi: QuickVisitInfoApi,
    val balloonRepository: MsBalloonRepository
) {

    fun loadPickUpData(
        propertyListRequestDto: PropertyListRequestDto,
        pickUpType: Int
    ): MutableLiveData<Result<PickUpData>> {

        // The request is already running when the LiveData is returned, and each call gets its own
        // instance, so concurrent calls never share results.
        return PickUpDataResult(propertyListApi, propertyListRequestDto,
            quickVisitInfoApi, balloonRepository, pickUpType)
            .resultLiveData
    }

    /**
     * A one-shot object for a single request: it starts its work on construction and writes to
     * resultLiveData at most once.
     */
    class PickUpDataResult(
        val propertyListApi: PropertyListApi,
        val propertyListRequestDto: PropertyListRequestDto,
        val quickVisitInfoApi: QuickVisitInfoApi,
        val balloonRepository: MsBalloonRepository,
        val pickUpType: Int
    ) {
        /**
         * Declared before the init block so it is already initialized when the callbacks first
         * reference it; it stays without a value if a task is cancelled.
         */
        val resultLiveData = MutableLiveData<Result<PickUpData>>()

        inner class PropertyListBuyTaskCallback :
            ApiTask.Callback<PropertyListResponseDto> {

            override fun onCancelled() {
            }

            override fun onError(code: Int, subCode: Int) {
                SharedHelpers.setErrorResult(1, resultLiveData)
            }

            override fun onSuccess(result: PropertyListResponseDto?) {
                // A null response or an empty item list skips this block and falls through to the
                // error at the end.
                result?.let { propertyListResponseDto ->
                    if (propertyListResponseDto.item.isNotEmpty()) {
                        if (pickUpType == 1) {
                            // 資料請求実績なしの物件を除外. This removes items from the response
                            // list in place, so buildResult and its items[0] fallback never see them.
                            propertyListResponseDto.item.removeAll {
                                it.shiryoSanFlg == "0"
                            }
                            // Reached only for pickUpType 1 when every item had shiryoSanFlg "0".
                            if (propertyListResponseDto.item.isEmpty()) {
                                SharedHelpers.setErrorResult(1, resultLiveData)
                                return
                            }
                        }
                        // Only items whose raihouyoyakuDispFlg is null, empty or "0" need a
                        // lookup. For flags [null, "1", "0"], two project codes are requested.
                        val filterVisit = propertyListResponseDto.item.filter {
                            it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0"
                        }
                        val projectCds = arrayListOf<String>()
                        filterVisit.forEach { projectCds.add(it.projectCd) }
                        // When every item is already flagged, the second call is skipped and the
                        // result is built without quick-visit info.
                        if (projectCds.isNotEmpty()) {
                            val taskCallback =
                                QuickVisitInfoTaskCallback(propertyListResponseDto)
                            val dto = QuickVisitInfoRequestDto(
                                projectCds,
                                daysCount = QuickVisitInfoRequestDto.TWO_WEEK
                            )
                            quickVisitInfoApi.createQuickVisitInfoTask(taskCallback, dto.toParam())
                        } else {
                            buildResult(propertyListResponseDto, null)
                        }
                        // Needed so a handled response does not also post the error below.
                        return
                    }
                }
                SharedHelpers.setErrorResult(1, resultLiveData)
            }
        }

        /**
         * Carries the already filtered list response, so buildResult sees the same items whichever
         * path is taken.
         */
        inner class QuickVisitInfoTaskCallback(
            val propertyListResponseDto: PropertyListResponseDto
        ) : ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onCancelled() {
            }

            /**
             * A quick-visit failure degrades instead of failing: no visit URL, and the visibility
             * check uses only the list flag.
             */
            override fun onError(code: Int, subCode: Int) {
                buildResult(propertyListResponseDto, null)
            }

            override fun onSuccess(result: QuickVisitInfoResponseDto?) {
                buildResult(propertyListResponseDto, result)
            }
        }

        fun buildResult(
            propertyListResponseDto: PropertyListResponseDto,
            quickVisitInfoResponseDto: QuickVisitInfoResponseDto?
        ) {
            val items = propertyListResponseDto.item
            // Request codes are tried in order. For codes ["A","B"] and items [C,B], B is picked;
            // if none match, items[0] is used, which the earlier emptiness checks make safe.
            val pickupItem = propertyListRequestDto.projectCd.firstNotNullOfOrNull { findProjectCd ->
                items.find { it.projectCd == findProjectCd }
            } ?: items[0]

            val property = pickupItem.run {
                PickUpData.Property(
                    projectCd = projectCd,
                    thumbnailURL = kanigazoB,
                    propertyName = bukkenNm.orDash(),
                    price = if (msIchiranKakakuDisp.isNullOrEmpty()
                        || msIchiranKakakuDisp == "未定"
                    ) "価格未定" else msIchiranKakakuDisp,
                    salePeriod = hanbaiki.orDash().trim(),
                    propertyInfo = arrayListOf<String>().run {
                        // Layout, area and, if not blank, transport are joined with " | ", so a
                        // blank kotsu gives two parts instead of three.
                        add(madori.orDash())
                        add(menseki.shortenSquareMeters().orDash())
                        if (!kotsu.isNullOrBlank()) {
                            add(kotsu)
                        }
                        joinToString(" | ")
                    },
                    kKubun = kKubun,
                    quickVisitUrl = quickVisitInfoResponseDto?.run {
                        // Only the entry for the picked project counts; a missing response or
                        // entry leaves the URL null.
                        resultList
                            ?.find { it.projectCd == pickupItem.projectCd }
                            ?.sokujiYoyakuUrl
                    },
                    isShowVisit = pickupItem.raihouyoyakuDispFlg == "1"
                                || quickVisitInfoResponseDto?.resultList?.any {
                        // Visit is shown if the list flag is "1" or this project's quick-visit
                        // entry has flag "1" and a non-empty URL. A null response counts as false.
                        it.sokujiYoyakuFlg == "1"
                        && it.projectCd == pickupItem.projectCd
                        && !it.sokujiYoyakuUrl.isNullOrEmpty()
                    } ?: false,
                    isShowInquiry = pickupItem.shiryoSanFlg == "1",
                    quickVisitBalloonId = MsBalloonRepository.getProjectBalloonIcon(
                        pickupItem.projectCd,
                        quickVisitInfoResponseDto
                    )
                )
            }

            // Uses setValue, so LiveData requires this to run on the main thread; the API
            // callbacks must therefore be delivered there.
            resultLiveData.value = Result.Success(
                PickUpData(property = property)
            )
        }

        init {
            // The request's own params are extended with three KKUBUN values, "2", "3" and "4",
            // one param each.
            propertyListApi.createPropertyListTask(
                PropertyListBuyTaskCallback(),
                propertyListRequestDto
                    .toParam()
                    .apply {
                        for (index in listOf("2", "3", "4")) {
                            add(ApiTask.Param("KKUBUN", index))
                        }
                    }
            )
        }
    }

    /**
     * buildResult sets every Property field explicitly, so the defaults apply only to instances
     * built elsewhere.
     */
    data class PickUpData(
        var property: Property
    ) {
        data class Property(
            var projectCd: String? = null,
            var thumbnailURL: String? = null,
            var propertyName: String = "",
            var price: String? = null,
            var salePeriod: String? = null,
            var propertyInfo: String? = null,
            var kKubun: String? = null,
            var quickVisitUrl: String? = null,
            var isShowVisit: Boolean = false,
            var isShowInquiry: Boolean = true,
            var quickVisitBalloonId: Int? = null
        )
    }
}
