/*
 * Binds a separator row that shows an item-count text. The constructor finds the root and the
 * count view in two slots and clears their tags, then calls invalidateAll. setBorderItem sets bit
 * 0x1 and invalidateAll sets 0x2. executeBindings clears the mask under the lock and, if either
 * bit was set, reads the count text from the border item and writes it to the text view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendBoarderItemView;

public class KrPersonalizeTopOneFeedRecommendViewSeparatorItemBindingImpl extends KrPersonalizeTopOneFeedRecommendViewSeparatorItemBinding  {

    public long mDirtyFlags = -1L;

    public final TextView itemCountTextView;

    public KrPersonalizeTopOneFeedRecommendViewSeparatorItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots, with no id map: slot 0 is the root LinearLayout and slot 1 is the count text
        // view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private KrPersonalizeTopOneFeedRecommendViewSeparatorItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.itemCountTextView = (TextView) bindings[1];
        this.itemCountTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which the 0x3 mask in executeBindings
                // always covers.
                mDirtyFlags = 0x2L;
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
    public final void setBorderItem(KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable borderItem) {
        this.borderItem = borderItem;
        synchronized(this) {
            // Bit 0x1 marks the border item as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable borderItem = this.borderItem;

        String borderItemItemCountTextVariable = null;
        long dirtyFlags_0 = dirtyFlags & 0x3L;
        if (dirtyFlags_0 != 0) {
                // A null border item leaves the text null, which clears whatever count text the
                // view showed before.
                if (borderItem != null) {
                    borderItemItemCountTextVariable = borderItem.getItemCountText();
                }
        }
        // Re-tests the same mask, so the text is written only on passes where the item or the
        // full-invalidation bit changed.
        if (dirtyFlags_0 != 0) {
            TextViewBindingAdapter.setText(this.itemCountTextView, borderItemItemCountTextVariable);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
