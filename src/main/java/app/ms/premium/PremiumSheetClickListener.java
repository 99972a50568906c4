/*
 * Click handler for MsPremiumSheetActivity with three actions chosen by kind: 0 finishes the
 * activity, 1 opens the property map, and any other value opens the description screen.
 * MsDetailUtil builds both screens' intents from fields the activity holds when the click happens.
 */
package app.ms.premium;

import android.view.View;

import java.util.Map;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.MsPremiumSheetActivity;
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil;

public final class PremiumSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final MsPremiumSheetActivity activity;

    public PremiumSheetClickListener(MsPremiumSheetActivity msPremiumSheetActivity, int i) {
        this.kind = i;
        this.activity = msPremiumSheetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MsPremiumSheetActivity msPremiumSheetActivity = this.activity;
        switch (this.kind) {
            case 0:
                Map map = MsPremiumSheetActivity.patternsByCode;
                msPremiumSheetActivity.finish();
                return;
            case 1:
                msPremiumSheetActivity.startActivity(MsDetailUtil.createPropertyMapIntent(msPremiumSheetActivity, msPremiumSheetActivity.detailResponse));
                return;
            default:
                // Unlike the map case, this intent also carries quickVisitInfoResponse and
                // propertyListDetailString alongside detailResponse.
                msPremiumSheetActivity.startActivity(MsDetailUtil.createDescriptionIntent(msPremiumSheetActivity, msPremiumSheetActivity.detailResponse, msPremiumSheetActivity.quickVisitInfoResponse, msPremiumSheetActivity.propertyListDetailString));
                return;
        }
    }
}
