/*
 * Binds an action page made of a message text, a LinearLayout and two FrameLayouts under a
 * FrameLayout root. Each setter stores its value, ORs in its dirty bit and requests a rebind.
 * executeBindings copies and clears the bits, works out the message text and two gone flags from
 * the action item, and then changes only the views whose inputs changed. Clicks and visibility go
 * through the binding adapter reached from mBindingComponent, which is why the constructor
 * requires a binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryClickListener;

public class MylistKrGalleryActionPageItemBindingImpl extends MylistKrGalleryActionPageItemBinding  {

    /**
     * -1 turns on every bit, including 0x10, so the first pass binds all the views.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.FrameLayout secondLayout;
    @NonNull
    public final android.widget.FrameLayout thirdLayout;

    public MylistKrGalleryActionPageItemBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The array has five slots: root, firstLayout, messageText, secondLayout and thirdLayout,
        // at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }


    private MylistKrGalleryActionPageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Fails at construction if no binding component with this adapter class was supplied,
        // rather than at the first mBindingComponent access in executeBindings.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        android.widget.FrameLayout _root = (android.widget.FrameLayout) bindings[0];
        _root.setTag(null);

        this.firstLayout = (android.widget.LinearLayout) bindings[1];
        this.firstLayout.setTag(null);

        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);

        this.secondLayout = (android.widget.FrameLayout) bindings[3];
        this.secondLayout.setTag(null);

        this.thirdLayout = (android.widget.FrameLayout) bindings[4];
        this.thirdLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask in executeBindings, so setting it alone makes everything bind
            // again.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setActionItem(@Nullable MylistKrGalleryActivity.ActionItemVariable ActionItem) {
        this.actionItem = ActionItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
    @Override
    public final void setThirdListener(@Nullable View.OnClickListener ThirdListener) {
        // Narrows the plain OnClickListener. Passing any other listener type throws
        // ClassCastException, while null is stored as null.
        this.thirdListener = (MylistKrGalleryClickListener) ThirdListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }
    @Override
    public final void setSecondListener(@Nullable View.OnClickListener SecondListener) {
        this.secondListener = (MylistKrGalleryClickListener) SecondListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }
    @Override
    public final void setFirstListener(@Nullable View.OnClickListener FirstListener) {
        this.firstListener = (MylistKrGalleryClickListener) FirstListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MylistKrGalleryActivity.ActionItemVariable actionItem = this.actionItem;
        MylistKrGalleryClickListener firstListener = this.firstListener;
        MylistKrGalleryClickListener secondListener = this.secondListener;
        MylistKrGalleryClickListener thirdListener = this.thirdListener;

        // These defaults stay in place when the action item is null or has not changed in this
        // pass.
        Spanned actionItemActionText = null;
        boolean messageTextGone = false;
        boolean actionItemInquiryButtonGone = false;

        // 0x11 is the action item bit (0x1) or the invalidate-all bit (0x10).
        if ((dirtyFlags & 0x11L) != 0) {
                // A null action item leaves actionText null and inquiryButtonGone false, so the
                // message is hidden and secondLayout stays visible.
                if (actionItem != null) {
                    actionItemActionText = actionItem.getActionText();
                    actionItemInquiryButtonGone = actionItem.getInquiryButtonGone();
                }
                // the message is hidden when the item has no action text
                if (actionItemActionText == null) {
                    messageTextGone = true;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 is firstListener (0x2) plus invalidate-all. For example, after only
            // setFirstListener the flags are 0x2, so this block runs and none of the others do.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.firstLayout, firstListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.messageText, messageTextGone);
            // Text and visibility are set together from the same snapshot, so clearing the action
            // item empties the text as well as hiding it.
            TextViewBindingAdapter.setText(this.messageText, actionItemActionText);
            // The inquiry-button gone flag controls secondLayout, which also gets secondListener
            // in the next block under a separate bit.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.secondLayout, actionItemInquiryButtonGone);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.secondLayout, secondListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 is thirdListener (0x8) plus invalidate-all.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.thirdLayout, thirdListener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): actionItem
        flag 1 (0x2L): firstListener
        flag 2 (0x4L): secondListener
        flag 3 (0x8L): thirdListener
        flag 4 (0x10L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
