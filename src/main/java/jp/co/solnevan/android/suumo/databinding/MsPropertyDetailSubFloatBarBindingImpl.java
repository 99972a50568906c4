/*
 * Binds the floating bar, which has no variables. invalidateAll sets the single dirty bit 0x1 and
 * asks for a rebind, executeBindings only clears that bit, and hasPendingBindings reports whether
 * it is still set. The views keep whatever state the caller gives them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public class MsPropertyDetailSubFloatBarBindingImpl extends MsPropertyDetailSubFloatBarBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Lists three ids with indexes 1 to 3; the space view has an index here but no field on
        // the binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggest_textView, 1);
        sViewsWithIds.put(R.id.spaceView, 2);
        sViewsWithIds.put(R.id.buttonsView, 3);
    }

    public MsPropertyDetailSubFloatBarBindingImpl(DataBindingComponent bindingComponent, View root,
        MsButtonsView buttonsView, TextView suggestTextView) {
        super(bindingComponent, root, buttonsView, suggestTextView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is touched; the pass exists only to clear the invalidation bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, since the constructor registers no observed fields.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
