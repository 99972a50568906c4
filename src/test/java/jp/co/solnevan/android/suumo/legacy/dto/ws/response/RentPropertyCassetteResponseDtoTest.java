/*
 * Parses hand-built JSON for the rent property cassette through the Moshi instance that the DTO's
 * Kotlin file provides. It checks the parsed fields, the joined kiss code, and the failure on a
 * missing required field.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

/** The rent cassette API body is read by the DTO's own Moshi adapter. */
public class RentPropertyCassetteResponseDtoTest {

    private static String body(String kaishaCd, String madoguchiCd) {
        // kaishaCd and madoguchiCd are pasted in as raw JSON, so callers pass quoted strings or
        // the literal null.
        return "{\"resultList\":[{\"bukkenCd\":\"b1\",\"bukkenNm\":\"Room\",\"bukkenShosaisumahoUrl\":\"u\","
                + "\"gazoSu\":2,\"menseki\":\"20\",\"newFlg\":true,\"shikibikiShokyakukin\":\"-\","
                + "\"kaishaCd\":" + kaishaCd + ",\"madoguchiCd\":" + madoguchiCd + "}]}";
    }

    private static RentPropertyCassetteResponseDto parse(String json) throws Exception {
        // createMoshi is a Kotlin extension on the companion; from Java the companion is passed as
        // its first argument.
        return RentPropertyCassetteResponseDtoKt.createMoshi(RentPropertyCassetteResponseDto.Companion).fromJson(json);
    }

    @Test
    public void parsesCassetteAndJoinsKissCode() throws Exception {
        RentPropertyCassetteResponseDto.Result result = parse(body("\"100\"", "\"20\"")).resultList.get(0);
        assertEquals("b1", result.bukkenCd);
        assertEquals(2, result.gazoSu);
        assertNull(result.gazoList);
        // getKissCd joins the two codes: kaishaCd 100 followed by madoguchiCd 20 gives 10020.
        assertEquals("10020", result.getKissCd());
    }

    @Test
    public void blankOrMissingCodeGivesEmptyKissCode() throws Exception {
        assertEquals("", parse(body("\" \"", "\"20\"")).resultList.get(0).getKissCd());
        assertEquals("", parse(body("\"100\"", "null")).resultList.get(0).getKissCd());
    }

    @Test(expected = JsonDataException.class)
    public void missingRequiredFieldFails() throws Exception {
        parse("{\"resultList\":[{\"bukkenCd\":\"b1\"}]}");
    }
}
