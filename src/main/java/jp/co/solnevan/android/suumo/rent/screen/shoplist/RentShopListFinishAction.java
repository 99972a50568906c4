/*
 * Wraps a shop-list activity as a no-argument Kotlin callback that finishes that activity when
 * invoked and then returns Unit.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentShopListFinishAction implements Function0<Unit> {
    /**
     * Chooses the switch branch in invoke; 0, 1 and any other value each end in finish(), so no
     * value is rejected.
     */
    public final int kind;
    public final RentShopListActivity activity;

    public RentShopListFinishAction(RentShopListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        BaseActivity activity = this.activity;
        // Every kind of action closes the screen.
        switch (kind) {
            case 0:
                {
                    activity.finish();
                    // Unit.INSTANCE is returned because Function0<Unit> must yield a value even
                    // though the call only has a side effect.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
            default:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
