/*
 * Concrete binding for the choice screen with no variables. invalidateAll sets mDirtyFlags to 1
 * and requests a rebind, and executeBindings only clears it, so the toolbar, choice view and
 * button are set up entirely by the caller.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public class MsMitaTixActivityBindingImpl extends MsMitaTixActivityBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow layout order: toolbar 1, choice view 2, footer button 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.choiceView, 2);
        sViewsWithIds.put(R.id.footer_button, 3);
    }
    public long mDirtyFlags;

    public MsMitaTixActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            MsMitaTixChoiceView choiceView, MsButtonView footerButton, Toolbar toolbar) {
        super(bindingComponent, root, choiceView, footerButton, toolbar);
        // Stores this binding on the root view's tag.
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One bit records the only change kind, a full invalidation.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every field change, since no observable fields are registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
