package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.databinding.MylistActivityBuyItemBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import server.StandInApi;

/** A kept used condominium's photo in the mylist opens its photos; a tap on one opens the gallery with the server's photos. */
@RunWith(RobolectricTestRunner.class)
public class MylistKrGalleryActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rowPhotoLeadsToTheGalleryOfTheServersPhotos() throws InterruptedException {
        // kept from the list as a row's mylist button keeps it (the list item with its thumbnail)
        PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
        item.shubetsu = "011";
        item.bukkenCd = "2010000000";
        item.projectCd = "2010000000";
        item.bukkenNm = "パーク大久保1";
        item.todofuken = "東京都";
        item.shigunku = "新宿区";
        item.kanigazoB = "http://127.0.0.1/ms/detail/image?kind=building";
        MylistUtil.addBaibaiItemBookmark(RuntimeEnvironment.getApplication(), item);
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = mylist.binding.recyclerView;
        layout(list);
        MylistActivityBuyItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        row.cardView.performClick();
        idle();

        // the photos of the server's detail, then a tap on the first
        Intent next = shadowOf(mylist).getNextStartedActivity();
        assertEquals(VerticalPhotoActivity.class.getName(), next.getComponent().getClassName());
        VerticalPhotoActivity photos = Robolectric.buildActivity(VerticalPhotoActivity.class, next).setup().get();
        idle();
        RecyclerView photoList = photos.binding.photoRecyclerView;
        layout(photoList);
        clickable(photoList.findViewHolderForAdapterPosition(0).itemView).performClick();
        idle();
        next = shadowOf(photos).getNextStartedActivity();
        assertEquals(MylistKrGalleryActivity.class.getName(), next.getComponent().getClassName());

        MylistKrGalleryActivity gallery = Robolectric.buildActivity(MylistKrGalleryActivity.class, next).setup().get();
        idle();
        List<String> captions = new ArrayList<>();
        for (MylistKrGalleryActivity.ItemVariable page : gallery.adapter.getItemVariables()) {
            if (page instanceof MylistKrGalleryActivity.PhotoItemVariable) {
                captions.add(((MylistKrGalleryActivity.PhotoItemVariable) page).getCaption());
            }
        }
        // the detail's layout photos, then its floor plan (named by the property's layout)
        assertEquals(List.of("外観", "室内", "1LDK"), captions);
        assertEquals(true, shows(gallery.binding.specView, "パーク大久保1"));
    }
}
