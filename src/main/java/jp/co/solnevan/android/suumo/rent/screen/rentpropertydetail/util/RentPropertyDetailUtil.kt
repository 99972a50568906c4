/*
 * Decides two yes/no display conditions from property detail and list data for the rent detail
 * screen. Both are stateless functions that read only their arguments.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.util

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto

class RentPropertyDetailUtil {
    /**
     * The functions sit in the companion object, so callers use them without an instance. For
     * example, isJukoNayoseValid(true, basic) is false when jukoNayoseCnt is "3", and true when it
     * is blank or "1".
     */
    companion object {
        // 無料で電話相談ができる物件かどうか

        fun hasFreeInquiryTel(result: PropertyDetailResponseDto.Result?) =
            !result?.toiawaseTel.isNullOrBlank() && result?.isTelFree() == true

        // 住救合せバリエーションが表示すべき物件かどうか
        // 住救合せバリエーションは住救合せ先頭の場合のみ表示する
        fun isJukoNayoseValid(isJukoNayose: Boolean, basic: PropertyListDetailResponseDto): Boolean =
            // 住救合せバリエーションではない
            !isJukoNayose ||
                    // 住救合せ件数が未設定(住救合せが明示されているもの以外は先頭と扱う)
                    basic.jukoNayoseCnt.isNullOrBlank() ||
                    // 住救合せの先頭
                    basic.jukoNayoseCnt.toInt() <= 1
    }
}
