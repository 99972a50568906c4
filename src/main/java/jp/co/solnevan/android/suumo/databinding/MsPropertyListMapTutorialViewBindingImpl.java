/*
 * Binds the map tutorial view, in which two LinearLayouts take clicks. The primary listener goes
 * on mboundView0 and the secondary listener on mboundView1, both through the adapter's safeClick.
 * Each setter records its listener and a dirty bit (0x1 primary, 0x2 secondary), and 0x4 means
 * invalidate all. executeBindings applies only the listeners whose own bit or 0x4 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.ContentsBindingClickListener;

public class MsPropertyListMapTutorialViewBindingImpl extends MsPropertyListMapTutorialViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the condition TextView is found by id; it takes slot 2. Slots 0 and 1 hold the two
        // LinearLayouts.
        sViewsWithIds.put(R.id.condition_textView, 2);
    }

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x4.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;

    public MsPropertyListMapTutorialViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 3-slot array, indexes 0 to 2, from the root view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MsPropertyListMapTutorialViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            );
        // Fails at construction when the binding component is null, because executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Setting 0x4 alone rebinds both listeners, because both masks include it.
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
    public final void setSecondaryListener(View.OnClickListener SecondaryListener) {
        this.secondaryListener = (ContentsBindingClickListener) SecondaryListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(309);
        super.requestRebind();
    }
    @Override
    public final void setPrimaryListener(ContentsBindingClickListener PrimaryListener) {
        this.primaryListener = PrimaryListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so the bit of a setter that runs
        // concurrently survives into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentsBindingClickListener primaryListener = this.primaryListener;
        ContentsBindingClickListener secondaryListener = this.secondaryListener;
        // 0x6 is the secondary bit 0x2 plus 0x4. The 0x5 below is the primary bit 0x1 plus 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, secondaryListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, primaryListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
