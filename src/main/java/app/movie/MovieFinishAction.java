/*
 * Kotlin no-argument function that finishes its MsMovieActivity and returns Unit.INSTANCE. Both
 * branches of the kind switch do the same thing, so the kind value does not change the outcome.
 */
package app.movie;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.movie.MsMovieActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MovieFinishAction implements Function0 {
    public final int kind;
    public final MsMovieActivity activity;

    public MovieFinishAction(MsMovieActivity msMovieActivity, int i) {
        this.kind = i;
        this.activity = msMovieActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseActivity msMovieActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MsMovieActivity.defaultCode;
                msMovieActivity.finish();
                // Returning Unit fulfils Function0 for Kotlin callers that expect a Unit-returning
                // lambda.
                return Unit.INSTANCE;
            default:
                int i2 = MsMovieActivity.defaultCode;
                msMovieActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
