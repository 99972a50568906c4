/*
 * Builds a matching property list request from twenty positional values, then checks its Parcel
 * round trip and its conversion to API params. request() mixes filled strings, empty strings and
 * lists, so that both the skipping and the repeating in toParam show. The param tests compare
 * whole lists in order.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The matching list request travels between screens as a Parcel and goes out as query params. */
@RunWith(RobolectricTestRunner.class)
public class MatchingPropertyListRequestDtoTest {

    private static MatchingPropertyListRequestDto request() {
        // The values are positional, and the param test below pins each one to its key: for
        // example, the fifth, "20", goes to CNT, and each empty string gives no param at all.
        return new MatchingPropertyListRequestDto("uu", "cus", "new", "", "20", "2", "",
                asList("g1", "g2"), asList("010", "011"), "", asList("13"), asList("13101"),
                "10", "", "", "70", "", "3000", "", asList("2LDK"));
    }

    @Test
    public void parcelRoundTripKeepsEveryField() {
        MatchingPropertyListRequestDto dto = request();
        Parcel parcel = Parcel.obtain();
        dto.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, since writing leaves the position at
        // the end of the data.
        parcel.setDataPosition(0);
        MatchingPropertyListRequestDto read = MatchingPropertyListRequestDto.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(dto, read);
    }

    @Test
    public void paramsSkipEmptyValuesAndRepeatListKeys() {
        List<ApiTask.Param> params = request().toParam();
        // Each list element becomes its own Param under the list's key, so GSK and SE each appear
        // twice, and the comparison checks the order too.
        assertEquals(asList(
                new ApiTask.Param("UU_ID", "uu"), new ApiTask.Param("CUS_USER_ID", "cus"),
                new ApiTask.Param("SORT", "new"), new ApiTask.Param("CNT", "20"),
                new ApiTask.Param("P", "2"), new ApiTask.Param("GSK", "g1"),
                new ApiTask.Param("GSK", "g2"), new ApiTask.Param("SE", "010"),
                new ApiTask.Param("SE", "011"), new ApiTask.Param("TF", "13"),
                new ApiTask.Param("SC", "13101"), new ApiTask.Param("ET", "10"),
                new ApiTask.Param("MENMAX", "70"), new ApiTask.Param("KAMIN", "3000"),
                new ApiTask.Param("M", "2LDK")), params);
    }

    @Test
    public void emptyRequestStillSendsUserAndCount() {
        MatchingPropertyListRequestDto dto = new MatchingPropertyListRequestDto("", "", "", "", "20", "", "",
                emptyList(), emptyList(), "", emptyList(), emptyList(), "", "", "", "", "", "", "", emptyList());
        // UU_ID is sent even when empty, unlike every other empty value, and CNT "20" is the only
        // other param.
        assertEquals(asList(new ApiTask.Param("UU_ID", ""), new ApiTask.Param("CNT", "20")), dto.toParam());
    }
}
