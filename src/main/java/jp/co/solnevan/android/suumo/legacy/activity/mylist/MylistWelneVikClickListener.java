/*
 * Click handler for MylistWelneVikActivity. Action 0 finishes it. Any other code sends a
 * "TapRoomLayout" beacon with the project code under "nc" via the view model's repository, then
 * sets the gallery position to the first room-layout photo.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistWelneVikViewModel;

import kotlin.collections.CollectionsKt;

public final class MylistWelneVikClickListener implements View.OnClickListener {
    public final int action;
    public final MylistWelneVikActivity activity;

    public MylistWelneVikClickListener(MylistWelneVikActivity mylistWelneVikActivity, int i) {
        this.action = i;
        this.activity = mylistWelneVikActivity;
    }

    @Override
    public final void onClick(View view) {
        MylistWelneVikActivity mylistWelneVikActivity = this.activity;
        switch (this.action) {
            case 0:
                mylistWelneVikActivity.finish();
                return;
            default:
                MylistWelneVikViewModel viewModel = mylistWelneVikActivity.getViewModel();
                BeaconData data = new BeaconData(viewModel.getClass());
                data.addParam(new Param("nc", viewModel.getParamDto().getProjectCd()));
                BkRepository.Companion.trackEventBeacon(viewModel.getBkRepository(), "TapRoomLayout", data);
                // 間取り写真の先頭へ移動
                PhotoDto photo = CollectionsKt.firstOrNull(viewModel.getParamDto().getRoomLayoutPhotos());
                // firstOrNull returns null when there are no room-layout photos, which skips the
                // move so the gallery stays where it is.
                if (photo != null) {
                    // getGalleryPosition receives the photo's index in the full list. For example,
                    // photos [A, B, C, D] with room-layout photos [C, D] gives 2, the first layout
                    // photo, and a photo not in getPhotos gives -1.
                    viewModel.getGalleryPosition().setValue(viewModel.getParamDto().getPhotos().indexOf(photo));
                }
                return;
        }
    }
}
