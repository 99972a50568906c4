/*
 * Binding with no variables. Its only dirty bit is invalidateAll's 0x1, and executeBindings just
 * clears that bit without touching any view. The constructor registers the binding on root and
 * marks nothing dirty.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class RentPropertyDetailVerticalInquiryButtonsViewBindingImpl extends RentPropertyDetailVerticalInquiryButtonsViewBinding  {

    public RentPropertyDetailVerticalInquiryButtonsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            ,android.widget.LinearLayout buttonsLayout
            ) {
        super(bindingComponent, root
            ,buttonsLayout
            );
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the only bit this binding has, so hasPendingBindings is true solely
                // between an invalidateAll and the next executeBindings.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing reads the flags, so clearing them is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
