/*
 * Maps property categories to their code strings and Japanese display names, with predicates that
 * group categories. fromValue turns a code back into an entry.
 */
package jp.co.solnevan.android.suumo.legacy.constants

/**
 * 物件種別
 */
enum class PropertyType(val value: String) {
    NewMansion("010"),  // 新築マンション
    UsedMansion("011"),  // 中古マンション
    NewHouse("020"),   // 新築一戸建て
    UsedHouse("021"),  // 中古一戸建て
    Land("030"),  // 土地
    Rent("040"),  // 賃貸
    None("");    // 無し

    /**
     * 種別名を取得
     */
    val typeName: String
        get() = when (this) {
            Rent -> "賃貸"
            NewMansion -> "新築マンション"
            UsedMansion -> "中古マンション"
            NewHouse -> "新築一戸建て"
            UsedHouse -> "中古一戸建て"
            Land -> "土地"
            None -> ""
        }

    /**
     * 賃貸か判定
     * @return true:賃貸、false:それ以外
     */
    fun isRent(): Boolean {
        return this == PropertyType.Rent
    }

    /**
     * 新築マンションか判定
     * @return true:新築マンション、false:それ以外
     */
    fun isMs(): Boolean {
        return this == PropertyType.NewMansion
    }

    /**
     * 中古マンション・新築一戸建て・中古一戸建て・土地のいずれかか判定
     * @return true:いずれか、false:それ以外
     */
    fun isKr(): Boolean {
        // True for every entry except Rent, NewMansion and None, so it is the complement of isRent
        // and isMs apart from None.
        return listOf(UsedMansion, NewHouse,UsedHouse, Land).contains(this)
    }

    fun isUsed(): Boolean {
        return listOf(UsedMansion, UsedHouse).contains(this)
    }

    fun isHouse(): Boolean {
        return listOf(NewHouse, UsedHouse).contains(this)
    }

    companion object {

        /**
         * 値から物件種別を取得
         * @param value 物件種別の値
         * @return PropertyType
         */
        fun fromValue(value: String?): PropertyType {
            // Scans entries in declaration order and returns the first whose code matches; e.g.
            // "021" gives UsedHouse, while null or "099" gives None.
            for (myValue in values()) {
                if (myValue.value == value) {
                    return myValue
                }
            }
            return None
        }

    }
}
