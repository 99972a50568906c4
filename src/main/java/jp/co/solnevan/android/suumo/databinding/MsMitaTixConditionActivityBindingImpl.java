/*
 * Concrete binding for the condition screen with no variables. invalidateAll sets mDirtyFlags to 1
 * and requests a rebind, and executeBindings only clears the flag, so all view setup happens
 * outside this binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public class MsMitaTixConditionActivityBindingImpl extends MsMitaTixConditionActivityBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots by layout order: toolbar 1, choice view 2, footer button 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.choiceView, 2);
        sViewsWithIds.put(R.id.footer_button, 3);
    }
    public long mDirtyFlags;

    public MsMitaTixConditionActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            MsMitaTixChoiceView choiceView, MsButtonView footerButton, Toolbar toolbar) {
        super(bindingComponent, root, choiceView, footerButton, toolbar);
        // Tags the root view with this binding.
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting 1 under the lock marks a full invalidation before the rebind is requested.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always declines, since no fields are observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flag, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
