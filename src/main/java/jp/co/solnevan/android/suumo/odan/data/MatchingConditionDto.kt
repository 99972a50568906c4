/*
 * Holds one matching search condition: property types, an area with its prefectures and optional
 * city and station filters, a rent range with an optional monthly average, and counts of adults
 * and children. Equality compares every data field, so equal instances mean the condition has no
 * difference. The api properties turn prefectures into request parameters by pairing each city or
 * station with its prefecture code, and a null list adds nothing; for prefecture 13 with cities
 * [a, b] and prefecture 14 with null cities, apiCityCodes is [(13, a), (13, b)].
 */
package jp.co.solnevan.android.suumo.odan.data

/**
 * マッチング条件
 *
 * @param types 種別配列
 * @param areaCode エリアコード
 * @param prefectures エリアごとの都道府県配列
 * @param priceLow 希望家賃下限
 * @param priceHigh 希望家賃上限
 * @param priceMra 希望家賃月額平均
 * @param peopleOtona 大人の人数
 * @param peopleKodomo 子どもの人数
 */
data class MatchingConditionDto(
    var types: List<String>,
    var areaCode: String,
    var prefectures: List<Prefecture>,
    var priceLow: Int?,
    var priceHigh: Int?,
    var priceMra: Float?,
    var peopleOtona: Int,
    var peopleKodomo: Int
) {
    /**
     * For callers that have no monthly average rent; priceMra is set to null.
     */
    constructor(
        types: List<String>,
        areaCode: String,
        prefectures: List<Prefecture>,
        priceLow: Int?,
        priceHigh: Int?,
        peopleOtona: Int,
        peopleKodomo: Int
    ) : this(
        types = types,
        areaCode = areaCode,
        prefectures = prefectures,
        priceLow = priceLow,
        priceHigh = priceHigh,
        priceMra = null,
        peopleOtona = peopleOtona,
        peopleKodomo = peopleKodomo
    )

    /**
     * 都道府県リスト
     *
     * @param code 都道府県コード
     * @param cities 条件絞込市区町村コードの配列
     * @param stations 条件絞込路線・駅コード配列
     */
    data class Prefecture(
        val code: String,
        var cities: List<String>? = null,
        var stations: List<String>? = null
    )

    // データ属性がすべて等しいかどうか(差分がないかどうか)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchingConditionDto) return false

        // List equality is order-sensitive, so the same types in another order count as a
        // difference.
        if (types != other.types) return false
        if (areaCode != other.areaCode) return false
        // Prefecture is a data class, so this compares code, cities and stations element by
        // element, in order.
        if (prefectures != other.prefectures) return false
        if (priceLow != other.priceLow) return false
        if (priceHigh != other.priceHigh) return false
        if (priceMra != other.priceMra) return false
        if (peopleOtona != other.peopleOtona) return false
        if (peopleKodomo != other.peopleKodomo) return false

        return true
    }

    /* APIパラメータ */
    /**
     * 検索条件 都道府県コード
     */
    val apiPrefCodes: List<String> get() = prefectures.map { it.code }

    /**
     * 検索条件 (都道府県コード, 条件絞込市区町村コード)
     */
    val apiCityCodes: List<Pair<String, String>>
        get() = prefectures
            .map { pref ->
                pref.cities?.map { city -> pref.code to city } ?: emptyList()
            }
            .flatten()

    /**
     * 検索条件 (都道府県コード, 条件絞込路線・駅コード)
     */
    val apiStationCodes: List<Pair<String, String>>
        get() = prefectures
            .map { pref ->
                pref.stations?.map { station -> pref.code to station } ?: emptyList()
            }
            .flatten()
}
