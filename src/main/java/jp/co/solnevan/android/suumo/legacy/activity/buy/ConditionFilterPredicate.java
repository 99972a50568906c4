/*
 * Tests an object in one of two ways chosen by kind. Kind 0 treats it as a Map.Entry and matches
 * the entry's value against one fixed label; any other kind casts it to String and checks that it
 * is non-null.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class ConditionFilterPredicate implements Predicate<Object> {

    public final int kind;

    public ConditionFilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) o;
                return "制震・免震・耐震".equals(entry.getValue());
            default:
                return Objects.nonNull((String) o);
        }
    }
}
