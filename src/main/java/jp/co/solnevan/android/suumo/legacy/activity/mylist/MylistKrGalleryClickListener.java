/*
 * Click handler for MylistKrGalleryActivity with two behaviours chosen by the action code. 0
 * finishes the activity. Any other code sends a "TapRoomLayout" event beacon with the project code
 * under "nc", then moves the gallery to the first room-layout photo.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistKrGalleryViewModel;

import kotlin.collections.CollectionsKt;

public final class MylistKrGalleryClickListener implements View.OnClickListener {
    public final int action;
    public final MylistKrGalleryActivity activity;

    public MylistKrGalleryClickListener(MylistKrGalleryActivity mylistKrGalleryActivity, int i) {
        this.action = i;
        this.activity = mylistKrGalleryActivity;
    }

    @Override
    public final void onClick(View view) {
        MylistKrGalleryActivity mylistKrGalleryActivity = this.activity;
        switch (this.action) {
            case 0:
                mylistKrGalleryActivity.finish();
                return;
            default:
                MylistKrGalleryViewModel viewModel = mylistKrGalleryActivity.getViewModel();
                BeaconData data = new BeaconData(viewModel.getClass());
                data.add(new Param("nc", ((MylistKrGalleryParamDto) viewModel.getParam()).getProjectCd()));
                BkRepository.sendEvent(viewModel.bkRepository, "TapRoomLayout", data);
                // 間取り写真の先頭へ移動
                PhotoDto photo = CollectionsKt.firstOrNull(((MylistKrGalleryParamDto) viewModel.getParam())
                        .getRoomLayoutPhotoDto());
                // firstOrNull gives null when there are no room-layout photos, leaving the
                // selected index as it was.
                if (photo != null) {
                    // The index is the photo's position in the full photo list. For example,
                    // photos [A, B, C] with layout photos [C] gives 2, and a layout photo absent
                    // from that list gives -1.
                    viewModel.selectedPhotoIndex.set(((MylistKrGalleryParamDto) viewModel.getParam()).getPhotos().indexOf(photo));
                }
                return;
        }
    }
}
