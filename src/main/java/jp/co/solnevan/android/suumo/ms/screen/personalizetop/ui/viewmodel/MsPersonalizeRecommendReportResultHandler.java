/*
 * Passes a recommend-report load result to the view model's handleResult. Both handlerIndex cases
 * do the same cast and call, so the index does not change the behavior.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;

import jp.co.solnevan.android.suumo.legacy.repository.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * おすすめ情報報告の結果ハンドラ
 */
public final class MsPersonalizeRecommendReportResultHandler implements Function1 {

    public final MsPersonalizeRecommendReportViewModel viewModel;
    public final int handlerIndex;

    public MsPersonalizeRecommendReportResultHandler(
            MsPersonalizeRecommendReportViewModel viewModel,
            int handlerIndex
    ) {
        this.handlerIndex = handlerIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resultObj) {
        switch (handlerIndex) {
            case 0:
                // The cast to Result throws ClassCastException for any other object, while null
                // passes the cast and reaches handleResult.
                Result result = (Result) resultObj;
                viewModel.handleResult(result);
                return Unit.INSTANCE;

            default:
                Result result2 = (Result) resultObj;
                viewModel.handleResult(result2);
                return Unit.INSTANCE;
        }
    }
}
