package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MsPropertyDetailFragmentRoomLayoutPageBindingImpl extends MsPropertyDetailFragmentRoomLayoutPageBinding {
    /**
     * Holds 0 or 1 only: m() stores 1, f() resets to 0.
     */
    public long dirtyFlags;

    /**
     * Nothing is bound here, so this only clears the flag.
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

    public MsPropertyDetailFragmentRoomLayoutPageBindingImpl(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        super(dataBindingComponent, view, recyclerView);
    }
}
