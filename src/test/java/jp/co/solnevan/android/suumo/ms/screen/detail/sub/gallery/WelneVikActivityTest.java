/*
 * Tests the photo gallery opened from the detail's top photo: its captions and price, its paging
 * when the param carries no nc, a chosen photo being handed back to scroll the detail, and the
 * footer and last-page controls for inquiry, mylist and closing. Every test opens the detail for
 * the shared project code, captures the intent from a tap on the top photo, and starts the gallery
 * from it. The last-page tests share lastPage, which moves the view pager to its final page and
 * returns that page's binding. App data is closed after each test, because several tests write
 * mylist bookmarks.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.shows;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.start;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.tap;
import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.WelneVikActionPageItemBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto;
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import org.robolectric.shadows.ShadowActivity;

/** A tap on the top photo opens the gallery of the server's photos, with the list's price. */
@RunWith(RobolectricTestRunner.class)
public class WelneVikActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /**
     * Runs after every test, including those that failed, so the next test does not start on data
     * a previous one left open.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    @Test
    public void topPhotoOpensTheGallery() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);

        WelneVikActivity screen = start(WelneVikActivity.class, tap(detail, 0, 0, "item_imageView", null));

        assertTrue(shows(screen.getWindow().getDecorView(), "外観"));
        assertTrue(shows(screen.getWindow().getDecorView(), "建物の特徴"));
        assertTrue(shows(screen.getWindow().getDecorView(), "3000万円～"));
    }

    @Test
    public void galleryWithoutAProjectCodeStillShowsThePhotos() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        Intent intent = tap(detail, 0, 0, "item_imageView", null);
        // The param is read out, changed with setNc(null), and put back under the same key; the
        // change counts only because it is put back into the intent.
        MsPhotoParamDto param = intent.getParcelableExtra(MsPhotoParamDto.class.getCanonicalName());
        param.setNc(null);
        intent.putExtra(MsPhotoParamDto.class.getCanonicalName(), param);

        WelneVikActivity screen = start(WelneVikActivity.class, intent);

        // The pager's page count must equal the number of photos in the param, so a missing nc
        // must not drop any page.
        assertEquals(param.getMsPhotoDtos().size(), screen.binding.viewPager.getAdapter().getCount());
        assertTrue(shows(screen.getWindow().getDecorView(), "外観"));
    }

    @Test
    public void photoChosenInTheGalleryScrollsTheDetailToItsSection() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        Intent galleryIntent = tap(detail, 0, 0, "item_imageView", null);
        WelneVikActivity gallery = start(WelneVikActivity.class, galleryIntent);

        // the second photo is the server's interior one (category 106)
        gallery.binding.viewPager.setCurrentItem(1, false);
        // Paging with false skips the animation, and idling lets the pager create the new page
        // before its link is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View link = find(gallery.binding.viewPager, TextView.class, null, "室内の特徴を見る");
        link.performClick();
        // Runs the click's queued work so that the finish and the result are set before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(gallery.isFinishing());
        ShadowActivity shadow = shadowOf(gallery);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The chosen photo comes back as a parcelable under its class's canonical name.
        assertEquals("106", ((MsPhotoDto) result.getParcelableExtra(MsPhotoDto.class.getCanonicalName())).getCategoryCd());

        // Page 0 of the detail's pager holds the list that the returned result is expected to
        // scroll.
        View page = ((Fragment) detail.viewPager.getAdapter().instantiateItem(detail.viewPager, 0)).getView();
        LinearLayoutManager layout = (LinearLayoutManager) find(page, RecyclerView.class, null, null).getLayoutManager();
        // Baseline: position 6 is not yet in view, so the later check proves that the result moved
        // the list.
        assertTrue(layout.findLastVisibleItemPosition() < 6);

        // Delivers the gallery's result to the detail as the answer to galleryIntent, which is why
        // that same intent is passed.
        shadowOf(detail).receiveResult(galleryIntent, Activity.RESULT_OK, result);
        // Two seconds of main-looper time let the scroll that the result triggers finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Position 6 must now lie between the first and last visible positions.
        assertTrue(layout.findFirstVisibleItemPosition() <= 6 && 6 <= layout.findLastVisibleItemPosition());
    }

    @Test
    public void footersInquiryWordOpensTheInquiryAndCloseEndsTheGallery() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        WelneVikActivity gallery = start(WelneVikActivity.class, tap(detail, 0, 0, "item_imageView", null));

        // Taps by visible label, so a change to the button's string resource changes what is
        // tapped.
        ScreenTests.tap(gallery, gallery.getString(R.string.label_common_buy_inquiry_button));
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), next.getComponent().getClassName());

        // The close control has to end the gallery itself, not only start another screen.
        ScreenTests.tap(gallery, gallery.getString(R.string.label_common_close_button));
        assertTrue(gallery.isFinishing());
    }

    /** The gallery paged to its last page, the action page. */
    private static WelneVikActionPageItemBinding lastPage(WelneVikActivity gallery) {
        // The last index is count minus one; with 5 pages the pager moves to index 4.
        gallery.binding.viewPager.setCurrentItem(gallery.binding.viewPager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WelneVikActionPageItemBinding page = null;
        // The pager may hold more than one page as children, so each child's binding is checked by
        // type. If several match, the last one found is kept, and null is returned if none does.
        for (int i = 0; i < gallery.binding.viewPager.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(gallery.binding.viewPager.getChildAt(i)) instanceof WelneVikActionPageItemBinding) {
                page = DataBindingUtil.getBinding(gallery.binding.viewPager.getChildAt(i));
            }
        }
        return page;
    }

    @Test
    public void lastPagesInquiryControlOpensTheInquiryAndItsMylistControlKeepsTheCondo() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        WelneVikActivity gallery = start(WelneVikActivity.class, tap(detail, 0, 0, "item_imageView", null));
        WelneVikActionPageItemBinding page = lastPage(gallery);
        // the server's condo takes inquiries: the last page shows the inquiry section
        assertEquals(View.VISIBLE, page.inquiryBinding.getRoot().getVisibility());

        // The click's work is idled before the started intent is read.
        page.inquiryBinding.getRoot().findViewById(R.id.inquiryLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), next.getComponent().getClassName());

        // The project starts with no bookmark, so the click below is what adds it.
        assertEquals(null, gallery.getViewModel().getBuyMylistRepository().findBookmarkByCode(MsPropertyDetailActivityTest.PROJECT_CD));
        page.inquiryBinding.getRoot().findViewById(R.id.mylist_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.getViewModel().getBuyMylistRepository().findBookmarkByCode(MsPropertyDetailActivityTest.PROJECT_CD) != null);
        // Null here means the mylist click started no screen; the inquiry intent was already taken
        // off the queue by the earlier getNextStartedActivity call.
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void aFullMylistRefusesTheCondoFromTheLastPageWithTheLimitAlert() throws InterruptedException {
        // Called before the detail opens, so the mylist is already full when the gallery's control
        // is clicked.
        MsPropertyDetailActivityTest.keepFiftyCondos();
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        WelneVikActivity gallery = start(WelneVikActivity.class, tap(detail, 0, 0, "item_imageView", null));
        WelneVikActionPageItemBinding page = lastPage(gallery);

        page.inquiryBinding.getRoot().findViewById(R.id.mylist_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The alert is found by its fragment tag, and its dialog's window is searched for the
        // limit message.
        DialogFragment alert = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("alert");
        assertTrue(shows(alert.requireDialog().getWindow().getDecorView(),
                gallery.getString(R.string.label_common_mylist_limit_dialog_body)));
        // The refusal must leave the project without a bookmark.
        assertNull(gallery.getViewModel().getBuyMylistRepository().findBookmarkByCode(MsPropertyDetailActivityTest.PROJECT_CD));
    }
}
