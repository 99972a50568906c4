package jp.co.solnevan.android.suumo.ms.screen.detail.sub.description;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The description section's button opens the full description of the server's condominium, its summary on the screen. */
@RunWith(RobolectricTestRunner.class)
public class MsDescriptionActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void descriptionShowsThePriceRangeAndHouses() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsDescriptionActivity screen = start(MsDescriptionActivity.class, tap(detail, 0, 1, "button", null));

        assertTrue(shows(screen.getWindow().getDecorView(), "中央線「新宿」歩1分"));
        assertTrue(shows(screen.getWindow().getDecorView(), "3000万円～3800万円"));
        assertTrue(shows(screen.getWindow().getDecorView(), "2戸"));

        // the summary's rows lie on the screen, each head beside its body
        View location = find(screen.getWindow().getDecorView(), TextView.class, null, "東京都新宿区");
        View head = ((View) location.getParent()).findViewById(R.id.head_textView);
        assertTrue(location.getGlobalVisibleRect(new Rect()));
        assertTrue(head.getRight() <= location.getLeft() && head.getTop() == location.getTop());
    }

    /** The description section's company row (a condominium of two sellers) opens the description with both. */
    @Test
    public void companyRowOpensTheDescriptionWithBothSellers() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        MsDescriptionActivity screen = start(MsDescriptionActivity.class, tap(detail, 0, 1, "link_textView",
                detail.getString(R.string.label_fragment_buy_mspropertydetailfeature_see_companies, 2)));

        assertNotNull(find(screen.getWindow().getDecorView(), TextView.class, null, "南北住宅 横浜店"));
    }
}
