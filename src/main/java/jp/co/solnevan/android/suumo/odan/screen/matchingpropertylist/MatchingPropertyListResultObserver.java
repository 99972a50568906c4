/*
 * Forwards each Result it receives into a MutableLiveData chosen at construction and returns
 * Unit.INSTANCE. The case number only decides how: case 2 calls postValue, and every other case
 * calls setValue.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import androidx.lifecycle.MutableLiveData;

import jp.co.solnevan.android.suumo.legacy.repository.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MatchingPropertyListResultObserver implements Function1 {
    // Case 2 delivers the result through j, all others through m.
    public final int $case;
    public final MutableLiveData $liveData;

    public MatchingPropertyListResultObserver(int i, MutableLiveData mutableLiveData) {
        this.$case = i;
        this.$liveData = mutableLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$case) {
            case 0:
                MutableLiveData liveData = this.$liveData;
                // setValue notifies observers synchronously and must run on the main thread; an
                // argument that is not a Result fails the cast with ClassCastException.
                liveData.setValue((Result) obj);
                return Unit.INSTANCE;
            case 1:
                MutableLiveData liveData2 = this.$liveData;
                liveData2.setValue((Result) obj);
                return Unit.INSTANCE;
            case 2:
                MutableLiveData liveData3 = this.$liveData;
                // postValue may be called from any thread; it hands the value to the main thread,
                // and if several values are posted before that runs, only the last is delivered.
                liveData3.postValue((Result) obj);
                return Unit.INSTANCE;
            default:
                MutableLiveData liveData4 = this.$liveData;
                liveData4.setValue((Result) obj);
                return Unit.INSTANCE;
        }
    }
}
