/*
 * Checks what the last page of a property detail's photo slide starts. Each test opens the detail
 * through KrPropertyDetailActivityTest.open, moves the slide's ViewPager to its last page and
 * finds a label there by its text. It then walks up to the nearest view that has a click listener,
 * taps it and reads the next started intent from the activity's shadow. Property 2010000001 must
 * lead to BuyInquiryInputActivity with its own project code. Property 2010000000 must show no
 * inquiry label and lead to KrPropertyDetailReservationWebViewActivity with no date in its
 * parameter.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView;
import server.StandInApi;

/**
 * The last page of a used condo's photo slide: its inquiry button, in words, opens the property's inquiry; a property that
 * takes visit reservations offers the reservation there instead.
 */
@RunWith(RobolectricTestRunner.class)
public class KrPhotoSlideActionTest {

    /**
     * Runs once, before either test, so the detail's requests during open have a server to answer
     * them.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void theLastPhotoPagesInquiryWordOpensTheInquiry() throws InterruptedException {
        // open already idles while the detail's requests return, so the slide has its pages when
        // the adapter count is read.
        KrPropertyDetailActivity detail = KrPropertyDetailActivityTest.open("2010000001", "011");
        BuyPhotoSlideView slide = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview);
        // getCount() - 1 is the last page; for an adapter of 4 pages this selects index 3.
        slide.viewPager.setCurrentItem(slide.viewPager.getAdapter().getCount() - 1);
        // Idles the main looper so the pager builds the selected page before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // the page's inquiry word, tapped: the button that holds it takes the tap
        View word = ScreenTests.shown(slide.viewPager, detail.getString(R.string.label_ui_buy_buyembedactionview_inquiry_button));
        // The label is a text view with no listener of its own, so the loop climbs parents until
        // it reaches one that handles the click.
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity pops the earliest intent the detail started that has not been
        // read yet.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        // The inquiry is for this one property only: the list of project codes holds just its
        // code.
        assertEquals(List.of("2010000001"), ((BuyInquiryInputParamDto) next.getParcelableExtra(BuyInquiryInputParamDto.class.getName())).projectCds);
    }

    @Test
    public void theLastPhotoPageOfAPropertyTakingReservationsOpensTheReservation() throws InterruptedException {
        // the stand-in's first shop's used condos take immediate reservations
        KrPropertyDetailActivity detail = KrPropertyDetailActivityTest.open("2010000000", "011");
        BuyPhotoSlideView slide = detail.findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_buyphotoslideview);
        slide.viewPager.setCurrentItem(slide.viewPager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // ScreenTests.shown gives null when no shown view carries the text, so this requires the
        // inquiry label to be absent from the page.
        assertNull(ScreenTests.shown(slide.viewPager, detail.getString(R.string.label_ui_buy_buyembedactionview_inquiry_button)));
        // On this property the reservation title takes the inquiry's place and is found the same
        // way.
        View word = ScreenTests.shown(slide.viewPager, detail.getString(R.string.label_buy_detail_buyvisit_title));
        // The listener is found by the same climb from the label to the first parent that handles
        // clicks.
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(detail).getNextStartedActivity();
        // The reservation opens in its own web view screen.
        assertEquals(KrPropertyDetailReservationWebViewActivity.class.getName(), next.getComponent().getClassName());
        // the reservation itself, no day chosen
        assertNull(next.<KrPropertyDetailReservationWebViewParamDto>getParcelableExtra(
                KrPropertyDetailReservationWebViewParamDto.class.getName()).getDate());
    }
}
