/*
 * Implements the text-and-link row binding with one dirty bit that invalidateAll sets and
 * executeBindings clears. No view is written, and onFieldChange always returns false, so within
 * this class invalidateAll is what makes bindings pending.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public class MsInfoTableTextAndLinkRowBindingImpl extends MsInfoTableTextAndLinkRowBinding {

    public long dirtyFlags;

    /**
     * Maps the head, body and link view ids to indexes 1 to 3; the abstract parent holds no field
     * for any of these views.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.head_textView, 1);
        viewIndexes.put(R.id.body_textView, 2);
        viewIndexes.put(R.id.link_textView, 3);
    }

    /**
     * The local field count comes from the caller rather than being fixed, whereas the table row
     * binding always passes 0.
     */
    public MsInfoTableTextAndLinkRowBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        setRootTag(_root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
