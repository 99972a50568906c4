/*
 * Drives the rent result list for city 13104 until a room row appears, taps it twice, taps the
 * first photo of its carousel, and captures the intent that tap starts. It then builds the photo
 * list screen from that intent and walks its pager, detail, inquiry and close controls. Three
 * helpers search the view tree: firstPhotoStrip finds the first carousel whose strip has rows,
 * shownPhoto finds the photo on the pager's current page, and collectTexts gathers every
 * TextView's text. Each wait loop gives background threads 50 ms of real time and the paused main
 * looper 100 ms of simulated time, for up to 100 rounds.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView;
import server.StandInApi;
import uk.co.senab.photoview.PhotoView;

/** A room tapped in the result list shows the server's photos of it; a photo opens the photo list of that room, each photo in its frame, with its rent and address. */
@RunWith(RobolectricTestRunner.class)
public class RentListPhotoActivityTest {

    /**
     * Runs once before the class's tests, so the server is up before the list, photo and detail
     * screens send their requests.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void roomOfTheListOpensItsPhotoList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The rent top's default list request with only its city list replaced, so the server
        // answers with Shinjuku's rooms.
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyListActivity.class, new RentListParamDto(2, request, "60", null, null, false));
        // The beacon data is put on the intent before buildActivity, which hands this same intent
        // to the activity.
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        // setup() takes the activity through create, start, resume and visible, but the server's
        // rooms come back on other threads, so the row is polled for next.
        RentPropertyListActivity list = Robolectric.buildActivity(RentPropertyListActivity.class, intent).setup().get();
        View room = null;
        // The assignment inside the condition ends the loop as soon as a row is found; if all 100
        // rounds pass, room stays null and the click below throws.
        for (int i = 0; i < 100 && (room = list.findViewById(R.id.clickable_room_layout)) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        room.performClick();
        // the first tap loads the room's photos from the server; the next opens them in a strip under it
        for (int i = 0; i < 100 && list.viewModel.findJukoVariable("1000000000").getPhoto().getPhotoUrlList() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The row is looked up again instead of reusing room, so the tap reaches whichever view
        // holds that id after the photo data arrived.
        list.findViewById(R.id.clickable_room_layout).performClick();
        // its first photo opens the photo list
        RecyclerView strip = null;
        // firstPhotoStrip returns null until the carousel's RecyclerView has at least one child,
        // so this loop also waits for the strip's rows to be laid out.
        for (int i = 0; i < 100 && (strip = firstPhotoStrip(list.getWindow().getDecorView())) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        strip.getChildAt(0).performClick();
        Intent next = null;
        // getNextStartedActivity removes the oldest started intent from the shadow's queue and
        // returns null while none is queued, so the loop stops at the photo tap's intent.
        for (int i = 0; i < 100 && (next = shadowOf(list).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(next);
        // The photo screen's parameters are read under the DTO class's canonical name as the
        // extra's key.
        RentListPhotoParamDto param = next.getParcelableExtra(RentListPhotoParamDto.class.getCanonicalName());
        // the first of Shinjuku's rooms in the server's order
        assertEquals("1000000000", param.getPropertyCd());

        // Built from the captured intent, so the photo screen gets exactly the parameters the list
        // sent.
        RentListPhotoActivity photos = Robolectric.buildActivity(RentListPhotoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the two photos, then the page with the room's rent and address
        ViewPager pager = photos.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // the first photo shows inside the frame that drags and flings it
        PhotoView first = shownPhoto(pager);
        assertTrue(first.getParent() instanceof PhotoFrameLayout);
        ScreenTests.assertPhotoShows(first);
        // the next page's word turns to the second photo
        ScreenTests.tapPicture(photos.getWindow().getDecorView(), "Next ›");
        assertEquals(1, pager.getCurrentItem());
        PhotoView second = shownPhoto(pager);
        // A different view proves shownPhoto found the second page rather than returning the first
        // page again.
        assertNotSame(first, second);
        ScreenTests.assertPhotoShows(second);
        // Jumps straight to the last page, the one after the two photos; idle() lets the pager lay
        // that page out before its texts are read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // Gathers the text of every page the pager still holds, not only the current one, so these
        // checks pass if the text is on any retained page.
        collectTexts(pager, texts);
        // Matches the exact TextView text "50000", with no unit or separators.
        assertTrue(texts.contains("50000"));
        assertTrue(texts.contains("東京都新宿区"));
        // on that last page, the detail label opens the room's detail
        ScreenTests.tap(photos, app.getString(R.string.label_activityx_rentpropertydetail_detail_button));
        // Takes this intent off the queue, so the next read of the queue returns the inquiry
        // intent.
        Intent detail = shadowOf(photos).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1000000000", detail.getParcelableExtra(RentDetailParamDto.class.getCanonicalName(), RentDetailParamDto.class).getPropertyCd());

        // the footer's inquiry word opens the inquiry input for the room; the close word closes the photos
        ScreenTests.tap(photos, app.getString(R.string.label_common_rent_list_inquiry));
        Intent inquiry = shadowOf(photos).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), inquiry.getComponent().getClassName());
        ScreenTests.tapPicture(photos.getWindow().getDecorView(), "Close");
        assertTrue(photos.isFinishing());
    }

    /** The photo view of the pager's current page (the page laid out at the current item's place). */
    private static PhotoView shownPhoto(ViewPager pager) throws InterruptedException {
        // Each round checks the pager's children, then idles once. A page qualifies when it has
        // been laid out (width above zero) and its left edge equals currentItem × pager width.
        // Example: a pager 480 wide on item 1 picks the page whose left is 480. This relies on
        // pages filling the pager's width with no margin between them.
        for (int i = 0; i < 100; i++) {
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                if (page.getWidth() > 0 && page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    return page.findViewById(R.id.photoView);
                }
            }
            ScreenTests.idle(1);
        }
        // Reached after 100 rounds with no matching page.
        throw new AssertionError("no page is laid out at the current item");
    }

    private static RecyclerView firstPhotoStrip(View view) {
        // The carousel check comes before descending, so a carousel whose strip is still empty
        // yields null without searching inside it, and the search moves on to its siblings.
        if (view instanceof RentPropertyListPhotoCarouselView) {
            RecyclerView strip = view.findViewById(R.id.recyclerview);
            return strip.getChildCount() > 0 ? strip : null;
        }
        // Depth-first in child order, so the first carousel in layout order with rows wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView strip = firstPhotoStrip(((ViewGroup) view).getChildAt(i));
                if (strip != null) {
                    return strip;
                }
            }
        }
        return null;
    }

    /**
     * Any TextView subclass counts, buttons included, and visibility is not checked, so hidden
     * text is collected too.
     */
    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
