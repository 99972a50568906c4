/*
 * Builds the request for the rent recommendation inquiry API and turns it into two parameters with
 * Moshi: "query" carries this object as JSON and "controller" carries a separate list of control
 * values. A screen type supplies both the per-content count parameters, which become a JSON field,
 * and the controller, which is produced only when parameters are built. The enum screen types take
 * their values from fixed tables sorted by priority. The second constructor wraps caller-given
 * lists in an anonymous screen type instead.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry

import android.content.Context
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * Because screenType is a primary-constructor property, it takes part in equals and hashCode even
 * though it is left out of JSON, so two requests built through the ad-hoc constructor with equal
 * content still differ by their anonymous screen types.
 */
data class RentRecommendInquiryRequestDto(
    @Json(name = "uu_id") val uuId: String?,
    @Json(name = "page_id") val pageId: String,
    @Json(name = "input_bukkens") val inputBukkens: List<InputBukkensItem>,
    // Moshi's reflective adapter needs a default for a transient parameter; every constructor passes its own.
    @Transient val screenType: ScreenTypeInterface = ScreenType.CONFIRM,
    @Json(name = "count_parameters") val countParameters: List<CountParametersItem> = screenType.countParameters(),
    @Json(name = "filter_parameters") val filterParameters: List<String> = listOf(),
) : RequestDto {
    /**
     * Each entry holds content type, priority, count and control, in that order, so CONFIRM asks
     * for 30 history items with control 20 and zero of the others.
     */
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
        ;

        companion object {
            /**
             * 閲覧履歴の上限
             */
            const val CONFIRM_HIST_MAX = 10
        }

        /**
         * For FINISH this yields controls ["5", "5", "0"] in the order MYLIST, RECOMMEND, HISTORY.
         */
        override fun controller(): Controller = CountAndController.controller(countAndControllers)

        /**
         * For CONFIRM this yields HISTORY with count "30" and priority "0", then MYLIST with "0"
         * and "1", then RECOMMEND with "0" and "2".
         */
        override fun countParameters(): List<CountParametersItem> = CountAndController.countParameters(countAndControllers)

        /**
         * Re-sorted on every access; sortedBy is stable and both tables are already listed by
         * priority, so their written order is kept.
         */
        private val countAndControllers get() = rawCountAndControllerList.sortedBy { it.priority }
    }
    interface ScreenTypeInterface {
        fun controller(): Controller
        fun countParameters(): List<CountParametersItem>
    }

    data class InputBukkensItem(
        @Json(name = "bukken_type") val bukkenType: BukkenType,
        @Json(name = "bukkens") val bukkens: List<BukkensItem>?
    ) {
        data class BukkensItem @JvmOverloads constructor(
            @Json(name = "bc") val bc: String,
            @Json(name = "mylist_register_datetime") val mylistRegisterDatetime: String? = null,
            @Json(name = "se") val se: String = "040",
        )
    }

    enum class BukkenType(val rawValue: String) {
        CV("cv"),
        MYLIST("mylist"),
        ERROR("");

        object TypeAdapter {
            @ToJson fun toJson(bukkenType: BukkenType): String = bukkenType.rawValue
            /**
             * A string that matches no rawValue becomes ERROR instead of failing the parse.
             */
            @FromJson fun fromJson(jsonValue: String): BukkenType = BukkenType.values().find { it.rawValue == jsonValue } ?: BukkenType.ERROR
        }
    }

    data class CountParametersItem(
        @Json(name = "contents_type") val contentsType: RentRecommendInquiryApi.ContentsType,
        @Json(name = "count") val count: String,
        @Json(name = "priority") val priority: String,
    )

    /**
     * Not a field of the request, so it never appears inside the query JSON, only in its own
     * parameter.
     */
    data class Controller(
        @Json(name = "count") val count: List<String>,
    )

    data class CountAndController(
        val contentsType: RentRecommendInquiryApi.ContentsType,
        val priority: Int,
        val count: Int,
        val control: Int,
    ) {
        companion object {
            /**
             * Controls keep the input list's order, so callers pass an already sorted list.
             */
            fun controller(countAndControllers: List<CountAndController>): Controller = Controller(countAndControllers.map { it.control.toString() })
            fun countParameters(countAndControllers: List<CountAndController>): List<CountParametersItem> {
                return countAndControllers.map {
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
     * The page id comes from the screen type, count parameters fall back to the screen type's
     * defaults, and filter parameters stay empty.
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
            // The primary constructor's default reads this back, so the countParameters field ends
            // up equal to the list passed here.
            override fun countParameters(): List<CountParametersItem> = countParameters

            override fun controller(): Controller = controller
        }
    )

    override fun toParam(): List<ApiTask.Param> {
        val moshi = Companion.createMoshi()
        return listOf(
            ApiTask.Param("query", moshi.adapter(RentRecommendInquiryRequestDto::class.java).toJson(this)),
            ApiTask.Param("controller", moshi.adapter(Controller::class.java).toJson(screenType.controller())),
        )
    }

    /** 終わったら消す */
    @Deprecated("終わったら消す")
    fun toParamDebug(): List<String> {
        // Builds the same two values as toParam, joined as "name=value" strings.
        val moshi = Companion.createMoshi()
        return listOf(
            "query=" + moshi.adapter(RentRecommendInquiryRequestDto::class.java).toJson(this),
            "controller=" + moshi.adapter(Controller::class.java).toJson(screenType.controller()),
        )
    }

    /**
     * Left empty so that uuIdFromContext, inputBukkens and createMoshi, called through Companion
     * above, can be attached to it as extensions.
     */
    companion object

    /**
     * A request with no uu_id counts as invalid; the other fields are not checked.
     */
    fun isInvalid() = uuId == null
}
