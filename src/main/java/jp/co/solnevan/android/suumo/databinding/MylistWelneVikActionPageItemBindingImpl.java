/*
 * Binds one action page item: the item supplies a message and two visibility flags, and four
 * listeners are attached to four layouts. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind, while 0x20 stands for a full rebind. rootLayout and
 * contentLayout get a plain setOnClickListener. zoomLayout and nextLayout go through safeClick and
 * setGone from SuumoBindingAdapterImpl, which the constructor makes sure is available.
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

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikClickListener;

public class MylistWelneVikActionPageItemBindingImpl extends MylistWelneVikActionPageItemBinding {

    // views
    public final FrameLayout zoomLayout;
    /**
     * These views are kept only by this class and are read from slots 1 to 4.
     */
    public final FrameLayout nextLayout;
    public final LinearLayout contentLayout;
    public final TextView messageTextView;

    public MylistWelneVikActionPageItemBindingImpl(View view, DataBindingComponent component) {
        // Six slots and no id map, so every view is found through its layout tag; slot 5 goes to
        // the base as rootLayout.
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }
    private MylistWelneVikActionPageItemBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view
            , (FrameLayout) bindings[5]
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags on rootLayout and on slot 0, the root FrameLayout, which no field keeps.
        this.rootLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.messageTextView = (TextView) bindings[2];
        this.messageTextView.setTag(null);
        this.zoomLayout = (FrameLayout) bindings[3];
        this.zoomLayout.setTag(null);
        this.nextLayout = (FrameLayout) bindings[4];
        this.nextLayout.setTag(null);
        setRootTag(view);
        // Sets the flags to 0x20 so the first bind covers all views.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask of executeBindings (0x21, 0x30, 0x22, 0x28, 0x24), so all
            // blocks rerun.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // Always false, so a change inside the item triggers no rebind unless setItemVariable or
        // invalidateAll is called.
        return false;
    }

    @Override
    public final void setNextClickListener(View.OnClickListener NextClickListener) {
        // The cast rejects any listener that is not a MylistWelneVikClickListener; null passes.
        this.mNextClickListener = (MylistWelneVikClickListener) NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }

    @Override
    public final void setCloseClickListener(View.OnClickListener CloseClickListener) {
        // Bit 0x8 makes the next bind attach the close listener to zoomLayout through safeClick.
        this.mCloseClickListener = (MylistWelneVikClickListener) CloseClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        requestRebind();
    }

    @Override
    public final void setItemClickListener(View.OnClickListener ItemClickListener) {
        // Bit 0x2 makes the next bind set this listener directly on contentLayout.
        this.mItemClickListener = (MylistWelneVikClickListener) ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        requestRebind();
    }

    @Override
    public final void setItemVariable(MylistWelneVikActivity.ActionItemVariable ItemVariable) {
        // A null item is accepted; the next bind then hides messageTextView and shows zoomLayout
        // and nextLayout.
        this.mItemVariable = ItemVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setZoomClickListener(View.OnClickListener ZoomClickListener) {
        // Bit 0x4 makes the next bind attach the zoom listener to nextLayout through safeClick.
        this.mZoomClickListener = (MylistWelneVikClickListener) ZoomClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(320);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a setter that runs mid-bind from losing its
            // bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // messageIsEmpty
        boolean messageIsEmpty = false;
        // inquiryButtonGone
        boolean inquiryButtonGone = false;
        // closeClickListener
        MylistWelneVikClickListener closeClickListener = mCloseClickListener;
        // itemClickListener
        MylistWelneVikClickListener itemClickListener = mItemClickListener;
        // zoomClickListener
        MylistWelneVikClickListener zoomClickListener = mZoomClickListener;
        // itemVariable
        MylistWelneVikActivity.ActionItemVariable itemVariable = mItemVariable;
        // visitButtonGone
        boolean visitButtonGone = false;
        // message
        Spanned message = null;
        // nextClickListener
        MylistWelneVikClickListener nextClickListener = mNextClickListener;

        // Only item changes and full rebinds read the item. For example, flags of 0x10 from
        // setNextClickListener alone skip both this block and the 0x21 view block.
        if ((dirtyFlags & 0x21L) != 0) {



                if (itemVariable != null) {
                    // getInquiryButtonGone() later hides zoomLayout and getVisitButtonGone() hides
                    // nextLayout.
                    inquiryButtonGone = itemVariable.getInquiryButtonGone();
                    visitButtonGone = itemVariable.getVisitButtonGone();
                    // the message is the item's action text
                    message = itemVariable.getActionText();
                }


                // read message == null
                messageIsEmpty = (message) == (null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Uses plain setOnClickListener rather than safeClick, so a null listener removes the
            // root's click handler.
            this.rootLayout.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.contentLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // messageIsEmpty tests only for null, so an empty but non-null Spanned keeps
            // messageTextView visible with no text.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.messageTextView, messageIsEmpty);
            TextViewBindingAdapter.setText(this.messageTextView, message);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.zoomLayout, inquiryButtonGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.nextLayout, visitButtonGone);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.zoomLayout, closeClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.nextLayout, zoomClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVariable
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): zoomClickListener
        flag 3 (0x8L): closeClickListener
        flag 4 (0x10L): nextClickListener
        flag 5 (0x20L): invalidate all
      flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
