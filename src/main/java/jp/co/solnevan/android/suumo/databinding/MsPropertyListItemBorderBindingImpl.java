/*
 * Shows a border item's count text in the label: setBorderItem stores the item and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings applies the text when either bit is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

public class MsPropertyListItemBorderBindingImpl extends MsPropertyListItemBorderBinding {
    public long mDirtyFlags;

    @Override
    public final void setBorderItem(MsPropertyListActivity.BorderItemVariable borderItem) {
        this.mBorderItem = borderItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MsPropertyListActivity.BorderItemVariable borderItem = this.mBorderItem;
        // Mask 3 covers both bits, so dirty 1 or 2 both rewrite the label; a null item writes null
        // text.
        long itemFlags = dirtyFlags & 3L;
        String itemCountText = itemFlags != 0L && borderItem != null ? borderItem.getItemCountText() : null;
        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(labelText, itemCountText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observable fields, so field changes never request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags start at 0 and nothing here invalidates, so no bind is pending until setBorderItem
     * or invalidateAll is called.
     */
    public MsPropertyListItemBorderBindingImpl(View view, LinearLayout layout, TextView labelText,
            DataBindingComponent component) {
        super(view, layout, labelText, component);
        // The root tag is set on the layout argument rather than on view.
        setRootTag(layout);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
