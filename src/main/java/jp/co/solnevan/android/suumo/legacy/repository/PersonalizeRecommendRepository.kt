/*
 * Builds property recommendations in three flows: rent recommendations based on one rented
 * property, new-arrival listings, and Kr recommendations based on a purchase history entry. Each
 * fetch call creates a result object whose init block starts a chain of ApiTask requests and
 * returns that object's MutableLiveData. The LiveData starts at Result.Loading.loading. A later
 * callback sets it to Result.Success with a RecommendData or hands it to
 * SharedHelpers.setErrorResult. Each step starts the next request only from inside the previous
 * step's onSuccess, so the requests always run in sequence. A cancelled step writes nothing to the
 * LiveData.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.RentRecommendOdanPersonalizeApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.PersonalizeRecommendKrApi
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PersonalizeRecommendKrRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendOdanPersonalizeRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PersonalizeRecommendKrResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendOdanPersonalizeResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * Each fetch call constructs a new result object, so every call issues fresh requests and returns
 * its own LiveData; nothing is cached or shared between calls.
 */
@OpenForTesting
class PersonalizeRecommendRepository(
    context: Context,
    private val propertyListApi: PropertyListApi,
    recommendApi: RentRecommendOdanPersonalizeApi,
    private val personalizeRecommendKrApi: PersonalizeRecommendKrApi,
    private val quickVisitInfoApi: QuickVisitInfoApi
) {

    /**
     * Holds the constructor's recommendApi; the rent flow reaches it only through this property,
     * which fetchRentRecommend passes on to RentRecommendDataResult.
     */
    private val rentRecommendApi = recommendApi

    /**
     * Looks up the detail of the single property propertyCd, then asks for rent recommendations
     * based on it. Any codes in historyProperties are removed from the recommendations before
     * their list data is fetched.
     */
    fun fetchRentRecommend(historyProperties: ArrayList<String>, propertyCd: String) =
        RentRecommendDataResult(
            propertyListApi = propertyListApi,
            propertyListRequestDto = PropertyListRequestDto().apply {
                // Only the one propertyCd is added, so the detail task looks up exactly the
                // property the recommendation starts from; the remaining fixed flags are sent to
                // the property list API as they stand.
                type.add("040")
                this.propertyCd.add(propertyCd)
                page = "1"
                gik = "1"
                nayoseKbn = "0"
            },
            recommendApi = rentRecommendApi,
            historyProperties = historyProperties
        ).liveData

    /**
     * Passes the result of ParamUtil.copyPropertyListRequestDto rather than the caller's dto,
     * because NewArrivalRecommendDataResult overwrites page, sort, gik, count and other fields on
     * the dto it is given.
     */
    fun fetchNewArrivalRecommend(propertyListRequestDto: PropertyListRequestDto) =
        NewArrivalRecommendDataResult(
            propertyListApi = propertyListApi,
            propertyListRequestDto = ParamUtil.copyPropertyListRequestDto(propertyListRequestDto),
            quickVisitInfoApi = quickVisitInfoApi
        ).liveData

    /**
     * uuId and dropProperties are not used for the first request; they are carried into the
     * personalize request built after the detail lookup succeeds.
     */
    fun fetchKrRecommend(
        uuId: String,
        historyDto: BaibaiHistoryDto,
        dropProperties: List<String>
    ) = KrRecommendDataResult(
        propertyListApi = propertyListApi,
        propertyListRequestDto = PropertyListRequestDto().apply {
            // The type and project code from the history entry make the detail lookup target the
            // property that history entry refers to.
            type.add(historyDto.shubetsu)
            projectCd.add(historyDto.projectCd)
            gik = "1"
        },
        personalizeRecommendKrApi = personalizeRecommendKrApi,
        historyDto = historyDto,
        uuId = uuId,
        dropProperties = dropProperties
    ).liveData

    /**
     * Runs three requests in order: property detail, then a rent recommendation post keyed on the
     * detail's bukkenCd, then a property list for the recommended codes. A null reply at any step
     * ends the chain with an empty Success instead of an error.
     */
    class RentRecommendDataResult(
        private val propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
        private val recommendApi: RentRecommendOdanPersonalizeApi,
        historyProperties: ArrayList<String>
    ) {

        /**
         * Declared above the init block so it is already initialized when the request starts;
         * Kotlin runs property initializers and init blocks in source order.
         */
        val liveData = MutableLiveData<Result<RecommendData>>().apply {
            value = Result.Loading.loading
        }

        /**
         * Starts the chain as soon as the object is constructed. historyProperties is handed to
         * the callback because the constructor parameter is not kept as a property.
         */
        init {
            propertyListApi.createPropertyListDetailTask(
                PropertyListDetailTaskCallback(historyProperties),
                propertyListRequestDto.toParam()
            )
        }

        /**
         * An inner class so that it and its nested callbacks can write the outer liveData. It
         * holds historyProperties until the recommendation reply arrives and the list is filtered.
         */
        private inner class PropertyListDetailTaskCallback(val historyProperties: ArrayList<String>) :
            ApiTask.Callback<PropertyListDetailResponseDto> {
            override fun onSuccess(dto: PropertyListDetailResponseDto?) {
                // A null detail reply is reported as a successful empty RecommendData, so
                // observers see no recommendations rather than an error.
                if (dto != null) {
                    // Sends a single InputBukken containing a single Bukken whose bc is the
                    // detail's bukkenCd.
                    recommendApi.post(
                        RentRecommendTaskCallback(),
                        RentRecommendOdanPersonalizeRequestDto(
                            inputBukkens = listOf(
                                RentRecommendOdanPersonalizeRequestDto.InputBukken(
                                    bukkens = mutableListOf(
                                        RentRecommendOdanPersonalizeRequestDto.Bukken(
                                            bc = dto.bukkenCd
                                        )
                                    )
                                )
                            )
                        ).toParam()
                    )
                } else {
                    liveData.value = Result.Success(RecommendData())
                }
            }

            /**
             * Writes nothing, so liveData stays at the loading value it was given at construction.
             */
            override fun onCancelled() {
            }

            /**
             * errorCode and archError are not inspected; every failure of this step is reported
             * the same way, by passing code 1 and liveData to SharedHelpers.setErrorResult.
             */
            override fun onError(errorCode: Int, archError: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }

            /**
             * Nested inside the detail callback so it can read historyProperties, and it is
             * created only after the detail request has succeeded.
             */
            private inner class RentRecommendTaskCallback :
                ApiTask.Callback<RentRecommendOdanPersonalizeResponseDto> {
                override fun onSuccess(dto: RentRecommendOdanPersonalizeResponseDto?) {
                    if (dto != null) {
                        // Uses only the first contents entry and drops every bukken whose code is
                        // in historyProperties. It then keeps at most 20, counting after the
                        // filter. For example, 25 returned with 3 in the history leaves 22, of
                        // which the first 20 are kept. A null at any point in the chain yields an
                        // empty list.
                        val recommendBukken = dto.contents?.firstOrNull()
                            ?.bukkens
                            ?.filter { bukken ->
                                historyProperties.contains(bukken.bukkenCd).not()
                            }
                            ?.take(20) ?: emptyList()
                        // With nothing left after filtering, no list request is made and an empty
                        // Success is published.
                        if (recommendBukken.isEmpty()) {
                            liveData.value = Result.Success(RecommendData())
                        } else {
                            // Fetches list data for all kept codes in one request; the callback
                            // keeps recommendBukken so it can restore recommendation order and
                            // read the pict data.
                            propertyListApi.createPropertyListTask(
                                PropertyListTaskCallback(recommendBukken),
                                PropertyListRequestDto().apply {
                                    type.add("040")
                                    // Replaces the default propertyCd list with a new ArrayList of
                                    // the kept codes, in recommendation order.
                                    propertyCd = recommendBukken.mapTo(ArrayList()) { it.bukkenCd }
                                    page = "1"
                                    gik = "1"
                                    photo = "2"
                                    nayoseKbn = "0"
                                }.toParam()
                            )
                        }
                    } else {
                        liveData.value = Result.Success(RecommendData())
                    }
                }

                override fun onCancelled() {
                }

                override fun onError(errorCode: Int, archError: Int) {
                    SharedHelpers.setErrorResult(1, liveData)
                }
            }

            /**
             * Receives the filtered recommendations so the output follows the recommender's order
             * and can take pict fields, which the list reply does not carry.
             */
            private inner class PropertyListTaskCallback(private val recommendBukken: List<RentRecommendOdanPersonalizeResponseDto.Bukken>) :
                ApiTask.Callback<PropertyListResponseDto> {

                override fun onSuccess(dto: PropertyListResponseDto?) {
                    // ruleId is set before the null check, so a null list reply still publishes
                    // this ruleId with empty lists. Other empty paths use RecommendData() with a
                    // null ruleId.
                    val recommendData = RecommendData(
                        ruleId = "FAA00200"
                    )
                    if (dto != null) {
                        // Walks the recommendations rather than the list reply: a code with no
                        // matching item is skipped, and when codes repeat in the reply the first
                        // match is used. A Property and its item are added together, so properties
                        // and items stay index-aligned.
                        recommendBukken.forEach { bukken ->
                            dto.item.find { it.bukkenCd == bukken.bukkenCd }?.let { item ->
                                recommendData.properties.add(
                                    RecommendData.Property().apply {
                                        propertyCd = bukken.bukkenCd
                                        imageUrl = item.kanigazoB
                                        type = "040"
                                        typeName = "賃貸"
                                        // pictName and pictId both come from the first pict and
                                        // are null when picts is null or empty.
                                        pictName = bukken.picts?.firstOrNull()?.name
                                        price = item.getsugaku
                                        managementExpense = item.kanrihi
                                        // Joins layout and area as "madori / menseki", shortening
                                        // the area with shortenSquareMeters and passing each part
                                        // through orDash on its own.
                                        area =
                                            "${item.madori.orDash()} / ${item.menseki.shortenSquareMeters().orDash()}"
                                        access = item.kotsu
                                        pictId = bukken.picts?.firstOrNull()?.id
                                    }
                                )
                                recommendData.items.add(item)
                            }
                        }
                    }
                    // Reached whether or not dto was null, so this step always ends in Success.
                    liveData.value = Result.Success(recommendData)
                }

                override fun onCancelled() {
                }

                override fun onError(errorCode: Int, archError: Int) {
                    SharedHelpers.setErrorResult(1, liveData)
                }
            }
        }
    }

    /**
     * Makes one property list request whose settings depend on the first requested type. A result
     * whose first item has shubetsu "010" also makes one quick visit info request. Every Success
     * path goes through buildRecommendData, except the ones for a null list reply.
     */
    class NewArrivalRecommendDataResult(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
        private val quickVisitInfoApi: QuickVisitInfoApi
    ) {
        val liveData = MutableLiveData<Result<RecommendData>>().apply {
            value = Result.Loading.loading
        }

        init {
            // Reads type[0] without a size check, so callers must pass at least one type. A list
            // whose first type is "040" takes this branch even if more types follow.
            if (propertyListRequestDto.type[0] == "040") {
                propertyListRequestDto.page = "1"
                propertyListRequestDto.sort = "11"
                propertyListRequestDto.gik = "1"
                propertyListRequestDto.photo = "2"
                propertyListRequestDto.nayoseKbn = "1"
                propertyListRequestDto.touNayoseKbn = "0"
                // Sets count from NEW_ARRIVAL_ITEM_COUNT, overwriting whatever count the caller
                // had set.
                propertyListRequestDto.count = NEW_ARRIVAL_ITEM_COUNT.toString()
                propertyListApi.createPropertyListTask(
                    PropertyListRentTaskCallback(),
                    propertyListRequestDto.toParam()
                )
            } else {
                // This branch sets only sort, gik, page and count, so the caller's photo,
                // nayoseKbn and touNayoseKbn are sent unchanged.
                propertyListRequestDto.sort = "11"
                propertyListRequestDto.gik = "1"
                propertyListRequestDto.page = "1"
                propertyListRequestDto.count = NEW_ARRIVAL_ITEM_COUNT.toString()
                // Picks the ruleId from the request, not the reply. For example, ["010","011"]
                // gives "AAA009N0", ["010"] gives "MAA009N0" and ["011"] gives "KAA009N0".
                // Multi-type lists starting with "040" never get here.
                val ruleId = when {
                    propertyListRequestDto.type.size > 1 -> "AAA009N0"
                    else -> {
                        if (propertyListRequestDto.type[0] == "010") {
                            "MAA009N0"
                        } else {
                            "KAA009N0"
                        }
                    }
                }
                propertyListApi.createPropertyListTask(
                    PropertyListKrTaskCallback(ruleId),
                    propertyListRequestDto.toParam()
                )
            }
        }

        /**
         * The rent branch always uses ruleId "FAA009N0" and never asks for quick visit info.
         */
        inner class PropertyListRentTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(dto: PropertyListResponseDto?) {
                if (dto != null) {
                    buildRecommendData(dto, "FAA009N0", null)
                } else {
                    liveData.value = Result.Success(RecommendData())
                }
            }

            override fun onCancelled() {
            }

            override fun onError(errorCode: Int, archError: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }
        }

        /**
         * Carries the ruleId chosen in init through to buildRecommendData or to the quick visit
         * step.
         */
        inner class PropertyListKrTaskCallback(private val ruleId: String) :
            ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(dto: PropertyListResponseDto?) {
                if (dto != null) {
                    // Decides by the first item only. When it has shubetsu "010", the projectCd of
                    // every item is sent, including items of other types. An empty item list skips
                    // the lookup and builds an empty result.
                    if (dto.item.firstOrNull()?.shubetsu == "010") {
                        quickVisitInfoApi.createQuickVisitInfoTask(
                            QuickVisitInfoTaskCallback(ruleId, dto),
                            QuickVisitInfoRequestDto(dto.item.map { it.projectCd }).toParam()
                        )
                    } else {
                        buildRecommendData(dto, ruleId, null)
                    }
                } else {
                    liveData.value = Result.Success(RecommendData())
                }
            }

            override fun onCancelled() {
            }

            override fun onError(errorCode: Int, archError: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }
        }

        /**
         * Holds the list reply so the result can be built once quick visit info arrives, or
         * without it when that lookup returns nothing.
         */
        inner class QuickVisitInfoTaskCallback(
            private val ruleId: String,
            private val propertyListResponseDto: PropertyListResponseDto
        ) : ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onSuccess(dto: QuickVisitInfoResponseDto?) {
                if (dto != null) {
                    // Success with data is the only path that passes quick visit info, so only
                    // here can quickVisitUrl be filled.
                    buildRecommendData(propertyListResponseDto, ruleId, dto)
                } else {
                    buildRecommendData(propertyListResponseDto, ruleId, null)
                }
            }

            override fun onCancelled() {
            }

            /**
             * A failed lookup does not fail the result: it still builds from the list reply, with
             * no quick visit URLs. Cancellation leaves liveData at loading.
             */
            override fun onError(errorCode: Int, archError: Int) {
                buildRecommendData(propertyListResponseDto, ruleId, null)
            }
        }

        /**
         * Maps every list item in order, so properties and items have the same size and order.
         * Items are not filtered or matched, unlike the rent and Kr flows.
         */
        private fun buildRecommendData(
            propertyListResponseDto: PropertyListResponseDto,
            ruleId: String,
            quickVisitInfoResponseDto: QuickVisitInfoResponseDto?
        ) {
            liveData.value = Result.Success(
                RecommendData(
                    ruleId = ruleId,
                ).apply {
                    properties = propertyListResponseDto.item.map { item ->
                        RecommendData.Property().apply {
                            // Each known shubetsu picks its own price field and area format. Any
                            // other code, null included, falls to the else branch.
                            when (item.shubetsu) {
                                "021" -> {
                                    typeName = "中古一戸建て"
                                    this.price = item.kakaku
                                    this.area =
                                        "${item.madori.orDash()} / ${item.chikunen.orDash()}"
                                }
                                "010" -> {
                                    typeName = "新築マンション"
                                    this.price = item.msIchiranKakakuDisp
                                    this.area = item.madori.orDash()
                                    // Matches quick visit entries to the item by projectCd; with
                                    // no match or no reply the URL stays null.
                                    this.quickVisitUrl = quickVisitInfoResponseDto?.resultList
                                        ?.find { it.projectCd == item.projectCd }?.sokujiYoyakuUrl
                                }
                                "040" -> {
                                    typeName = "賃貸"
                                    this.price = item.getsugaku
                                    this.managementExpense = item.kanrihi
                                    this.area =
                                        "${item.madori.orDash()} / ${item.menseki.shortenSquareMeters().orDash()}"
                                }
                                "011" -> {
                                    typeName = "中古マンション"
                                    this.price = item.kakaku
                                    this.area =
                                        "${item.madori.orDash()} / ${item.chikunen.orDash()}"
                                }
                                "020" -> {
                                    // Area for "020" comes from menseki through
                                    // convertTsuboToSquareMeter, while "040" uses
                                    // shortenSquareMeters on the same field.
                                    typeName = "新築一戸建て"
                                    this.price = item.kakaku
                                    this.area =
                                        "${item.madori.orDash()} / ${
                                            SuumoStringUtil.convertTsuboToSquareMeter(item.menseki).orDash()
                                        }"
                                }
                                else -> {
                                    typeName = "土地"
                                    this.price = item.kakaku
                                    this.area =
                                        SuumoStringUtil.convertTsuboToSquareMeter(item.tochiMenseki).orDash()
                                }
                            }
                            // Code "040" items are identified by bukkenCd and all others by
                            // projectCd, so propertyCd holds different kinds of codes depending on
                            // type.
                            this.propertyCd = if (item.shubetsu == "040") {
                                item.bukkenCd
                            } else {
                                item.projectCd
                            }
                            type = item.shubetsu
                            imageUrl = item.kanigazoB
                            this.access = item.kotsu
                        }
                    }.toMutableList()
                    items = propertyListResponseDto.item
                }
            )
        }

        companion object {
            /**
             * Sent as the count on both branches of the new-arrival request.
             */
            private const val NEW_ARRIVAL_ITEM_COUNT = 20
        }
    }

    /**
     * Runs three requests in order: property detail, then a personalize recommend post that sends
     * uuId and dropProperties, then a property list for the recommended nc codes. Each later step
     * is an anonymous callback nested in the one before.
     */
    class KrRecommendDataResult(
        private val propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
        private val personalizeRecommendKrApi: PersonalizeRecommendKrApi,
        historyDto: BaibaiHistoryDto,
        private val uuId: String,
        private val dropProperties: List<String>
    ) {
        /**
         * Initialized before the init block, which starts the first request.
         */
        val liveData = MutableLiveData<Result<RecommendData>>().apply {
            value = Result.Loading.loading
        }

        init {
            propertyListApi.createPropertyListDetailTask(
                object :
                    ApiTask.Callback<PropertyListDetailResponseDto> {
                    override fun onSuccess(dto: PropertyListDetailResponseDto?) {
                        if (dto != null) {
                            // The request carries the detail's codes as nc, ar and se.
                            // dropProperties goes in filterParameters so those bukken IDs can be
                            // excluded from the reply.
                            val personalizeRequestDto = PersonalizeRecommendKrRequestDto(
                                uuId = uuId,
                                inputBukkens = listOf(
                                    PersonalizeRecommendKrRequestDto.InputBukken(
                                        bukkens = mutableListOf(
                                            PersonalizeRecommendKrRequestDto.InputBukkenInfo(
                                                nc = dto.projectCd,
                                                ar = dto.areaCd,
                                                se = dto.shubetsu
                                            )
                                        )
                                    )
                                ),
                                filterParameters = listOf(
                                    PersonalizeRecommendKrRequestDto.FilterParameter(
                                        dropBukkens = dropProperties
                                    )
                                )
                            )

                            // This API is given the request dto itself, whereas the other requests
                            // are sent as toParam() output.
                            personalizeRecommendKrApi.post(
                                object :
                                    ApiTask.Callback<PersonalizeRecommendKrResponseDto> {
                                    override fun onSuccess(recommendDto: PersonalizeRecommendKrResponseDto?) {
                                        val recommendBukken =
                                            recommendDto?.contents?.firstOrNull()?.bukkens
                                        // A null reply, missing contents or an empty bukken list
                                        // all publish an empty Success, and no list request is
                                        // made.
                                        if (recommendBukken.isNullOrEmpty()) {
                                            liveData.value = Result.Success(RecommendData())
                                        } else {
                                            // The list request always asks for the four fixed
                                            // types, whatever the history entry's shubetsu was, so
                                            // only items of those types can match.
                                            val dtoIncludeItemsWithChangedImages =
                                                PropertyListRequestDto().apply {
                                                    type.addAll(
                                                        listOf(
                                                            "011",
                                                            "020",
                                                            "021",
                                                            "030"
                                                        )
                                                    )
                                                    // Reads the same first contents entry as
                                                    // recommendBukken and asks for every recommended nc
                                                    // in one request.
                                                    projectCd.addAll(
                                                        recommendDto?.contents?.firstOrNull()?.bukkens?.map { bukken ->
                                                            bukken.nc
                                                        } ?: emptyList()
                                                    )
                                                    gik = "1"
                                                }
                                            propertyListApi.createPropertyListTask(
                                                object :
                                                    ApiTask.Callback<PropertyListResponseDto> {
                                                    override fun onSuccess(listDto: PropertyListResponseDto?) {
                                                        if (listDto == null) {
                                                            liveData.value =
                                                                Result.Success(RecommendData())
                                                        } else {
                                                            // ruleId comes from the reply's meta.recommendId and
                                                            // requestId from the request that was sent, so the
                                                            // result ties back to that call.
                                                            val recommendData = RecommendData(
                                                                ruleId = recommendDto?.meta?.recommendId,
                                                                requestId = personalizeRequestDto.requestId
                                                            ).apply {
                                                                // Walks the recommendations in order and pairs each
                                                                // with the first list item whose projectCd equals
                                                                // its nc. Unmatched recommendations are skipped, and
                                                                // properties and items stay index-aligned.
                                                                recommendDto?.contents?.firstOrNull()?.bukkens?.forEach { bukken ->
                                                                    listDto.item.firstOrNull { it.projectCd == bukken.nc }
                                                                        ?.let { item ->
                                                                            this.properties.add(
                                                                                RecommendData.Property().apply {
                                                                                    propertyCd =
                                                                                        bukken.nc
                                                                                    imageUrl =
                                                                                        item.kanigazoB
                                                                                    price =
                                                                                        item.kakaku
                                                                                    access =
                                                                                        item.kotsu
                                                                                    type =
                                                                                        item.shubetsu
                                                                                    // Only "011", "020" and "021" have branches; "030"
                                                                                    // and any other code take the else branch.
                                                                                    // managementExpense and quickVisitUrl are never set
                                                                                    // in this flow.
                                                                                    when (item.shubetsu) {
                                                                                        "011" -> {
                                                                                            typeName =
                                                                                                "中古マンション"
                                                                                            area =
                                                                                                "${item.madori.orDash()} / ${
                                                                                                    item.chikunen.orDash()
                                                                                                }"
                                                                                        }
                                                                                        "020" -> {
                                                                                            typeName =
                                                                                                "新築一戸建て"
                                                                                            area =
                                                                                                "${item.madori.orDash()} / ${
                                                                                                    SuumoStringUtil
                                                                                                        .convertTsuboToSquareMeter(item.menseki)
                                                                                                        .orDash()
                                                                                                }"
                                                                                        }
                                                                                        "021" -> {
                                                                                            typeName =
                                                                                                "中古一戸建て"
                                                                                            area =
                                                                                                "${item.madori.orDash()} / ${
                                                                                                    item.chikunen.orDash()
                                                                                                }"
                                                                                        }
                                                                                        else -> {
                                                                                            typeName =
                                                                                                "土地"
                                                                                            area =
                                                                                                SuumoStringUtil
                                                                                                    .convertTsuboToSquareMeter(item.tochiMenseki)
                                                                                                    .orDash()
                                                                                        }
                                                                                    }
                                                                                }
                                                                            )
                                                                            this.items.add(item)
                                                                        }
                                                                }
                                                            }
                                                            liveData.value =
                                                                Result.Success(recommendData)
                                                        }
                                                    }

                                                    override fun onCancelled() {
                                                    }

                                                    override fun onError(
                                                        errorCode: Int,
                                                        archError: Int
                                                    ) {
                                                        // A failed list request reports an error even though
                                                        // recommendations were already received.
                                                        SharedHelpers.setErrorResult(1, liveData)

                                                    }
                                                }, dtoIncludeItemsWithChangedImages.toParam()
                                            )
                                        }
                                    }

                                    // Writes nothing, so liveData stays at loading.
                                    override fun onCancelled() {
                                    }

                                    override fun onError(errorCode: Int, archError: Int) {
                                        SharedHelpers.setErrorResult(1, liveData)

                                    }
                                }, personalizeRequestDto
                            )
                        } else {
                            liveData.value = Result.Success(RecommendData())
                        }
                    }

                    override fun onCancelled() {
                    }

                    // A failed detail lookup reports code 1 before any recommendation request is
                    // made.
                    override fun onError(errorCode: Int, archError: Int) {
                        SharedHelpers.setErrorResult(1, liveData)

                    }
                }, propertyListRequestDto.toParam()
            )
        }
    }

    /**
     * The common result of all three flows. requestId is set only by the Kr flow, and an empty
     * RecommendData() has a null ruleId. Every flow fills properties and items as parallel lists,
     * one Property per list item.
     */
    data class RecommendData(
        val requestId: String? = null,
        var ruleId: String? = null,
        var properties: MutableList<Property> = mutableListOf(),
        var items: MutableList<PropertyListResponseDto.Item> = mutableListOf()
    ) {
        /**
         * Every field is nullable because each flow fills only some of them. pictId and pictName
         * are set only by the rent recommendation flow, and quickVisitUrl only for "010" items in
         * the new-arrival flow.
         */
        data class Property(
            var propertyCd: String? = null,
            var imageUrl: String? = null,
            var type: String? = null,
            var typeName: String? = null,
            var price: String? = null,
            var pictId: String? = null,
            var pictName: String? = null,
            var managementExpense: String? = null,
            var area: String? = null,
            var access: String? = null,
            var quickVisitUrl: String? = null
        )
    }
}
