package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/**
 * There is no id map: the container arrives from the caller. m() sets one bit and f() only clears
 * it.
 */
public class MsPropertyDetailComparisonSectionBindingImpl extends MsPropertyDetailComparisonSectionBinding  {

    public MsPropertyDetailComparisonSectionBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout comparisonContainer) {
        super(bindingComponent, root, comparisonContainer);
    }

    @Override
    public final void m() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because no fields are observed.
     */
    @Override
    public final boolean q(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
