/*
 * Binds the floating bar layout, which has no variables. A single dirty flag is the only state:
 * invalidateAll sets it to 1 and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view. The suggestion text, spacer and buttons
 * view are updated directly through the inherited fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public class MsPropertyDetailFloatBarBindingImpl extends MsPropertyDetailFloatBarBinding {
    /**
     * Gives the suggestion text, spacer and buttons view slots 1 to 3, filled once in the static
     * block.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means idle; invalidateAll writes 1.
     */
    public long dirtyFlags;

    static {
        // view: suggestTextView
        viewIds.put(R.id.suggest_textView, 1);
        // view: spaceView
        viewIds.put(R.id.spaceView, 2);
        // view: buttonsView
        viewIds.put(R.id.buttonsView, 3);
    }

    public MsPropertyDetailFloatBarBindingImpl(DataBindingComponent bindingComponent, View root, MsButtonsView buttonsView, Space spaceView, TextView suggestTextView) {
        super(bindingComponent, root, buttonsView, spaceView, suggestTextView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to the three views, so a rebind only resets the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object user, int fieldType) {
        // There are no observed fields, so false is returned for every id.
        return false;
    }

    /**
     * The flag is set under the lock before requestRebind(), so l() already sees it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending until the next executeBindings.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
