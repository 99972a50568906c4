/*
 * Robolectric test of the station picker: it is given three stations through its parameter DTO in
 * the intent, two of them sharing a name under different companies. The picker is expected to
 * label the rows apart and return the tapped station as its OK result.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto;
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.data.LanteRiaTimeSelectStationParamDto;

/** The station picker (a BaseActivity screen on its binding) names same-named stations apart and returns the one picked. */
@RunWith(RobolectricTestRunner.class)
public class LanteRiaTimeSelectStationActivityTest {

    /**
     * Fills only the code, name and company; the rows are labelled from name and company, and the
     * code identifies the result.
     */
    private static CommuteStationDto station(String cd, String name, String company) {
        CommuteStationDto dto = new CommuteStationDto();
        dto.ekiCd = cd;
        dto.ekiNm = name;
        dto.tetsudoKaishaNm = company;
        return dto;
    }

    @Test
    public void pickedStationIsReturned() {
        List<CommuteStationDto> stations = List.of(station("1", "Shinjuku", "JR"),
                station("2", "Shinjuku", "Metro"), station("3", "Ueno", "JR"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanteRiaTimeSelectStationActivity.class)
                .putExtra(LanteRiaTimeSelectStationParamDto.class.getCanonicalName(),
                        new LanteRiaTimeSelectStationParamDto(stations));
        LanteRiaTimeSelectStationActivity activity =
                Robolectric.buildActivity(LanteRiaTimeSelectStationActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.listview);
        // A name shared by two stations gets its company in parentheses; the unique Ueno stays
        // bare.
        assertEquals("Shinjuku(Metro)", list.getAdapter().getItem(1));
        assertEquals("Ueno", list.getAdapter().getItem(2));

        // Position 1 is the Metro Shinjuku; the whole DTO comes back under its canonical class
        // name, and its code 2 tells it from the JR one.
        list.performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CommuteStationDto picked = shadowOf(activity).getResultIntent()
                .getParcelableExtra(CommuteStationDto.class.getCanonicalName());
        assertEquals("2", picked.ekiCd);
    }
}
