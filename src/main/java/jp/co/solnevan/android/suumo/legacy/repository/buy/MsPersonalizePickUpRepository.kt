/*
 * Loads one featured property for display and exposes the outcome as LiveData. Each loadPickUpData
 * call creates a PickUpDataResult, whose init block immediately requests a property list with
 * KKUBUN values 2, 3 and 4 added. On success the list may be filtered, then quick-visit info is
 * requested for the eligible projects, and buildPickUpData merges both responses into a PickUpData
 * posted as Result.Success. A failed or empty list is passed to BeaconLogHelper.postError with the
 * LiveData, while a failed quick-visit call still builds the data without that response.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.nullToEmpty
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class MsPersonalizePickUpRepository(
    private val propertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
    private val balloonRepository: MsBalloonRepository
) {
    /**
     * The request chain starts inside the PickUpDataResult constructor, so every call sends new
     * requests and returns a separate LiveData.
     */
    fun loadPickUpData(propertyListRequestDto: PropertyListRequestDto, filterType: Int) =
        PickUpDataResult(propertyListApi, propertyListRequestDto, quickVisitInfoApi, balloonRepository, filterType).resultLiveData


    class PickUpDataResult(
        private val propertyListApi: PropertyListApi,
        private val propertyListRequestDto: PropertyListRequestDto,
        private val quickVisitInfoApi: QuickVisitInfoApi,
        private val balloonRepository: MsBalloonRepository,
        private val filterType: Int
    ) {
        /**
         * Keeps the property-list response so it can be combined with the quick-visit reply;
         * onError builds with null, so the pick-up still appears, just without quick-visit data.
         */
        private inner class QuickVisitInfoTaskCallback(private val propertyListResponseDto: PropertyListResponseDto) : ApiTask.Callback<QuickVisitInfoResponseDto> {

            override fun onStart() {
            }

            override fun onSuccess(dto: QuickVisitInfoResponseDto?) {
                buildPickUpData(propertyListResponseDto, dto)
            }

            override fun onError(errorCode: Int, subCode: Int) {
                buildPickUpData(propertyListResponseDto, null)
            }
        }

        private fun buildPickUpData(propertyListResponseDto: PropertyListResponseDto, quickVisitInfoResponseDto: QuickVisitInfoResponseDto?) {
            val ulistProperty = propertyListResponseDto.item

            // リクエストした物件コードの順で最初に見つかった物件、なければ先頭の物件
            val pickUpItem = propertyListRequestDto.projectCd.run {
                // For example, if the requested codes are [A, B] and the list holds C and B, B is
                // chosen. With no match, item[0] is used; the list is non-empty here because
                // onSuccess rejects empty lists, including after filtering.
                firstNotNullOfOrNull { projectCd ->
                    ulistProperty.firstOrNull { it.projectCd == projectCd }
                }
            } ?: ulistProperty[0]


            val property = PickUpData.Property().apply {
                projectCd = pickUpItem.projectCd
                thumbnailURL = pickUpItem.kanigazoB
                propertyName = nullToEmpty(pickUpItem.bukkenNm)
                // 価格
                price = (pickUpItem.msIchiranKakakuDisp ?: "")
                    .let {
                        if (it.isEmpty() || it == "未定") "価格未定" else it
                    }

                salePeriod = nullToEmpty(pickUpItem.hanbaiki).trim()

                // takeUnless turns a blank kotsu into null so listOfNotNull drops it, leaving the
                // other entries joined by " | ".
                propertyInfo = listOfNotNull(
                    nullToEmpty(pickUpItem.madori),
                    nullToEmpty(formatArea(pickUpItem.menseki)),
                    pickUpItem.kotsu.takeUnless { it.isNullOrBlank() }
                ).joinToString(" | ")

                kKubun = pickUpItem.kKubun
                // Null when the quick-visit call failed or was skipped, or when no entry matches
                // this project.
                quickVisitUrl = quickVisitInfoResponseDto
                    ?.resultList
                    ?.firstOrNull { it.projectCd == pickUpItem.projectCd }
                    ?.sokujiYoyakuUrl

                // Visit is shown when the list flag is "1", or when a quick-visit entry for the
                // same project has flag "1" and a non-empty URL; the elvis makes a missing
                // response count as false.
                isShowVisit = pickUpItem.raihouyoyakuDispFlg == "1" || quickVisitInfoResponseDto?.resultList?.any {
                    it.sokujiYoyakuFlg == "1" && it.projectCd == pickUpItem.projectCd && !it.sokujiYoyakuUrl.isNullOrEmpty()
                } ?: false

                isShowInquiry = pickUpItem.shiryoSanFlg == "1"
                quickVisitBalloonId = balloonRepository.getProjectQuickVisitBalloon(pickUpItem.projectCd, quickVisitInfoResponseDto)
            }

            // LiveData.value must be set on the main thread, so this relies on the callbacks being
            // delivered there.
            resultLiveData.value = Result.Success(PickUpData(property))

        }

        /**
         * This initializer has to stay above the init block, because properties and init blocks
         * run in source order and the callbacks write to this field.
         */
        val resultLiveData = MutableLiveData<Result<PickUpData?>>()

        init {
            val params = propertyListRequestDto.toParam()
            // Three KKUBUN parameters are added as repeated entries on top of those from the
            // request DTO.
            listOf("2", "3", "4").forEach {
                params.add(ApiTask.Param("KKUBUN", it))
            }

            propertyListApi.createPropertyListTask(
                    PropertyListBuyTaskCallback(),
                    params)
        }

        private inner class PropertyListBuyTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() {
            }

            override fun onSuccess(dto: PropertyListResponseDto?) {
                when {
                    dto != null && dto.item.isNotEmpty() -> {
                        // With filterType 1, items whose shiryoSanFlg is "0" are removed from
                        // dto.item in place, so buildPickUpData later sees the reduced list. If
                        // nothing remains, the error path is taken.
                        if (filterType == 1) {
                            // 資料請求実績なしの物件を除外
                            dto.item.removeAll { it.shiryoSanFlg == "0" }

                            if (dto.item.isEmpty()) {
                                BeaconLogHelper.postError(1, resultLiveData)
                                return
                            }
                        }
                        val reqProjectList = dto.item
                                // FRK物件と来訪有の物件は除外
                                .filterNot {
                                    // Excludes FRK items and items whose raihouyoyakuDispFlg is
                                    // set to anything other than "0". Only the remaining codes are
                                    // sent to the quick-visit API.
                                    it.isFrk() || !(it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0")
                                }
                                .map {
                                    it.projectCd
                                }

                        if(reqProjectList.isNotEmpty()) {
                            val quickVisitInfoTaskCallback = QuickVisitInfoTaskCallback(dto)
                            val quickVisitParamDto = QuickVisitInfoRequestDto(reqProjectList, null, QuickVisitInfoRequestDto.TWO_WEEK)
                            quickVisitInfoApi.createQuickVisitInfoTask(quickVisitInfoTaskCallback, quickVisitParamDto.toParam())
                        }else {
                            // With no eligible projects the quick-visit call is skipped and the
                            // data is built right away.
                            buildPickUpData(dto, null)
                        }
                    }
                    else -> BeaconLogHelper.postError(1, resultLiveData)
                }
            }

            override fun onError(errorCode: Int, subCode: Int) {
                BeaconLogHelper.postError(1, resultLiveData)
            }
        }
    }


    data class PickUpData(
        val property: Property
    ) {
        /**
         * The fields are mutable so buildPickUpData can fill them in an apply block. The
         * isShowInquiry default of true is always overwritten there.
         */
        data class Property(
            /** 物件コード */
            var projectCd: String? = null,
            /** 表示用画像 */
            var thumbnailURL: String? = null,
            /** 物件名 */
            var propertyName: String = "",
            /** 価格 */
            var price: String? = null,
            /** 販売時期 */
            var salePeriod: String? = null,
            /** 間取り・面積・交通 */
            var propertyInfo: String? = null,
            /** KKUBUN */
            var kKubun: String? = null,
            /** クイック来訪URL */
            var quickVisitUrl: String? = null,
            /** 「来訪予約」を表示するかどうか */
            var isShowVisit: Boolean = false,
            /** 「お問い合わせ」を表示するかどうか */
            var isShowInquiry: Boolean = true,
            /** クイック来訪バルーンID */
            var quickVisitBalloonId: Int? = null
        )
    }
}
