/*
 * Binds the vertical photo activity: six setters store flags and listeners and each ORs its own
 * dirty bit, while changes in the two included button bindings arrive through onFieldChange.
 * executeBindings applies each view update only when its mask meets the pending bits, with 0x200
 * as the full-rebind bit shared by every mask, and then runs both included bindings. invalidateAll
 * and hasPendingBindings cover the included bindings as well as this one.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.ActionClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public class KrVerticalPhotoActivityBindingImpl extends KrVerticalPhotoActivityBinding  {

    /**
     * sIncludes places the two button layouts under slot 2 and binds them into slots 4 and 5;
     * sViewsWithIds finds the toolbar by id for slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[] {"ui_buy_krverticalphoto_inquirybuttonview", "ui_buy_krverticalphoto_reservationbuttonview"},
            new int[] {4, 5},
            new int[] {R.layout.ui_buy_krverticalphoto_inquirybuttonview,
                R.layout.ui_buy_krverticalphoto_reservationbuttonview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // dirty flag
    public long mDirtyFlags;

    public KrVerticalPhotoActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 the bottom bar, 2 the buttons view holding the two includes (4 and
        // 5), 3 the list and 6 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the mapped slots to the public constructor; slot 0, the root, has no field and only
     * has its binding tag cleared afterwards.
     */
    private KrVerticalPhotoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[1], (ButtonsView) bindings[2],
                (KrVerticalPhotoInquiryButtonViewBinding) bindings[4],
                (KrVerticalPhotoReservationButtonViewBinding) bindings[5],
                (RecyclerView) bindings[3], (Toolbar) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.rootLayout.setTag(null);
        this.buttonsView.setTag(null);
        this.recyclerView.setTag(null);
    }

    /**
     * mDirtyFlags starts at 0; the closing invalidateAll sets the full-rebind bit, so the first
     * pass binds every view.
     */
    public KrVerticalPhotoActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout rootLayout, ButtonsView buttonsView,
            KrVerticalPhotoInquiryButtonViewBinding inquiryButtonBinding,
            KrVerticalPhotoReservationButtonViewBinding reservationButtonBinding,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, rootLayout, buttonsView, inquiryButtonBinding, reservationButtonBinding,
                recyclerView, toolbar);
        // Both included bindings are registered with this one before invalidateAll, which calls
        // invalidateAll on each of them.
        setContainedBinding(this.inquiryButtonBinding);
        setContainedBinding(this.reservationButtonBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x200, the bit every mask in executeBindings contains, and invalidates both
     * included bindings so they rebind too.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        inquiryButtonBinding.invalidateAll();
        reservationButtonBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits first, then each included binding, so a pending change in
     * either button layout also counts.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inquiryButtonBinding.hasPendingBindings()) {
            return true;
        }
        if (reservationButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * A listener that is not an ActionClickListener throws ClassCastException on the cast; bit
     * 0x100 lets mask 0x300 rebind the reservation button click.
     */
    @Override
    public final void setReservationListener(View.OnClickListener ReservationListener) {
        this.mReservationListener = (ActionClickListener) ReservationListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is matched by mask 0x204, which rebinds the inquiry button click.
     */
    @Override
    public final void setInquiryListener(View.OnClickListener InquiryListener) {
        this.mInquiryListener = (ActionClickListener) InquiryListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    /**
     * Bit 0x20 feeds mask 0x220, the buttons view visibility.
     */
    @Override
    public final void setIsReservationVisible(Boolean IsReservationVisible) {
        this.mIsReservationVisible = IsReservationVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 0x8 feeds mask 0x208, the inquiry button root's visibility.
     */
    @Override
    public final void setIsBusy(Boolean IsBusy) {
        this.mIsBusy = IsBusy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Bit 0x40 feeds mask 0x240, the reservation button root's visibility.
     */
    @Override
    public final void setIsLoading(Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Bit 0x10 feeds mask 0x210, the list visibility.
     */
    @Override
    public final void setIsInquiryVisible(Boolean IsInquiryVisible) {
        // the passed value is stored as given
        this.mIsInquiryVisible = IsInquiryVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Local field 0 is the reservation binding and 1 the inquiry binding; any other id reports no
     * change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReservationButtonBinding((KrVerticalPhotoReservationButtonViewBinding) object, fieldId);
            case 1 :
                return onChangeInquiryButtonBinding((KrVerticalPhotoInquiryButtonViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 and returns true only for field id 0; any other field id is not treated as a
     * change.
     */
    private boolean onChangeReservationButtonBinding(KrVerticalPhotoReservationButtonViewBinding ReservationButtonBinding, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the reservation handler, except that it marks bit 0x2.
     */
    private boolean onChangeInquiryButtonBinding(KrVerticalPhotoInquiryButtonViewBinding InquiryButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: setIsBusy alone leaves 0x8, and only 0x208 matches, so only the inquiry button
     * root's visibility is rebound; after invalidateAll, 0x200 matches all six masks.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ActionClickListener inquiryListener = this.mInquiryListener;
        Boolean isBusy = this.mIsBusy;
        Boolean isInquiryVisible = this.mIsInquiryVisible;
        Boolean isReservationVisible = this.mIsReservationVisible;
        Boolean isLoading = this.mIsLoading;
        ActionClickListener reservationListener = this.mReservationListener;

        if ((dirtyFlags & 0x220L) != 0) {
            // The mapping is fixed: isReservationVisible to buttonsView, isBusy to the inquiry
            // root, isLoading to the reservation root and isInquiryVisible to the list, each
            // passed to setGone as a possibly null Boolean.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.buttonsView, isReservationVisible);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.inquiryButtonBinding.getRoot(), isBusy);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.reservationButtonBinding.getRoot(), reservationListener);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reservationButtonBinding.getRoot(), isLoading);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryButtonBinding.getRoot(), inquiryListener);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // Once setIsInquiryVisible has run, this value is the one last passed. Before that it
            // is null.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.recyclerView, isInquiryVisible);
        }
        // The included bindings run last and on every pass, even when none of this binding's bits
        // were set.
        executeBindingsOn(inquiryButtonBinding);
        executeBindingsOn(reservationButtonBinding);
    }

  /**
   * Rejects every id; only the typed setters feed this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
