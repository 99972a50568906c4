/*
 * Maps the whole response onto BusStopResponseDto with Gson. Malformed JSON gives null and
 * errorCode -3, while a null from Gson itself is returned without changing errorCode.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusStopResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class BusStopParser implements ApiTask.Parser<BusStopResponseDto> {
    public int errorCode;

    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final Object parse(String response) {
        Gson gson = new GsonBuilder().create();
        try {
            BusStopResponseDto dto = gson.fromJson(response, BusStopResponseDto.class);
            return dto;
        } catch (JsonSyntaxException e) {
            this.errorCode = -3;
            return null;
        }
    }
}
