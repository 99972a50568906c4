/*
 * Concrete binding for the heading, body and link row that binds nothing into its views.
 * invalidateAll marks one dirty bit and asks for a rebind. executeBindings clears the bit, which
 * ends what hasPendingBindings reports.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class DgMsInfoTableTextAndLinkRowBindingImpl extends DgMsInfoTableTextAndLinkRowBinding {

    /**
     * Pairs the heading, body and link view ids with indexes 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_textView, 1);
        sViewsWithIds.put(R.id.body_textView, 2);
        sViewsWithIds.put(R.id.link_textView, 3);
    }
    /**
     * Stays 0 after construction, since invalidateAll is not called there; only invalidateAll
     * makes it nonzero.
     */
    public long mDirtyFlags;

    public DgMsInfoTableTextAndLinkRowBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView bodyTextView, TextView headTextView, TextView linkTextView) {
        super(bindingComponent, root, bodyTextView, headTextView, linkTextView);
        setRootTag(root);
    }

    /**
     * Setting 0x1 before requestRebind() means l() is true whenever requestRebind() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
