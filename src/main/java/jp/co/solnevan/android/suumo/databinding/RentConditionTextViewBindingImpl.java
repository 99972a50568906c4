/*
 * Binds four variables into a row made of a clickable FrameLayout and two TextViews. Each setter
 * stores its value, sets its own dirty bit (text 0x1, text resource 0x2, click handler 0x4, label
 * 0x8), notifies property listeners and schedules a rebind. invalidateAll sets 0x10.
 * executeBindings copies and clears the flags, then updates only the views whose variable bit or
 * the 0x10 bit is set, so a single setter touches one view. mboundView2 receives both the label
 * and the text resource.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class RentConditionTextViewBindingImpl extends RentConditionTextViewBinding {

    /**
     * -1L marks everything pending until the constructor's invalidateAll sets exactly 0x10.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public RentConditionTextViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No id table is passed, so the four slots come only from tagged views. Slot 0 is the root
        // LinearLayout, slot 1 the FrameLayout, and slots 2 and 3 the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private RentConditionTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
    public final void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public final void setTextResId(Integer TextResId) {
        this.mTextResId = TextResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(356);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // A listener of any other type throws ClassCastException here, before anything is stored
        // or marked dirty.
        this.mClickHandler = (InquiryConfirmClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public final void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;
        Integer textResId = mTextResId;
        InquiryConfirmClickListener clickListener = mClickHandler;
        String label = mLabel;
        // Example: after setLabel alone the flags are 0x8, so only the 0x18 test passes and only
        // mboundView2 gets the label. After invalidateAll (0x10), every test passes.
        if ((dirtyFlags & 0x14L) != 0) {
            // A null handler is applied too, which removes any click listener the FrameLayout had.
            this.mboundView1.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, label);
        }
        // Runs after the label block. When both are pending and the resource id is non-zero, the
        // resource text replaces the label in mboundView2.
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null resource id into 0, which leaves the text as it is.
            if (ViewDataBinding.safeUnbox(textResId) != 0) {
                this.mboundView2.setText(ViewDataBinding.safeUnbox(textResId));
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, text);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
