/*
 * Lets Java code call a Kotlin Function1 as a Predicate. test passes the item to the function and
 * unboxes the Boolean it returns. Both switch branches do the same thing, so variant has no effect
 * on the outcome.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin boolean function to a java.util.function.Predicate.
public final class FunctionPredicate implements Predicate {

    public final int variant;

    public final Function1 function;

    public FunctionPredicate(int variant, Function1 function) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final boolean test(Object item) {
        Function1 function = this.function;
        switch (this.variant) {
            case 0:
                // A null result fails when it is unboxed, and a non-Boolean result fails at the
                // cast, so the wrapped function must return a real Boolean.
                return ((Boolean) function.invoke(item)).booleanValue();
            default:
                return ((Boolean) function.invoke(item)).booleanValue();
        }
    }
}
