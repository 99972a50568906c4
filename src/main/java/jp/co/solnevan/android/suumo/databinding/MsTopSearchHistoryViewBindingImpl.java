/*
 * Attaches one ViewClickListener to the root CardView of a search-history layout through the
 * binding component's SuumoBindingAdapterImpl. The setter sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings calls safeClick when either bit is set, so both the first full pass and any
 * later listener change rebind the card.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsTopSearchHistoryViewBindingImpl extends MsTopSearchHistoryViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count_textView, 1);
        sViewsWithIds.put(R.id.condition_textView, 2);
    }
    /**
     * The value -1 holds only until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;
    public final CardView mboundView0;

    public MsTopSearchHistoryViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Allocates three slots: the root card in 0, the count text in 1 and the condition text in
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MsTopSearchHistoryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // This fails at construction time without a binding component, since executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls within mask 0x3, so a full invalidation rebinds the click
                // listener.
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
    public final void setPremiumSheetItem(ViewClickListener PremiumSheetItem) {
        this.mPremiumSheetItem = PremiumSheetItem;
        synchronized(this) {
            // The listener bit 0x1 also matches mask 0x3; for example, flags 0x1 & 0x3 = 0x1, so
            // the safeClick call runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(301);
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
            // The flags are read and cleared together under the lock, so a listener set during the
            // pass is picked up by the next one.
            mDirtyFlags = 0;
        }
        ViewClickListener premiumSheetItem = mPremiumSheetItem;
        // the click listener is bound through the adapter provided by the binding component
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, premiumSheetItem);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
