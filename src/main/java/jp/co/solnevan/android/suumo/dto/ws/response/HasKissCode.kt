package jp.co.solnevan.android.suumo.dto.ws.response

interface HasKissCode {

    val kaishaCd: String?

    val madoCd: String?

    // Concatenation of both codes, or empty if either one is missing or blank
    val kissCd: String
        get() {
            // kaishaCd always comes first, so "12" and "34" give "1234".
            val items = listOf(kaishaCd, madoCd)
            return when (items.any { it.isNullOrBlank() }) {
                true -> ""
                false -> items.joinToString(separator = "")
            }
        }
}
