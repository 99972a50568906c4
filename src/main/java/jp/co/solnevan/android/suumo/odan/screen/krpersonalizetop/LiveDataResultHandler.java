/*
 * Acts as a callback that receives a Result, casts it, and writes to liveData either the Success
 * data or a fallback. Modes 0 and the default branch write lists, mode 1 posts asynchronously with
 * a numeric fallback, and mode 2 writes nullable data.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.repository.Result;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Publishes the data of a {@link Result} to a {@link MutableLiveData}; the mode selects
 * the fallback value used when the result is not a success.
 */
public final class LiveDataResultHandler implements Function1 {

    public final int mode;

    public final MutableLiveData liveData;

    /**
     * The argument order differs from the two-argument constructor: here liveData comes before
     * mode.
     */
    public LiveDataResultHandler(KrPersonalizeTopUseCase krPersonalizeTopUseCase, MutableLiveData mutableLiveData, int i) {
        this.mode = i;
        this.liveData = mutableLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Result.Success result2;
        List emptyList;
        List emptyList2;
        int i = this.mode;
        Result result3 = (Result) obj;
        Unit unit = Unit.INSTANCE;
        MutableLiveData mutableLiveData = this.liveData;
        switch (i) {
            // Mode 0 and the default branch behave the same. A non-success result and a success
            // whose data is null both produce an empty list, so observers never see null in these
            // modes.
            case 0:
                if (result3 instanceof Result.Success) {
                    result2 = (Result.Success) result3;
                } else {
                    result2 = null;
                }
                if (result2 == null || (emptyList = (List) result2.getData()) == null) {
                    emptyList = CollectionsKt.emptyList();
                }
                // setValue must be called on the main thread under LiveData's rules, so these
                // modes expect main-thread callers.
                mutableLiveData.setValue(emptyList);
                return unit;
            // Uses postValue, so this mode may be invoked off the main thread. The value reaches
            // observers later on the main thread, and a failure publishes the Integer 0.
            case 1:
                boolean z = result3 instanceof Result.Success;
                if (z) {
                    mutableLiveData.postValue(((Result.Success) result3).getData());
                } else {
                    mutableLiveData.postValue(0);
                }
                return unit;
            // A failure publishes null, so observers of this mode must handle null.
            case 2:
                if (result3 instanceof Result.Success) {
                    mutableLiveData.setValue(((Result.Success) result3).getData());
                } else {
                    mutableLiveData.setValue(null);
                }
                return unit;
            default:
                if (result3 instanceof Result.Success) {
                    result2 = (Result.Success) result3;
                } else {
                    result2 = null;
                }
                if (result2 == null || (emptyList2 = (List) result2.getData()) == null) {
                    emptyList2 = CollectionsKt.emptyList();
                }
                mutableLiveData.setValue(emptyList2);
                return unit;
        }
    }

    public LiveDataResultHandler(int i, MutableLiveData mutableLiveData) {
        this.mode = i;
        this.liveData = mutableLiveData;
    }
}
