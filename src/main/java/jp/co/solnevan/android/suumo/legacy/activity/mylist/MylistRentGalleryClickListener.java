/*
 * Click handler for MylistRentGalleryActivity. Action 0 finishes the activity. Any other code
 * sends a "TapRoomLayout" event beacon carrying the property code under "bc" through the view
 * model's repository, then points the selected photo index at the first room-layout photo.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistRentGalleryViewModel;

import kotlin.collections.CollectionsKt;

public final class MylistRentGalleryClickListener implements View.OnClickListener {
    public final int action;
    public final MylistRentGalleryActivity activity;

    public MylistRentGalleryClickListener(MylistRentGalleryActivity mylistRentGalleryActivity, int i) {
        this.action = i;
        this.activity = mylistRentGalleryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                MylistRentGalleryViewModel viewModel = this.activity.getViewModel();
                BeaconData data = new BeaconData(viewModel.getClass());
                data.addParam(new Param("bc", viewModel.getParamDto().getPropetyCd()));
                BkRepository.Companion.trackEventBeacon(viewModel.getBkRepository(), "TapRoomLayout", data);
                // 間取り写真の先頭へ移動
                PhotoDto photo = CollectionsKt.firstOrNull(viewModel.getParamDto().getRoomLayoutPhotos());
                // No room-layout photos means firstOrNull returns null and the index is left
                // alone.
                if (photo != null) {
                    // The value set is the photo's position within getPhotos; for example, photos
                    // [P0, P1, P2] with room-layout photos [P1] gives 1. A photo missing from
                    // getPhotos gives -1.
                    viewModel.getSelectedPhotoIndex().setValue(viewModel.getParamDto().getPhotos().indexOf(photo));
                }
                return;
        }
    }
}
