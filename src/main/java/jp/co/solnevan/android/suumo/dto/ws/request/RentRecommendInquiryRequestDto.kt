package jp.co.solnevan.android.suumo.dto.ws.request

import android.content.Context
import api.ApiRequest
import jp.co.solnevan.android.suumo.api.service.rent.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.dto.RequestDto
import json.FromJson
import json.JsonName
import json.ToJson

data class RentRecommendInquiryRequestDto(
    @JsonName(name = "uu_id") val uuId: String?,
    @JsonName(name = "page_id") val pageId: String,
    @JsonName(name = "input_bukkens") val inputBukkens: List<InputBukkensItem>,
    @Transient val screenType: ScreenTypeInterface = ScreenType.ERROR,
    @JsonName(name = "count_parameters") val countParameters: List<CountParametersItem> = screenType.countParameters(),
    @JsonName(name = "filter_parameters") val filterParameters: List<String> = listOf(),
) : RequestDto {
    enum class ScreenType(val pageId: String, private val rawCountAndControllerList: List<CountAndController>) : ScreenTypeInterface{
        CONFIRM(
            "06-HON-040-INQX-0004",
            listOf(
                CountAndController(RentRecommendInquiryApi.ContentsType.HISTORY, 0, 30, 20),
                CountAndController(RentRecommendInquiryApi.ContentsType.MYLIST, 1, 0, 0),
                CountAndController(RentRecommendInquiryApi.ContentsType.RECOMMEND, 2, 0, 0),
            )
        ),
        FINISH(
            "06-HON-040-INQX-0005",
            listOf(
                CountAndController(RentRecommendInquiryApi.ContentsType.MYLIST, 0, 20, 5),
                CountAndController(RentRecommendInquiryApi.ContentsType.RECOMMEND, 1,20, 5),
                CountAndController(RentRecommendInquiryApi.ContentsType.HISTORY, 2, 0, 0),
            )
        ),
        /**
         * Empty page id and entry list, so its count parameters and controller are both empty.
         */
        ERROR("", listOf())
        ;

        companion object {
            /**
             * 閲覧履歴の上限
             */
            const val CONFIRM_HIST_MAX = 10
        }

        override fun controller(): Controller = CountAndController.controller(countAndControllers)

        override fun countParameters(): List<CountParametersItem> = CountAndController.countParameters(countAndControllers)

        /**
         * Sorted by priority on every access, so the controller counts and count_parameters always
         * come out in priority order, whatever order the entries are declared in.
         */
        private val countAndControllers get() = rawCountAndControllerList.sortedBy { it.priority }
    }
    interface ScreenTypeInterface {
        fun controller(): Controller
        fun countParameters(): List<CountParametersItem>
    }

    data class InputBukkensItem(
        @JsonName(name = "bukken_type") val bukkenType: BukkenType,
        @JsonName(name = "bukkens") val bukkens: List<BukkensItem>?
    ) {
        /**
         * Lets Java callers omit the trailing defaulted arguments.
         */
        data class BukkensItem @JvmOverloads constructor(
            @JsonName(name = "bc") val bc: String,
            @JsonName(name = "mylist_register_datetime") val mylistRegisterDatetime: String? = null,
            @JsonName(name = "se") val se: String = "040",
        )
    }

    enum class BukkenType(val rawValue: String) {
        CV("cv"),
        MYLIST("mylist"),
        ERROR("");

        object TypeAdapter {
            @ToJson fun toJson(bukkenType: BukkenType): String = bukkenType.rawValue
            @FromJson fun fromJson(jsonValue: String): RentRecommendInquiryApi.ContentsType = RentRecommendInquiryApi.ContentsType.values().find { it.value == jsonValue } ?: RentRecommendInquiryApi.ContentsType.ERROR
        }
    }

    data class CountParametersItem(
        @JsonName(name = "contents_type") val contentsType: RentRecommendInquiryApi.ContentsType,
        @JsonName(name = "count") val count: String,
        @JsonName(name = "priority") val priority: String,
    )

    data class Controller(
        @JsonName(name = "count") val count: List<String>,
    )

    data class CountAndController(
        val contentsType: RentRecommendInquiryApi.ContentsType,
        val priority: Int,
        val count: Int,
        val control: Int,
    ) {
        companion object {
            /**
             * One control value per entry, in the order given. For CONFIRM, sorted, this yields
             * ["20", "0", "0"]; for FINISH, ["5", "5", "0"].
             */
            fun controller(countAndControllers: List<CountAndController>): Controller = Controller(countAndControllers.map { it.control.toString() })
            fun countParameters(countAndControllers: List<CountAndController>): List<CountParametersItem> {
                return countAndControllers.map {
                    // Count and priority are sent as strings. CONFIRM's HISTORY entry becomes
                    // count "30", priority "0".
                    CountParametersItem(
                        it.contentsType,
                        it.count.toString(),
                        it.priority.toString()
                    )
                }
            }
        }
    }

    /**
     * Page id and count_parameters both follow from the given screen type, so they stay consistent
     * with the controller.
     */
    constructor(context: Context, bc: List<String>, screenType: ScreenType) : this (
        Companion.uuIdFromContext(context),
        screenType.pageId,
        Companion.inputBukkens(context, bc),
        screenType
    )

    // Wraps fixed count parameters and controller in an ad-hoc screen type
    constructor(
        uuId: String?,
        pageId: String,
        inputBukkens: List<InputBukkensItem>,
        countParameters: List<CountParametersItem>,
        controller: Controller,
    ) : this(
        uuId,
        pageId,
        inputBukkens,
        object : ScreenTypeInterface {
            // Returns the captured list, which the primary constructor's default then copies into
            // count_parameters.
            override fun countParameters(): List<CountParametersItem> = countParameters

            override fun controller(): Controller = controller
        }
    )

    override fun toParam(): List<ApiRequest.Param2> {
        // ERROR is the default screen type, so it marks a request built without one. The ad-hoc
        // screen type from the secondary constructor is not ERROR and passes this check.
        if (screenType == ScreenType.ERROR) throw UninitializedPropertyAccessException("screenType")
        val moshi = Companion.createMoshi()
        return listOf(
            ApiRequest.Param2("query", moshi.adapter(RentRecommendInquiryRequestDto::class.java).toJson(this)),
            ApiRequest.Param2("controller", moshi.adapter(Controller::class.java).toJson(screenType.controller())),
        )
    }

    /** 終わったら消す */
    @Deprecated("終わったら消す")
    fun toParamDebug(): List<String> {
        if (screenType == ScreenType.ERROR) throw UninitializedPropertyAccessException("screenType")
        val moshi = Companion.createMoshi()
        return listOf(
            "query=" + moshi.adapter(RentRecommendInquiryRequestDto::class.java).toJson(this),
            "controller=" + moshi.adapter(Controller::class.java).toJson(screenType.controller()),
        )
    }

    companion object

    /**
     * True only when no uu_id is set.
     */
    @Suppress("KotlinConstantConditions")
    val isInvalid get() = uuId == null
}
