/*
 * Routes each accepted value by a kind code fixed at construction. Kinds 0 and 1 pass the value as
 * a Boolean to a RentPropertyListDispatcher. Any other kind treats it as a matching-condition list
 * item and removes it from a BuyPropertyListFragment's adapter. During that removal, the adapter's
 * positionSet is rebuilt through IndexShiftConsumer before the item itself is removed.
 */
package app.buy;

import java.util.HashSet;
import java.util.function.Consumer;

import jp.co.solnevan.android.suumo.legacy.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.BuyPropertyListAdapter;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.IndexShiftConsumer;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListDispatcher;

public final class ConditionItemConsumer implements Consumer {
    /**
     * Chooses the branch in accept. The target and the accepted value must have the types that
     * branch casts to, or accept throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ConditionItemConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((RentPropertyListDispatcher) this.target).invoke((Boolean) obj);
                return;
            case 1:
                ((RentPropertyListDispatcher) this.target).invoke((Boolean) obj);
                return;
            default:
                BuyPropertyListAdapter.MatchingConditionListItem matchingConditionListItem = (BuyPropertyListAdapter.MatchingConditionListItem) obj;
                BuyPropertyListFragment buyPropertyListFragment = (BuyPropertyListFragment) this.target;
                // The position is read while the item is still in the adapter, so it is the index
                // the item had before removal.
                int position = buyPropertyListFragment.adapter.getPosition(matchingConditionListItem);
                HashSet hashSet = new HashSet();
                // Each stored position is handed to IndexShiftConsumer with the removed position,
                // and the results fill a new set. The old set is then cleared and refilled, not
                // edited while it is being iterated.
                buyPropertyListFragment.adapter.positionSet.forEach(new IndexShiftConsumer(position, hashSet));
                buyPropertyListFragment.adapter.positionSet.clear();
                buyPropertyListFragment.adapter.positionSet.addAll(hashSet);
                buyPropertyListFragment.adapter.remove(matchingConditionListItem);
                // Lowered by one for each removal, in step with the adapter.
                buyPropertyListFragment.adapter.matchingConditionCount--;
                return;
        }
    }
}
