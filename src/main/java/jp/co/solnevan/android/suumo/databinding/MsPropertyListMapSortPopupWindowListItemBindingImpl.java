/*
 * Binds one item of the sort popup list, which has two tappable halves. The constructor maps nine
 * views. The two setters store a select listener and a deselect listener and mark them dirty.
 * executeBindings then attaches each listener to its LinearLayout through the adapter's safeClick.
 * Bits 0x1 (deselect) and 0x2 (select) belong to the setters and 0x4 means invalidate all, so the
 * first pass after construction attaches both listeners.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortItemClickListener;

public class MsPropertyListMapSortPopupWindowListItemBindingImpl extends MsPropertyListMapSortPopupWindowListItemBinding {

    /**
     * Puts the six views that are found only by id into slots 3 to 8 of the bindings array. Slots
     * 0 to 2 hold the root FrameLayout and the two LinearLayouts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_check_layout, 3);
        sViewsWithIds.put(R.id.left_check_imageView, 4);
        sViewsWithIds.put(R.id.left_sort_textView, 5);
        sViewsWithIds.put(R.id.right_check_layout, 6);
        sViewsWithIds.put(R.id.right_check_imageView, 7);
        sViewsWithIds.put(R.id.right_sort_textView, 8);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x4. This class
     * reads and writes it only inside synchronized(this), apart from this initializer.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView1;
    public final LinearLayout mboundView2;

    public MsPropertyListMapSortPopupWindowListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root view tree and fills a 9-slot array, indexes 0 to 8, from the
        // views' binding tags and the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MsPropertyListMapSortPopupWindowListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (CardView) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (CardView) bindings[6]
            , (TextView) bindings[8]
            );
        // Throws when no DataBindingComponent was supplied, because executeBindings reaches the
        // adapter only through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((FrameLayout) bindings[0]).setTag(null);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns 0x4 instead of ORing it in, because both masks in executeBindings include 0x4
        // and so both listeners are reattached.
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
    public final void setDeselectListener(MsPropertyListMapSortItemClickListener DeselectListener) {
        this.mDeselectListener = DeselectListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(288);
        super.requestRebind();
    }
    @Override
    public final void setSelectListener(MsPropertyListMapSortItemClickListener SelectListener) {
        this.mSelectListener = SelectListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // its bit again and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsPropertyListMapSortItemClickListener DeselectListener = mDeselectListener;
        MsPropertyListMapSortItemClickListener SelectListener = mSelectListener;
        // 0x5 is the deselect bit 0x1 plus 0x4, and it puts the deselect listener on mboundView2.
        // 0x6 below (select 0x2 plus 0x4) puts the select listener on mboundView1.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, DeselectListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, SelectListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
