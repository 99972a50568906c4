/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate so that Java filtering
 * code can call it. Because all three branches do the same thing, mode has no effect on the
 * result.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import java.util.function.Predicate;

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.RecommendFilterFunction;

import kotlin.jvm.functions.Function1;

public final class KrPersonalizeTopFilter implements Predicate {

    public final int mode;

    public final Function1 filter;

    public KrPersonalizeTopFilter(int i, Function1 function1) {
        this.mode = i;
        this.filter = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        boolean z;
        switch (this.mode) {
            case 0:
                // filter must be a RecommendFilterFunction, or ClassCastException is thrown. A
                // null return throws NullPointerException when unboxed to boolean.
                z = (Boolean) ((RecommendFilterFunction) this.filter).invoke(obj);
                break;
            case 1:
                z = (Boolean) ((RecommendFilterFunction) this.filter).invoke(obj);
                break;
            default:
                z = (Boolean) ((RecommendFilterFunction) this.filter).invoke(obj);
                break;
        }
        return z;
    }
}
