/*
 * Binds the quick-visit days view. setClickListener stores a ViewClickListener and sets bit 0x1,
 * and 0x2 means invalidate all. Whenever either bit is set, executeBindings attaches the listener
 * to the FrameLayout mboundView1 through the adapter's safeClick. The grid and the other-date text
 * are only exposed as fields and get no bindings here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsQuickVisitInfoDaysViewBindingImpl extends MsQuickVisitInfoDaysViewBinding {

    /**
     * The grid and the text take slots 2 and 3. Slots 0 and 1 hold the root LinearLayout and the
     * tagged FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items_layout, 2);
        sViewsWithIds.put(R.id.otherdate_textView, 3);
    }

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;

    public MsQuickVisitInfoDaysViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 4-slot array, indexes 0 to 3, from the root view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MsQuickVisitInfoDaysViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (GridLayout) bindings[2]
            , (TextView) bindings[3]
            );
        // Throws when no binding component was given, because executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough to reattach the listener, because the only mask includes it.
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The argument must be a ViewClickListener or the cast throws ClassCastException. A null
        // argument passes and reaches safeClick as null.
        this.clickListener = (ViewClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(269);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // A locked snapshot-and-clear, so a setClickListener call made during the pass is picked
        // up by the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener clickListener = this.clickListener;
        // 0x3 is the listener bit 0x1 plus the invalidate-all bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
