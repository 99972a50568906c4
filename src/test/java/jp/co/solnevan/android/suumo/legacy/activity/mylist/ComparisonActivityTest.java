package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** The mylist's comparison button opens the comparison table of the selected properties. */
@RunWith(RobolectricTestRunner.class)
public class ComparisonActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    private static void keepRent(String code, String name, String rent) {
        PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
        item.bukkenCd = code;
        item.chintaiBukkenNm = name;
        item.getsugaku = rent;
        MylistUtil.addChintaiBookmark(RuntimeEnvironment.getApplication(), MylistUtil.toChintaiBookmark(item));
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    @Test
    public void comparisonButtonComparesTheSelectedProperties() throws InterruptedException {
        keepRent("1000000000", "新宿ハイツ1", "50000");
        keepRent("1000000001", "大久保ハイツ2", "87000");
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        mylist.binding.filterButtons.findViewWithTag(OdanButtonsView.Tag.INSTANCE.getComparisonTag()).performClick();
        idle();
        Intent next = shadowOf(mylist).getNextStartedActivity();
        assertEquals(ComparisonActivity.class.getName(), next.getComponent().getClassName());

        ComparisonActivity comparison = Robolectric.buildActivity(ComparisonActivity.class, next).setup().get();
        idle();
        List<String> rows = new ArrayList<>();
        for (ComparisonActivity.ItemVariable item : comparison.viewModel.getShareState().getValue()) {
            rows.add(item.getPropertyName() + " " + item.getPrice());
        }
        assertEquals(List.of("大久保ハイツ2 87000", "新宿ハイツ1 50000"), rows);
    }
}
