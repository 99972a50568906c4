/*
 * Sends a tap on the vertical photo screen to one of three view-model flows, chosen by the action
 * fixed at construction. Action 0 tracks a TapDetail beacon and opens the buy detail, 1 logs a
 * kengaku beacon and opens quick visit, and any other value logs a hankyo beacon and opens the
 * inquiry.
 */
package app.transition;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto.VerticalPhotoViewModel;

import kotlin.collections.CollectionsKt;

// Click handler for the vertical photo screen; action selects which button was tapped.
public final class VerticalPhotoClickListener implements View.OnClickListener {
    public final int action;
    public final VerticalPhotoActivity activity;

    public VerticalPhotoClickListener(VerticalPhotoActivity verticalPhotoActivity, int action) {
        this.action = action;
        this.activity = verticalPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        // The view model is fetched from the activity on each click, not stored in this listener.
        VerticalPhotoActivity verticalPhotoActivity = this.activity;
        switch (this.action) {
            case 0:
                VerticalPhotoViewModel viewModel = verticalPhotoActivity.getViewModel();
                // The project code is added as an nc param on top of the page beacon data, so the
                // TapDetail event carries both.
                Param param = new Param("nc", viewModel.getParamDto().getProjectCd());
                BeaconData beaconData = viewModel.createPageBeaconData();
                beaconData.addParams(CollectionsKt.listOf(param));
                BkRepository.Companion.trackEventBeacon(viewModel.getBkRepository(), "TapDetail", beaconData);
                // The beacon is sent before navigation starts.
                viewModel.openBuyDetail();
                return;
            case 1:
                VerticalPhotoViewModel viewModel2 = verticalPhotoActivity.getViewModel();
                viewModel2.logKengakuBeacon(false);
                viewModel2.openQuickVisit();
                return;
            // Any action other than 0 or 1, negatives included, lands here.
            default:
                VerticalPhotoViewModel viewModel3 = verticalPhotoActivity.getViewModel();
                viewModel3.logHankyoBeacon(false);
                viewModel3.openInquiry();
                return;
        }
    }
}
