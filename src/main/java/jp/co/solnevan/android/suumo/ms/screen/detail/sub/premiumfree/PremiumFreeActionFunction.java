/*
 * Runs one of three navigation actions on the premium-free activity when invoked as a Kotlin
 * no-argument function, chosen by the actionType fixed at construction. Each branch builds an
 * Intent through MsDetailUtil from data the activity holds and starts it, and Unit is returned in
 * every case.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree;

import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto;
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * actionType に応じた画面遷移を行う Function.
 */
public final class PremiumFreeActionFunction implements Function0<Unit> {

    public final int actionType;
    public final MsPremiumFreeActivity activity;

    public PremiumFreeActionFunction(
            MsPremiumFreeActivity activity,
            int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        int tag = MsPremiumFreeActivity.DEFAULT_FLAG;
        switch (actionType) {
            // 0 opens the inquiry input screen with the activity's detail response.
            case 0:
                activity.startActivity(MsDetailUtil.INSTANCE.createInquiryInputIntent(activity, activity.getDetailResponse()));
                break;
            // 1 needs quick-visit info; when the activity has none, nothing is started and the
            // call still returns Unit.
            case 1:
                MsQuickVisitInfoResponseDto quickVisitInfo = activity.getQuickVisitInfo();
                if (quickVisitInfo != null) {
                    activity.startActivity(MsDetailUtil.INSTANCE.createQuickVisitIntent(
                            activity, quickVisitInfo, null));
                }
                break;
            // Every other value, such as 2 or -1, opens the buy-visit screen.
            default:
                activity.startActivity(MsDetailUtil.INSTANCE.createBuyVisitIntent(activity,
                        activity.getDetailResponse()));
        }
        return Unit.INSTANCE;
    }
}
