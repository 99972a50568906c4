/*
 * Builds AppsFlyer in-app events from property search, list, detail, cart and purchase data, and
 * sends each one through the shared AppsFlyerLib instance using the held context. Every log method
 * fills a HashMap of af_* keys and maps each type code to an item code with ItemCodes.getCode. The
 * type "040" switches to the bukkenCd, getsugaku, rent and rentRoomLayout fields in place of
 * projectCd, kakaku, price and roomLayout. Detail prices pass through formatDetailPrice, then
 * parsePrice, then formatTenThousand. The single-type cart and purchase events get their name
 * suffix from buildEventName; the context is the only state kept.
 */
package jp.co.solnevan.android.suumo.repository

import android.content.Context
import com.appsflyer.AppsFlyerLib
import java.math.BigDecimal
import java.math.RoundingMode
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import m6.CodeTables
import m6.PrefectureMaster
import org.json.JSONObject

class AppsFlyerRepository(@JvmField val context: Context) {

    // AppsFlyer商品コード
    object ItemCodes {

        /**
         * Maps a type code to its AppsFlyer item code. "011" and "021" share one code, as do "020"
         * and "030". Any other code throws IllegalStateException, so every log method that calls
         * this fails before logEvent for an unlisted type.
         */
        @JvmStatic
        fun getCode(type: String): String = when (type) {
            "010" -> "7293"
            "011" -> "12129"
            "020" -> "4631"
            "021" -> "12129"
            "030" -> "4631"
            "040" -> "6316"
            else -> throw IllegalStateException()
        }
    }

    /**
     * Changes the event name only for type "010", through buildEventName; for other types it is
     * ignored.
     */
    enum class VisitType {
        Visit, QuickVisit
    }

    /**
     * Region comes from the prefecture master and falls back to "" when the lookup yields nothing.
     * The price is the 万-yen string from formatDetailPrice, or "" when the price text cannot be
     * parsed.
     */
    fun logAddToWishlist(
            type: String,
            responseDto: PropertyListDetailResponseDto
    ) {
        val region = PrefectureMaster.get(responseDto.todofuken)?.region ?: ""
        val projectCd = if ("040" == type) responseDto.bukkenCd else responseDto.projectCd
        val item = JSONObject()
        item.put("id", projectCd)
        item.put("quantity", 1)
        // Kotlin's List.toString wraps the JSONObject's JSON text in brackets, which gives a
        // string such as [{"id":"X","quantity":1}] rather than a list value.
        val contents = listOf(item).toString()
        val eventValues = hashMapOf<String, Any>(
                "af_category" to type,
                "af_region" to region,
                "af_param_10" to ItemCodes.getCode(type),
                "af_currency" to "JPY",
                "af_content_id" to projectCd,
                // 価格
                "af_price" to formatDetailPrice(type, responseDto),
                // 数量
                "af_quantity" to "1",
                "af_content" to contents,
                // コンテンツタイプ
                "af_content_type" to "product"
        )
        appsFlyer.logEvent(context, "af_add_to_wishlist", eventValues)
    }

    /**
     * Same payload as the wishlist event, but without the quantity and content fields.
     */
    fun logContentView(
            type: String,
            responseDto: PropertyListDetailResponseDto
    ) {
        val region = PrefectureMaster.get(responseDto.todofuken)?.region ?: ""
        val projectCd = if ("040" == type) responseDto.bukkenCd else responseDto.projectCd
        val eventValues = hashMapOf<String, Any>(
                "af_category" to type,
                "af_region" to region,
                "af_param_10" to ItemCodes.getCode(type),
                "af_currency" to "JPY",
                "af_content_id" to projectCd,
                // 価格
                "af_price" to formatDetailPrice(type, responseDto),
                // コンテンツタイプ
                "af_content_type" to "product"
        )
        appsFlyer.logEvent(context, "af_content_view", eventValues)
    }

    /**
     * The prefecture is sent as the region exactly as given; no master lookup is done here.
     */
    fun logSearch(type: String, prefecture: String) {
        val eventValues = hashMapOf<String, Any>(
                "af_category" to type,
                "af_region" to prefecture,
                "af_param_10" to ItemCodes.getCode(type)
        )
        appsFlyer.logEvent(context, "af_search", eventValues)
    }

    fun logListView(
            type: String,
            prefecture: String,
            requestDto: PropertyListRequestDto,
            properties: List<PropertyListResponseDto.Item>
            ) {
        val isRent = "040" == type
        // Only the first three results are sent. ifEmpty replaces an empty list with "", so
        // af_content_id is a string when there are no results and a list otherwise.
        val propertyCds = properties.take(3).map {
            if (isRent) it.bukkenCd else it.projectCd
        }.ifEmpty { "" }
        // Index 0 is the lower bound of the price filter and index 1 the upper bound.
        val price = if (isRent) requestDto.rent else requestDto.price
        // For a price of ["500","1000"], hi is "1000" and low is "500". For ["500"], lastIndex is
        // 0, so hi is "" and low is "500". A null or empty list gives "" for both.
        val eventValues = hashMapOf<String, Any>(
                "af_category" to type,
                "af_region" to prefecture,
                "af_param_10" to ItemCodes.getCode(type),
                "af_currency" to "JPY",
                // 物件コード
                "af_content_id" to propertyCds,
                // コンテンツタイプ
                "af_content_type" to "product",
                // 価格帯い上限金額
                "af_price_hi" to (if (1 <= (price?.lastIndex ?: 0)) price?.get(1)
                        ?: "" else ""),
                // 価格帯い下限金額
                "af_price_low" to (if (!price.isNullOrEmpty()) price[0] else "")
        )
        // Type "030" sends no floor-plan field.
        if ("030" != type) {
            val rooms = if (isRent) requestDto.rentRoomLayout else requestDto.roomLayout
            // A null layout list makes convert return null, which is sent as an empty list.
            eventValues["af_floor"] =
                    convert(isRent, rooms) ?: emptyList<String>()
        }
        if (isRent) {
            // Blank building codes are dropped before each one is translated through the
            // building-type table.
            eventValues["af_building"] =
                    requestDto.buildingType?.filter { it.isNotBlank() }
                            ?.map { CodeTables.BUILDING_TYPE.getValue(it).key }
                            ?: emptyList<String>()
        }
        appsFlyer.logEvent(context, "af_list_view", eventValues)
    }

    /**
     * Multi-type variant. It always uses projectCd and the sale price filter and never sends
     * building types. af_category and af_param_10 are single strings when exactly one type is
     * given and lists otherwise.
     */
    fun logListView(
            types: List<String>,
            prefecture: String,
            requestDto: PropertyListRequestDto,
            properties: List<PropertyListResponseDto.Item>
    ) {
        val requestPrice = requestDto.price
        val eventValues = hashMapOf<String, Any>(
                "af_category" to if (1 == types.size) types[0] else types,
                "af_region" to prefecture,
                // ["4631", "7293"] など
                "af_param_10" to if (1 == types.size) ItemCodes.getCode(types[0]) else types.map(
                        ItemCodes::getCode
                ),
                "af_currency" to "JPY",
                // 物件コード
                "af_content_id" to properties.take(3).map { it.projectCd }.ifEmpty { "" },
                // コンテンツタイプ
                "af_content_type" to "product",
                // 価格帯い上限金額
                "af_price_hi" to (if (1 <= (requestPrice?.lastIndex ?: 0)) requestPrice?.get(1)
                        ?: "" else ""),
                // 価格帯い下限金額
                "af_price_low" to (if (!requestPrice.isNullOrEmpty()) requestPrice[0] else "")
        )
        // True unless types is exactly ["030"], which matches the single-type rule. An empty list
        // short-circuits on the size check, so types[0] is never read.
        val excludeNewBuild = 1 != types.size || "030" != types[0]
        if (excludeNewBuild) {
            eventValues["af_floor"] =
                    convert(false, requestDto.roomLayout) ?: emptyList<String>()
        }

        appsFlyer.logEvent(context, "af_list_view", eventValues)
    }

    @JvmOverloads
    fun logAddToCart(
            type: String,
            propertyCds: List<String>,
            visitType: VisitType? = null
    ) {
        // IDは最大10件
        val pcds = propertyCds.take(10)
        // prices and quantities hold one 1 per sent ID, so all three lists have the same length.
        // For example, 12 codes give 10 IDs and ten 1s in each list.
        val maxCount: Int = pcds.count()
        val prices = List(maxCount) { 1 }
        val quantities = List(maxCount) { 1 }
        val eventValues = hashMapOf<String, Any>(
                "af_category" to type,
                // 商品コード
                "af_param_10" to ItemCodes.getCode(type),
                "af_currency" to "JPY",
                // 物件コード
                "af_content_id" to pcds,
                "af_price" to prices,
                "af_quantity" to quantities,
                // コンテンツタイプ
                "af_content_type" to "product"
        )
        appsFlyer.logEvent(context, buildEventName("af_add_to_cart", type, visitType), eventValues)
    }

    /**
     * types must be non-empty, because types[0] is read even when all() is vacuously true. The
     * event name has no suffix, unlike logAddToCart.
     */
    fun logAddToCartMultiType(
            types: List<String>,
            propertyCds: List<String>
    ) {
        // IDは最大10件
        val pcds = propertyCds.take(10)
        // 全て同じ種別なら単一の値として送る
        val isSingleType = types.all { it == types[0] }
        val maxCount: Int = pcds.count()
        val prices = List(maxCount) { 1 }
        val quantities = List(maxCount) { 1 }
        val eventValues = hashMapOf<String, Any>(
                "af_category" to if (isSingleType) types[0] else types,
                // 商品コード
                "af_param_10" to if (isSingleType) ItemCodes.getCode(types[0]) else types.map(
                        ItemCodes::getCode
                ),
                "af_currency" to "JPY",
                // 物件コード
                "af_content_id" to pcds,
                "af_price" to prices,
                "af_quantity" to quantities,
                // コンテンツタイプ
                "af_content_type" to "product"
        )
        appsFlyer.logEvent(context, "af_add_to_cart", eventValues)
    }

    /**
     * requestNo is sent as the receipt ID. The event name gets the type and visit suffix from
     * buildEventName.
     */
    @JvmOverloads
    fun logPurchase(
            type: String,
            propertyCds: List<String>,
            requestNo: String,
            visitType: VisitType? = null
    ) {
        // IDは最大10件
        val pcds = propertyCds.take(10)
        val maxCount: Int = pcds.count()
        val prices = List(maxCount) { 1 }
        val quantities = List(maxCount) { 1 }
        val eventValues = hashMapOf<String, Any>(
                "af_category" to type,
                // 商品コード
                "af_param_10" to ItemCodes.getCode(type),
                // 注文識別子
                "af_receipt_id" to requestNo,
                "af_currency" to "JPY",
                // 物件コード
                "af_content_id" to pcds,
                "af_price" to prices,
                "af_quantity" to quantities,
                // コンテンツタイプ
                "af_content_type" to "product"
        )
        appsFlyer.logEvent(context, buildEventName("af_purchase", type, visitType), eventValues)
    }

    /**
     * Same single-or-list rule as logAddToCartMultiType, with the unsuffixed "af_purchase" name.
     * types must be non-empty.
     */
    fun logPurchaseMultiType(
            types: List<String>,
            propertyCds: List<String>,
            requestNo: String
    ) {
        // IDは最大10件
        val pcds = propertyCds.take(10)
        // 全て同じ種別なら単一の値として送る
        val isSingleType = types.all { it == types[0] }
        val maxCount: Int = pcds.count()
        val prices = List(maxCount) { 1 }
        val quantities = List(maxCount) { 1 }
        val eventValues = hashMapOf<String, Any>(
                "af_category" to if (isSingleType) types[0] else types,
                // 商品コード
                "af_param_10" to if (isSingleType) ItemCodes.getCode(types[0]) else types.map(
                        ItemCodes::getCode
                ),
                // 注文識別子
                "af_receipt_id" to requestNo,
                "af_currency" to "JPY",
                // 物件コード
                "af_content_id" to pcds,
                "af_price" to prices,
                "af_quantity" to quantities,
                // コンテンツタイプ
                "af_content_type" to "product"
        )
        appsFlyer.logEvent(context, "af_purchase", eventValues)
    }

    /**
     * getInstance is called on every access; no reference is cached in this class.
     */
    val appsFlyer: AppsFlyerLib
        get() = AppsFlyerLib.getInstance()

    // 「1億2000万円」のような価格表記を円単位の値に変換する
    fun parsePrice(price: String): BigDecimal {
        // Trace for "1億2000万円": the 億 split adds 1×100000000 and leaves "2000万円". The 万 split adds
        // 2000×10000 and leaves "円". "円" does not match the regex because it has no digits, so the
        // total is 120000000.
        var remaining = price
        var decimalPrice = BigDecimal.ZERO
        if (remaining.split("\u5104").size > 1) {
            decimalPrice = decimalPrice.add(BigDecimal.valueOf(remaining.split("\u5104")[0].toDouble() * 100000000))
            remaining = remaining.split("\u5104")[1]
        }
        if (remaining.split("\u4e07").size > 1) {
            decimalPrice = decimalPrice.add(BigDecimal.valueOf(remaining.split("\u4e07")[0].toDouble() * 10000))
            remaining = remaining.split("\u4e07")[1]
        }
        // Only a bare yen remainder such as "500円" adds its amount; any other leftover text is
        // ignored.
        if (Regex("[0-9\u00a5.]+[\u5186]").matches(remaining)) {
            decimalPrice = decimalPrice.add(BigDecimal.valueOf(remaining.split("\u5186")[0].toDouble()))
        }
        // Any zero sum is normalised to BigDecimal.ZERO.
        return if (decimalPrice.toDouble() == 0.0) BigDecimal.ZERO else decimalPrice
    }

    // 価格が範囲で表記されている場合は安い方を万円単位で返す
    fun formatDetailPrice(type: String, responseDto: PropertyListDetailResponseDto): String {
        // Rent ("040") uses the monthly amount; all other types use the sale price.
        var price = if ("040" == type) responseDto.getsugaku else responseDto.kakaku
        // Turns each of the three range separator characters into a comma, so that a range splits
        // into its two ends.
        price = Regex("(\uff5e|\u301c|\u30fb)").replace(price, ",")
        // Anything other than digits, ¥, ., 億, 万, 円 and commas gives "". For example,
        // "3000万円～4000万円" becomes 30000000 and 40000000, the smaller is kept, and the result is
        // "3000". Only the first two pieces are compared.
        return if (Regex("[0-9\u00a5.\u5104\u4e07\u5186,]+").matches(price)) {
            if (1 < price.split(",").size) {
                val prices = price.split(",")
                val first = parsePrice(prices[0])
                val second = parsePrice(prices[1])
                formatTenThousand(if (first > second) second else first)
            } else {
                formatTenThousand(parsePrice(price))
            }
        } else {
            ""
        }
    }

    /**
     * 4,000,000 -> 400
     */
    fun formatTenThousand(price: BigDecimal): String {
        // Divides to four decimals, rounding down. 4000000 gives 400.0000, which strips to "400";
        // 12345 gives "1.2345"; 1 gives "0.0001".
        val dividedPrice = price.divide(BigDecimal(10000), 4, RoundingMode.DOWN)
        // toPlainString avoids the exponent form, such as 4E+2, that stripTrailingZeros would
        // otherwise show.
        return String.format("%s", dividedPrice.stripTrailingZeros().toPlainString())
    }

    /**
     * Returns null for null input. Blank codes are dropped, and each remaining code is looked up
     * in the rent or sale room-layout table, keeping that entry's key.
     */
    fun convert(isRent: Boolean, roomLayouts: List<String>?): List<String>? {
        return roomLayouts?.filter { it.isNotBlank() }?.map {
            (if (isRent) CodeTables.RENT_ROOM_LAYOUT else CodeTables.ROOM_LAYOUT).getValue(it).key
        }
    }

    fun buildEventName(
            name: String,
            type: String,
            visitType: VisitType?
    ): String {
        // For example, ("af_purchase", "010", Visit) gives "af_purchase_908", QuickVisit gives
        // suffix "918", and null gives "002". Other types ignore visitType, and an unlisted type
        // throws.
        val code = when (type) {
            "010" -> when (visitType) {
                null -> "002"
                VisitType.Visit -> "908"
                else -> "918"
            }
            "011" -> "005"
            "020" -> "003"
            "021" -> "006"
            "030" -> "004"
            "040" -> "001"
            else -> throw IllegalStateException()
        }
        return String.format("%s_%s", name, code)
    }

}
