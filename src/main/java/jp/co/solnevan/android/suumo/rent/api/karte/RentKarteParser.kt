/*
 * Turns a response body into a RentKarteResponseDto with the Moshi adapter and reports failures
 * through getErrorCode.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentKarteParser : ApiTask.Parser<RentKarteResponseDto> {

    private var errorCode: Int = 0

    override fun parse(response: String): RentKarteResponseDto? {
        return try {
            RentKarteResponseDto.createMoshi().fromJson(response)
        } catch (e: Throwable) {
            // Any throwable becomes null plus code -3. Nothing resets the code, so it stays -3
            // afterwards.
            errorCode = -3
            null
        }
    }

    override fun getErrorCode(): Int = errorCode
}
