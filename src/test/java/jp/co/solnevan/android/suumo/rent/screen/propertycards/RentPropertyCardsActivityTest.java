package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivityTest;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;

/** The cards stack the properties handed over, the first on top, with the count of cards left; the next button and swipes go through them. */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyCardsActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, so every test, including the direct openTwo
        // ones, has the server available.
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeAppData();
        ScreenTests.closeMasterDatabases();
        // Reset so that a value cached during one test is not seen by the next.
        MyPageUtil.chintaiOnlyCache = null;
    }

    /** The server's recommendations, as the personalize top opens them: a left fling skips a card, a right fling asks about it. */
    @Test
    public void serversRecommendationsAreSkippedOrAskedAboutBySwipes() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // a room seen and a search of 新宿区 made, then the my-page tab
        RentPersonalizeTopActivityTest.seeARoomAndSearchShinjuku(app);
        // Cleared again after the seeding helper has run, just before getPersonalizeTopActivity is
        // called.
        MyPageUtil.chintaiOnlyCache = null;
        Intent tab = new Intent(app, MyPageUtil.getPersonalizeTopActivity(app));
        tab.putExtra("TabTransition", 3);
        BeaconFlowManager.putClearData(tab, new BeaconFlowData());
        RentPersonalizeTopActivity top = Robolectric.buildActivity(RentPersonalizeTopActivity.class, tab).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && (next = shadowOf(top).getNextStartedActivity()) == null; i++) {
            ScreenTests.idle(1);
        }
        // The cards are built from the very intent the top started, so they get the same items the
        // top handed over.
        RentPropertyCardsActivity cards = Robolectric.buildActivity(RentPropertyCardsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stack = cards.findViewById(R.id.cardContainer);
        // The count is taken before any fling, so that a skip can be checked as exactly one card
        // fewer.
        int count = stack.getChildCount();
        // the server's nearest room to the one seen is on top
        assertEquals("新宿ハイツ31", firstText(stack.getChildAt(0)));
        // The second card's first word is kept because it should become the top card once the
        // first is skipped.
        String second = firstText(stack.getChildAt(1));

        fling(stack.getChildAt(0), -1);
        assertEquals(count - 1, stack.getChildCount());
        assertEquals(second, firstText(stack.getChildAt(0)));

        fling(stack.getChildAt(0), 1);
        Intent inquiry = shadowOf(cards).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), inquiry.getComponent().getClassName());
        RentInquiryInputParamDto asked = inquiry.getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName());
        // The handed items are read back from the top's intent rather than hard-coded, so the
        // check follows whatever order the server returned.
        RentPropertyCardsParamDto handed = next.getParcelableExtra(RentPropertyCardsParamDto.class.getCanonicalName());
        assertEquals(handed.getItems().get(1).bukkenCd, asked.getPropertyCds().get(0));
    }

    /** A finger's fling across the card, leftwards for a negative direction, then the card's animation. */
    private static void fling(View card, int direction) throws InterruptedException {
        // All three events share one down time, so the view treats them as a single gesture.
        long now = SystemClock.uptimeMillis();
        // For direction -1 the finger goes down at x=150, moves to 90 after 20 ms and lifts at 30
        // after 40 ms; for +1 it goes 150, 210, 270. The y coordinate stays at 200, so the motion
        // is purely horizontal.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 200, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150 + 60 * direction, 200, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 150 + 120 * direction, 200, 0));
        // Twenty idle steps let the card's fly-off animation end before the stack is inspected.
        ScreenTests.idle(20);
    }

    private static String firstText(View card) {
        List<String> texts = new ArrayList<>();
        collectTexts(card, texts);
        // Throws IndexOutOfBoundsException if the card holds no non-empty text.
        return texts.get(0);
    }

    /** The cards of two recently viewed properties, as the personalize top hands them over. */
    private static RentPropertyCardsActivity openTwo() {
        Application app = RuntimeEnvironment.getApplication();
        List<PropertyListResponseDto.Item> items = new ArrayList<>();
        // Only the code and the name are set on each item; the name is what the top card's first
        // text shows.
        for (String[] property : new String[][] {{"1000000000", "新宿ハイツ1"}, {"1000000010", "新宿ハイツ11"}}) {
            PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
            item.bukkenCd = property[0];
            item.chintaiBukkenNm = property[1];
            items.add(item);
        }
        // The second argument is null; only the item list is handed over.
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyCardsActivity.class, new RentPropertyCardsParamDto(items, null));
        RentPropertyCardsActivity activity = Robolectric.buildActivity(RentPropertyCardsActivity.class, intent).setup().get();
        // Idling here runs the activity's posted work, so callers see the cards already laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cardsShowTheHandedPropertiesAndTheCountLeft() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RentPropertyCardsActivity activity = openTwo();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(android.R.id.content), texts);
        // The expected line is the remain label, the number 2 (the two handed items) and the count
        // label joined with no spaces.
        assertTrue(texts.contains(app.getString(R.string.label_rent_rentpropertycards_remain) + 2
                + app.getString(R.string.label_rent_rentpropertycards_count)));
        ViewGroup cards = activity.findViewById(R.id.cardContainer);
        List<String> top = new ArrayList<>();
        collectTexts(cards.getChildAt(0), top);
        assertEquals("新宿ハイツ1", top.get(0));

        // the next button, the one under its label, skips to the second card (a moment after the start, as the button
        // ignores taps in its first half second on the clock)
        ScreenTests.idle(5);
        View label = ScreenTests.shown(activity.getWindow().getDecorView(), app.getString(R.string.label_rent_rentpropertycards_next));
        ((View) label.getParent()).performClick();
        ScreenTests.idle(20);
        // After one skip of two cards, a single card is left.
        assertEquals(1, cards.getChildCount());
        assertEquals("新宿ハイツ11", firstText(cards.getChildAt(0)));
    }

    /** The close link under the cards, tapped on its word, leaves them. */
    @Test
    public void closeLinkLeavesTheCards() throws InterruptedException {
        RentPropertyCardsActivity activity = openTwo();
        ScreenTests.idle(5);
        ScreenTests.tap(activity, RuntimeEnvironment.getApplication().getString(R.string.label_common_close_button));
        // isFinishing is true once finish has been called, even before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }

    private static void collectTexts(View view, List<String> into) {
        // Empty texts are skipped; a view's own text is added before its children's, depth-first,
        // which is what makes firstText return the card's top-most word.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The See details word opens the top card's room. */
    @Test
    public void seeDetailsWordOpensTheTopCardsRoom() throws InterruptedException {
        RentPropertyCardsActivity activity = openTwo();
        ScreenTests.idle(5);
        // The tap happens after five idle steps, outside the same half-second guard the next
        // button keeps.
        ScreenTests.tapPicture(activity.getWindow().getDecorView(), "See details");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 1000000000 is the first handed item, the top card, which confirms that details open the
        // top card and not the second one.
        assertEquals("1000000000", detail.getParcelableExtra(RentDetailParamDto.class.getCanonicalName(), RentDetailParamDto.class).getPropertyCd());
    }
}
