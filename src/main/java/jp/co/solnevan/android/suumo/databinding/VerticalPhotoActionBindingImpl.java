/*
 * Binds an action item and three click listeners onto a photo action layout: one TextView and
 * three FrameLayouts inside a LinearLayout. Each setter stores its value, sets its own dirty bit
 * under the lock, notifies listeners and requests a rebind. executeBindings takes and clears the
 * bits together, then refreshes the text and the visibility of two frames from the item and
 * attaches each listener to its frame through the binding component's adapters. The constructor
 * first checks that a component exists, maps five views, clears their tags, registers the binding
 * on the root and calls invalidateAll, so the first pass sets everything.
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

import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter.VerticalPhotoClickListener;

public class VerticalPhotoActionBindingImpl extends VerticalPhotoActionBinding {

    /**
     * Bits: 0x1 action item, 0x2 second listener, 0x4 first listener, 0x8 action item listener,
     * 0x10 full invalidation; invalidateAll in the constructor replaces the initial -1 with 0x10.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final FrameLayout mboundView2;
    public final FrameLayout mboundView3;
    public final FrameLayout mboundView4;

    public VerticalPhotoActionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five views are mapped: index 0 is the outer LinearLayout, whose tag is cleared but which
        // is not kept, 1 is the action TextView, and 2 to 4 are the FrameLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private VerticalPhotoActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Every pass calls through mBindingComponent, so a missing component fails here, before
        // any view is touched, instead of later during binding.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs after all views are assigned, because the rebind it requests reads them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setActionItem(VerticalPhotoActivity.ActionItemVariable value) {
        this.mActionItem = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setSecondClickListener(View.OnClickListener value) {
        // The cast throws ClassCastException for a listener of any other type; null passes the
        // cast and is stored.
        this.mSecondClickListener = (VerticalPhotoClickListener) value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final void setFirstClickListener(View.OnClickListener value) {
        this.mFirstClickListener = (VerticalPhotoClickListener) value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setActionItemListener(View.OnClickListener value) {
        this.mActionItemListener = (VerticalPhotoClickListener) value;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerticalPhotoActivity.ActionItemVariable actionItem = mActionItem;
        VerticalPhotoClickListener secondClickListener = mSecondClickListener;
        VerticalPhotoClickListener firstClickListener = mFirstClickListener;
        VerticalPhotoClickListener actionItemListener = mActionItemListener;
        // Example: after setFirstClickListener alone the flags are 0x4; only 0x4 & 0x14 is
        // non-zero, so only the first frame's click handler is set again and the item views stay
        // as they were.
        final long actionItemChanged = dirtyFlags & 0x11L;
        boolean actionTextGone = false;
        Spanned actionItemActionText = null;
        boolean actionItemInquiryButtonGone = false;
        boolean actionItemVisitButtonGone = false;

        if (actionItemChanged != 0) {
            // A null item leaves the text null and both frame flags false, so the frames stay
            // visible and the text view is hidden.
            if (actionItem != null) {
                actionItemActionText = actionItem.getActionText();
                actionItemInquiryButtonGone = actionItem.getInquiryButtonGone();
                actionItemVisitButtonGone = actionItem.getVisitButtonGone();
            }
            // The text view is hidden whenever there is no text, whether the item is null or
            // returns null.
            if (actionItemActionText == null) {
                actionTextGone = true;
            }
        }
        final long secondClickChanged = dirtyFlags & 0x12L;
        final long firstClickChanged = dirtyFlags & 0x14L;
        final long actionItemListenerChanged = dirtyFlags & 0x18L;
        if (actionItemChanged != 0) {
            // The text view gets its visibility and text from the item; frame 2 follows the
            // inquiry flag and frame 3 the visit flag.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView1, actionTextGone);
            TextViewBindingAdapter.setText(this.mboundView1, actionItemActionText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView2, actionItemInquiryButtonGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView3, actionItemVisitButtonGone);
        }
        if (firstClickChanged != 0) {
            // Frame 2 takes the first listener, frame 3 the second and frame 4 the action item
            // listener, each replaced only when its own bit or 0x10 is set.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, firstClickListener);
        }
        if (secondClickChanged != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView3, secondClickListener);
        }
        if (actionItemListenerChanged != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView4, actionItemListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
