/*
 * Reads an XML city list with a pull parser. Each JUSHO element becomes one City. Within it, FIELD
 * elements whose NAME attribute is SHIKUGUN_CD or SHIKUGUN_NM fill the code and name from their
 * text, and all other fields are ignored. A City is added when its JUSHO element closes. parse
 * wraps parseCities and turns any parser or I/O exception into null with errorCode -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CitySearchParser implements ApiTask.Parser<CitySearchResponseDto> {

    public int errorCode;

    public static CitySearchResponseDto parseCities(String responseStr) throws IOException, XmlPullParserException {
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(new StringReader(responseStr));
        int eventType = xpp.getEventType();
        CitySearchResponseDto responseDto = new CitySearchResponseDto();
        responseDto.cityList = new ArrayList<>();
        // Gives FIELD elements that appear before any JUSHO somewhere to write, so they cause no
        // NullPointerException; such values are never added unless a JUSHO end tag follows.
        CitySearchResponseDto.City city = new CitySearchResponseDto.City();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("JUSHO".equals(xpp.getName())) {
                    city = new CitySearchResponseDto.City();
                } else if ("FIELD".equals(xpp.getName())) {
                    String fieldName = xpp.getAttributeValue(null, "NAME");
                    if (!TextUtils.isEmpty(fieldName)) {
                        String fieldValue = "";
                        // Advances one event to read the text. An empty FIELD yields END_TAG here,
                        // which keeps the value "", and the loop's next() then moves on past it.
                        if (xpp.next() == XmlPullParser.TEXT) {
                            fieldValue = xpp.getText();
                        }
                        if ("SHIKUGUN_CD".equals(fieldName)) {
                            city.shikugunCd = fieldValue;
                        } else if ("SHIKUGUN_NM".equals(fieldName)) {
                            city.shikugunNm = fieldValue;
                        }
                    }
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if ("JUSHO".equals(xpp.getName())) {
                    responseDto.cityList.add(city);
                }
            }
            eventType = xpp.next();
        }
        return responseDto;
    }

    @Override
    public final Object parse(String responseStr) {
        try {
            return parseCities(responseStr);
        } catch (XmlPullParserException | IOException e) {
        }
        // Reached only when parseCities threw, since the successful path returns inside the try.
        errorCode = -3;
        return null;
    }

    @Override
    public final int getErrorCode() {
        return errorCode;
    }
}
