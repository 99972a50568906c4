/*
 * Implementers supply kaishaCd and madoCd, and kissCd combines them into one code.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry

interface HasKissCode {
    /**
     * Empty when either part is null or blank; otherwise kaishaCd then madoCd joined with no
     * separator, so "12" and "AB" give "12AB".
     */
    val kissCd: String
        get() = listOf(kaishaCd, madoCd)
                .let<List<String?>, String> { list ->
                    if (list.any { it.isNullOrBlank() }) {
                        ""
                    } else {
                        list.joinToString("")
                    }
                }

    val kaishaCd: String?
    val madoCd: String?
}
