/*
 * Binds the list menu bar. Each of the three setters stores a View.OnClickListener and sets a
 * dirty bit (0x1 primary, 0x2 secondary, 0x4 tertiary), and 0x8 means invalidate all.
 * executeBindings attaches each listener whose bit or 0x8 is set to its own layout through the
 * adapter's safeClick. The sort tab, scroll view and radio group are only exposed as fields and
 * get no bindings here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyListMenuViewBindingImpl extends MsPropertyListMenuViewBinding {

    /**
     * Five views found only by id take slots 4 to 8. Slots 0 to 3 hold the root LinearLayout,
     * mboundView1, conditionSaveLayout and showMapLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.condition_save_textView, 4);
        sViewsWithIds.put(R.id.show_map_textView, 5);
        sViewsWithIds.put(R.id.sort_tab_layout, 6);
        sViewsWithIds.put(R.id.sort_scroll_view, 7);
        sViewsWithIds.put(R.id.sort_radio_group, 8);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView1;

    public MsPropertyListMenuViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 9-slot array, indexes 0 to 8, from the root view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MsPropertyListMenuViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (RadioGroup) bindings[8]
            , (HorizontalScrollView) bindings[7]
            , (FrameLayout) bindings[6]
            );
        // Throws when the binding component is null, because every pass of executeBindings goes
        // through it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that mapBindings used to find the four tagged layouts.
        this.conditionSaveLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.showMapLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns 0x8 alone; every mask in executeBindings includes it, so all three listeners are
        // reattached.
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public final void setTertiaryListener(View.OnClickListener ConditionListener) {
        this.tertiaryListener = ConditionListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(309);
        super.requestRebind();
    }
    @Override
    public final void setPrimaryListener(View.OnClickListener MapListener) {
        this.primaryListener = MapListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    @Override
    public final void setSecondaryListener(View.OnClickListener ListListener) {
        this.secondaryListener = ListListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs mid-pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener primaryListener = this.primaryListener;
        View.OnClickListener secondaryListener = this.secondaryListener;
        View.OnClickListener tertiaryListener = this.tertiaryListener;
        // 0xa is the secondary bit 0x2 plus 0x8. The secondary listener goes on
        // showMapLayout.
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.showMapLayout, secondaryListener);
        }
        // 0x9 is the primary bit 0x1 plus 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, primaryListener);
        }
        // 0xc is the tertiary bit 0x4 plus 0x8. The tertiary listener goes on conditionSaveLayout.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.conditionSaveLayout, tertiaryListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
