package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MsPropertyDetailFragmentModelRoomPageBindingImpl extends MsPropertyDetailFragmentModelRoomPageBinding {
    /**
     * Holds only 0 or 1: m() stores 1, f() resets to 0.
     */
    public long dirtyFlags;

    /**
     * No variables to push into views, so this only clears the flag.
     */
    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Flag is set before s(), so l() reports pending while s() runs.
     */
    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int i, Object obj, int i2) {
        return false;
    }

    public MsPropertyDetailFragmentModelRoomPageBindingImpl(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        super(dataBindingComponent, view, recyclerView);
    }
}
