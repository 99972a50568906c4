/*
 * Handles taps on views of the vertical photo adapter and picks an action by the kind code given
 * at construction. Each branch gets the view model through the adapter's context at click time.
 * Kind 0 logs a hankyo beacon and opens the inquiry screen, and kind 1 logs a kengaku beacon and
 * opens quick visit. Any other value sends a TapDetailLast event beacon tagged with the project
 * code and then opens the buy detail screen.
 */
package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto.VerticalPhotoViewModel;

import kotlin.collections.CollectionsKt;

public final class VerticalPhotoClickListener implements View.OnClickListener {
    // 0: 問い合わせ, 1: 見学予約, それ以外: 詳細画面
    public final int kind;
    /**
     * Only the adapter is kept, so the view model is looked up fresh on each click instead of
     * being captured when the listener is built.
     */
    public final VerticalPhotoAdapter adapter;

    public VerticalPhotoClickListener(VerticalPhotoAdapter verticalPhotoAdapter, int i) {
        this.kind = i;
        this.adapter = verticalPhotoAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VerticalPhotoViewModel viewModel = this.adapter.getContext().getViewModel();
                // The beacon is logged before navigation is started, so the tap is recorded before
                // the screen changes.
                viewModel.logHankyoBeacon(true);
                viewModel.openInquiry();
                return;
            case 1:
                VerticalPhotoViewModel quickVisitViewModel = this.adapter.getContext().getViewModel();
                quickVisitViewModel.logKengakuBeacon(true);
                quickVisitViewModel.openQuickVisit();
                return;
            default:
                VerticalPhotoViewModel detailViewModel = this.adapter.getContext().getViewModel();
                // The project code is added under "nc" to the page beacon.
                Param param = new Param("nc", detailViewModel.getParamDto().getProjectCd());
                // The view model builds the page beacon data; the nc param is appended, and the
                // repository sends it as the TapDetailLast event before the detail screen opens.
                BeaconData beaconData = detailViewModel.createPageBeaconData();
                beaconData.addParams(CollectionsKt.listOf(param));
                BkRepository.Companion.trackEventBeacon(detailViewModel.getBkRepository(), "TapDetailLast", beaconData);
                detailViewModel.openBuyDetail();
                return;
        }
    }
}
