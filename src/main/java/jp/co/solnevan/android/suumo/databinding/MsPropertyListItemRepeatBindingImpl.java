/*
 * Binds one flag of the repeat-item variable to whether the list's repeat view is gone.
 * setRepeatItem stores the variable, marks bit 0x1 and requests a rebind, and invalidateAll marks
 * bit 0x2. executeBindings then reads and clears the flags under the lock and, when either bit is
 * set, hides the view unless the item says to show it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView;

public class MsPropertyListItemRepeatBindingImpl extends MsPropertyListItemRepeatBinding {
    /**
     * Pending-change bits: 0x1 is the repeat item and 0x2 a full rebind. The constructor leaves it
     * at zero, so nothing is pending until a setter or invalidateAll runs.
     */
    public long mDirtyFlags;

    public MsPropertyListItemRepeatBindingImpl(DataBindingComponent bindingComponent, View root, MsPropertyListRepeatView repeatView) {
        super(bindingComponent, root, repeatView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
    public final void setRepeatItem(MsPropertyListActivity.RepeatItemVariable RepeatItem) {
        this.mRepeatItem = RepeatItem;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        MsPropertyListActivity.RepeatItemVariable repeatItem = this.mRepeatItem;

        // A null item counts as not showing, so the view is set gone; for example, flags 0x1 with
        // a null item give repeatViewGone = true.
        boolean dataRepeatItemIsShowRepeat = ((dirtyFlags & 0x3L) != 0) ? ((repeatItem) != null ? repeatItem.isShowRepeat() : false) : false;
        boolean repeatViewGone = ((dirtyFlags & 0x3L) != 0) ? !dataRepeatItemIsShowRepeat : false;
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.repeatView, repeatViewGone);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
