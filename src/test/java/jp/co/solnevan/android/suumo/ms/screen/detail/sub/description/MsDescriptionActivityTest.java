/*
 * Drives the full-description screen from the condominium detail and checks both its text and its
 * layout. Each test opens the detail, turns a tap on it into an intent with the shared tap helper,
 * and starts the description screen from that intent. The assertions then search the window's
 * decor view. The layout checks assume that each summary row is a parent holding a view with id
 * head_textView and, as its second child, the body.
 */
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
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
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
        // The head is looked up only within the body's parent, so the check holds only if both sit
        // in the same row container.
        View head = ((View) location.getParent()).findViewById(R.id.head_textView);
        assertTrue(location.getGlobalVisibleRect(new Rect()));
        // The head must end at or before the body's left edge and share its top, which means the
        // two sit side by side on one line rather than stacked.
        assertTrue(head.getRight() <= location.getLeft() && head.getTop() == location.getTop());
    }

    /** On a 320dp-wide phone each table head reads in full in its 64dp column, its lines broken only between words, apart from its body. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTableHeadBreaksOnlyBetweenWords() throws InterruptedException {
        MsDescriptionActivity screen = start(MsDescriptionActivity.class, tap(open(MsPropertyDetailActivityTest.PROJECT_CD), 0, 1, "button", null));

        List<TextView> heads = new ArrayList<>();
        heads(screen.getWindow().getDecorView(), heads);
        // Guards against a vacuous pass, because if the walk found no heads the loop below would
        // assert nothing.
        assertTrue(heads.size() > 20);
        for (TextView head : heads) {
            ScreenTests.assertReadsInFull(head);
            // Child 1 of the head's parent is taken as the body, and the strict less-than demands
            // a gap between them, not just touching edges.
            assertTrue(head.getRight() < ((ViewGroup) head.getParent()).getChildAt(1).getLeft());
        }
    }

    /**
     * Depth-first walk from the given view that adds every view whose id is head_textView, in
     * child order. The cast assumes every such view is a TextView.
     */
    private static void heads(View view, List<TextView> found) {
        if (view.getId() == R.id.head_textView) {
            found.add((TextView) view);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            heads(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The description section's company row (a condominium of two sellers) opens the description with both. */
    @Test
    public void companyRowOpensTheDescriptionWithBothSellers() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        // The link text is built from a string resource with the argument 2, so the tap matches
        // the label as formatted for two companies.
        MsDescriptionActivity screen = start(MsDescriptionActivity.class, tap(detail, 0, 1, "link_textView",
                detail.getString(R.string.label_fragment_buy_mspropertydetailfeature_see_companies, 2)));

        assertNotNull(find(screen.getWindow().getDecorView(), TextView.class, null, "南北住宅 横浜店"));
    }
}
