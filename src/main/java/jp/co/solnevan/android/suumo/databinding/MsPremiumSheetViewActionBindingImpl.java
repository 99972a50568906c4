/*
 * Builds a premium sheet action item binding from an inflated root and binds two variables to it.
 * mapBindings fills fourteen slots: two layouts without id entries take slots 1 and 2, and the
 * id-mapped views take slots 3 to 13. setModel and setIndex set bits 0x1 and 0x2, and
 * invalidateAll sets 0x4; executeBindings then rebinds the head background and the model room
 * click, each only when its own bit or the all bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetQuickVisitInfoView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public class MsPremiumSheetViewActionBindingImpl extends MsPremiumSheetViewActionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.balloon_layout, 3);
        sViewsWithIds.put(R.id.head_textView, 4);
        sViewsWithIds.put(R.id.head_space, 5);
        sViewsWithIds.put(R.id.body_layout, 6);
        sViewsWithIds.put(R.id.image_layout, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.body_textView, 9);
        sViewsWithIds.put(R.id.action_buttonsView, 10);
        sViewsWithIds.put(R.id.modelRoom_layout, 11);
        sViewsWithIds.put(R.id.modelRoom_spaceView, 12);
        sViewsWithIds.put(R.id.quickVisitInfoView, 13);
    }
    // views
    public final LinearLayout modelLayout;

    public MsPremiumSheetViewActionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 14 is the slot count, one more than the highest index, 13, in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private MsPremiumSheetViewActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (MsButtonsView) bindings[10]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[9]
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (CardView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[11]
            , (View) bindings[12]
            , (MsPremiumSheetQuickVisitInfoView) bindings[13]
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that mapBindings read on slots 0 and 1; the slot 1 layout is not kept in
        // any field.
        this.headLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Slot 2 is the click target that executeBindings hands to the adapter along with the
        // model.
        this.modelLayout = (LinearLayout) bindings[2];
        this.modelLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass, which binds
        // index 0 and a null model.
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
    public final void setModel(ViewClickListener Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }
    @Override
    public final void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
            // Snapshot, then reset under the lock, so a setter that races this pass marks its bit
            // for the following pass instead of losing it.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        ViewClickListener model = mModel;
        // index
        int index = mIndex;

        // Mask 0x6 is the index bit plus the all bit; after only setModel the flags are 0x1, 0x1 &
        // 0x6 is 0 and the background step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(this.headLayout, index);
        }
        // Mask 0x5 pairs the model bit with the all bit, so a change to the index alone leaves the
        // click binding as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.modelLayout, model);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
