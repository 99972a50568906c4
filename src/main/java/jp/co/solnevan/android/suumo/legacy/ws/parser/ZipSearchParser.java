/*
 * Reads an XML address-lookup response with Android's pull parser and fills ZipSearchResponseDto
 * from FIELD elements keyed by their NAME attribute. parse wraps the static parseXml and turns XML
 * or I/O failures into -3 and null. parseXml walks every event until END_DOCUMENT and ignores
 * element nesting, so a FIELD anywhere in the document counts and a later FIELD with the same NAME
 * overwrites an earlier one. An ERR_MSG field is only copied into errMsg and does not change
 * errorCode.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 住所情報WS用のレスポンスをパースするパーサ。
 *
 */
public class ZipSearchParser implements ApiTask.Parser<ZipSearchResponseDto> {
    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final ZipSearchResponseDto parse(String response) {
        try {
            return parseXml(response);
        } catch (XmlPullParserException e) {
            errorCode = -3;
        } catch (IOException e) {
            errorCode = -3;
        }
        return null;
    }

    /**
     * Public and static, so it can be used without a parser instance; it throws instead of
     * recording error codes.
     */
    public static ZipSearchResponseDto parseXml(String xmlContent) throws IOException,
            XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xmlContent));
        // Right after setInput this is START_DOCUMENT, which the switch passes to its default
        // branch.
        int eventType = parser.getEventType();
        ZipSearchResponseDto data = new ZipSearchResponseDto();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name = null;
            // Reset on every event, so one FIELD's value never carries over into another.
            String text = "";
            switch (eventType) {
            case XmlPullParser.START_TAG:
                name = parser.getName();
                if ("FIELD".equals(name)) {
                    name = parser.getAttributeValue(null, "NAME");
                    // A FIELD without a NAME is skipped: this break leaves the switch and the loop
                    // moves on.
                    if (TextUtils.isEmpty(name)) {
                        break;
                    }
                    // Only a TEXT event directly after the start tag is read, so an empty element
                    // keeps the empty default; the event consumed here is not examined by the
                    // switch again, because the loop calls next() once more.
                    if (parser.next() == XmlPullParser.TEXT) {
                        text = parser.getText();
                    }
                    // Text is stored untrimmed, and a NAME that matches none of these branches is
                    // read but dropped.
                    if ("ERR_MSG".equals(name)) {
                        data.errMsg = text;
                    } else if ("ZIP_CD1".equals(name)) {
                        data.zipCd1 = text;
                    } else if ("ZIP_CD2".equals(name)) {
                        data.zipCd2 = text;
                    } else if ("TODOFUKEN_CD".equals(name)) {
                        data.todofukenCd = text;
                    } else if ("TODOFUKEN".equals(name)) {
                        data.todofuken = text;
                    } else if ("SHIGUNKU_CD".equals(name)) {
                        data.shigunkuCd = text;
                    } else if ("SHIGUNKU".equals(name)) {
                        data.shigunku = text;
                    } else if ("OOAZA".equals(name)) {
                        data.ooaza = text;
                    } else if ("CHOME".equals(name)) {
                        data.chome = text;
                    }
                }
                break;
            case XmlPullParser.END_TAG:
                break;
            default:
                break;
            }
            eventType = parser.next();
        }
        // A document with no FIELD elements still returns an empty DTO rather than null.
        return data;
    }

}
