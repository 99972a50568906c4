/*
 * Maps property type codes to enum constants with Japanese display labels, falling back to None
 * for codes that are not listed.
 */
package jp.co.solnevan.android.suumo.constants

/**
 *
 * 物件種別
 *
 * @property code 物件識別コード
 */
enum class PropertyType(val code: String) {
    NewMansion("010"),
    UsedMansion("011"),
    NewHouse("020"),
    UsedHouse("021"),
    Land("030"),
    Rent("040"),
    None("");

    /**
     * 物件種別の表示名を返します。
     */
    val label: String
        get() = when (this) {
            NewMansion -> "新築マンション"
            UsedMansion -> "中古マンション"
            NewHouse -> "新築一戸建て"
            UsedHouse -> "中古一戸建て"
            Land -> "土地"
            Rent -> "賃貸"
            None -> ""
        }

    /**
     * 賃貸のときに true を返す
     */
    fun isRent(): Boolean {
        return this == Rent
    }

    companion object {
        /**
         * A null code never matches any constant, so null and unknown codes both return None. For
         * example, "021" returns UsedHouse and "099" returns None.
         */
        fun fromCode(code: String?): PropertyType {
            return values().find { p -> p.code == code } ?: None
        }
    }
}
