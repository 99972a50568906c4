package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.Event;
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository;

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
                    RentInquiryRecommendRepository.RecommendData recommendData = model.getRecommendData();
                    if (recommendData != null) {
                        RentRecommendInquiryResponseDto response = recommendData.getRecommend();
                        // Close opens the inquiry cards (as back does) only when there are recommend
                        // contents or pickup items. If recommendData or its response is null and
                        // there are no pickup items, finishEvent is emitted instead.
                        if ((response != null ? response.contents : null) != null || recommendData.getPickupItems() != null) {
                            model.buildInquiryCards();
                            model.getAnalytics().trackConduct(true);
                            return;
                        }
                    }
                    model.getFinishEvent().setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
            case 1:
                {
                    int defaultCode = RentInquiryFinishActivity.defaultCode;
                    RentInquiryFinishViewModel model = activity.getViewModel();
                    // The properties from the screen parameter go to the mail-domain page (event
                    // handler 0).
                    model.getErrorEvent().setValue(new Event<>(model.getParamDto().getProperties()));
                    return;
                }
            case 2:
                {
                    int defaultCode = RentInquiryFinishActivity.defaultCode;
                    RentInquiryFinishViewModel model = activity.getViewModel();
                    // Unlike type 0, this always opens the inquiry cards, skips the recommend check
                    // and reports the conduct with false.
                    model.buildInquiryCards();
                    model.getAnalytics().trackConduct(false);
                    return;
                }
            // Any type other than 0, 1 or 2 emits finishEvent.
            default:
                {
                    int defaultCode = RentInquiryFinishActivity.defaultCode;
                    activity.getViewModel().getFinishEvent().setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
        }
    }
}
