package jp.co.solnevan.android.suumo.ms.screen.search.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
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
        list.expandGroup(0);
        ScreenTests.idle(2);
        ViewGroup footer = activity.findViewById(R.id.footer_button);
        ScreenTests.assertEachReadsInFull(footer);
        View search = footer.getChildAt(0);
        assertFalse(search.isEnabled());

        // 中央線's first station, 新宿
        ScreenTests.touch(list.getChildAt(1).findViewById(R.id.checkBox));
        ScreenTests.idle(5);
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox)).isChecked());
        assertTrue(search.isEnabled());
    }
}
