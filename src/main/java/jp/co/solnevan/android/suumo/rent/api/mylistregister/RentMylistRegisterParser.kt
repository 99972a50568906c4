/*
 * Turns the register response body into a RentMylistRegisterResponseDto with the companion's Moshi
 * adapter. It returns null for a blank body or for any parse failure.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistregister

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸お気に入り登録 API Parser.
 */
class RentMylistRegisterParser : ApiTask.Parser<RentMylistRegisterResponseDto> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode


    override fun parse(response: String): RentMylistRegisterResponseDto? {
        try {
            if (response.isBlank()) {
                return null
            }

            return RentMylistRegisterResponseDto.createMoshi().fromJson(response)
        } catch (e: Throwable) {
            // Any throwable sets -3, which getErrorCode then reports. A blank body returns null
            // but leaves the code at 0.
            errorCode = -3
        }

        return null
    }
}
