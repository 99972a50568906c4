package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class MsPropertyDetailFragmentPremiumListHeaderBindingImpl extends MsPropertyDetailFragmentPremiumListHeaderBinding {
    /**
     * Only 0 or 1 is stored: m() sets 1, f() resets to 0.
     */
    public long dirtyFlags;

    /**
     * No variables are bound, so executing only clears the flag.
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

    public MsPropertyDetailFragmentPremiumListHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout) {
        super(dataBindingComponent, view, linearLayout);
    }
}
