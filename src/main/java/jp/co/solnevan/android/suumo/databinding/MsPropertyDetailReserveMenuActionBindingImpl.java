/*
 * Binding for the reserve-menu action area that finds its views with mapBindings and attaches two
 * click listeners through the binding component's safeClick adapter. Each setter stores its
 * listener, ORs in its own dirty bit and requests a rebind. executeBindings takes and clears the
 * flags under the lock, then rebinds only the row whose bit, or the invalidateAll bit 0x8, is set.
 * The constructor ends with invalidateAll, so the first pass attaches both listeners, even if they
 * are still null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailClickListener;

public class MsPropertyDetailReserveMenuActionBindingImpl extends MsPropertyDetailReserveMenuActionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-based slots 4 to 10; slots 0 to 3 are filled by mapBindings from tagged views, giving
        // 11 slots in all.
        sViewsWithIds.put(R.id.buttonsView, 4);
        sViewsWithIds.put(R.id.campaignLink, 5);
        sViewsWithIds.put(R.id.campaignTextView, 6);
        sViewsWithIds.put(R.id.campaignAnnotationLink, 7);
        sViewsWithIds.put(R.id.campaignAnnotationTextView, 8);
        sViewsWithIds.put(R.id.modelRoomLink, 9);
        sViewsWithIds.put(R.id.modelRoomSpace, 10);
    }
    // views
    public final android.widget.LinearLayout mboundView2;
    public final android.widget.LinearLayout mboundView3;

    /**
     * Public entry point: mapBindings walks root and fills an 11-slot array, which the private
     * constructor unpacks.
     */
    public MsPropertyDetailReserveMenuActionBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private MsPropertyDetailReserveMenuActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent by parameter, not by index order: slot 7, the campaign annotation
        // link, becomes annotationLink, and slot 5 becomes campaignLink.
        super(bindingComponent, root
            , (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Space) bindings[10]
            );
        // Fails early if the component that supplies SuumoBindingAdapterImpl is missing, since
        // executeBindings calls safeClick through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Slot 2 receives the annotation listener in executeBindings; its tag is cleared once the
        // reference is kept.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 3 receives the campaign listener.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Field initialisation has already set all flag bits; this replaces them with 0x8 so the
        // first executeBindings binds both rows.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment drops any pending listener bits, which is harmless because 0x8 alone
            // rebinds both rows.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers a set listener bit, 0x8, or the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setCampaignClickListener(View.OnClickListener listener) {
        // Casting throws ClassCastException for any listener that is not an
        // MsPropertyDetailClickListener; null passes through.
        this.mCampaignClickListener = (MsPropertyDetailClickListener) listener;
        synchronized(this) {
            // Bit 0x2 marks only the campaign row for rebinding, leaving other pending bits in
            // place.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers under the numeric property id given here.
        notifyPropertyChanged(260);
        super.requestRebind();
    }
    @Override
    public final void setAnnotationClickListener(View.OnClickListener listener) {
        // Same cast rule as the campaign setter.
        this.mAnnotationClickListener = (MsPropertyDetailClickListener) listener;
        synchronized(this) {
            // Bit 0x4 marks only the annotation row.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers under this numeric property id.
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during binding leaves a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields after the lock is released, so each row gets whatever listener is
        // current at this point.
        MsPropertyDetailClickListener campaignClickListener = mCampaignClickListener;
        MsPropertyDetailClickListener annotationClickListener = mAnnotationClickListener;

        // 0xc is 0x4 or 0x8. For example, after setCampaignClickListener alone the flags are 0x2,
        // 0x2 & 0xc is 0, so this row is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, annotationClickListener);
        }
        // 0xa is 0x2 or 0x8, so with flags 0x2, 0x2 & 0xa is 2 and only the campaign row is
        // rebound; after invalidateAll, 0x8 passes both tests.
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView3, campaignClickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Listeners are plain fields, so no field change ever forces a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        0x2L: campaignClickListener
        0x4L: annotationClickListener
        0x8L: invalidateAll
    */

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
