/*
 * Adapts a WorkSpecDao_Impl to a Kotlin one-argument function that takes a HashMap and returns
 * Unit, with kind choosing which of two of its methods receives the map.
 */
package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecDaoCallback implements Function1 {
    public final int kind;
    public final WorkSpecDao_Impl workSpecDao;

    public WorkSpecDaoCallback(WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.kind = i;
        this.workSpecDao = workSpecDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        WorkSpecDao_Impl workSpecDao_Impl = this.workSpecDao;
        HashMap map = (HashMap) obj;
        // Kind 0 routes the map to F; any other value, negatives included, routes it to E. A
        // non-HashMap argument throws ClassCastException before either runs.
        switch (i) {
            case 0:
                workSpecDao_Impl.F(map);
                return Unit.INSTANCE;
            default:
                workSpecDao_Impl.E(map);
                return Unit.INSTANCE;
        }
    }
}
