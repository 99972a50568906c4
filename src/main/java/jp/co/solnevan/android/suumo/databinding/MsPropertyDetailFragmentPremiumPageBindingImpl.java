package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MsPropertyDetailFragmentPremiumPageBindingImpl extends MsPropertyDetailFragmentPremiumPageBinding {
    /**
     * Only 0 or 1 is ever stored: m() sets 1, f() clears it.
     */
    public long dirtyFlags;

    /**
     * No variables are bound, so this only clears the flag.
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

    public MsPropertyDetailFragmentPremiumPageBindingImpl(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        super(dataBindingComponent, view, recyclerView);
    }
}
