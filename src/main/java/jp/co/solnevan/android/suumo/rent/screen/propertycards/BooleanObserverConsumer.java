package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import java.util.function.Consumer;

public final class BooleanObserverConsumer implements Consumer {
    // Distinguishes the call sites that share this class; both forward the value the same way
    public final int variant;
    public final androidx.lifecycle.b_2 observer;

    public BooleanObserverConsumer(androidx.lifecycle.b_2 observer, int i) {
        this.variant = i;
        this.observer = observer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                // A null value passes through as null; any non-Boolean object throws
                // ClassCastException before the observer is invoked.
                this.observer.invoke((Boolean) obj);
                return;
            default:
                this.observer.invoke((Boolean) obj);
                return;
        }
    }
}
