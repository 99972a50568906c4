package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import server.StandInApi;

/** The mylist's map card shows the kept rooms as pins, all in view, with their cards; a card opens its room's detail; the list card goes back. */
@RunWith(RobolectricTestRunner.class)
public class MylistMapTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /** The Mylist tab with two of the stand-in server's rooms kept (beside what the test kept before), switched to its map: its pins and cards are in. */
    private static MylistActivity openTheMapOfTwoKeptRooms() throws InterruptedException {
        // two rooms of the stand-in server kept as a list row's mylist button keeps them
        for (String[] room : new String[][] {{"1000000000", "新宿ハイツ1"}, {"1000000001", "大久保ハイツ2"}}) {
            PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
            item.shubetsu = "040";
            item.bukkenCd = room[0];
            item.chintaiBukkenNm = room[1];
            MylistUtil.addChintaiBookmark(RuntimeEnvironment.getApplication(), MylistUtil.toChintaiBookmark(item));
        }
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // the kept rooms listed and the server's answers for all that is kept in, then their pins and cards on the map
        int kept = MylistUtil.loadAllBookmarks(RuntimeEnvironment.getApplication()).size();
        for (int i = 0; i < 200 && (ScreenTests.withText(screen, "大久保ハイツ2") == null || activity.viewModel.getMapItems().size() < kept); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.tap(activity, "Map");
        View card = null;
        for (int i = 0; i < 200 && (card == null || activity.binding.mapView.getMarkerItemIds().size() < 2); i++) {
            ScreenTests.idle(1);
            ScreenTests.layout(screen);
            card = ScreenTests.shown(screen, "大久保ハイツ2");
        }
        return activity;
    }

    /**
     * The screen that a tap on the view (the nearest one holding it that takes a click) opens: the card drops a tap within
     * 500 ms of the clock's start (its guard against a double tap), so it is tapped again until it opens.
     */
    private static Intent openedByTap(MylistActivity activity, View view) throws InterruptedException {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            view.performClick();
            ScreenTests.idle(1);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    @Config(qualifiers = "+h1000dp")
    public void theMapCardPinsTheKeptRoomsAndACardOpensItsDetail() throws InterruptedException {
        MylistActivity activity = openTheMapOfTwoKeptRooms();
        View screen = activity.getWindow().getDecorView();
        View card = ScreenTests.shown(screen, "大久保ハイツ2");

        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
        List<List<String>> pinned = new ArrayList<>(activity.binding.mapView.getMarkerItemIds().values());
        pinned.sort((a, b) -> a.get(0).compareTo(b.get(0)));
        assertEquals(List.of(List.of("1000000000"), List.of("1000000001")), pinned);
        LatLngBounds shown = activity.binding.mapView.getGoogleMap().getProjection().getVisibleRegion().latLngBounds;
        for (Marker pin : activity.binding.mapView.getMarkerItemIds().keySet()) {
            assertTrue(shown.contains(pin.getPosition()));
        }

        Intent next = openedByTap(activity, card);
        assertEquals(RentPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1000000001", ((RentDetailParamDto) next.getParcelableExtra(RentDetailParamDto.class.getCanonicalName())).getPropertyCd());

        ScreenTests.tap(activity, "List");
        for (int i = 0; i < 100 && activity.binding.recyclerView.getVisibility() != View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        assertEquals(View.VISIBLE, activity.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.binding.mapView.getVisibility());
    }

    /** A used condo kept as a list row's mylist button keeps it, beside the two rooms. */
    private static void keepAUsedCondo() {
        PropertyListResponseDto.Item condo = new PropertyListResponseDto.Item();
        condo.shubetsu = "011";
        condo.bukkenCd = condo.projectCd = "2010000000";
        condo.bukkenNm = "パーク大久保1";
        condo.todofuken = "東京都";
        condo.shigunku = "新宿区";
        MylistUtil.addBaibaiItemBookmark(RuntimeEnvironment.getApplication(), condo);
    }

    @Test
    @Config(qualifiers = "+h1000dp")
    public void removingTheMiddleOfThreeCardsRoomLeavesTheOtherTwo() throws InterruptedException {
        keepAUsedCondo();
        MylistMapCarouselView carousel = openTheMapOfTwoKeptRooms().binding.mapCarouselView;
        // the middle card turned to, as swipes turn it, then its room removed as a removal's OK removes it
        carousel.binding.carouselViewPager.setCurrentItem(0, false);
        carousel.binding.carouselViewPager.setCurrentItem(1, false);
        String first = carousel.adapter.getItem(0).getPropertyCd();
        String last = carousel.adapter.getItem(2).getPropertyCd();
        carousel.removeProperty(carousel.adapter.getItem(1).getPropertyCd());
        ScreenTests.idle(1);
        assertEquals(List.of(first, last), List.of(carousel.adapter.getItem(0).getPropertyCd(), carousel.adapter.getItem(1).getPropertyCd()));
    }

    @Test
    @Config(qualifiers = "+h1000dp")
    public void theMapsNoticeFadesAndTheMapItsCardsAndItsWordsStay() throws InterruptedException {
        MylistActivity activity = openTheMapOfTwoKeptRooms();
        View screen = activity.getWindow().getDecorView();
        // the notice fades out after the screen's delay (a timer of its own, then the fade on the main looper)
        for (int i = 0; i < 400 && (activity.getAlertAnimation() == null || !activity.getAlertAnimation().hasEnded()); i++) {
            ScreenTests.idle(1);
        }
        assertTrue(activity.getAlertAnimation().hasEnded());
        assertEquals(View.GONE, activity.binding.rightFrame.getVisibility());

        ScreenTests.layout(screen);
        assertTrue(activity.binding.mapView.isShown());
        assertNotNull(ScreenTests.shown(screen, "Select all"));
        assertNotNull(ScreenTests.shown(screen, "List"));
        // the card of the room in front reads its name and its Inquiry whole, inside the carousel's band
        View card = ScreenTests.shown(activity.binding.mapCarouselView, "大久保ハイツ2");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        Rect band = ScreenTests.onScreen(activity.binding.mapCarouselView);
        for (String word : new String[] {"大久保ハイツ2", "Inquiry"}) {
            TextView text = (TextView) ScreenTests.shown(card, word);
            ScreenTests.assertReadsInFull(text);
            assertTrue(word, band.contains(ScreenTests.onScreen(text)));
        }
    }

    @Test
    @Config(qualifiers = "+h1000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words measured as drawn, at the screen's 320 dp
    public void theUsedCondosCardReadsWholeInTheBandAndItsInquiryOpensItsForm() throws InterruptedException {
        keepAUsedCondo();
        MylistActivity activity = openTheMapOfTwoKeptRooms();
        // the carousel turned to the condo's card, as a swipe turns it
        MylistMapCarouselView carousel = activity.binding.mapCarouselView;
        carousel.binding.carouselViewPager.setCurrentItem(carousel.adapter.indexOfPropertyCd("2010000000"), false);
        View card = null;
        for (int i = 0; i < 200 && card == null; i++) {
            // laid out again at the screen's own width (the map's opening laid it out wide)
            activity.getWindow().getDecorView().requestLayout();
            ScreenTests.idle(1);
            card = ScreenTests.shown(carousel, activity.getString(R.string.label_mylist_mylist_used_mansion));
        }
        while (!(card instanceof CardView)) {
            card = (View) card.getParent();
        }
        // each of its words, its Mylist box and its Inquiry among them, whole inside the carousel's band
        Rect band = ScreenTests.onScreen(carousel);
        List<View> views = new ArrayList<>(List.of(card));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
            if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
                ScreenTests.assertReadsInFull((TextView) view);
                assertTrue(((TextView) view).getText().toString(), band.contains(ScreenTests.onScreen(view)));
            }
        }
        assertNotNull(ScreenTests.shown(card, "Mylist"));

        Intent next = openedByTap(activity, ScreenTests.shown(card, "Inquiry"));
        assertEquals(BuyInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("2010000000"), ((BuyInquiryInputParamDto) next.getParcelableExtra(BuyInquiryInputParamDto.class.getName())).projectCds);
    }
}
