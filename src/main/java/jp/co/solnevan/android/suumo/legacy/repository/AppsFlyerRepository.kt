/*
 * Builds AppsFlyer in-app event payloads from property search requests, list responses and detail
 * responses, and sends each one through the AppsFlyerLib instance together with the held Context.
 * Each log method fills a HashMap of "af_" keys, derives the Criteo partner id from a type code,
 * and calls logEvent once. Price text from detail responses is parsed from yen strings with 億, 万
 * and 円 units into a BigDecimal, then rewritten in units of 10,000 yen. Add-to-cart and purchase
 * event names for a single type get a suffix chosen by the type and, for "010", by the visit type.
 * Nested objects hold the constant keys and values that the payloads share.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The only state is the Context passed to every logEvent call; the SDK instance is fetched on each
 * call through getAppsFlyerLib rather than stored.
 */
@OpenForTesting
class AppsFlyerRepository(private val mContext: Context) {

    /**
     * Sends af_list_view for one type. Type "040" switches the price source to rent, the content
     * ids to bukkenCd and the layout lookup to the rent table, and also adds af_building.
     */
    fun logListView(
        type: String,
        prefecture: String,
        requestDto: PropertyListRequestDto,
        properties: List<PropertyListResponseDto.Item>
    ) {
        val isRent = type == "040"
        // Index 0 of the chosen list is sent as the low bound and index 1 as the high bound, and a
        // missing end becomes "", so rent = ["5"] gives af_price_low "5" and af_price_hi "".
        val rentPrice = if (isRent) requestDto.rent else requestDto.price
        // Only the first three properties contribute content ids.
        val contentIds = properties.take(3).map { item ->
            if (isRent) item.bukkenCd else item.projectCd
        }
        // When there are no properties, af_content_id is sent as an empty string instead of an
        // empty list.
        val event = hashMapOf(
            "af_category" to type,
            "af_region" to prefecture,
            "af_param_10" to CriteoPartnerId.getPartnerId(type),
            "af_currency" to "JPY",
            "af_content_id" to if (contentIds.isEmpty()) "" else contentIds,
            "af_content_type" to "product",
            "af_price_hi" to rentPrice?.getOrNull(1).orEmpty(),
            "af_price_low" to rentPrice?.firstOrNull().orEmpty()
        )
        // af_floor is left out for type "030"; a null layout list still yields an empty list
        // through orEmpty.
        if (type != "030") {
            val roomLayouts = if (isRent) requestDto.rentRoomLayout else requestDto.roomLayout
            event["af_floor"] =
                roomLayouts.mapRoomLayouts(isRent).orEmpty()
        }
        if (isRent) {
            // Blank building codes are dropped, and getValue throws NoSuchElementException for a
            // code missing from buildingTypeOptions.
            event["af_building"] =
                requestDto.buildingType?.filter { it.isNotBlank() }
                    ?.map { b -> PropertyListConditionConstants.buildingTypeOptions.getValue(b).text }
                    .orEmpty()
        }
        getAppsFlyerLib().logEvent(mContext, "af_list_view", event)
    }

    /**
     * Multi-type variant that always uses price, projectCd and the non-rent layout table. A
     * one-element list sends af_category and af_param_10 as plain strings, while any other size
     * sends lists; an empty list sends empty lists.
     */
    fun logListViewByTypes(
        types: List<String>,
        prefecture: String,
        requestDto: PropertyListRequestDto,
        properties: List<PropertyListResponseDto.Item>
    ) {
        val price = requestDto.price
        val contentIds = properties.take(3).map { item ->
            item.projectCd
        }
        val event = hashMapOf(
            "af_category" to if (types.size == 1) types[0] else types,
            "af_region" to prefecture,
            "af_param_10" to if (types.size == 1) CriteoPartnerId.getPartnerId(types[0]) else CriteoPartnerId.getPartnerIds(
                types
            ),
            "af_currency" to "JPY",
            "af_content_id" to if (contentIds.isEmpty()) "" else contentIds,
            "af_content_type" to "product",
            "af_price_hi" to price?.getOrNull(1).orEmpty(),
            "af_price_low" to price?.firstOrNull().orEmpty()
        )
        // af_floor is skipped only when types is exactly ["030"], so an empty list still gets it.
        if (types.size != 1 || types[0] != "030") {
            event["af_floor"] =
                requestDto.roomLayout.mapRoomLayouts(false).orEmpty()
        }
        getAppsFlyerLib().logEvent(mContext, "af_list_view", event)
    }

    /**
     * Category and region come straight from the request as lists, and each type is mapped to its
     * partner id in order.
     */
    fun logMatchingListView(
        requestDto: MatchingPropertyListRequestDto,
        properties: List<MatchingPropertyListResponseDto.Item>
    ) {
        // A low of "1" and a high of "9999999" are sent as "", the same value the other list
        // events use for an absent bound; for example priceLow "1" and priceHigh "3000" give
        // af_price_low "" and af_price_hi "3000".
        val price = listOf(
            if (requestDto.priceLow == "1") "" else requestDto.priceLow,
            if (requestDto.priceHigh == "9999999") "" else requestDto.priceHigh
        )
        val contentIds = properties.take(3).map { item -> item.projectCd }
        val event = hashMapOf(
            "af_category" to requestDto.types,
            "af_region" to requestDto.prefectures,
            "af_param_10" to requestDto.types.map { CriteoPartnerId.getPartnerId(it) },
            "af_currency" to "JPY",
            "af_content_id" to if (contentIds.isEmpty()) "" else contentIds,
            "af_content_type" to "product",
            "af_price_hi" to price.getOrElse(1) { "" },
            "af_price_low" to price.getOrElse(0) { "" }
        )
        if (requestDto.types.size != 1 || requestDto.types.getOrNull(0) != "030") {
            // Blank layout codes are dropped, and getValue throws for a code not present in the
            // layouts map.
            event["af_floor"] = requestDto.roomLayout?.filter {
                it.isNotBlank() }?.map { MatchingPropertyListConditionConstants.layouts.getValue(it) }.orEmpty()
        }
        getAppsFlyerLib().logEvent(mContext, "af_list_view", event)
    }

    /**
     * getPartnerId throws IllegalStateException for any type other than its six codes, so only
     * those codes can be logged.
     */
    fun logSearch(type: String, prefecture: String) {
        getAppsFlyerLib().logEvent(
            mContext, "af_search", hashMapOf<String, Any>(
                "af_category" to type,
                "af_region" to prefecture,
                "af_param_10" to CriteoPartnerId.getPartnerId(type)
            )
        )
    }

    /**
     * Uses the same single-string-or-list rule as logListViewByTypes for category and partner id.
     */
    fun logSearchForTypes(prefecture: String, types: List<String>) {
        getAppsFlyerLib().logEvent(
            mContext, "af_search", hashMapOf(
                "af_category" to if (types.size == 1) types[0] else types,
                "af_region" to prefecture,
                "af_param_10" to if (types.size == 1) CriteoPartnerId.getPartnerId(types[0]) else CriteoPartnerId.getPartnerIds(
                    types
                )
            )
        )
    }

    fun logContentView(
        type: String,
        responseDto: PropertyListDetailResponseDto
    ) {
        // The region is the prefecture code looked up by name, or "" when findByName finds
        // nothing.
        val pref = Prefectures.findByName(responseDto.todofuken)?.code
        getAppsFlyerLib().logEvent(
            mContext, "af_content_view", hashMapOf<String, Any>(
                "af_category" to type,
                "af_region" to (pref ?: ""),
                "af_param_10" to CriteoPartnerId.getPartnerId(type),
                "af_currency" to Currency.JPY,
                "af_content_id" to if (type == "040") responseDto.bukkenCd else responseDto.projectCd,
                "af_price" to formatPriceText(type, responseDto),
                "af_content_type" to FacebookContentType.product
            )
        )
    }

    /**
     * Changes the event name only for type "010" in buildEventName; every other type ignores it.
     */
    enum class VisitType {
        Visit,
        QuickVisit,
    }

    /**
     * Sends the same fields as logContentView plus a quantity and an af_content item description.
     */
    fun logAddToWishlist(
        type: String,
        responseDto: PropertyListDetailResponseDto
    ) {
        val pref = Prefectures.findByName(responseDto.todofuken)?.code
        getAppsFlyerLib().logEvent(
            mContext,
            CustomEventName.addToWishlist,
            hashMapOf<String, Any>(
                "af_category" to type,
                "af_region" to (pref ?: ""),
                "af_param_10" to CriteoPartnerId.getPartnerId(type),
                "af_currency" to Currency.JPY,
                "af_content_id" to if (type == "040") responseDto.bukkenCd else responseDto.projectCd,
                "af_price" to formatPriceText(type, responseDto),
                "af_quantity" to "1",
                "af_content" to listOf(
                    JSONObject().apply {
                        put(CustomEventParameterName.id, if (type == "040") responseDto.bukkenCd else responseDto.projectCd)
                        put(CustomEventParameterName.quantity, 1)
                    }
                ).toString(),
                "af_content_type" to FacebookContentType.product
            )
        )
    }

    /**
     * Sends at most the first ten property codes, with af_price and af_quantity as parallel lists
     * holding a 1 for each code; for example type "010" with QuickVisit gives the ADD_TO_CART name
     * with suffix "918".
     */
    fun logAddToCart(
        type: String,
        propertyCds: List<String>,
        visitType: VisitType?
    ) {
        val filteredPropertyCds = propertyCds.take(10)
        val event = hashMapOf(
            "af_category" to type,
            "af_param_10" to CriteoPartnerId.getPartnerId(type),
            "af_currency" to Currency.JPY,
            "af_content_id" to filteredPropertyCds,
            "af_price" to List(filteredPropertyCds.size) { Price.one },
            "af_quantity" to List(filteredPropertyCds.size) { Quantity.one },
            "af_content_type" to FacebookContentType.product
        )
        getAppsFlyerLib().logEvent(
            mContext, buildEventName(AFInAppEventType.ADD_TO_CART, type, visitType), event
        )
    }

    /**
     * Unlike logAddToCart, the event name has no type suffix.
     */
    fun logAddToCartForTypes(
        types: List<String>,
        propertyCds: List<String>
    ) {
        val filteredPropertyCds = propertyCds.take(10)
        // types must not be empty: all() is true on an empty list and types[0] then throws.
        // Category is compared across every entry, so ["020", "020"] sends the single string
        // "020".
        val isSameCategory = types.all { type -> type == types[0] }
        val event = hashMapOf(
            "af_category" to if (isSameCategory) types[0] else types,
            "af_param_10" to if (isSameCategory) CriteoPartnerId.getPartnerId(types[0]) else CriteoPartnerId.getPartnerIds(
                types
            ),
            "af_currency" to Currency.JPY,
            "af_content_id" to filteredPropertyCds,
            "af_price" to List(filteredPropertyCds.size) { Price.one },
            "af_quantity" to List(filteredPropertyCds.size) { Quantity.one },
            "af_content_type" to FacebookContentType.product
        )
        getAppsFlyerLib().logEvent(
            mContext, AFInAppEventType.ADD_TO_CART, event
        )
    }

    /**
     * Same payload as logAddToCart plus af_receipt_id carrying requestNo.
     */
    fun logPurchase(
        type: String,
        propertyCds: List<String>,
        requestNo: String,
        visitType: VisitType?
    ) {
        val filteredPropertyCds = propertyCds.take(10)
        val event = hashMapOf(
            "af_category" to type,
            "af_param_10" to CriteoPartnerId.getPartnerId(type),
            "af_receipt_id" to requestNo,
            "af_currency" to Currency.JPY,
            "af_content_id" to filteredPropertyCds,
            "af_price" to List(filteredPropertyCds.size) { Price.one },
            "af_quantity" to List(filteredPropertyCds.size) { Quantity.one },
            "af_content_type" to FacebookContentType.product
        )
        getAppsFlyerLib().logEvent(
            mContext, buildEventName(AFInAppEventType.PURCHASE, type, visitType), event
        )
    }

    /**
     * Same rules as logAddToCartForTypes, including the non-empty types requirement, plus
     * af_receipt_id.
     */
    fun logPurchaseForTypes(
        requestNo: String,
        types: List<String>,
        propertyCds: List<String>
    ) {
        val filteredPropertyCds = propertyCds.take(10)
        val isSameCategory = types.all { type -> type == types[0] }
        val event = hashMapOf(
            "af_category" to if (isSameCategory) types[0] else types,
            "af_param_10" to if (isSameCategory) CriteoPartnerId.getPartnerId(types[0]) else CriteoPartnerId.getPartnerIds(
                types
            ),
            "af_receipt_id" to requestNo,
            "af_currency" to Currency.JPY,
            "af_content_id" to filteredPropertyCds,
            "af_price" to List(filteredPropertyCds.size) { Price.one },
            "af_quantity" to List(filteredPropertyCds.size) { Quantity.one },
            "af_content_type" to FacebookContentType.product
        )
        getAppsFlyerLib().logEvent(
            mContext, AFInAppEventType.PURCHASE, event
        )
    }

    object CustomEventName {
        const val addToWishlist = "af_add_to_wishlist"
    }

    object CustomEventParameterName {
        const val id = "id"
        const val quantity = "quantity"
    }

    object FBEventParameterName {
        const val content = "af_content"
    }

    object Currency {
        const val JPY = "JPY"
    }

    object FacebookContentType {
        const val product = "product"
    }

    /**
     * Price.one and Quantity.one fill one list entry per content id in the cart and purchase
     * events.
     */
    object Price {
        const val one = 1
    }

    object Quantity {
        const val one = 1
    }

    /**
     * Criteo Partner ID。商材分野ごとの値。
     */
    object CriteoPartnerId {
        /**
         * Some codes share an id: "011" and "021" both give "12129", and "020" and "030" both give
         * "4631".
         */
        fun getPartnerId(type: String): String =
            when (type) {
                "010" -> "7293"
                "011" -> "12129"
                "020" -> "4631"
                "021" -> "12129"
                "030" -> "4631"
                "040" -> "6316"
                else -> throw IllegalStateException()
            }

        /**
         * Keeps the input order and duplicates, and throws if any type is unknown.
         */
        fun getPartnerIds(types: List<String>): ArrayList<String> =
            ArrayList<String>(types.size).apply {
                types.forEach { type ->
                    this.add(getPartnerId(type))
                }
            }
    }

    companion object {
        /**
         * Consumes the 億 part, then the 万 part, then a trailing 円 part. For "1億2000万円": 1 ×
         * 100,000,000, rest "2000万円"; 2000 × 10,000, rest "円"; "円" alone fails the regex, so the
         * total is 120,000,000. "3500円" matches only the last step and gives 3500. Values pass
         * through Double before BigDecimal.
         */
        fun parsePrice(price: String): BigDecimal {
            var bd = BigDecimal.ZERO
            var rest = price
            if (rest.split("億").size > 1) {
                bd = bd.add((rest.split("億")[0].toDouble() * 100_000_000).toBigDecimal())
                rest = rest.split("億")[1]
            }
            if (rest.split("万").size > 1) {
                bd = bd.add((rest.split("万")[0].toDouble() * 10_000).toBigDecimal())
                rest = rest.split("万")[1]
            }
            if (Regex("[0-9¥.]+[円]").matches(rest)) {
                bd = bd.add((rest.split("円")[0].toDouble()).toBigDecimal())
            }
            // Any zero total is returned as BigDecimal.ZERO, discarding the scale that Double
            // conversion gives, such as 0.0.
            return if (bd.toDouble() == 0.0) BigDecimal.ZERO else bd
        }

        /**
         * Divides by 10,000, truncating after four decimals, then strips zeros. 120,000,000
         * becomes 12000.0000, then 1.2E+4, and toPlainString prints "12000"; 3500 becomes "0.35".
         */
        fun formatManYen(price: BigDecimal): String {
            val man = price.divide(BigDecimal(10_000), 4, RoundingMode.DOWN)
            return "%s".format(man.stripTrailingZeros().toPlainString())
        }

        @VisibleForTesting
        internal fun getAppsFlyerLib(): AppsFlyerLib = AppsFlyerLib.getInstance()

        fun formatPriceText(
            type: String,
            responseDto: PropertyListDetailResponseDto
        ): String {
            // getsugaku is used for "040", otherwise kakaku; the !! throws if that field is null.
            // ～, 〜 and ・ become commas, so ranges split on commas.
            val priceText = (if (type == "040") responseDto.getsugaku else responseDto.kakaku)!!
                .replace("(～|〜|・)".toRegex(), ",")
            // Text holding anything besides digits, ¥, ., 億, 万, 円 and commas returns "".
            if (priceText.matches("[0-9¥.億万円,]+".toRegex())) {
                return if (priceText.split(",").size > 1) {
                    // Only the first two range parts are read, and the smaller is kept. For
                    // "3000万～4000万円", the parts "3000万" and "4000万円" give 30,000,000 and
                    // 40,000,000, so the result is "3000".
                    val priceRange = priceText.split(",")
                    val rangeLower = parsePrice(priceRange[0])
                    val rangeUpper = parsePrice(priceRange[1])
                    val priceMin = if (rangeLower > rangeUpper) rangeUpper else rangeLower
                    formatManYen(priceMin)
                } else {
                    formatManYen(parsePrice(priceText))
                }
            }
            return ""
        }

        @VisibleForTesting
        internal fun List<String>?.mapRoomLayouts(isRent: Boolean): List<String>? =
            this?.filter { it.isNotBlank() }?.map {
                (if (isRent) PropertyListConditionConstants.madoriAdressOptions
                else PropertyListConditionConstants.layoutTypeOptions)
                    .getValue(it).text
            }

        @VisibleForTesting
        internal fun buildEventName(name: String, type: String, visitType: VisitType?) =
            "%s_%s".format(
                name,
                when (type) {
                    "010" -> if (visitType == null) "002" else if (visitType == VisitType.Visit) "908" else "918"
                    "011" -> "005"
                    "020" -> "003"
                    "021" -> "006"
                    "030" -> "004"
                    "040" -> "001"
                    else -> throw IllegalStateException()
                }
            )
    }
}
