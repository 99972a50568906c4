package jp.co.solnevan.android.suumo.rent.screen.inquirycards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Inquiry;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto;

/**
 * Closing the inquiry's finish screen offers the stand-in server's recommendations as cards; the card
 * swiped to "like" is the one taken on to the cards' confirm screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RentInquiryCardsActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The cards as the finish screen's close opens them after an inquiry of 1000000000. */
    private static RentInquiryCardsActivity openCards() throws InterruptedException {
        RentInquiryFinishParamDto inquired = new RentInquiryFinishParamDto(
                List.of(new RentInquiryFinishParamDto.Property("1000000000", "0100000001001", "orig", null)),
                "01", "Saburo", "saburo@example.com", null, null, false, null, "hankyo_btm", null, List.of());
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentInquiryFinishActivity.class, inquired);
        RentInquiryFinishActivity finish = Robolectric.buildActivity(RentInquiryFinishActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && finish.getViewModel().getRecommendData() == null; i++) {
            idle();
        }
        Toolbar toolbar = finish.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCards = shadowOf(finish).getNextStartedActivity();
        RentInquiryCardsActivity cards = Robolectric.buildActivity(RentInquiryCardsActivity.class, toCards).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cards;
    }

    @Test
    public void likedCardGoesToConfirm() throws InterruptedException {
        RentInquiryCardsActivity cards = openCards();

        String first = cards.viewModel.getProperties().get(0).getBukkenCd();
        assertEquals("1000000030", first);
        ((RentInquiryCardsBindingImpl) cards.binding).secondCardView.performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        // closing with a liked card by mistake: the code keeps the screen open and asks with the liked count
        cards.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prevention = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("rent_inquirycards_prevention");
        assertEquals(1, prevention.requireArguments().getInt("interest_count"));
        assertFalse(cards.isFinishing());
        cards.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent toConfirm = shadowOf(cards).getNextStartedActivity();
        assertEquals(RentInquiryCardsConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        RentInquiryCardsConfirmParamDto param = toConfirm.getParcelableExtra(RentInquiryCardsConfirmParamDto.class.getCanonicalName());
        assertEquals(1, param.getProperties().size());
        assertEquals(first, param.getProperties().get(0).getBukkenCd());
        assertEquals("Saburo", param.getName());

        // the confirm's send: the liked room's inquiry reaches the server and the finish is started
        RentInquiryCardsConfirmActivity confirm = Robolectric.buildActivity(RentInquiryCardsConfirmActivity.class, toConfirm).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int recordedBefore = Inquiry.recorded().size();
        // the send button, by the count that it shows
        ScreenTests.tap(confirm, confirm.getString(R.string.label_rentinquirycardsconfirm_inquiry_text2, "1"));
        Intent toFinish = null;
        for (int i = 0; i < 200 && toFinish == null; i++) {
            idle();
            toFinish = shadowOf(confirm).getNextStartedActivity();
        }
        assertEquals(RentInquiryFinishActivity.class.getName(), toFinish.getComponent().getClassName());
        List<Inquiry.Recorded> recorded = Inquiry.recorded();
        assertEquals(recordedBefore + 1, recorded.size());
        assertEquals(List.of("FR_040_" + first), recorded.get(recorded.size() - 1).propertyCds);
        assertEquals("Saburo", recorded.get(recorded.size() - 1).name);
    }

    /**
     * The card drawn on top is the first room; Skip shows the second, and Interested takes that shown room to
     * the confirm (the cards stand in list order, and the higher a card in the stack, the higher its Z).
     */
    @Test
    public void skipAndInterestedActOnTheCardDrawnOnTop() throws Exception {
        RentInquiryCardsActivity cards = openCards();
        List<RentInquiryCardProperty> rooms = cards.viewModel.getProperties();
        ViewGroup stack = cards.binding.cardContainer;
        assertTrue(ScreenTests.shows(drawnOnTop(stack), rooms.get(0).getChintaiBukkenNm()));

        ScreenTests.tap(cards, cards.getString(R.string.label_rentinquirycards_skip));
        for (int i = 0; i < 200 && stack.getChildCount() == rooms.size(); i++) {
            ScreenTests.idle(1);
        }
        assertTrue(ScreenTests.shows(drawnOnTop(stack), rooms.get(1).getChintaiBukkenNm()));

        ScreenTests.tap(cards, cards.getString(R.string.label_rentinquirycards_interest));
        for (int i = 0; i < 200 && stack.getChildCount() == rooms.size() - 1; i++) {
            ScreenTests.idle(1);
        }
        assertTrue(ScreenTests.shows(drawnOnTop(stack), rooms.get(2).getChintaiBukkenNm()));
        ScreenTests.tap(cards, cards.getString(R.string.label_rentinquirycards_prevention_confirm));
        RentInquiryCardsConfirmParamDto param = shadowOf(cards).getNextStartedActivity()
                .getParcelableExtra(RentInquiryCardsConfirmParamDto.class.getCanonicalName());
        assertEquals(1, param.getProperties().size());
        assertEquals(rooms.get(1).getBukkenCd(), param.getProperties().get(0).getBukkenCd());
    }

    /** The shown card that is drawn last: a view group draws its children by Z, and of two at one Z the later child. */
    private static View drawnOnTop(ViewGroup stack) {
        View top = null;
        for (int i = 0; i < stack.getChildCount(); i++) {
            View card = stack.getChildAt(i);
            if (card.getVisibility() == View.VISIBLE && card.getAlpha() > 0 && (top == null || card.getZ() >= top.getZ())) {
                top = card;
            }
        }
        return top;
    }

    /** On the confirm, the room's row unticked: the counts read 0 and the send frame is off; ticked again, 1 and on. */
    @Test
    public void untickedRoomTurnsTheCountsAndTheSendOff() throws Exception {
        RentInquiryCardsActivity cards = openCards();
        ((RentInquiryCardsBindingImpl) cards.binding).secondCardView.performClick();
        ScreenTests.idle(20);
        cards.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RentInquiryCardsConfirmActivity confirm = (RentInquiryCardsConfirmActivity) ScreenTests.next(cards);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = confirm.getWindow().getDecorView();
        String room = confirm.viewModel.getCards().get(0).getChintaiBukkenNm();
        int recordedBefore = Inquiry.recorded().size();

        ScreenTests.touch(ScreenTests.shown(screen, room));
        ScreenTests.idle(2);
        assertTrue(ScreenTests.shown(screen, confirm.getString(R.string.label_rentinquirycardsconfirm_title, "0")) != null);
        View send = ScreenTests.shown(screen, confirm.getString(R.string.label_rentinquirycardsconfirm_inquiry_text2, "0"));
        ScreenTests.touch(send);
        ScreenTests.idle(10);
        assertEquals(recordedBefore, Inquiry.recorded().size());
        assertNull(shadowOf(confirm).getNextStartedActivity());

        ScreenTests.touch(ScreenTests.shown(screen, room));
        ScreenTests.idle(2);
        assertTrue(ScreenTests.shown(screen, confirm.getString(R.string.label_rentinquirycardsconfirm_title, "1")) != null);
        assertTrue(((View) ScreenTests.shown(screen, confirm.getString(R.string.label_rentinquirycardsconfirm_inquiry_text2, "1"))
                .getParent().getParent()).isClickable());
    }

    /** The room unticked on the confirm stays unticked when the screen turns: the counts still read 0. */
    @Test
    public void untickedRoomStaysUntickedWhenTheScreenTurns() throws Exception {
        RentInquiryCardsActivity cards = openCards();
        ((RentInquiryCardsBindingImpl) cards.binding).secondCardView.performClick();
        ScreenTests.idle(20);
        cards.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<RentInquiryCardsConfirmActivity> controller = Robolectric.buildActivity(
                RentInquiryCardsConfirmActivity.class, shadowOf(cards).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RentInquiryCardsConfirmActivity confirm = controller.get();
        ScreenTests.touch(ScreenTests.shown(confirm.getWindow().getDecorView(), confirm.viewModel.getCards().get(0).getChintaiBukkenNm()));
        ScreenTests.idle(2);

        confirm = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenTests.shown(confirm.getWindow().getDecorView(), confirm.getString(R.string.label_rentinquirycardsconfirm_title, "0")) != null);
    }

    @Test
    public void preventionDialogsInquireOpensTheConfirmWithTheLikedRoom() throws InterruptedException {
        RentInquiryCardsActivity cards = openCards();
        String first = cards.viewModel.getProperties().get(0).getBukkenCd();
        ((RentInquiryCardsBindingImpl) cards.binding).secondCardView.performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        cards.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prevention = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("rent_inquirycards_prevention");
        // the dialog's own inquire button, by the word it shows
        ScreenTests.shown(prevention.getDialog().getWindow().getDecorView(),
                cards.getString(R.string.label_rentinquirycards_prevention_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent toConfirm = shadowOf(cards).getNextStartedActivity();
        RentInquiryCardsConfirmParamDto param = toConfirm.getParcelableExtra(RentInquiryCardsConfirmParamDto.class.getCanonicalName());
        assertEquals(RentInquiryCardsConfirmParamDto.FlowType.MODAL, param.getFlowType());
        assertEquals(first, param.getProperties().get(0).getBukkenCd());
    }

    /** Every card skipped with none liked: nothing to confirm, the code closes the cards and starts nothing. */
    @Test
    public void skippingEveryCardClosesWithoutConfirm() throws InterruptedException {
        RentInquiryCardsActivity cards = openCards();
        int count = cards.viewModel.getProperties().size();
        for (int card = 0; card < count; card++) {
            ((RentInquiryCardsBindingImpl) cards.binding).firstCardView.performClick();
            for (int i = 0; i < 20; i++) {
                idle();
            }
        }
        assertTrue(cards.isFinishing());
        assertNull(shadowOf(cards).getNextStartedActivity());
    }

    /** Drags the top card from x 300 past 230 to the given x and lets it go. */
    private static void dragTopCard(RentInquiryCardsActivity cards, int endX) {
        View top = cards.binding.cardContainer.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        int[][] drag = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 230}, {MotionEvent.ACTION_MOVE, endX}, {MotionEvent.ACTION_UP, endX}};
        for (int[] event : drag) {
            top.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], event[1], 200, 0));
        }
    }

    /** A drag of the top card to the left keeps it, and the log tells the swipe from a button's tap. */
    @Test
    public void draggedCardIsLoggedAsASwipe() throws InterruptedException {
        RentInquiryCardsActivity cards = openCards();
        dragTopCard(cards, 160);
        ScreenTests.idle(20);

        assertEquals(List.of(cards.viewModel.getProperties().get(0).getBukkenCd()), cards.viewModel.getFavoritedCds());
        assertTrue(ScreenTests.logged("select_type=swipe&select_result=fav"));
    }

    /** The cards' Close word asks first when a card is liked; the confirm's Close word closes the confirm. */
    @Test
    public void cardsAndConfirmCloseByTheirWords() throws InterruptedException {
        RentInquiryCardsActivity cards = openCards();
        ((RentInquiryCardsBindingImpl) cards.binding).secondCardView.performClick();
        ScreenTests.idle(20);
        ScreenTests.tapPicture(cards.getWindow().getDecorView(), "Close");
        assertTrue(cards.getSupportFragmentManager().findFragmentByTag("rent_inquirycards_prevention") != null);
        cards.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RentInquiryCardsConfirmActivity confirm = Robolectric.buildActivity(RentInquiryCardsConfirmActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.tapPicture(confirm.getWindow().getDecorView(), "Close");
        assertTrue(confirm.isFinishing());
    }

    /** A drag past the swipe's 30 px and back within it is still a swipe: on release the card goes back and no detail opens. */
    @Test
    public void cardDraggedOutAndBackOpensNoDetail() throws InterruptedException {
        RentInquiryCardsActivity cards = openCards();
        dragTopCard(cards, 290);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(cards).getNextStartedActivity());
        assertTrue(cards.getTouchEnabled());
    }
}
