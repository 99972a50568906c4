/*
 * Turns the list entry and the optional detail result into shop-summary texts, each with its own
 * hide flag for the layout.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto

data class ShopSummarySectionVariable constructor(
    val shopName: String?,
    val shopNameGone: Boolean,
    val caption: String?,
    val captionGone: Boolean,
    val comment: String?,
    val commentGone: Boolean,
) {
    /**
     * The shop name is hidden unless it is non-blank and kaishaKihonSankakuFlg equals "1". A null
     * result makes the flag null, so the name is hidden. The comment is also hidden when result is
     * null.
     */
    constructor(basic: PropertyListDetailResponseDto, result: PropertyDetailResponseDto.Result?) : this(
        shopName = basic.kaishaNm,
        shopNameGone = basic.kaishaNm.isNullOrBlank() || result?.kaishaKihonSankakuFlg != "1",
        caption = basic.cp,
        captionGone = basic.cp.isNullOrBlank(),
        comment = result?.netFreeComment,
        commentGone = result?.netFreeComment.isNullOrBlank(),
    )
}
