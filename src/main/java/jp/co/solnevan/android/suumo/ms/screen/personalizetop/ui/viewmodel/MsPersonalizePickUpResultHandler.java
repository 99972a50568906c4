/*
 * Handles the result of a pick-up load for MsPersonalizePickUpViewModel, with handlerIndex
 * choosing the source. On success, each index records its source type (1, 2 or 3) and adds the
 * returned property under that same number. On failure, the handler starts another load or, for
 * the last source, sets the pick-up items to null.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;


import jp.co.solnevan.android.suumo.legacy.repository.Result;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizePickUpRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * ピックアップAPIの結果ハンドラ
 * handlerIndexに応じて異なる処理を実行する
 */
public final class MsPersonalizePickUpResultHandler implements Function1 {

    public final MsPersonalizePickUpViewModel viewModel;
    /**
     * 0, 1 and any other value map to source types 1, 2 and 3, so a negative or larger index
     * behaves like source 3.
     */
    public final int handlerIndex;

    public MsPersonalizePickUpResultHandler(
            MsPersonalizePickUpViewModel viewModel,
            int handlerIndex
    ) {
        this.handlerIndex = handlerIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resultObj) {
        // On failure, index 0 resets retention and calls loadHistoryPickUp, and index 1 calls
        // loadMylistPickUp. Any other index passes null to pickUpItems.
        switch (handlerIndex) {
            case 0:
                // A result that is not Result.Success, null included, takes the failure path.
                // Success data is cast to PickUpData, so any other data type throws
                // ClassCastException.
                if (resultObj instanceof Result.Success) {
                    MsPersonalizePickUpViewModel viewModel = this.viewModel;
                    // Only the index 0 success path empties the list stored under
                    // ms_pickup_parts_displayed_code, and it does so before the source type is
                    // set.
                    viewModel.getPreferenceConfig().putStringList("ms_pickup_parts_displayed_code", CollectionsKt.emptyList());
                    viewModel.setSourceType(1);
                    viewModel.addPickUpItem(1, ((MsPersonalizePickUpRepository.PickUpData) ((Result.Success) resultObj).getData()).getProperty());
                } else {
                    MsPersonalizePickUpViewModel viewModel = this.viewModel;
                    // Retention is cleared before the history load starts.
                    viewModel.getRetentionRepository().clearRetention();
                    viewModel.loadHistoryPickUp();
                }
                return Unit.INSTANCE;

            case 1:
                if (resultObj instanceof Result.Success) {
                    MsPersonalizePickUpViewModel viewModel = this.viewModel;
                    viewModel.setSourceType(2);
                    viewModel.addPickUpItem(2, ((MsPersonalizePickUpRepository.PickUpData) ((Result.Success) resultObj).getData()).getProperty());
                } else {
                    this.viewModel.loadMylistPickUp();
                }
                return Unit.INSTANCE;

            default:
                if (resultObj instanceof Result.Success) {
                    MsPersonalizePickUpViewModel viewModel = this.viewModel;
                    viewModel.setSourceType(3);
                    viewModel.addPickUpItem(3, ((MsPersonalizePickUpRepository.PickUpData) ((Result.Success) resultObj).getData()).getProperty());
                } else {
                    this.viewModel.getPickUpItems().setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
