/*
 * Kotlin no-argument function that finishes its RentPanoramaActivity and returns Unit.INSTANCE.
 * Case 0 and the default branch are identical, so any kind value closes the screen the same way.
 */
package app.rent.panorama;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.rent.screen.panorama.RentPanoramaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentPanoramaFinishAction implements Function0 {
    public final int kind;
    public final RentPanoramaActivity activity;

    public RentPanoramaFinishAction(RentPanoramaActivity rentPanoramaActivity, int i) {
        this.kind = i;
        this.activity = rentPanoramaActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseActivity rentPanoramaActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = RentPanoramaActivity.DEFAULT_VALUE;
                rentPanoramaActivity.finish();
                // Unit.INSTANCE is returned so Kotlin callers typed as () -> Unit get the value
                // they expect.
                return Unit.INSTANCE;
            default:
                int i2 = RentPanoramaActivity.DEFAULT_VALUE;
                rentPanoramaActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
