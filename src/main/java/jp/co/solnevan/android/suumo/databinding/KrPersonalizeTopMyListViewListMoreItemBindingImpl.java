/*
 * Concrete binding for the "more" card. The stored click listener goes straight to the card's
 * setOnClickListener when executeBindings runs after setClickListener or invalidateAll. No view
 * mapping is done; the root itself is the card.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class KrPersonalizeTopMyListViewListMoreItemBindingImpl extends KrPersonalizeTopMyListViewListMoreItemBinding {

    /**
     * Dirty bits are 0x2 for the click listener and 0x4 for full invalidation, and 0x1 is never
     * set here. The value starts at zero; the constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags;

    /**
     * Requires the layout root to be a CardView; any other root throws ClassCastException in the
     * cast.
     */
    public KrPersonalizeTopMyListViewListMoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The card is the layout's root.
        this(bindingComponent, root, (CardView) root);
    }

    public KrPersonalizeTopMyListViewListMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, CardView card) {
        super(bindingComponent, root, card);
        // The card's plain tag is cleared, and setRootTag then attaches this binding to the root.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // Casts to ViewClickListener: another listener type throws ClassCastException, while null
        // passes and later clears the card's click listener.
        this.mClickListener = (ViewClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so a listener set during binding triggers a fresh pass.
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener clickListener = mClickListener;
        // Example: the first pass has flags 0x4 and sets whatever listener is stored, which is
        // null if setClickListener has not run yet.
        if ((dirtyFlags & 0x6L) != 0) {

            this.card.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
