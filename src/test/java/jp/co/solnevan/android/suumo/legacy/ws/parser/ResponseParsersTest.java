/*
 * Feeds each response parser one literal body and checks both the object it returns and the error
 * code it keeps, which is read after parse. Where a case expects failure, parse returns null and
 * the parser is left holding a nonzero code specific to its family; most success cases also check
 * the code is 0. Each case builds a new parser, so a code left by one parse cannot leak into the
 * next assertion. The bodies cover JSON envelopes, an XML list of named fields and plain
 * newline-separated text.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import jp.co.solnevan.android.suumo.legacy.api.parser.buy.MsContentsOrderParser;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsContentsOrderResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.NoticeAddResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ReviewPopupResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailParser;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One response of each envelope the API serves, read by the parser of that family. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsersTest {

    @Test
    public void smatchTakesTheFirstItemOfTheResultset() {
        PropertyListDetailParser parser = new PropertyListDetailParser();
        // The resultset holds two items, and the object carries only the first one's bukken_cd, so
        // 100002 must not appear.
        PropertyListDetailResponseDto dto = parser.parse("{\"smatch\":{\"resultset\":{\"hits\":2,"
                + "\"item\":[{\"bukken_cd\":\"100001\"},{\"bukken_cd\":\"100002\"}]}}}");
        assertEquals(0, parser.getErrorCode());
        assertEquals("100001", dto.bukkenCd);
    }

    @Test
    public void detailTakesTheFirstOfResultList() {
        MsDetailParser parser = new MsDetailParser();
        // The second element, P2, is ignored in the same way; only the first entry of resultList
        // fills projectCd and projectNm.
        MsDetailResponseDto dto = parser.parse("{\"resultList\":[{\"projectCd\":\"P1\",\"projectNm\":\"N1\"},{\"projectCd\":\"P2\"}]}");
        assertEquals(0, parser.getErrorCode());
        assertEquals("P1", dto.projectCd);
        assertEquals("N1", dto.projectNm);
    }

    @Test
    public void contentsNeedResponseCode1() {
        // This shared tail is appended after each meta object, so the two bodies differ only in
        // response_code.
        String contents = ",\"contents\":[{\"cassettes\":[\"x\",\"y\"]}]}";
        MsContentsOrderParser ok = new MsContentsOrderParser();
        MsContentsOrderResponseDto dto = ok.parse("{\"meta\":{\"response_code\":\"1\",\"beacon_name\":\"b\",\"beacon_value\":\"v\"}" + contents);
        assertEquals(0, ok.getErrorCode());
        assertEquals("y", dto.getContents().get(0).getCassettes().get(1));

        MsContentsOrderParser refused = new MsContentsOrderParser();
        // The contents here are well formed, yet response_code "9" in place of "1" makes parse
        // return null and leaves error code -4.
        assertNull(refused.parse("{\"meta\":{\"response_code\":\"9\",\"beacon_name\":\"b\",\"beacon_value\":\"v\"}" + contents));
        assertEquals(-4, refused.getErrorCode());
    }

    @Test
    public void authPlatformErrorsMapToLoginCodes() {
        MylistListParser ok = new MylistListParser();
        // Entries under the key "040" are read into items040.
        MylistListResponseDto dto = (MylistListResponseDto) ok.parse("{\"items\":{\"040\":[{\"bukkenNm\":\"R\",\"cinBukkenCd\":\"C1\"}]}}");
        assertEquals(0, ok.getErrorCode());
        assertEquals("C1", dto.items.items040.get(0).cinBukkenCd);

        MylistListParser expired = new MylistListParser();
        // A body holding only an errors list with code ERROR_203 gives no object and error code
        // -10203.
        assertNull(expired.parse("{\"errors\":[{\"code\":\"ERROR_203\",\"message\":\"m\"}]}"));
        assertEquals(-10203, expired.getErrorCode());

    }

    @Test
    public void noticeAddGivesTheConditionIdOrItsErrorCode() {
        NoticeAddParser ok = new NoticeAddParser();
        // A result_code of 1 gives an object carrying joken_id; the error code is not checked
        // here.
        NoticeAddResponseDto dto = (NoticeAddResponseDto) ok.parse("{\"smatch\":{\"result_code\":1,\"joken_id\":\"J9\"}}");
        assertEquals("J9", dto.jokenId);

        NoticeAddParser full = new NoticeAddParser();
        // With result_code 0 and errors.error set to 1, parse returns null and the code becomes
        // 101.
        assertNull(full.parse("{\"smatch\":{\"result_code\":0,\"errors\":{\"error\":1}}}"));
        assertEquals(101, full.getErrorCode());
    }

    @Test
    public void inquiryAcceptsOnlyKnownResultCodes() {
        InquiryParser ok = new InquiryParser();
        InquiryResponseDto dto = (InquiryResponseDto) ok.parse(
                "{\"request_info\":{\"request_no\":\"R1\"},\"result\":{\"result_cd\":\"1\",\"success_num\":2}}");
        assertEquals("R1", dto.requestInfo.requestNo);
        assertEquals(2, dto.result.successNum);

        InquiryParser unknown = new InquiryParser();
        // A result_cd of "5" is refused with -3, while "1" in the first body is accepted.
        assertNull(unknown.parse("{\"result\":{\"result_cd\":\"5\"}}"));
        assertEquals(-3, unknown.getErrorCode());
    }

    @Test
    public void zipSearchReadsFieldsByName() {
        ZipSearchParser parser = new ZipSearchParser();
        // FIELD elements are matched by their NAME attribute, and the Japanese place name passes
        // through unchanged.
        ZipSearchResponseDto dto = parser.parse("<RESULT><FIELD NAME=\"ZIP_CD1\">100</FIELD>"
                + "<FIELD NAME=\"TODOFUKEN_CD\">13</FIELD><FIELD NAME=\"SHIGUNKU\">千代田区</FIELD></RESULT>");
        assertEquals(0, parser.getErrorCode());
        assertEquals("100", dto.zipCd1);
        assertEquals("13", dto.todofukenCd);
        assertEquals("千代田区", dto.shigunku);
    }

    @Test
    public void reviewPopupReadsItsFourLines() {
        ReviewPopupParser parser = new ReviewPopupParser();
        // The lines are read in order: flag NO gives false, 3 is the start threshold, 5 the
        // decline threshold, and the rest, with its own newline kept, becomes the message.
        ReviewPopupResponseDto dto = parser.parse("NO\n3\n5\nline1\nline2");
        assertFalse(dto.suppressFlag);
        assertEquals(3, dto.startThreshold);
        assertEquals(5, dto.declineThreshold);
        assertEquals("line1\nline2", dto.message);

        ReviewPopupParser bad = new ReviewPopupParser();
        // MAYBE is refused as a flag with -1001, while YES passes the flag check, as the next case
        // shows.
        assertNull(bad.parse("MAYBE\n1\n1\nm"));
        assertEquals(-1001, bad.getErrorCode());

        // A reply of the flag line alone fails on the missing threshold instead of throwing.
        ReviewPopupParser flagOnly = new ReviewPopupParser();
        assertNull(flagOnly.parse("YES"));
        assertEquals(-1002, flagOnly.getErrorCode());
    }
}
