/*
 * Binds one action page of the gallery. The action item decides the text, whether the text view is
 * hidden and whether the primary button is hidden; three listeners go to the secondary row, the
 * primary button and the action frame. Every setter records its own bit in mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the bits, then reruns only the blocks
 * whose mask meets them. Each mask also carries 0x10, the bit invalidateAll sets, so a full
 * invalidation reruns every block.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.KrGalleryActivity;

public class KrGalleryActionPageItemBindingImpl extends KrGalleryActionPageItemBinding  {

    // views
    public final LinearLayout mboundView1;
    public final TextView mboundView2;
    public final FrameLayout mboundView3;
    public final FrameLayout mboundView4;

    public KrGalleryActionPageItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots and no id map: every view here is reached through its binding tag, with slot
        // 0 being the root frame.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private KrGalleryActionPageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has a field to report and returns
        // false.
        super(bindingComponent, root, 0
            );
        // the adapters used in executeBindings come from the binding component
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value left by the field initializer with only 0x10, which
                // every mask in executeBindings contains.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id routes to one typed setter; an unknown id returns false, and a value of the
        // wrong type fails its cast.
        if (65 == variableId) {
            setActionItem((KrGalleryActivity.ActionItemVariable) variable);
        }
        else if (162 == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        }
        else if (158 == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        }
        else if (150 == variableId) {
            setActionClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setActionItem(KrGalleryActivity.ActionItemVariable ActionItem) {
        this.mActionItem = ActionItem;
        synchronized(this) {
            // Bit 0x1 stands for the item; the matching tests in executeBindings use 0x11, which
            // is this bit plus the invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public final void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public final void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public final void setActionClickListener(View.OnClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(150);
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
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released; a setter that runs now sets its bit
        // again and triggers another pass.
        KrGalleryActivity.ActionItemVariable actionItem = mActionItem;
        View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        View.OnClickListener primaryClickListener = mPrimaryClickListener;
        View.OnClickListener actionClickListener = mActionClickListener;
        boolean actionItemActionTextJavaLangObjectNull = false;
        Spanned actionItemActionText = null;
        boolean actionItemInquiryButtonGone = false;

        if ((dirtyFlags & 0x11L) != 0) {


                // With a null item, actionText stays null and inquiryButtonGone stays false. The
                // text view is then passed true for setGone, the text setter gets null, and the
                // primary button is passed false.
                if (actionItem != null) {
                    // read actionItem.actionText
                    actionItemActionText = actionItem.actionText;
                    // read actionItem.inquiryButtonGone
                    actionItemInquiryButtonGone = actionItem.inquiryButtonGone;
                }


                // read (actionItem.actionText) == (null)
                actionItemActionTextJavaLangObjectNull = (actionItemActionText) == (null);
        }
        // Mask 0x12 runs only when the secondary listener changed or on a full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, secondaryClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Example: setActionItem with a non-null actionText sets only 0x1. Since 0x1 & 0x11 is
            // nonzero, this block runs and passes false for the text view. Since 0x1 & 0x12, 0x14
            // and 0x18 are all zero, no listener is touched.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView2, actionItemActionTextJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.mboundView2, actionItemActionText);
            // The primary button's visibility comes straight from inquiryButtonGone, independent
            // of whether there is text.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView3, actionItemInquiryButtonGone);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // mboundView3 has its visibility driven by the item and also receives the primary
            // listener, under separate masks.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView3, primaryClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView4, actionClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionItem
        flag 1 (0x2L): secondaryClickListener
        flag 2 (0x4L): primaryClickListener
        flag 3 (0x8L): actionClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
