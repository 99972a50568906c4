/*
 * Maps the response onto BuyTopBannerResponseDto with Gson, reporting -3 for both malformed JSON
 * and a null result.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BuyTopBannerResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class BuyTopBannerParser implements ApiTask.Parser<BuyTopBannerResponseDto> {

    public int errorCode;

    @Override
    public final Object parse(String jsonStr) {
        Gson gson = new Gson();

        try {
            BuyTopBannerResponseDto responseDto = gson.fromJson(jsonStr, BuyTopBannerResponseDto.class);

            // Gson returns null for empty or whitespace-only input, so that case is treated as an
            // error as well.
            if (responseDto == null) {
                errorCode = -3;
                return null;
            }

            return responseDto;
        } catch (JsonSyntaxException e) {
            errorCode = -3;
        }
        return null;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }
}
