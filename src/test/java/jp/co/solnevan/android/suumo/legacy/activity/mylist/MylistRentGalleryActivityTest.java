package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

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
import jp.co.solnevan.android.suumo.databinding.MylistActivityRentItemBinding;
import jp.co.solnevan.android.suumo.databinding.MylistRentGalleryPhotoPageItemBinding;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** A kept rent property's photo in the mylist opens the rent gallery with the server's photos. */
@RunWith(RobolectricTestRunner.class)
public class MylistRentGalleryActivityTest {

    @BeforeClass
    public static void startServer() {
        // The gallery's captions asserted below are the photos this server answers with.
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        // The app data helper is shared, so each test closes it here before the next test adds its
        // own bookmark.
        ScreenTests.closeAppData();
    }

    private static void idle() throws InterruptedException {
        // Every wait in this class is this fixed run of idle steps, not a polling loop, so a load
        // slower than forty steps shows up as a failed assertion, not a longer wait.
        ScreenTests.idle(40);
    }

    /** Keeps a room as the rent list's row keeps it (the server's list item, its photo too), taps its photo in the mylist and opens the gallery that the tap asks for. */
    private static MylistRentGalleryActivity galleryOfKeptRoom() throws InterruptedException {
        PropertyListResponseDto.Item item = MylistGalleryTests.listed("040", "1000000000");
        // The room is kept before the activity is built, so the list it sets up already holds this
        // row at position 0.
        MylistUtil.addChintaiBookmark(RuntimeEnvironment.getApplication(), MylistUtil.toChintaiBookmark(item));
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = mylist.binding.recyclerView;
        // The RecyclerView is measured and laid out by hand at 1080 by 1920 pixels because
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder;
        // without this the next binding lookup would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        MylistActivityRentItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        row.thumbnailCardView.performClick();
        idle();
        // The thumbnail's intent is only recorded by the shadow, not started, so it is read here
        // and handed to a newly built gallery below.
        Intent intent = shadowOf(mylist).getNextStartedActivity();
        assertEquals(MylistRentGalleryActivity.class.getName(), intent.getComponent().getClassName());

        // Built with the captured intent, the gallery receives exactly the extras the mylist row
        // put into it.
        MylistRentGalleryActivity gallery = Robolectric.buildActivity(MylistRentGalleryActivity.class, intent).setup().get();
        idle();
        return gallery;
    }

    @Test
    public void rowPhotoOpensTheGalleryWithTheServersPhotos() throws InterruptedException {
        MylistRentGalleryActivity gallery = galleryOfKeptRoom();
        // the server's two photos of the property (outside, then the floor plan)
        List<String> captions = new ArrayList<>();
        for (Object page : gallery.adapter.getItemVariables()) {
            // The adapter may also hold pages that are not photos; only PhotoItemVariable entries
            // carry captions, so the list compares just the photos, in page order.
            if (page instanceof MylistRentGalleryActivity.PhotoItemVariable) {
                captions.add(((MylistRentGalleryActivity.PhotoItemVariable) page).getCaption());
            }
        }
        assertEquals(List.of("外観", "間取り"), captions);
        assertEquals(View.VISIBLE, gallery.getBinding().footerLayout.getVisibility());
        // Child 0 of the pager is the page shown first; fillsThePage checks its photo view against
        // the page root.
        MylistRentGalleryPhotoPageItemBinding page = DataBindingUtil.getBinding(gallery.getBinding().photoPager.getChildAt(0));
        assertTrue(MylistGalleryTests.fillsThePage(page.getRoot(), page.photoView));
    }

    @Test
    public void theFootersDetailWordOpensTheRoomsDetail() throws InterruptedException {
        MylistRentGalleryActivity gallery = galleryOfKeptRoom();
        // a finger on the footer's detail word (the frame under it carries the tap)
        ScreenTests.touch(ScreenTests.withText(gallery.getBinding().footerLayout,
                gallery.getString(R.string.label_mylist_mylistgallery_property_detail_button)));
        idle();

        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The code matches the room kept in galleryOfKeptRoom, so the footer routes to the kept
        // room's detail.
        assertEquals("1000000000", ((RentDetailParamDto) next.getParcelableExtra(RentDetailParamDto.class.getName())).getPropertyCd());
    }

    /** The room-layout word turns to the floor plan, the previous and next words turn a page back and on. */
    @Test
    public void theRoomLayoutAndArrowWordsMoveThroughTheGallery() throws InterruptedException {
        MylistRentGalleryActivity gallery = galleryOfKeptRoom();
        View screen = gallery.getWindow().getDecorView();
        // The screen is laid out again before each lookup so the word is found where it sits after
        // the previous touch turned the page.
        ScreenTests.layout(screen);
        ScreenTests.touch(ScreenTests.shown(screen, gallery.getString(R.string.label_activityx_rentpropertydetail_room_layout)));
        idle();
        // Page 1 is the second photo, the floor plan in the caption order asserted above; previous
        // then turns back to 0 and next on to 1 again.
        assertEquals(1, gallery.getBinding().photoPager.getCurrentItem());
        ScreenTests.layout(screen);
        ScreenTests.touch(ScreenTests.shown(screen, gallery.getString(R.string.label_mylist_gallery_previous_page)));
        idle();
        assertEquals(0, gallery.getBinding().photoPager.getCurrentItem());
        ScreenTests.layout(screen);
        ScreenTests.touch(ScreenTests.shown(screen, gallery.getString(R.string.label_mylist_gallery_next_page)));
        idle();
        assertEquals(1, gallery.getBinding().photoPager.getCurrentItem());
    }
}
