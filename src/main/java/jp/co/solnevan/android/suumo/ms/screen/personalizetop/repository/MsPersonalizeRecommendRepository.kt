/*
 * Builds the recommendation lists for the personalized top screen by chaining asynchronous API
 * calls and publishing the outcome on a LiveData. Each load method creates a data-result object
 * whose init block starts the first request at once and hands back its LiveData, which starts at
 * Loading and is later set by whichever callback ends the chain. The new-arrival chain fetches a
 * property list and then, if needed, quick-visit data. The two personalize chains fetch a property
 * list to seed a recommend API, then fetch a second property list for details of the recommended
 * properties. Null or empty responses become a Success holding an empty RecommendData rather than
 * an error.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository

import android.content.Context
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
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend.MsPersonalizeSearchRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend.MsPersonalizeSearchRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend.MsPersonalizeSearchRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository

/**
 * パーソナライズおすすめのデータソース
 */
@OpenForTesting
open class MsPersonalizeRecommendRepository(
    context: Context,
    private val propertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
    private val personalizeRecommendApi: MsPersonalizeRecommendApi,
    private val personalizeSearchRecommendApi: MsPersonalizeSearchRecommendApi,
    private val balloonRepository: MsBalloonRepository
) {

    /**
     * [PersonalizeRecommendDataResult] の LiveData の取得
     * @param ruleId ルールID（おすすめのrule_id）
     * @param requestDto おすすめリクエストに利用する物件一覧APIのリクエストパラメータ
     * @param dropProjectCds フィルタリングする物件のprojectCd
     */
    fun loadPersonalizeRecommend(
        ruleId: String?,
        requestDto: PropertyListRequestDto,
        dropProjectCds: ArrayList<String>
    ): MutableLiveData<Result<RecommendData>> {
        // Each call builds a new chain with its own LiveData, so calling twice starts two
        // independent request sequences; requestDto is only read through toParam here.
        return PersonalizeRecommendDataResult(
            propertyListApi = propertyListApi,
            personalizeRecommend = personalizeRecommendApi,
            quickVisitInfoApi = quickVisitInfoApi,
            ruleId = ruleId,
            requestDto = requestDto,
            dropProjectCds = dropProjectCds,
            balloonRepository = balloonRepository
        ).liveData
    }

    /**
     * [NewArrivalRecommendDataResult] の LiveData の取得
     * @param requestDto おすすめリクエストに利用する物件一覧APIのリクエストパラメータ
     */
    fun loadNewArrivalRecommend(
        requestDto: PropertyListRequestDto
    ): MutableLiveData<Result<RecommendData>> {
        // The init block of NewArrivalRecommendDataResult overwrites sort, gik, page and count on
        // the DTO it receives, so it is given the result of copyPropertyListRequestDto instead of
        // the caller's requestDto.
        val copiedDto = ParamUtil.copyPropertyListRequestDto(requestDto)
        return NewArrivalRecommendDataResult(
            propertyListApi = propertyListApi,
            propertyListRequestDto = copiedDto,
            quickVisitInfoApi = quickVisitInfoApi,
            balloonRepository = balloonRepository
        ).liveData
    }

    /**
     * [PersonalizeSearchRecommendDataResult] の LiveData の取得
     * @param ruleId ルールID（おすすめのrule_id）
     * @param dropProjectCds フィルタリングする物件のprojectCd
     * @param requestDto おすすめリクエストに利用する物件一覧APIのリクエストパラメータ
     */
    fun loadPersonalizeSearchRecommend(
        ruleId: String?,
        dropProjectCds: List<String>,
        requestDto: PropertyListRequestDto
    ): MutableLiveData<Result<RecommendData>> {
        // dropProjectCds is never modified in this chain; it is joined with extra codes through
        // plus, which builds a new list.
        return PersonalizeSearchRecommendDataResult(
            propertyListApi = propertyListApi,
            personalizeSearchRecommend = personalizeSearchRecommendApi,
            quickVisitInfoApi = quickVisitInfoApi,
            ruleId = ruleId,
            requestDto = requestDto,
            dropProjectCds = dropProjectCds,
            balloonRepository = balloonRepository
        ).liveData
    }

    /**
     * 新着おすすめのデータソースを表すモデル
     */
    internal class NewArrivalRecommendDataResult(
        private val propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
        private val quickVisitInfoApi: QuickVisitInfoApi,
        private val balloonRepository: MsBalloonRepository
    ) {

        /** [LiveData] インスタンス */
        val liveData: MutableLiveData<Result<RecommendData>> =
            MutableLiveData<Result<RecommendData>>().apply {
                // LiveData.setValue must run on the main thread, so these result objects have to
                // be constructed there.
                setValue(Result.Loading.loading)
            }

        /**
         * liveData is declared above this block, and Kotlin runs property initializers and init
         * blocks in declaration order, so the LiveData already exists when the request starts and
         * any callback can write to it. The request asks for page 1 with 20 items and fixed sort
         * and gik values.
         */
        init {
            propertyListRequestDto.sort = "11"
            propertyListRequestDto.gik = "1"
            propertyListRequestDto.page = "1"
            propertyListRequestDto.count = 20.toString()
            // toParam returns a mutable list, so the three KKUBUN entries are appended after the
            // DTO's own fields as separate parameters that share one key.
            val param: MutableList<ApiTask.Param> = propertyListRequestDto.toParam()
            for (kkubun in arrayOf("2", "3", "4")) {
                param.add(ApiTask.Param("KKUBUN", kkubun))
            }
            propertyListApi.createPropertyListTask(PropertyListTaskCallback(), param)
        }

        /**
         * Inner class, so its callbacks write to the enclosing instance's liveData.
         */
        private inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(responseObject: PropertyListResponseDto?) {
                val propertyListResponse = responseObject as PropertyListResponseDto?
                if (propertyListResponse != null) {
                    val items = propertyListResponse.item
                    if (!items.isNullOrEmpty()) {
                        // Keeps items whose raihouyoyakuDispFlg is null, empty or "0". For flags
                        // [null, "1", "0"], items one and three are kept. The filter only limits
                        // which codes are sent to the quick-visit lookup; publishResult still maps
                        // every item in the response.
                        val filteredBukkens = propertyListResponse.item.filterNot {
                            !it.raihouyoyakuDispFlg.isNullOrEmpty()
                                    && it.raihouyoyakuDispFlg != "0"
                        }
                        // Sized to the kept items, one projectCd per item, in response order.
                        val projectCds = ArrayList<String>(filteredBukkens.size)
                        filteredBukkens.forEach { projectCds.add(it.projectCd) }
                        if (projectCds.isNotEmpty()) {
                            val param = QuickVisitInfoRequestDto(
                                projectCds = projectCds,
                                daysCount = QuickVisitInfoRequestDto.TWO_WEEK
                            ).toParam()
                            // The callback keeps the whole property list response so that it can
                            // publish every item once the quick-visit data arrives.
                            quickVisitInfoApi.createQuickVisitInfoTask(
                                QuickVisitInfoTaskCallback(propertyListResponse),
                                param
                            )
                        } else {
                            // When every item is filtered out, the list is published at once
                            // without quick-visit data.
                            publishResult(this@NewArrivalRecommendDataResult, propertyListResponse)
                        }
                        // Returning here keeps the empty-result line below from overwriting the
                        // result that was just published or is still pending.
                        return
                    }
                }
                // A null response or an empty item list counts as a successful empty result, not
                // an error.
                liveData.setValue(Result.Success(RecommendData()))
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                // The error and sub-error codes are not passed on; the LiveData only receives the
                // result built by SharedHelpers.setErrorResult.
                SharedHelpers.setErrorResult(1, liveData)
            }

            /**
             * Cancellation publishes nothing, so observers keep the last value, which can still be
             * Loading.
             */
            override fun onCancelled() {
            }
        }

        /**
         * Second step of the new-arrival chain; its only job is to attach quick-visit data to the
         * list that was already fetched.
         */
        private inner class QuickVisitInfoTaskCallback(
            private val propertyListResponseDto: PropertyListResponseDto
        ) : ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onSuccess(responseObject: QuickVisitInfoResponseDto?) {
                val quickVisitInfoResponse = responseObject as QuickVisitInfoResponseDto?
                if (quickVisitInfoResponse != null) {
                    // With a response, quick-visit URLs and balloon icons are matched per
                    // property; with a null response, the list is published without them.
                    publishResult(
                        this@NewArrivalRecommendDataResult,
                        propertyListResponseDto,
                        quickVisitInfoResponse
                    )
                } else {
                    publishResult(this@NewArrivalRecommendDataResult, propertyListResponseDto)
                }
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                // A failed quick-visit lookup does not fail the chain; the property list is still
                // published as a success.
                publishResult(this@NewArrivalRecommendDataResult, propertyListResponseDto)
            }

            override fun onCancelled() {
            }
        }

        companion object {
            /**
             * Kept in the companion object, so the target result is passed in explicitly and both
             * callbacks can share one publishing path. quickVisitInfoResponse defaults to null for
             * the paths that have no quick-visit data.
             */
            fun publishResult(
                result: NewArrivalRecommendDataResult,
                propertyListResponse: PropertyListResponseDto,
                quickVisitInfoResponse: QuickVisitInfoResponseDto? = null
            ) {
                result.liveData.setValue(Result.Success(RecommendData().also {
                    // Builds one Property per response item in response order, including items
                    // that the flag filter excluded from the lookup.
                    val properties = propertyListResponse.item.mapTo(mutableListOf()) {
                        RecommendData.Property().also { property ->
                            val bukken = it
                            property.price = bukken.msIchiranKakakuDisp
                            property.roomLayout = orDash(bukken.madori)
                            // Takes the first result whose projectCd equals the item's projectCd;
                            // this is null when no response was given or nothing matches.
                            val quickVisitInfoResult =
                                quickVisitInfoResponse?.resultList
                                    ?.find { quickVisitInfoResult ->
                                        quickVisitInfoResult.projectCd == bukken.projectCd
                                    }
                            property.quickVisitUrl = quickVisitInfoResult?.sokujiYoyakuUrl
                            // The shown code code is picked by shubetsu. An item with shubetsu
                            // "040", bukkenCd "B1" and projectCd "P1" gets "B1", while the
                            // quick-visit match above and the balloon lookup below still use "P1".
                            property.projectCd = if (bukken.shubetsu == "040") {
                                bukken.bukkenCd
                            } else {
                                bukken.projectCd
                            }
                            property.imageUrl = bukken.kanigazoB
                            property.access = bukken.kotsu
                            // Uses the raw projectCd and the possibly null quick-visit response.
                            property.quickVisitBalloonId =
                                MsBalloonRepository.getProjectBalloonIcon(
                                    projectCd = bukken.projectCd,
                                    quickVisitInfo = quickVisitInfoResponse
                                )
                        }
                    }
                    it.properties = properties
                    // Replaces the default empty list with the response's own item list; the
                    // personalize chains add into the default list instead.
                    it.items = propertyListResponse.item
                }))
            }
        }
    }

    /**
     * パーソナライズおすすめのデータソースを表すモデル
     */
    internal class PersonalizeRecommendDataResult(
        private val propertyListApi: PropertyListApi,
        private val personalizeRecommend: MsPersonalizeRecommendApi,
        quickVisitInfoApi: QuickVisitInfoApi,
        private val ruleId: String?,
        requestDto: PropertyListRequestDto,
        private val dropProjectCds: ArrayList<String>,
        balloonRepository: MsBalloonRepository
    ) {

        /** [LiveData] インスタンス */
        val liveData: MutableLiveData<Result<RecommendData>> =
            MutableLiveData<Result<RecommendData>>().apply {
                setValue(Result.Loading.loading)
            }

        /**
         * requestDto is used as given, with the same three KKUBUN parameters appended as in the
         * new-arrival chain.
         */
        init {
            val param: MutableList<ApiTask.Param> = requestDto.toParam()
            for (kkubun in arrayOf("2", "3", "4")) {
                param.add(ApiTask.Param("KKUBUN", kkubun))
            }
            propertyListApi.createPropertyListTask(PropertyListTaskCallback(), param)
        }

        private inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(responseObject: PropertyListResponseDto?) {
                val propertyListResponse = responseObject as PropertyListResponseDto?
                if (propertyListResponse != null
                    && !propertyListResponse.item.isNullOrEmpty()
                ) {
                    // Only the first property in the list seeds the recommendation request; the
                    // rest of the response is not used.
                    val targetBukken = propertyListResponse.item[0]
                    // Each seed carries the property's projectCd and areaCd plus a fixed se value
                    // of "010".
                    val inputBukken = listOf(
                        MsPersonalizeRecommendRequestDto.InputBukken.Bukken(
                            nc = targetBukken.projectCd,
                            ar = targetBukken.areaCd,
                            se = "010"
                        )
                    )
                    val inputBukkens = listOf(
                        MsPersonalizeRecommendRequestDto.InputBukken(
                            bukkens = inputBukken
                        )
                    )
                    // The caller's dropProjectCds are sent unchanged as one filter entry.
                    val filterParameter =
                        listOf(MsPersonalizeRecommendRequestDto.FilterParameter(dropProjectCds))
                    // ruleId from the constructor is sent as uuId and may be null.
                    val param = MsPersonalizeRecommendRequestDto(
                        uuId = ruleId,
                        inputBukkens = inputBukkens,
                        filterParameters = filterParameter
                    ).toParam()
                    personalizeRecommend.get(
                        PersonalizeRecommendTaskCallback(),
                        param
                    )
                    // Returns so the empty-result line below does not overwrite the Loading state
                    // while the recommend request is pending.
                    return
                }
                // Reached when the seed property list is null or has no items, so no
                // recommendation request is made.
                liveData.setValue(Result.Success(RecommendData()))
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }

        private inner class PersonalizeRecommendTaskCallback :
            ApiTask.Callback<MsPersonalizeRecommendResponseDto> {
            override fun onSuccess(responseObject: MsPersonalizeRecommendResponseDto?) {
                val personalizeRecommendResponse =
                    responseObject as MsPersonalizeRecommendResponseDto?
                if (personalizeRecommendResponse != null) {
                    // This local shadows the constructor's ruleId, so the published ruleId is the
                    // response's meta.recommendId and not the value passed to
                    // loadPersonalizeRecommend.
                    val ruleId = personalizeRecommendResponse.meta?.recommendId
                    // Only the first content whose contentsType is "rec" is read; if there is
                    // none, or its bukkens are null, the list is empty.
                    val recBukkens =
                        personalizeRecommendResponse.contents
                            ?.find { it.contentsType == "rec" }
                            ?.bukkens ?: emptyList()
                    if (recBukkens.isEmpty()) {
                        liveData.setValue(Result.Success(RecommendData()))
                        return
                    }
                    // A second property list request fetches details for the recommended codes, in
                    // recommendation order, with a fixed type and gik.
                    val reportRequestParams =
                        PropertyListRequestDto().apply {
                            type.addAll(listOf("010"))
                            projectCd.addAll(recBukkens.mapTo(ArrayList(recBukkens.size)) { it.projectCd })
                            // count equals the number of codes requested; for example, 7
                            // recommended properties give "7".
                            count = projectCd.size.toString()
                            gik = "1"
                        }
                    propertyListApi.createPropertyListTask(
                        ReportPropertyListTaskCallback(ruleId, recBukkens),
                        reportRequestParams.toParam()
                    )
                } else {
                    liveData.setValue(Result.Success(RecommendData()))
                }
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }

        /**
         * Final step of the personalize chain: it merges the recommend response (items) with the
         * detail list and publishes the result.
         */
        private inner class ReportPropertyListTaskCallback(
            private val ruleId: String?,
            private val items: List<MsPersonalizeRecommendResponseDto.Content.Bukken>
        ) : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(responseObject: PropertyListResponseDto?) {
                val propertyListResponse = responseObject as PropertyListResponseDto?
                if (propertyListResponse != null
                    && !propertyListResponse.item.isNullOrEmpty()
                ) {
                    val responseItems = propertyListResponse.item
                    val filteredItems = ArrayList<PropertyListResponseDto.Item>()
                    // filteredItems follows the order of the recommendations. Codes missing from
                    // the detail response are skipped, and a code that appears twice in items is
                    // added twice.
                    items.forEach {
                        responseItems.find { item -> item.projectCd == it.projectCd }
                            ?.let { item ->
                                filteredItems.add(item)
                            }
                    }
                    liveData.setValue(Result.Success(RecommendData().also {
                        it.ruleId = ruleId
                        // One Property is built for every recommended property, including those
                        // with no detail item; for those, searchedItem is null and the report
                        // fields fall back to false and a dash.
                        val properties =
                            items.mapTo(mutableListOf()) {
                                RecommendData.Property().also { property ->
                                    val recBukken = it
                                    val searchedItem =
                                        filteredItems.find { item -> item.projectCd == recBukken.projectCd }
                                    // Report data applies only when premiumCountSmp is non-blank
                                    // and its integer value is above zero. It is the first
                                    // prmDetailInfo whose premiumFreeContentKbn is not "1". With a
                                    // count of "2" and details with kbn ["1", "0"], the second
                                    // entry is chosen and isReport becomes true.
                                    val prmDetailInfo =
                                        if (searchedItem != null
                                            && !searchedItem.premiumCountSmp.isNullOrBlank()
                                            && (if (searchedItem.premiumCountSmp != null) searchedItem.premiumCountSmp!!.toInt() else 0) > 0
                                        ) {
                                            searchedItem.prmDetailInfo
                                                ?.find { prmDetailInfo ->
                                                    prmDetailInfo.premiumFreeContentKbn != "1"
                                                }
                                        } else {
                                            null
                                        }
                                    property.price = recBukken.msIchiranKakakuDisp
                                    // Picture ID and name come from the first picture, or are null
                                    // when picts is empty.
                                    property.pictId =
                                        if (recBukken.picts.isNotEmpty()) recBukken.picts[0].id else null
                                    property.pictName =
                                        if (recBukken.picts.isNotEmpty()) recBukken.picts[0].name else null
                                    property.projectCd = recBukken.projectCd
                                    property.propertyName = orDash(recBukken.bukkenNm)
                                    property.roomLayout = orDash(recBukken.madori)
                                    property.occupiedArea =
                                        orDash(recBukken.menseki.shortenSquareMeters())
                                    property.isReport = prmDetailInfo != null
                                    property.reportImageUrl = prmDetailInfo?.maedashiGazoLFileNm
                                    property.reportTitle = orDash(prmDetailInfo?.premiumTitle)
                                    property.corporateAdvertisingFlag =
                                        prmDetailInfo?.kigyoKokokuFlg == "1"
                                    property.imageUrl = recBukken.kanigazoB
                                    property.access = recBukken.kotsu
                                }
                            }
                        it.properties = properties
                        // Only matched detail items are stored, so items can be shorter than
                        // properties.
                        it.items.addAll(filteredItems)
                    }))
                    return
                }
                // If the detail response is null or empty, the recommendations already received
                // are dropped and an empty result is published.
                liveData.setValue(Result.Success(RecommendData()))
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }
    }

    /**
     * パーソナライズおすすめ改のデータソースを表すモデル
     */
    internal class PersonalizeSearchRecommendDataResult(
        private val propertyListApi: PropertyListApi,
        private val personalizeSearchRecommend: MsPersonalizeSearchRecommendApi,
        quickVisitInfoApi: QuickVisitInfoApi,
        private val ruleId: String?,
        requestDto: PropertyListRequestDto,
        private val dropProjectCds: List<String>,
        balloonRepository: MsBalloonRepository
    ) {

        /** [LiveData] インスタンス */
        val liveData: MutableLiveData<Result<RecommendData>> =
            MutableLiveData<Result<RecommendData>>().apply {
                setValue(Result.Loading.loading)
            }

        /**
         * Sends the same property list request as the other personalize chain: requestDto
         * unchanged plus three KKUBUN parameters.
         */
        init {
            val param: MutableList<ApiTask.Param> = requestDto.toParam()
            for (kkubun in arrayOf("2", "3", "4")) {
                param.add(ApiTask.Param("KKUBUN", kkubun))
            }
            propertyListApi.createPropertyListTask(PropertyListTaskCallback(), param)
        }

        private inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(responseObject: PropertyListResponseDto?) {
                val propertyListResponse = responseObject as PropertyListResponseDto?
                if (propertyListResponse != null
                    && !propertyListResponse.item.isNullOrEmpty()
                ) {
                    val items = propertyListResponse.item
                    val projectCds = items.map { it.projectCd }
                    // Up to five codes become inputs. With 8 items c1..c8 and dropProjectCds [A],
                    // the inputs are c1..c5 and the drop list is [A, c6, c7, c8]; distinct removes
                    // codes that appear in both lists.
                    val targetBukkens = projectCds.take(5)
                    // 入力に使わなかった6件目以降の物件は除外対象に加える
                    val filterParameter =
                        dropProjectCds
                            .plus(projectCds.drop(5))
                            .distinct()
                    // Unlike the other personalize chain, each input carries only the projectCd.
                    val inputBukken = targetBukkens.map {
                        MsPersonalizeSearchRecommendRequestDto.InputBukken.Bukken(
                            nc = it
                        )
                    }
                    val inputBukkens = listOf(
                        MsPersonalizeSearchRecommendRequestDto.InputBukken(
                            bukkens = inputBukken
                        )
                    )
                    val filterParameters =
                        listOf(
                            MsPersonalizeSearchRecommendRequestDto.FilterParameter(
                                dropBukkens = filterParameter
                            )
                        )
                    // ruleId is sent as uuId; the response's recommendId replaces it later in the
                    // published result.
                    val param = MsPersonalizeSearchRecommendRequestDto(
                        uuId = ruleId,
                        inputBukkens = inputBukkens,
                        filterParameters = filterParameters
                    ).toParam()
                    personalizeSearchRecommend.get(
                        PersonalizeSearchRecommendTaskCallback(),
                        param
                    )
                    return
                }
                liveData.setValue(Result.Success(RecommendData()))
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }

        private inner class PersonalizeSearchRecommendTaskCallback :
            ApiTask.Callback<MsPersonalizeSearchRecommendResponseDto> {
            override fun onSuccess(responseObject: MsPersonalizeSearchRecommendResponseDto?) {
                val personalizeSearchRecommendResponse =
                    responseObject as MsPersonalizeSearchRecommendResponseDto?
                if (personalizeSearchRecommendResponse != null) {
                    val ruleId = personalizeSearchRecommendResponse.meta?.recommendId
                    // Three content groups are read, each from the first content with a matching
                    // contentsType, and each is empty when absent.
                    val dopreBukkens =
                        personalizeSearchRecommendResponse.contents
                            ?.find { it.contentsType == "dopre" }
                            ?.bukkens ?: emptyList()
                    val pretokuBukkens =
                        personalizeSearchRecommendResponse.contents
                            ?.find { it.contentsType == "pretoku" }
                            ?.bukkens ?: emptyList()
                    val recBukkens =
                        personalizeSearchRecommendResponse.contents
                            ?.find { it.contentsType == "rec" }
                            ?.bukkens ?: emptyList()
                    // The display order is dopre, then pretoku, then rec. Codes are not
                    // deduplicated across groups, so a code in two groups yields two properties.
                    val displayBukkens =
                        dopreBukkens
                            .plus(pretokuBukkens)
                            .plus(recBukkens)
                    // Only when all three groups are empty is an empty result published without a
                    // detail request.
                    if (displayBukkens.isEmpty()) {
                        liveData.setValue(Result.Success(RecommendData()))
                        return
                    }
                    // The detail request covers every display property, with count set to the
                    // total across the three groups.
                    val reportRequestParams =
                        PropertyListRequestDto().apply {
                            type.addAll(listOf("010"))
                            projectCd.addAll(displayBukkens.mapTo(ArrayList(displayBukkens.size)) { it.projectCd })
                            count = projectCd.size.toString()
                            gik = "1"
                        }
                    propertyListApi.createPropertyListTask(
                        ReportPropertyListTaskCallback(ruleId, displayBukkens),
                        reportRequestParams.toParam()
                    )
                } else {
                    liveData.setValue(Result.Success(RecommendData()))
                }
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }

        /**
         * Uses the same merge as the personalize chain's report callback, applied to the combined
         * display list.
         */
        private inner class ReportPropertyListTaskCallback(
            private val ruleId: String?,
            private val items: List<MsPersonalizeSearchRecommendResponseDto.Content.Bukken>
        ) : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(responseObject: PropertyListResponseDto?) {
                val propertyListResponse = responseObject as PropertyListResponseDto?
                if (propertyListResponse != null
                    && !propertyListResponse.item.isNullOrEmpty()
                ) {
                    val responseItems = propertyListResponse.item
                    val filteredItems = ArrayList<PropertyListResponseDto.Item>()
                    // Matched detail items are collected in display order; codes missing from the
                    // response are skipped.
                    items.forEach {
                        responseItems.find { item -> item.projectCd == it.projectCd }
                            ?.let { item ->
                                filteredItems.add(item)
                            }
                    }
                    // Property mapping matches the personalize chain: one entry per display
                    // property, with report fields set only when premiumCountSmp parses above zero
                    // and a non-free detail exists.
                    liveData.setValue(Result.Success(RecommendData().also {
                        it.ruleId = ruleId
                        val properties =
                            items.mapTo(mutableListOf()) {
                                RecommendData.Property().also { property ->
                                    val displayBukken = it
                                    val searchedItem =
                                        filteredItems.find { item -> item.projectCd == displayBukken.projectCd }
                                    val prmDetailInfo =
                                        if (searchedItem != null
                                            && !searchedItem.premiumCountSmp.isNullOrBlank()
                                            && (if (searchedItem.premiumCountSmp != null) searchedItem.premiumCountSmp!!.toInt() else 0) > 0
                                        ) {
                                            searchedItem.prmDetailInfo
                                                ?.find { prmDetailInfo ->
                                                    prmDetailInfo.premiumFreeContentKbn != "1"
                                                }
                                        } else {
                                            null
                                        }
                                    property.price = displayBukken.msIchiranKakakuDisp
                                    property.pictId =
                                        if (displayBukken.picts.isNotEmpty()) displayBukken.picts[0].id else null
                                    property.pictName =
                                        if (displayBukken.picts.isNotEmpty()) displayBukken.picts[0].name else null
                                    property.projectCd = displayBukken.projectCd
                                    property.propertyName = orDash(displayBukken.bukkenNm)
                                    property.roomLayout = orDash(displayBukken.madori)
                                    property.occupiedArea =
                                        orDash(displayBukken.menseki.shortenSquareMeters())
                                    property.isReport = prmDetailInfo != null
                                    property.reportImageUrl = prmDetailInfo?.maedashiGazoLFileNm
                                    property.reportTitle = orDash(prmDetailInfo?.premiumTitle)
                                    property.corporateAdvertisingFlag =
                                        prmDetailInfo?.kigyoKokokuFlg == "1"
                                    property.imageUrl = displayBukken.kanigazoB
                                    property.access = displayBukken.kotsu
                                }
                            }
                        it.properties = properties
                        it.items.addAll(filteredItems)
                    }))
                    return
                }
                // A null or empty detail response discards the display list and publishes an empty
                // result.
                liveData.setValue(Result.Success(RecommendData()))
            }

            override fun onError(errorCode: Int, errorSubCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            override fun onCancelled() {
            }
        }
    }

    /**
     * An instance with default values is what every empty-success path publishes. properties holds
     * the display models, and items holds the raw property list entries behind them.
     */
    data class RecommendData(
        var ruleId: String? = null,
        var properties: MutableList<Property> = mutableListOf(),
        var items: MutableList<PropertyListResponseDto.Item> = mutableListOf()
    ) {
        /**
         * The new-arrival chain fills price, roomLayout, quickVisitUrl, projectCd, imageUrl,
         * access and quickVisitBalloonId. The personalize chains fill the name, picture, area and
         * report fields and leave the quick-visit fields null.
         */
        data class Property(
            /** 物件コード */
            var projectCd: String? = null,

            /** 登録物件名 */
            var propertyName: String? = null,

            /** 物件画像URL */
            var imageUrl: String? = null,

            /** 価格 */
            var price: String? = null,

            /** 物件画像ID */
            var pictId: String? = null,

            /** 物件画像名 */
            var pictName: String? = null,

            /** アクセス */
            var access: String? = null,

            /** 間取り */
            var roomLayout: String? = null,

            /** 専有面積 */
            var occupiedArea: String? = null,

            /** プレミアム物件かどうか */
            var isReport: Boolean? = null,

            /** 前出し画像URL */
            var reportImageUrl: String? = null,

            /** プレミアムタイトル */
            var reportTitle: String? = null,

            /** 企業広告表示フラグ */
            var corporateAdvertisingFlag: Boolean = false,

            /** 即時案内可 URL */
            var quickVisitUrl: String? = null,

            /** バルーンIcon */
            var quickVisitBalloonId: Int? = null
        )
    }
}
