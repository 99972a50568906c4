/*
 * Checks RalvoVelUtil.joinCompanyInfo on a null list and on three companies, one of them empty.
 */
package jp.co.solnevan.android.suumo.ms.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Companies on an inquiry are joined as dealing type and name, a full-width space between them. */
@RunWith(RobolectricTestRunner.class)
public class RalvoVelUtilTest {

    @Test
    public void joinsShownCompaniesAndSkipsEmptyOnes() {
        // A null list gives an empty string, not null.
        assertEquals("", RalvoVelUtil.joinCompanyInfo(null));
        // The first company appears whole; the second, with both fields empty, adds nothing; the
        // third, with a null dealing type, adds only its name.
        assertEquals("\u58f2\u4e3bA\u793e\u3000B\u793e", RalvoVelUtil.joinCompanyInfo(Arrays.asList(
                company("\u58f2\u4e3b", "A\u793e"), company("", ""), company(null, "B\u793e"))));
    }

    private static MsDetailResponseDto.KaishaJoho company(String dealingType, String name) {
        MsDetailResponseDto.KaishaJoho kaisha = new MsDetailResponseDto.KaishaJoho();
        kaisha.torihikiTaiyoDisp = dealingType;
        kaisha.kaishaNm = name;
        return kaisha;
    }
}
