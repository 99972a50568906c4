/*
 * Handles two callbacks for BuyInquiryFinishActivity. A survey banner tap opens the banner
 * destination URL in a web intent and logs the tap with TRUE plus the stored consent flag. A
 * fragment result copies a project's check state into the recommendations view.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import jp.co.solnevan.android.suumo.kr.screen.buyinquiryfinish.BuyInquiryFinishSurveyBannerView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

public final class BuyInquiryFinishListener implements BuyInquiryFinishSurveyBannerView.ActionListener, FragmentResultListener {
    public final BuyInquiryFinishActivity activity;

    @Override
    public void onAction() {
        BuyInquiryFinishActivity finishActivity = this.activity;
        finishActivity.getParent();
        finishActivity.startActivity(IntentUtil.createWebIntent(finishActivity.getBannerDestinationUrl()));
        finishActivity.sendSurveyBannerTap(Boolean.TRUE, finishActivity.finishParam.isKarteConsent);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // The request key is ignored, so every result that arrives here is treated as a check
        // change.
        this.activity.recommendsView.setCheck(bundle.getString("projectCd"), bundle.getBoolean("isChecked"));
    }

    public BuyInquiryFinishListener(BuyInquiryFinishActivity finishActivity) {
        this.activity = finishActivity;
    }
}
