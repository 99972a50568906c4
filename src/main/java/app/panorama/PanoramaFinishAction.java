/*
 * Kotlin no-argument function that closes its MsPanoramaActivity and returns Unit.INSTANCE. Every
 * kind value reaches a branch that calls finish, so kind has no effect on the result.
 */
package app.panorama;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.panorama.MsPanoramaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PanoramaFinishAction implements Function0 {
    /**
     * Stored but not used to tell cases apart, since case 0 and the default branch are identical.
     */
    public final int kind;
    public final MsPanoramaActivity activity;

    public PanoramaFinishAction(MsPanoramaActivity msPanoramaActivity, int i) {
        this.kind = i;
        this.activity = msPanoramaActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseActivity msPanoramaActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MsPanoramaActivity.defaultCode;
                msPanoramaActivity.finish();
                return Unit.INSTANCE;
            default:
                int i2 = MsPanoramaActivity.defaultCode;
                msPanoramaActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
