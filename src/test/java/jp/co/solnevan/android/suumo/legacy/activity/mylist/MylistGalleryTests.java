package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/** What the tests of the mylist galleries share: a kept property's photo in the mylist, then the first of its photos. */
final class MylistGalleryTests {

    private MylistGalleryTests() {
    }

    static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    /** The server's list item of the property of that kind and code, as the list whose row keeps it gives it (its photo too). */
    static PropertyListResponseDto.Item listed(String type, String code) throws InterruptedException {
        PropertyListRequestDto request = new PropertyListRequestDto();
        request.type.add(type);
        request.propertyCd.add(code);
        request.page = "1";
        PropertyListResponseDto[] answer = {null};
        new PropertyListApi(RuntimeEnvironment.getApplication()).createPropertyListTask(new ApiTask.Callback<PropertyListResponseDto>() {
            @Override
            public void onSuccess(PropertyListResponseDto data) {
                answer[0] = data;
            }

            @Override
            public void onError(int errorCode, int httpCode) {
            }

            @Override
            public void onCancelled() {
            }
        }, request.toParam());
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            ScreenTests.idle(1);
        }
        return answer[0].item.get(0);
    }

    /** Whether the page's photo fills the page below its header (the page laid out at 1080 x 1920). */
    static boolean fillsThePage(View page, View photo) {
        ScreenTests.layout(page);
        return photo.getHeight() > 1920 / 2 && photo.getWidth() == 1080;
    }

    /** Keeps the item, taps its row's photo in the mylist and the first of the server's photos; gives the intent that the tap starts. */
    static Intent tapFirstPhotoOfKept(PropertyListResponseDto.Item item) throws InterruptedException {
        VerticalPhotoActivity photos = photosOfKept(item);
        RecyclerView photoList = photos.binding.photoRecyclerView;
        ScreenTests.layout(photoList);
        ScreenTests.clickable(photoList.findViewHolderForAdapterPosition(0).itemView).performClick();
        idle();
        return shadowOf(photos).getNextStartedActivity();
    }

    /** Keeps the item and taps its row's photo in the mylist; gives the photos screen that the tap opens. */
    static VerticalPhotoActivity photosOfKept(PropertyListResponseDto.Item item) throws InterruptedException {
        MylistUtil.addBaibaiItemBookmark(RuntimeEnvironment.getApplication(), item);
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = mylist.binding.recyclerView;
        ScreenTests.layout(list);
        // the photo's word, on the row's photo
        ScreenTests.tapPicture(list, mylist.getString(R.string.label_word_photos));
        idle();

        // the photos of the server's detail
        Intent next = shadowOf(mylist).getNextStartedActivity();
        assertEquals(VerticalPhotoActivity.class.getName(), next.getComponent().getClassName());
        VerticalPhotoActivity photos = Robolectric.buildActivity(VerticalPhotoActivity.class, next).setup().get();
        idle();
        return photos;
    }
}
