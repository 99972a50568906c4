/*
 * Maps one position to where it lands after the item at removedPosition is removed, and adds the
 * result to shiftedPositions. Applied to each of a set of positions, it rebuilds that set:
 * removing 2 from {1, 2, 5} gives {1, 2, 4}, and removedPosition itself is kept as it is.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter;

import java.util.HashSet;
import java.util.function.Consumer;

public final class IndexShiftConsumer implements Consumer {
    public final int removedPosition;
    public final HashSet shiftedPositions;

    public IndexShiftConsumer(int removedPosition, HashSet shiftedPositions) {
        this.removedPosition = removedPosition;
        this.shiftedPositions = shiftedPositions;
    }

    @Override
    public final void accept(Object obj) {
        int intValue = ((Integer) obj).intValue();
        int comparison = (intValue > this.removedPosition ? 1 : (intValue == this.removedPosition ? 0 : -1));
        // 削除位置より後ろの位置は1つ前にずらす
        if (comparison > 0) {
            this.shiftedPositions.add(Integer.valueOf(intValue - 1));
        } else {
            this.shiftedPositions.add(Integer.valueOf(intValue));
        }
    }
}
