/*
 * Holds stateless yes/no checks, each answered from a few fields of a property response object.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.util

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto

class RentPropertyDetailUtil {
    companion object {
        /**
         * get has toll free contact
         */
        fun hasTollFreeContact(result: PropertyDetailResponseDto.Result?): Boolean {
            // True only when toiawaseTel has non-blank text and isTelFree is true. A null result
            // or a null isTelFree gives false.
            return (result?.toiawaseTel != null
                && !result.toiawaseTel.isNullOrBlank())
                && (result.isTelFree ?: false)

        }

        fun isSingleNayoseAllowed(checkNayose: Boolean, basic: PropertyListDetailResponseDto): Boolean {
            if (checkNayose) {
                basic.jukoNayoseCnt?.let {
                    // Only a count above one returns false. A null, blank, "0" or "1" count
                    // returns true, and with checkNayose false the count is never read. A
                    // non-blank value must parse as an integer, or toInt throws.
                    if (it.isNotBlank() && it.toInt() > 1) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
