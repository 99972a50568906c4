/*
 * Binds the map menu: the condition-save listener goes to conditionSaveLayout, the settings
 * listener to mboundView1 and the sort listener to sortLayout. Each setter ORs its own bit into
 * mDirtyFlags and schedules a rebind. executeBindings then reattaches only the listeners whose
 * bit, or the invalidateAll bit 0x10, is set. The two text views are only looked up and handed to
 * the base class.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapMenuClickListener;

public class MsPropertyListMapMenuViewBindingImpl extends MsPropertyListMapMenuViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two text views are found by id into slots 4 and 5; slots 0 to 3 come from layout
        // tags.
        sViewsWithIds.put(R.id.condition_save_textView, 4);
        sViewsWithIds.put(R.id.show_list_textView, 5);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mboundView1;

    public MsPropertyListMapMenuViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MsPropertyListMapMenuViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters here: bindings[2] is conditionSaveLayout, [4] is conditionSaveText,
        // [3] is sortLayout and [5] is showListText.
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Only the views found by tag have their tags cleared; the two text views found by id keep
        // theirs.
        this.conditionSaveLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.sortLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x14, 0x12 and 0x18) includes this bit, so all
                // three listeners are attached on the first pass.
                mDirtyFlags = 0x10L;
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
    public final void setConditionSaveListener(View.OnClickListener ConditionSaveListener) {
        // Throws ClassCastException for a listener that isn't a
        // MsPropertyListMapMenuClickListener. setSortListener needs no cast because its parameter
        // already has that type.
        this.mConditionSaveListener = (MsPropertyListMapMenuClickListener) ConditionSaveListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }
    @Override
    public final void setSortListener(MsPropertyListMapMenuClickListener SortListener) {
        this.mSortListener = SortListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(308);
        super.requestRebind();
    }
    @Override
    public final void setSettingsListener(View.OnClickListener SettingsListener) {
        this.mSettingsListener = (MsPropertyListMapMenuClickListener) SettingsListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so returning false never starts a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // settingsListener
        MsPropertyListMapMenuClickListener settingsListenerValue = mSettingsListener;
        // conditionSaveListener
        MsPropertyListMapMenuClickListener conditionSaveListenerValue = mConditionSaveListener;
        // sortListener
        MsPropertyListMapMenuClickListener sortListenerValue = mSortListener;

        // For example, setSortListener alone gives 0x8, which matches only 0x18, so
        // conditionSaveLayout and mboundView1 keep their current listeners.
        if ((dirtyFlags & 0x14L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.conditionSaveLayout, conditionSaveListenerValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, settingsListenerValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.sortLayout, sortListenerValue);
        }
    }
    /* flag mapping
        flag 1 (0x2L): settingsListener
        flag 2 (0x4L): conditionSaveListener
        flag 3 (0x8L): sortListener
        flag 4 (0x10L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
