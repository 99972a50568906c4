package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MylistWelneVikPhotoPageItemBinding;
import jp.co.solnevan.android.suumo.databinding.OdanGallerySpecViewBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import server.StandInApi;

/** A kept new condominium's photo in the mylist opens its photos; a tap on one opens the new-condominium gallery with the server's photos. */
@RunWith(RobolectricTestRunner.class)
public class MylistWelneVikActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /** A new condominium as a list row's mylist button keeps it (the server's list item, with its kind and photo). */
    private static PropertyListResponseDto.Item shinjukuCondo() throws InterruptedException {
        return MylistGalleryTests.listed("010", "2000000000");
    }

    @Test
    public void rowPhotoLeadsToTheGalleryOfTheServersPhotos() throws InterruptedException {
        PropertyListResponseDto.Item item = shinjukuCondo();
        Intent next = MylistGalleryTests.tapFirstPhotoOfKept(item);
        assertEquals(MylistWelneVikActivity.class.getName(), next.getComponent().getClassName());

        MylistWelneVikActivity gallery = Robolectric.buildActivity(MylistWelneVikActivity.class, next).setup().get();
        MylistGalleryTests.idle();
        List<String> captions = new ArrayList<>();
        for (MylistWelneVikActivity.ItemVariable page : gallery.pagerAdapter.getItemVariables()) {
            if (page instanceof MylistWelneVikActivity.PhotoItemVariable) {
                captions.add(((MylistWelneVikActivity.PhotoItemVariable) page).getCaption());
            }
        }
        // the photos of the server's new-condominium detail (its main carousel)
        assertEquals(List.of("外観", "室内"), captions);
        assertEquals(true, ScreenTests.shows(gallery.binding.specView, "ザ・新宿1"));
    }

    /** The gallery's spec holds the kept condominium's photo in a place of its own. */
    @Test
    public void theSpecShowsTheCondominiumsPhoto() throws InterruptedException {
        MylistWelneVikActivity gallery = Robolectric.buildActivity(MylistWelneVikActivity.class,
                MylistGalleryTests.tapFirstPhotoOfKept(shinjukuCondo())).setup().get();
        for (int i = 0; i < 100 && !ScreenTests.shows(gallery.binding.specView, "ザ・新宿1"); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.assertPhotoShows(((OdanGallerySpecViewBindingImpl) gallery.binding.specView.getBinding()).imageView);
    }

    /**
     * On the smallest screen the kept condominium's photos screen leaves its photo list room under the spec (its photo
     * beside its words): the 外観 row, scrolled into sight and touched, opens the gallery, and the footer's words read whole.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words measured as drawn
    public void thePhotoListHasRoomOnTheSmallestScreen() throws InterruptedException {
        VerticalPhotoActivity photos = MylistGalleryTests.photosOfKept(shinjukuCondo());
        RecyclerView list = photos.binding.photoRecyclerView;
        for (int i = 0; i < 50 && ScreenTests.withText(list, "外観") == null; i++) {
            ScreenTests.idle(1);
        }
        View category = ScreenTests.withText(list, "外観");
        assertTrue("the photo list is " + list.getHeight() + " tall", category != null);
        list.scrollBy(0, Math.max(0, ScreenTests.onScreen(category).bottom - ScreenTests.onScreen(list).bottom));
        assertTrue(ScreenTests.onScreen(list).contains(ScreenTests.onScreen(category)));

        // the footer (its spec and action words) stands whole on the screen
        assertTrue(ScreenTests.onScreen(photos.binding.rootLayout).bottom <= photos.getWindow().getDecorView().getHeight());
        for (TextView word : new TextView[] {photos.binding.titleTextView, photos.binding.subtitleTextView, photos.binding.countTextView}) {
            if (word.isShown()) {
                ScreenTests.assertReadsInFull(word);
            }
        }
        ScreenTests.assertPhotoShows(((OdanGallerySpecViewBindingImpl) photos.binding.headerSpecView.getBinding()).imageView);

        ScreenTests.touch(category);
        assertEquals(MylistWelneVikActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotosCaptionStandsInTheViewItsArrowExpands() throws InterruptedException {
        PropertyListResponseDto.Item item = shinjukuCondo();
        MylistWelneVikActivity gallery = Robolectric.buildActivity(MylistWelneVikActivity.class,
                MylistGalleryTests.tapFirstPhotoOfKept(item)).setup().get();
        MylistGalleryTests.idle();
        MylistWelneVikActivity.PhotoItemVariable first = (MylistWelneVikActivity.PhotoItemVariable) gallery.pagerAdapter.getItemVariables().get(0);
        MylistWelneVikPhotoPageItemBinding page = DataBindingUtil.getBinding(gallery.binding.viewPager.getChildAt(0));
        // the caption arrow's tap (ClickDispatcher kind 15) expands categoryText: the caption is there, the category beside it
        assertEquals("外観", page.categoryText.getText().toString());
        assertEquals(first.getCategory(), page.captionText.getText().toString());
        assertTrue(MylistGalleryTests.fillsThePage(page.getRoot(), page.photoView));
    }

    @Test
    public void theFootersDetailWordOpensTheCondosDetail() throws InterruptedException {
        MylistWelneVikActivity gallery = Robolectric.buildActivity(MylistWelneVikActivity.class,
                MylistGalleryTests.tapFirstPhotoOfKept(shinjukuCondo())).setup().get();
        MylistGalleryTests.idle();
        // a finger on the footer's detail word (the frame under it carries the tap)
        ScreenTests.touch(ScreenTests.withText(gallery.binding.footerLayout, gallery.binding.titleTextView.getText().toString()));

        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MsPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2000000000", ((BuyDetailParamDto) next.getParcelableExtra(BuyDetailParamDto.class.getName())).projectCd);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void theLastPagesDetailWordOpensTheCondosDetail() throws InterruptedException {
        MylistWelneVikActivity gallery = Robolectric.buildActivity(MylistWelneVikActivity.class,
                MylistGalleryTests.tapFirstPhotoOfKept(shinjukuCondo())).setup().get();
        MylistGalleryTests.idle();
        gallery.binding.viewPager.setCurrentItem(gallery.pagerAdapter.getItemVariables().size() - 1);
        MylistGalleryTests.idle();
        // the last page's detail word, tapped: the frame that holds it takes the tap
        View word = ScreenTests.shown(gallery.binding.viewPager, gallery.getString(R.string.label_mylist_mylistgallery_property_detail_button));
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        MylistGalleryTests.idle();

        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MsPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
