package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewItemBindingImpl;
import jp.co.solnevan.android.suumo.databinding.UixRentkarteviewSeparatorListitemBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.RentKarteDialogFragment;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto;
import server.Inquiry;

/**
 * The inquiry's confirm screen recommends, from the user's viewing history, a room seen before near the one
 * asked about (the server's nearest rooms, kept by the app when seen), and its card opens the recommendation
 * modal with that room; a room seen three times is picked up with the server's cassette instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RentInquiryConfirmActivityTest {

    /**
     * Runs once before any test in the class, because the detail and confirm screens load from
     * this server as soon as they are set up.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Polls the condition up to 1200 times. Each round sleeps 50 ms of real time so that
     * background work can progress, then advances the main looper by 100 ms, which caps a wait at
     * about 60 s of sleep. The method returns quietly when the limit is hit, so the caller's next
     * assertion is the check that fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * setup() takes the activity through create, start and resume. The wait ends once the view
     * model holds the loaded property, and that load is what records the room as seen.
     */
    private static RentPropertyDetailActivity openDetail(String propertyCd) throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd(propertyCd));
        RentPropertyDetailActivity detail = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.viewModel.getProperty() != null);
        return detail;
    }

    /** The card binding of the room {@code propertyCd} under {@code view}, as the recommendation views inflate it. */
    private static RentInquiryRecommendsViewItemBindingImpl itemOf(View view, String propertyCd) {
        // A view that carries a recommendation item binding is judged only by its own property
        // code, and its children are not searched. Other view groups are searched depth-first in
        // child order, and the result is null when nothing matches.
        if (DataBindingUtil.getBinding(view) instanceof RentInquiryRecommendsViewItemBindingImpl) {
            RentInquiryRecommendsViewItemBindingImpl item = DataBindingUtil.getBinding(view);
            return propertyCd.equals(item.mRecommendVariable.getPropertyCd()) ? item : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RentInquiryRecommendsViewItemBindingImpl found = itemOf(((ViewGroup) view).getChildAt(i), propertyCd);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asks about 1000000000 from its detail's form and opens the confirm screen as the detail starts it. */
    private static RentInquiryConfirmActivity inquire() throws InterruptedException {
        // Every call opens a fresh detail of 1000000000, so the room being asked about is itself
        // added to the history once more.
        RentPropertyDetailActivity detail = openDetail("1000000000");
        ((EditText) detail.binding.formSectionInquiryFormView.findViewById(R.id.name_editText)).setText("Shiro");
        ((EditText) detail.binding.formSectionInquiryFormView.findViewById(R.id.mail_editText)).setText("shiro@example.com");
        // Idling the looper after the click lets the detail start the confirm, so its intent can
        // be read on the next line.
        detail.binding.formSectionConfirmButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RentInquiryConfirmActivity confirm = Robolectric.buildActivity(RentInquiryConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Until this value arrives, the tests below would read a null recommendation list.
        waitFor(() -> confirm.viewModel.getRecommendLiveData().getValue() != null);
        return confirm;
    }

    /**
     * A null list maps to an empty one, so a contains check fails as an assertion instead of
     * throwing.
     */
    private static List<String> codes(List<RentInquiryRecommendsView.RecommendVariable> items) {
        return items == null ? List.of() : items.stream().map(RentInquiryRecommendsView.RecommendVariable::getPropertyCd)
                .collect(Collectors.toList());
    }

    /**
     * The room 1000000010 is opened before inquire, so it is already in the history when the
     * confirm screen builds its recommendations.
     */
    @Test
    public void roomSeenBeforeIsRecommendedAndOpensTheModal() throws InterruptedException {
        // a room at the same station as the one asked about, seen first
        openDetail("1000000010");
        RentInquiryConfirmActivity confirm = inquire();
        assertTrue(codes(confirm.viewModel.getRecommendLiveData().getValue().getHistory()).contains("1000000010"));
        assertEquals(View.VISIBLE, confirm.binding.recommendsContainerView.getVisibility());

        RentInquiryRecommendsViewItemBindingImpl itemBinding = itemOf(confirm.binding.recommendsContainerView, "1000000010");
        assertNotNull(itemBinding);
        // its card shows the room's photo and its floor plan
        ScreenTests.assertPhotoShows(itemBinding.mboundView6);
        ScreenTests.assertPhotoShows(itemBinding.mboundView7);
        // its check box, tapped (its row takes the tap), checks it for the inquiry
        ((View) itemBinding.mboundView2.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.viewModel.getRecommendLiveData().getValue().findByPropertyCd("1000000010").isChecked());
        // its button, tapped on its word, opens the modal
        ScreenTests.withText(itemOf(confirm.binding.recommendsContainerView, "1000000010").getRoot(),
                confirm.getString(R.string.label_activityx_rentpropertydetail_detail_button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The modal is started for a result, so it appears in the started-for-result record and
        // not in getNextStartedActivity.
        ShadowActivity.IntentForResult modal = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(RentRecommendDetailActivity.class.getName(), modal.intent.getComponent().getClassName());
        RentRecommendDetailParamDto param = modal.intent.getParcelableExtra(RentRecommendDetailParamDto.class.getCanonicalName());
        assertEquals("1000000010", param.getPropertyCd());
    }

    @Test
    public void loadedConfirmStaysOpenAndItsSendOpensTheFinishScreen() throws InterruptedException {
        RentInquiryConfirmActivity confirm = inquire();
        // Boolean.TRUE.equals is false while the value is still null, so the wait continues until
        // the flag is actually set.
        waitFor(() -> Boolean.TRUE.equals(confirm.viewModel.getContentReady().getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        // the karte and recommendations are in: the user still has the screen to send from
        assertFalse(confirm.isFinishing());

        int recordedBefore = Inquiry.recorded().size();
        confirm.binding.bottomInquiryButton.getRoot().performClick();
        // A one-element array lets the lambda store the intent it polls for. The lambda then
        // returns true as soon as an intent is found.
        Intent[] toFinish = new Intent[1];
        waitFor(() -> (toFinish[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals(RentInquiryFinishActivity.class.getName(), toFinish[0].getComponent().getClassName());
        RentInquiryFinishParamDto param = toFinish[0].getParcelableExtra(RentInquiryFinishParamDto.class.getCanonicalName());
        assertEquals("1000000000", param.getProperties().get(0).getPropertyCd());
        // Exactly one inquiry is added, and it sits at index recordedBefore because earlier tests'
        // entries come first.
        assertEquals(recordedBefore + 1, Inquiry.recorded().size());
        assertEquals(List.of("FR_040_1000000000"), Inquiry.recorded().get(recordedBefore).propertyCds);
        assertTrue(confirm.isFinishing());
    }

    /**
     * Walks from the view up its parent chain, counting the view itself, and stops once a parent
     * is no longer a View.
     */
    private static boolean inside(View parent, View view) {
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == parent) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void confirmHoldsTheFieldsRoomsAndSendInItsScrollAndSendsOnTheButtonsWord() throws InterruptedException {
        RentInquiryConfirmActivity confirm = inquire();
        waitFor(() -> Boolean.TRUE.equals(confirm.viewModel.getContentReady().getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        View scroll = confirm.binding.detectablescrollview;
        View send = ScreenTests.shown(scroll, confirm.getString(R.string.label_rent_detail_rentinquiryconfirm_button));
        // the typed name, the room asked about and the send button stand in the scroll view, in that order
        View name = ScreenTests.shown(scroll, "Shiro");
        // The send button is tested for null here because the position checks below would
        // otherwise throw on it.
        assertTrue(name != null && send != null && inside(scroll, confirm.binding.propertyLayout.getChildAt(0)));
        // getLocationInWindow writes x into at[0] and y into at[1]. The array is reused, so each
        // top is copied out before the next call.
        int[] at = new int[2];
        name.getLocationInWindow(at);
        int nameTop = at[1];
        confirm.binding.propertyLayout.getLocationInWindow(at);
        int roomsTop = at[1];
        send.getLocationInWindow(at);
        // Strictly increasing tops mean the name comes first, then the room list, then the send
        // button, from top to bottom.
        assertTrue(nameTop < roomsTop && roomsTop < at[1]);

        int recordedBefore = Inquiry.recorded().size();
        // scrolled into sight and touched on its word, as a finger does
        ScreenTests.touch(send);
        // The wait ends as soon as the shared record grows, and the next line reads the new entry
        // at index recordedBefore.
        waitFor(() -> Inquiry.recorded().size() > recordedBefore);
        assertEquals(List.of("FR_040_1000000000"), Inquiry.recorded().get(recordedBefore).propertyCds);
    }

    @Test
    public void modifyClosesTheConfirmAndLogsTheTap() throws InterruptedException {
        RentInquiryConfirmActivity confirm = inquire();
        confirm.binding.modifyTextView.performClick();
        // The log is written after the click, so the test waits for it first; the assertion then
        // reports the failure if the wait timed out.
        waitFor(() -> ScreenTests.logged("EVENT_TYPE=TapModifyFormBtn"));
        assertTrue(ScreenTests.logged("EVENT_TYPE=TapModifyFormBtn"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void roomSeenThreeTimesIsPickedUpInsteadOfRecommended() throws InterruptedException {
        // Three separate detail openings give the room three visits.
        for (int i = 0; i < 3; i++) {
            openDetail("1000000020");
        }
        RentInquiryConfirmActivity confirm = inquire();
        // the pickup with the server's cassette of the room, and not a second time among the recommendations
        RentInquiryRecommendsView.RecommendVariable pickup = confirm.viewModel.getRecommendLiveData().getValue().getPickupThreeVisit();
        assertEquals("1000000020", pickup.getPropertyCd());
        assertEquals("新宿ハイツ21", pickup.getPropertyName());
        // A picked-up room must not appear a second time in the history recommendations.
        assertFalse(codes(confirm.viewModel.getRecommendLiveData().getValue().getHistory()).contains("1000000020"));
    }

    /**
     * The added height lets the recycler view lay out all of its rows, since only laid-out rows
     * can be read through getChildAt.
     */
    @Test
    @Config(qualifiers = "+h1200dp")
    public void karteListsTheRoomsSeenUnderTheirShop() throws InterruptedException {
        ScreenTests.closeAppData();
        // a rent search in 新宿区 and a room of another shop, before the one asked about
        ChintaiJokenHistoryDto search = new ChintaiJokenHistoryDto();
        search.searchKind = "1";
        search.todofukenCd = "13";
        search.searchCategory = "040";
        search.shigunkuCd = "13104";
        search.registDate = System.currentTimeMillis();
        search.updateDate = search.registDate;
        DaoUtil.insert2(new ChintaiJokenHistoryDao(RuntimeEnvironment.getApplication()).createQueryParam(), search.toContentValues());
        openDetail("1000000010");
        RentInquiryConfirmActivity confirm = inquire();
        waitFor(() -> confirm.viewModel.getKarteLiveData().getValue() != null);
        // Tapping the karte's text view opens the karte dialog fragment.
        confirm.binding.topKarteView.binding.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // If several karte dialogs are attached, the last one in the fragment list is used. If
        // there is none, karte stays null and the next line throws.
        RentKarteDialogFragment karte = null;
        for (Fragment f : confirm.getSupportFragmentManager().getFragments()) {
            if (f instanceof RentKarteDialogFragment) {
                karte = (RentKarteDialogFragment) f;
            }
        }
        RecyclerView rows = karte.getDialog().findViewById(R.id.recyclerView);
        // each row that the dialog lays out (a device tall enough for all of them)
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Separator rows are recorded as "-", and every other row is recorded by its first
            // text in depth-first order.
            shown.add(DataBindingUtil.getBinding(row) instanceof UixRentkarteviewSeparatorListitemBinding ? "-" : firstText(row));
        }
        // the search's city, and each room under its shop with a separator after the shop
        assertTrue(shown.containsAll(List.of("新宿区", "新宿ハイツ11", "新宿ハイツ1")));
        // Exactly two separators are expected among the laid-out rows.
        assertEquals(2, shown.stream().filter("-"::equals).count());
    }

    /**
     * Returns the text of the first TextView found depth-first, which may be an empty string. It
     * returns null when there is no TextView below the view.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
