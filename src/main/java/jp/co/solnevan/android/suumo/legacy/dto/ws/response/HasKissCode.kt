/*
 * Joins kaishaCd then madoCd into one code, giving empty when either is null or blank.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

interface HasKissCode {

    val kissCd: String
        get() {
            val kissCd = listOf(kaishaCd, madoCd)
            return if (kissCd.any { it.isNullOrBlank() }) "" else kissCd.joinToString(separator = "")
        }

    val kaishaCd: String?

    val madoCd: String?
}
