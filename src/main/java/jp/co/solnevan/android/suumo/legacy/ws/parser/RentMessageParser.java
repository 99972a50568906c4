/*
 * Hands the raw response string straight to Gson to build RentMessageResponseDto, with no org.json
 * step and no line-break normalisation. Malformed JSON and a null mapping result both set -3 and
 * return null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentMessageResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 賃貸お問合せ文WS用のレスポンスをパースするパーサ。
 *
 */
public class RentMessageParser implements ApiTask.Parser<RentMessageResponseDto> {
    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final RentMessageResponseDto parse(String response) {
        Gson gson = new Gson();
        RentMessageResponseDto messageResponse;
        try {
            messageResponse = gson.fromJson(response, RentMessageResponseDto.class);
            // Gson returns null rather than throwing for null or empty input, so this check covers
            // a blank response body.
            if (messageResponse == null) {
                // パース結果がnullの場合はエラーとする
                errorCode = -3;
                return null;
            }
        } catch (JsonSyntaxException e) {
            errorCode = -3;
            return null;
        }
        return messageResponse;
    }

}
