/*
 * Checks the Tokyo station choice for new condominiums on Robolectric. Each test loads the address
 * and station masters, builds MsStationActivity from the intent that ScreenTests.forTokyo makes,
 * and reads the expandable list and the footer's Search button. The first test ticks a single
 * station's box. The second writes a line-station master update that spans two prefectures, ticks
 * the line's box, and reads the station codes that Search passes to the next screen. The server
 * starts once for the class, and the master databases close after every test.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** The new-condo station choice for Tokyo, as the top opens it. */
@RunWith(RobolectricTestRunner.class)
public class MsStationActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        // Each test loads its own masters, so closing them here keeps one test's data, such as the
        // master update in the second test, from reaching the next test.
        ScreenTests.closeMasterDatabases();
    }

    /** The footer's words read in full; a finger's tap on a station's box reaches its row: the station is ticked and Search turns on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapOnAStationsBoxTicksItAndTurnsSearchOn() throws InterruptedException {
        ScreenTests.loadAddressAndStationMasters();
        MsStationActivity activity = Robolectric.buildActivity(MsStationActivity.class,
                ScreenTests.forTokyo(MsStationActivity.class, MsTopViewModel.createBuyListParam(), "010")).setup().get();
        ScreenTests.idle(20);
        ExpandableListView list = activity.findViewById(R.id.listView);
        // Group 0 is the first line. Expanding it puts that line's stations at flat positions 1
        // onward, under the line's header row at 0.
        list.expandGroup(0);
        ScreenTests.idle(2);
        ViewGroup footer = activity.findViewById(R.id.footer_button);
        ScreenTests.assertEachReadsInFull(footer);
        View search = footer.getChildAt(0);
        // Search is off while no station is ticked.
        assertFalse(search.isEnabled());

        // 中央線's first station, 新宿
        ScreenTests.touch(list.getChildAt(1).findViewById(R.id.checkBox));
        ScreenTests.idle(5);
        // The box is looked up again through the list after the touch, instead of reusing the view
        // touched before it.
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox)).isChecked());
        assertTrue(search.isEnabled());
    }

    /** With the switch for stations beyond Tokyo off, a line's box ticks only its stations in Tokyo, and Search takes just those. */
    @Test
    public void linesBoxTicksOnlyItsStationsInThePrefecture() throws Exception {
        ScreenTests.loadAddressAndStationMasters();
        // a master update where 東海道線 runs from 品川 in Tokyo to 横浜 in Kanagawa
        Context context = RuntimeEnvironment.getApplication();
        // Creates or overwrites ensen_eki_master.tsv in the app's private files. The try block
        // closes the stream before the master update is loaded below.
        try (OutputStream out = context.openFileOutput("ensen_eki_master.tsv", Context.MODE_PRIVATE)) {
            out.write(("013\t東京都\t3\t0020\t東海道線\t3\t02000\t品川\t6\t01\tJR東日本\t1\t13\t103\n"
                    + "014\t神奈川県\t4\t0020\t東海道線\t3\t02001\t横浜\t7\t01\tJR東日本\t1\t14\t103\n").getBytes(StandardCharsets.UTF_8));
        }
        new EnsenEkiMasterDao(context).loadFromTsv(true);
        MsStationActivity activity = Robolectric.buildActivity(MsStationActivity.class,
                ScreenTests.forTokyo(MsStationActivity.class, MsTopViewModel.createBuyListParam(), "010")).setup().get();
        ExpandableListView list = activity.findViewById(R.id.listView);
        // Polls for at most 50 single idle steps until the list has built a row, instead of using
        // one fixed wait.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            ScreenTests.idle(1);
        }

        // Row 0 is the line's group header, so this touches the line's own box, not a station's
        // box.
        ScreenTests.touch(list.getChildAt(0).findViewById(R.id.checkBox));
        View search = ((ViewGroup) activity.findViewById(R.id.footer_button)).getChildAt(0);
        assertTrue(search.isEnabled());
        ScreenTests.touch(search);
        // The list screen's parameters travel as a parcelable extra keyed by the DTO's class name.
        BuyListParamDto param = shadowOf(activity).getNextStartedActivity().getParcelableExtra(BuyListParamDto.class.getName());
        // Only the Tokyo row's line code 0020 and station code 02000 are expected, joined as
        // "0020:02000". The Kanagawa row's 02001 on the same line is left out.
        assertEquals(Collections.singletonList("0020:02000"), param.propertyListRequestDto.station);
    }
}
