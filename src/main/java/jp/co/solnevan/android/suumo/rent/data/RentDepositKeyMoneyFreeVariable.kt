/*
 * Derives deposit and key-money free flags from marks that equal a single hyphen; a null or any
 * other mark counts as not free, and the factory returns null when neither is free.
 */
package jp.co.solnevan.android.suumo.rent.data

data class RentDepositKeyMoneyFreeVariable(val isDepositFree: Boolean, val isKeyMoneyFree: Boolean) {
    companion object {
        fun fromDashMarkers(depositMark: String?, keyMoneyMark: String?): RentDepositKeyMoneyFreeVariable? {
            val dashMarker = "-"
            val isDepositFree = depositMark == dashMarker
            val isKeyMoneyFree = keyMoneyMark == dashMarker
            return when {
                isDepositFree || isKeyMoneyFree -> RentDepositKeyMoneyFreeVariable(isDepositFree, isKeyMoneyFree)
                else -> null
            }
        }
    }
}
