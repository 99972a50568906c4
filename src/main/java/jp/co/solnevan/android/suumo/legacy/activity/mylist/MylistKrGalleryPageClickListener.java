/*
 * Moves the gallery's ViewPager when tapped, using the photo list in the param DTO; an int fixed
 * when the listener is built picks which page it targets.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto;

import kotlin.collections.CollectionsKt;

/**
 * action 0 moves to the action page after the photos. Any other value jumps to the first room
 * layout photo.
 */
public final class MylistKrGalleryPageClickListener implements View.OnClickListener {
    public final int action;
    public final MylistKrGalleryActivity activity;
    public final MylistKrGalleryParamDto paramDto;

    public MylistKrGalleryPageClickListener(MylistKrGalleryActivity mylistKrGalleryActivity, MylistKrGalleryParamDto mylistKrGalleryParamDto, int i) {
        this.action = i;
        this.activity = mylistKrGalleryActivity;
        this.paramDto = mylistKrGalleryParamDto;
    }

    @Override
    public final void onClick(View view) {
        MylistKrGalleryParamDto dto = this.paramDto;
        switch (this.action) {
            case 0:
                // photos.size() is one past the last photo index: with photos 0 to 4 this asks for
                // item 5, the first page after the photos.
                this.activity.getBinding().viewPager.setCurrentItem(dto.getPhotos().size());
                return;
            default: {
                // Jump to the first room layout photo in the gallery
                PhotoDto photo = CollectionsKt.firstOrNull(dto.getRoomLayoutPhotoDto());
                if (photo != null) {
                    // indexOf compares with equals(), so the room layout photo must also be in the
                    // photos list; when it is not, -1 comes back and the current page stays.
                    int index = dto.getPhotos().indexOf(photo);
                    if (index >= 0) {
                        this.activity.getBinding().viewPager.setCurrentItem(index);
                    }
                }
                return;
            }
        }
    }
}
