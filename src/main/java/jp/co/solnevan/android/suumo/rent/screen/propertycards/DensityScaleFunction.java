/*
 * Yields DisplayUtil.d(activity) multiplied by 1.2, boxed as a Float because Function0 returns
 * Object. The value is recomputed on every invoke().
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import kotlin.jvm.functions.Function0;

import calvizo.core.util.DisplayUtil;

public final class DensityScaleFunction implements Function0 {
    public final RentPropertyCardsActivity activity;
    
    public DensityScaleFunction(RentPropertyCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(DisplayUtil.d(this.activity) * 1.2f);
    }
}
