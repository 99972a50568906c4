/*
 * Binds a counter layout of seven mapped views. A count label and a row show or hide with the
 * ShowCount Boolean, and four cards receive the decrease, increase, min and max click listeners.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object's lock and re-applies only the views whose bit, or
 * the 0x20 "all" bit, is set. The bits are 0x1 increase, 0x2 decrease, 0x4 max, 0x8 ShowCount,
 * 0x10 min and 0x20 all.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.legacy.ui.CassetteClickListener;

public class PersonalizeCounterViewBindingImpl extends PersonalizeCounterViewBinding {

    /**
     * Count label at binding slot 1; its visibility follows ShowCount.
     */
    @NonNull
    public final TextView mboundView1;
    /**
     * Row at slot 2, shown or hidden together with mboundView1.
     */
    @NonNull
    public final LinearLayout mboundView2;
    /**
     * Card at slot 3 that receives the decrease listener.
     */
    @NonNull
    public final CardView mboundView3;
    /**
     * Card at slot 4 that receives the increase listener.
     */
    @NonNull
    public final CardView mboundView4;
    /**
     * Card at slot 5 that receives the min listener.
     */
    @NonNull
    public final CardView mboundView5;
    /**
     * Card at slot 6 that receives the max listener.
     */
    @NonNull
    public final CardView mboundView6;
    /**
     * executeBindings binds this raw listener to mboundView4, not the narrowed mIncreaseItem.
     */
    @Nullable
    private View.OnClickListener mIncreaseListener;
    /**
     * Raw min listener; executeBindings binds it to mboundView5 in place of the narrowed mMinItem.
     */
    @Nullable
    private View.OnClickListener mMinListener;

    public PersonalizeCounterViewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks root and fills 7 slots from the layout's binding tags, with slot 0 the
        // root LinearLayout. No view is found by id alone, so both trailing arguments are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private PersonalizeCounterViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Throws if no component was given, because executeBindings calls
        // getSuumoBindingAdapterImpl on mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CardView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to -1 right after super(). This call
        // replaces it with 0x20 and schedules the first full pass, so every view is bound even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any single bits already pending are covered by 0x20,
                // which every mask in executeBindings includes.
                mDirtyFlags = 0x20L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor gets 0 local fields, so no observable is watched and there is
        // nothing to report.
        return false;
    }

    @Override
    public final void setIncreaseItem(@Nullable View.OnClickListener IncreaseItem) {
        // The parameter is typed View.OnClickListener but stored as CassetteClickListener. Any
        // listener type is kept in mIncreaseListener for binding, while null passes.
        this.mIncreaseListener = IncreaseItem;
        this.mIncreaseItem = IncreaseItem instanceof CassetteClickListener ? (CassetteClickListener) IncreaseItem : null;
        synchronized(this) {
            // Example: this bit alone gives a snapshot of 0x1. Only 0x1 & 0x21 is non-zero, so the
            // next pass rebinds just mboundView4.
            mDirtyFlags |= 0x1L;
        }
        // The int is handed unchanged to any registered property-change callbacks as the changed
        // field id.
        notifyPropertyChanged(256);
        // This only schedules the pass; the views change when the pending bindings execute.
        super.requestRebind();
    }
    @Override
    public final void setDecreaseItem(@Nullable CassetteClickListener DecreaseItem) {
        this.mDecreaseItem = DecreaseItem;
        synchronized(this) {
            // Matched by mask 0x22, so only mboundView3 is rebound for this change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    @Override
    public final void setMaxItem(@Nullable CassetteClickListener MaxItem) {
        this.mMaxItem = MaxItem;
        synchronized(this) {
            // Matched by mask 0x24, so only mboundView6 is rebound for this change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(291);
        super.requestRebind();
    }
    @Override
    public final void setShowCount(@Nullable Boolean ShowCount) {
        this.mShowCount = ShowCount;
        synchronized(this) {
            // Matched by mask 0x28, which drives the visibility of both mboundView1 and
            // mboundView2.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public final void setMinItem(@Nullable View.OnClickListener MinItem) {
        this.mMinListener = MinItem;
        // Same split as setIncreaseItem: mMinListener keeps any listener type, while mMinItem
        // holds only a CassetteClickListener.
        this.mMinItem = MinItem instanceof CassetteClickListener ? (CassetteClickListener) MinItem : null;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(262);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Values are read and cleared under the lock. A setter that runs during this pass then
        // sets a fresh bit and schedules another pass, instead of having its bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so one pass works from a single consistent set of
        // values.
        View.OnClickListener iVarMIncreaseItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener = mIncreaseListener;
        CassetteClickListener iVarMDecreaseItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener = mDecreaseItem;
        CassetteClickListener iVarMMaxItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener = mMaxItem;
        Boolean iVarMShowCount = mShowCount;
        View.OnClickListener iVarMMinItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener = mMinListener;

        // Example: after setShowCount(true) the snapshot is 0x8. 0x8 & 0x28 is non-zero while the
        // other four masks give 0, so only visibility is applied.
        if ((dirtyFlags & 0x28L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, iVarMShowCount);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, iVarMShowCount);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView3.setOnClickListener(iVarMDecreaseItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView4.setOnClickListener(iVarMIncreaseItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView5.setOnClickListener(iVarMMinItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView6.setOnClickListener(iVarMMaxItemJpCoRecruitAndroidSuumoLegacyUiCassetteClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Generic callers get false for any id and must use the typed setters instead.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
