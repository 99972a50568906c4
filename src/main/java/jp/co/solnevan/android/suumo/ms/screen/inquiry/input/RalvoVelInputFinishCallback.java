/*
 * Kotlin Function1 callback that clears the activity's question-shown flag and then finishes the
 * activity, returning Unit.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RalvoVelInputFinishCallback implements Function1 {

    public final RalvoVelInputActivity activity;

    public RalvoVelInputFinishCallback(RalvoVelInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any non-Unit argument throws ClassCastException here, before the activity is touched.
        Unit unit = (Unit) obj;
        RalvoVelInputActivity act = this.activity;
        act.setQuestionShown(false);
        act.finish();
        return Unit.INSTANCE;
    }
}
