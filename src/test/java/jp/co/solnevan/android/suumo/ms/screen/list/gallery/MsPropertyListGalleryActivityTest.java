package jp.co.solnevan.android.suumo.ms.screen.list.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.ActivityxBuyMspropertylistgallerySummaryFooterBindingImpl;
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActivityBindingImpl;
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActionPageItemBinding;
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActionPageItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListRoomLayoutAdapter;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;

/** A room layout of a listed new condominium opens the gallery of its layouts, whose last page adds the condominium to the mylist. */
@RunWith(RobolectricTestRunner.class)
public class MsPropertyListGalleryActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
        ScreenTests.closeAppData();
    }

    /** The gallery's action page (its mylist control is the view that the binding gives the first click listener). */
    private static MsPropertyListGalleryActionPageItemBinding actionPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(pager.getChildAt(i)) instanceof MsPropertyListGalleryActionPageItemBinding) {
                return DataBindingUtil.getBinding(pager.getChildAt(i));
            }
        }
        throw new AssertionError("no action page");
    }

    /** The first shown row's list of room layouts. */
    private static RecyclerView roomLayouts(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MsPropertyListRoomLayoutAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = roomLayouts(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the gallery from the list of 新宿区 through the first row's first room layout and turns to its last page. */
    private static MsPropertyListGalleryActivity openActionPage() throws Exception {
        MsPropertyListGalleryActivity gallery = openGallery();
        gallery.binding.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return gallery;
    }

    /** Opens the list of 新宿区 as the city choice's search opens it, once its rows are in. */
    private static MsPropertyListActivity openList() throws Exception {
        // the city choice's search for 新宿区
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.add("13104");
        MsPropertyListActivity list = Robolectric.buildActivity(MsPropertyListActivity.class,
                ScreenTests.forTokyo(MsPropertyListActivity.class, param, null)).setup().get();
        MsPropertyListViewModel viewModel = list.viewModel;
        for (int i = 0; i < 100 && !(viewModel.getStateLiveData().getValue() instanceof MsPropertyListViewModel.State.SUCCESS); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list;
    }

    /** Opens the gallery from the list of 新宿区 through the first row's first room layout, at its first page. */
    private static MsPropertyListGalleryActivity openGallery() throws Exception {
        MsPropertyListActivity list = openList();
        // the first row's room layouts on screen once the adapters' differs, on their own threads, have handed them their rows
        View decor = list.getWindow().getDecorView();
        RecyclerView layouts = null;
        for (int i = 0; i < 100 && (layouts == null || layouts.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ScreenTests.layout(decor);
            layouts = roomLayouts(decor);
        }

        // The first row's first room layout (ザ・新宿1's Aタイプ): the gallery of its two layouts and the action page.
        // the app's click guard drops a tap within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layouts.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsPropertyListGalleryActivity gallery = (MsPropertyListGalleryActivity) ScreenTests.next(list);
        ScreenTests.idle(10);
        assertEquals("2000000000", gallery.viewModel.getParamDto().getProjectCd());
        assertEquals(3, gallery.binding.viewPager.getAdapter().getCount());
        return gallery;
    }

    /** At 320 dp the page arrow and the close show their words whole: Next › turns the page, Close goes back to the list (the room layouts' gallery hides the previous arrow). */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void theNextArrowAndTheCloseShowTheirWordsAndAct() throws Exception {
        MsPropertyListGalleryActivity gallery = openGallery();
        View screen = gallery.getWindow().getDecorView();
        ScreenTests.tapPicture(screen, "Next ›");
        assertEquals(1, gallery.binding.viewPager.getCurrentItem());
        ScreenTests.tapPicture(screen, "Close");
        assertTrue(gallery.isFinishing());
    }

    /** Opens the gallery of the list of 新宿区's first row (ザ・新宿1) by a tap on its photo, once its summary shows. */
    private static MsPropertyListGalleryActivity openPhotoGallery() throws Exception {
        MsPropertyListActivity list = openList();
        View decor = list.getWindow().getDecorView();
        View photo = null;
        for (int i = 0; i < 100 && photo == null; i++) {
            ScreenTests.idle(1);
            photo = decor.findViewById(R.id.thumbnail_imageView);
        }
        // the card that holds the photo takes the tap; the app's click guard drops a tap within 500 ms of the clock's start
        while (!photo.hasOnClickListeners()) {
            photo = (View) photo.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MsPropertyListGalleryActivity gallery = (MsPropertyListGalleryActivity) ScreenTests.next(list);
        for (int i = 0; i < 100 && !ScreenTests.shows(gallery.binding.summaryLayout, "ザ・新宿1"); i++) {
            ScreenTests.idle(1);
        }
        return gallery;
    }

    /** The first row's photo opens the gallery of its photos, whose summary holds the condominium's photo in a place of its own. */
    @Test
    public void aRowsPhotoOpensTheGalleryWhoseSummaryShowsThePhoto() throws Exception {
        MsPropertyListGalleryActivity gallery = openPhotoGallery();
        ScreenTests.assertPhotoShows(((ActivityxBuyMspropertylistgallerySummaryFooterBindingImpl)
                ((MsPropertyListGalleryActivityBindingImpl) gallery.binding).summaryFooterBinding).iconImage);
    }

    /** The photo gallery's pages come with the condominium's detail: its two photos ("1, 2"), each turned by Next ›, then the actions. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words measured as drawn, so that the pages keep their height
    public void aRowsPhotoOpensThePhotosOfTheCondominiumThenItsActions() throws Exception {
        MsPropertyListGalleryActivity gallery = openPhotoGallery();
        // the first page, laid out
        View page = null;
        for (int i = 0; i < 100 && (page == null || page.getHeight() == 0); i++) {
            ScreenTests.idle(1);
            page = gallery.binding.viewPager.getChildAt(0);
        }
        View screen = gallery.getWindow().getDecorView();
        assertTrue(ScreenTests.shows(screen, gallery.getString(R.string.label_buy_mspropertylistgallery_page_textview, "1", "2")));
        ScreenTests.assertPhotoShows(page.findViewById(R.id.photoView));
        ScreenTests.tapPicture(screen, "Next ›");
        ScreenTests.tapPicture(screen, "Next ›");
        assertEquals(2, gallery.binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, ((MsPropertyListGalleryActionPageItemBindingImpl) actionPage(gallery.binding.viewPager)).inquiryLayout.getVisibility());
    }

    @Test
    public void aRoomLayoutOpensTheLayoutsAndTheLastPageAddsToTheMylist() throws Exception {
        MsPropertyListGalleryActivity gallery = openActionPage();
        MsPropertyListGalleryActionPageItemBinding page = actionPage(gallery.binding.viewPager);
        assertEquals(gallery.getString(R.string.label_buy_mspropertylistgallery_action_page_item_added_mylist), page.nameTextView.getText().toString());
        View mylist = ((MsPropertyListGalleryActionPageItemBindingImpl) page).inquiryLayout;
        assertEquals(View.VISIBLE, mylist.getVisibility());
        mylist.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(gallery.viewModel.getMylistRepository().findBookmarkByCode("2000000000"));
        assertEquals(gallery.getString(R.string.label_buy_mspropertylistgallery_action_page_item_already_added_mylist),
                actionPage(gallery.binding.viewPager).nameTextView.getText().toString());
    }

    @Test
    public void aFullMylistShowsTheLimitAndAddsNothing() throws Exception {
        MsPropertyListGalleryActivity gallery = openActionPage();
        // 50 other sale properties already kept (the limit)
        for (int i = 0; i < 50; i++) {
            PropertyListResponseDto.Item other = new Gson().fromJson(new Gson().toJson(gallery.viewModel.propertyItem), PropertyListResponseDto.Item.class);
            other.projectCd = String.valueOf(2100000000L + i);
            other.bukkenCd = other.projectCd;
            assertEquals(0, MylistUtil.addBaibaiItemBookmark(gallery, other));
        }
        ((MsPropertyListGalleryActionPageItemBindingImpl) actionPage(gallery.binding.viewPager)).inquiryLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gallery.viewModel.getMylistRepository().findBookmarkByCode("2000000000"));
        DialogFragment alert = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("alert");
        assertTrue(ScreenTests.shows(alert.requireDialog().getWindow().getDecorView(), gallery.getString(R.string.label_common_mylist_limit_dialog_body)));
    }
}
