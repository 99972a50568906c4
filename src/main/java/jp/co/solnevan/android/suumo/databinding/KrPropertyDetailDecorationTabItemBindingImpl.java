/*
 * Binds one TabItemData to a single ToggleButton, which is the whole layout. setTabItemData stores
 * the item and sets dirty bit 0x1, and 0x2 stands for a full refresh. executeBindings later turns
 * those bits into a view update: it copies the item's label into the button's text, off-text and
 * on-text, and loads its background drawable. The constructor requests a full refresh so the first
 * pass always writes the button, and every read or reset of mDirtyFlags happens under the object's
 * lock.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationTabView;

public class KrPropertyDetailDecorationTabItemBindingImpl extends KrPropertyDetailDecorationTabItemBinding  {

    public KrPropertyDetailDecorationTabItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout's only view is its root ToggleButton.
        this(bindingComponent, root, (ToggleButton) root);
    }

    public KrPropertyDetailDecorationTabItemBindingImpl(DataBindingComponent bindingComponent, View root, ToggleButton button) {
        super(bindingComponent, root, button);
        // Clears the tag left on the button by the inflated layout before the binding takes the
        // view over.
        this.toggleButton.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes the button even if no item has been
        // set yet.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: bit 0x2 is inside the 0x3 mask that guards every
                // write, so a pending 0x1 bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, whether from a setter or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setTabItemData(KrPropertyDetailDecorationTabView.TabItemData TabItemData) {
        // The item is stored before its bit is raised, so a pass started by this bit reads the new
        // item.
        this.mTabItemData = TabItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside a TabItemData never triggers a
        // rebind by itself; callers must call the setter again.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during the
        // pass raises a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrPropertyDetailDecorationTabView.TabItemData tabItemData = mTabItemData;
        java.lang.String tabItemDataTitle = null;
        int tabItemDataBackgroundColor = 0;
        Drawable viewMboundView0GetContextGetDrawabletabItemDataBackgroundColor = null;

        // The mask 0x3 joins the item bit 0x1 and the refresh bit 0x2; for example, after
        // setTabItemData alone the flags are 0x1, 0x1 & 0x3 = 1, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the title and background stay null.
                if (tabItemData != null) {
                    // read tabItemData.title
                    tabItemDataTitle = tabItemData.getLabel();
                    // read tabItemData.backgroundColor
                    tabItemDataBackgroundColor = tabItemData.getBackgroundResource();
                    // The value from getBackgroundResource is used as a drawable resource id on
                    // the root's context; an id naming no drawable makes getDrawable throw
                    // Resources.NotFoundException.
                    viewMboundView0GetContextGetDrawabletabItemDataBackgroundColor = getRoot().getContext().getDrawable(tabItemDataBackgroundColor);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            toggleButton.setBackground(viewMboundView0GetContextGetDrawabletabItemDataBackgroundColor);
            // TextViewBindingAdapter.setText skips the write when the shown text already matches,
            // so repeated passes with the same label do not reset the view.
            TextViewBindingAdapter.setText(toggleButton, tabItemDataTitle);
            // A ToggleButton swaps its text for textOn or textOff whenever its checked state
            // changes, so both are set to the label to keep the same title in either state.
            toggleButton.setTextOff(tabItemDataTitle);
            toggleButton.setTextOn(tabItemDataTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): tabItemData
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
