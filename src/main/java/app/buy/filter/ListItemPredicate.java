/*
 * One Predicate class serves several list filters: kind, fixed at construction, picks whether test
 * calls target as a function on the item or compares a field of the item with the same field of
 * target.
 */
package app.buy.filter;

import androidx.room.f;

import app.nearby.LocationMatchPredicate;

import java.util.function.Predicate;

import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.BuyPropertyListAdapter;

public final class ListItemPredicate implements Predicate {
    public final int kind;
    public final Object target;

    /**
     * target must be the type that the chosen kind casts it to, or test throws ClassCastException
     * on the first item.
     */
    public ListItemPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0 and 1 run the same code, as do 3 and any other value. If invoke returns null,
        // unboxing it throws NullPointerException.
        switch (this.kind) {
            case 0:
                return ((Boolean) ((f) this.target).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((f) this.target).invoke(obj)).booleanValue();
            case 2:
                // Matches items with the same condition value
                return ((BuyPropertyListAdapter.MatchingConditionListItem) obj).g == ((BuyPropertyListAdapter.MatchingConditionListItem) this.target).g;
            case 3:
                return ((Boolean) ((LocationMatchPredicate) this.target).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((LocationMatchPredicate) this.target).invoke(obj)).booleanValue();
        }
    }
}
