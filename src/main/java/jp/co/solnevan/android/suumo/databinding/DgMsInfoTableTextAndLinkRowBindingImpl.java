package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

/**
 * Has no bound expressions. f() only clears the flags and sets no text on the three views.
 */
public class DgMsInfoTableTextAndLinkRowBindingImpl extends DgMsInfoTableTextAndLinkRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_textView, 1);
        sViewsWithIds.put(R.id.body_textView, 2);
        sViewsWithIds.put(R.id.link_textView, 3);
    }
    /**
     * Only ever 0 or 0x1. It starts at 0 since the constructor does not call m(), so l() reports
     * false until m() runs.
     */
    public long mDirtyFlags;

    public DgMsInfoTableTextAndLinkRowBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView bodyTextView, TextView headTextView, TextView linkTextView) {
        super(bindingComponent, root, bodyTextView, headTextView, linkTextView);
    }

    /**
     * Setting 0x1 before s() means l() is true whenever s() runs.
     */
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

}
