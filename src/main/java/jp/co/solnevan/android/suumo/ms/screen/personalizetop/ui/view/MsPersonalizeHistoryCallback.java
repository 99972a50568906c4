/*
 * Serves as a no-argument Kotlin callback for the history view, doing one of two jobs chosen by
 * callbackIndex. Index 0 builds one impression beacon from the view model's current history list
 * and sends it through the BkRepository as HistoryImpression. Any other index asks the view model
 * to hide history items while the view is not enabled.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view;

import androidx.lifecycle.LiveData;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 履歴ブロックのViewからViewModelへのコールバック
 */
public final class MsPersonalizeHistoryCallback implements Function0 {

    public final MsPersonalizeHistoryView historyView;
    /**
     * 0 sends the impression beacon, and any other value runs the hide check.
     */
    public final int callbackIndex;

    public MsPersonalizeHistoryCallback(
            MsPersonalizeHistoryView historyView,
            int callbackIndex
    ) {
        this.callbackIndex = callbackIndex;
        this.historyView = historyView;
    }

    @Override
    public final Object invoke() {
        switch (callbackIndex) {
            case 0:
                int unused = MsPersonalizeHistoryView.defaultValue;
                MsPersonalizeHistoryViewModel viewModel = historyView.getViewModel();
                // The beacon is keyed to the view model's class, and every parameter below is
                // added to this one object before it is tracked once.
                BeaconData parentBeaconData = new BeaconData(viewModel.getClass());
                LiveData items = viewModel.getHistoryList();
                // A null list, such as before the LiveData holds a value, adds no nc parameters,
                // and neither does an empty one, but the beacon is still sent.
                List<MsPersonalizeHistoryView.HistoryItemVariable> itemList = (List<MsPersonalizeHistoryView.HistoryItemVariable>) items.getValue();
                if (itemList != null) {
                    for (MsPersonalizeHistoryView.HistoryItemVariable item : itemList) {
                        parentBeaconData.addParam(new Param("nc", item.getProjectCd()));
                    }
                }

                // The list is read again for a second pass, so every nc parameter is added before
                // any parts_type parameter.
                List<MsPersonalizeHistoryView.HistoryItemVariable> itemList2 = (List<MsPersonalizeHistoryView.HistoryItemVariable>) items.getValue();
                if (itemList2 != null) {
                    for (MsPersonalizeHistoryView.HistoryItemVariable item : itemList2) {
                        String partsType;
                        int buttonType = item.getButtonType();
                        // Button type 0 maps to detail, 1 and 2 map to balloon keys looked up from
                        // the item's balloon id, and any other value gives null, which adds no
                        // parts_type for that item.
                        if (buttonType == 0) {
                            partsType = "detail";
                        } else if (buttonType == 1) {
                            MsBalloonRepository repository = viewModel.getMsBalloonRepository();
                            Integer inquiryId = item.getInquiryBalloonId();
                            repository.getClass();
                            partsType = MsBalloonRepository.getInquiryBalloonKey(inquiryId);
                        } else if (buttonType == 2) {
                            MsBalloonRepository repository = viewModel.getMsBalloonRepository();
                            Integer visitId = item.getQuickVisitBalloonId();
                            repository.getClass();
                            partsType = MsBalloonRepository.getQuickVisitBalloonKey(visitId);
                        } else {
                            partsType = null;
                        }
                        if (partsType != null) {
                            SharedHelpers.addBeaconParam("parts_type", partsType, parentBeaconData);
                        }
                    }
                }
                Unit unit = Unit.INSTANCE;
                BkRepository.Companion.trackEventBeacon(viewModel.getBkRepository(), "HistoryImpression", parentBeaconData);
                return Unit.INSTANCE;

            default:
                // Hiding runs only while enabled is false; when it is true this branch does
                // nothing.
                if (!historyView.enabled) {
                    historyView.getViewModel().showHistoryItems(false);
                }
                return Unit.INSTANCE;
        }
    }
}
