package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class InquiryHistoryActivityFooterItemBindingImpl extends InquiryHistoryActivityFooterItemBinding {

    public long mDirtyFlags;

    public InquiryHistoryActivityFooterItemBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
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

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void m() {
        synchronized(this) {
                mDirtyFlags = 0b10L;
        }
        s();
    }

    @Override
    public final boolean q(int variableId, Object variable, int fieldId) {
        return false;
    }
}
