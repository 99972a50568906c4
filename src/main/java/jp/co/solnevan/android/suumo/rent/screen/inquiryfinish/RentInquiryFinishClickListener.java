package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.Event;
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto;

import kotlin.Unit;

/**
 * One listener class serves several finish-screen buttons. The type given at construction picks
 * the branch in onClick.
 */
public final class RentInquiryFinishClickListener implements View.OnClickListener {
    // Selects which button of the finish screen this listener handles.
    public final int type;
    public final RentInquiryFinishActivity activity;

    public RentInquiryFinishClickListener(RentInquiryFinishActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RentInquiryFinishActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    int defaultCode = RentInquiryFinishActivity.defaultCode;
                    RentInquiryFinishViewModel model = activity.getViewModel();
                    RentInquiryRecommendRepository.RecommendData recommendData = model.recommendData;
                    if (recommendData != null) {
                        RentRecommendInquiryResponseDto response = recommendData.recommend;
                        // Close shows the send result only when there are recommend contents or
                        // pickup items. If recommendData or its response is null and there are no
                        // pickup items, finishEvent is emitted instead.
                        if ((response != null ? response.contents : null) != null || recommendData.pickupItems != null) {
                            model.closeSendResult();
                            model.analytics.sendCloseClick(true);
                            return;
                        }
                    }
                    model.finishEvent.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
            case 1:
                {
                    int defaultCode = RentInquiryFinishActivity.defaultCode;
                    RentInquiryFinishViewModel model = activity.getViewModel();
                    // Resends using the properties from the screen parameter. getParamDto() must
                    // return a RentInquiryFinishParamDto, or the cast throws.
                    model.resendEvent.setValue(new Event<>(((RentInquiryFinishParamDto) model.getParamDto()).getProperties()));
                    return;
                }
            case 2:
                {
                    int defaultCode = RentInquiryFinishActivity.defaultCode;
                    RentInquiryFinishViewModel model = activity.getViewModel();
                    // Unlike type 0, this always closes the send result, skips the recommend check
                    // and reports the close click with false.
                    model.closeSendResult();
                    model.analytics.sendCloseClick(false);
                    return;
                }
            // Any type other than 0, 1 or 2 emits closeEvent.
            default:
                {
                    int defaultCode = RentInquiryFinishActivity.defaultCode;
                    activity.getViewModel().closeEvent.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
        }
    }
}
