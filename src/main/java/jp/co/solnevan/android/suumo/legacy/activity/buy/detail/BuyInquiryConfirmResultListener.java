/*
 * Routes fragment results back into BuyInquiryConfirmActivity, and kind, fixed at construction,
 * picks the behaviour. Kind 0 copies a recommended project's check state into the activity's
 * recommendsView. Any other kind stores the consent flag on the activity, sends a TapConsent
 * beacon built from the activity's inquiry items and category, and then submits the inquiry with
 * that flag.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;

import calvizo.core.util.StringUtil;

public final class BuyInquiryConfirmResultListener implements FragmentResultListener {
    /**
     * Selects the branch in d: 0 for recommendation check results, and every other value for the
     * consent result.
     */
    public final int kind;
    public final BuyInquiryConfirmActivity activity;

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        d(bundle, str);
    }

    public final void d(Bundle bundle, String str) {
        switch (kind) {
            case 0:
                this.activity.recommendsView.setCheck(bundle.getString("projectCd"), bundle.getBoolean("isChecked"));
                return;
            default:
                BuyInquiryConfirmActivity buyInquiryConfirmActivity = this.activity;
                // The flag is stored on the activity first, so the beacon and submitInquiry both
                // read the same value.
                buyInquiryConfirmActivity.karteConsent = bundle.getBoolean("isConsent");
                Iterable iterable = buyInquiryConfirmActivity.collectInquiryItems();
                boolean z = buyInquiryConfirmActivity.karteConsent;
                BeaconData beaconData = new BeaconData(buyInquiryConfirmActivity.getClass());
                // Uses the flow's defaultCategory when categoryCode is blank; otherwise it uses
                // the normalized code.
                beaconData.setCategory(StringUtil.isBlank(buyInquiryConfirmActivity.beaconFlowData.categoryCode) ? buyInquiryConfirmActivity.beaconFlowData.defaultCategory : BeaconUtil.normalizeCategoryCode(buyInquiryConfirmActivity.beaconFlowData.categoryCode));
                // Each inquiry item string becomes one NcParam on the beacon.
                iterable.forEach(new NcParamConsumer(beaconData, 1));
                // For example, a true consent is logged as is_consent=1_v2 and a false one as
                // 0_v2.
                beaconData.addParam(new Param("is_consent", z ? "1_v2" : "0_v2"));
                BeaconTracker.trackEvent(buyInquiryConfirmActivity, "TapConsent", beaconData, 0);
                buyInquiryConfirmActivity.submitInquiry(buyInquiryConfirmActivity.karteConsent);
                return;
        }
    }

    public BuyInquiryConfirmResultListener(BuyInquiryConfirmActivity buyInquiryConfirmActivity, int kind) {
        this.kind = kind;
        this.activity = buyInquiryConfirmActivity;
    }
}
