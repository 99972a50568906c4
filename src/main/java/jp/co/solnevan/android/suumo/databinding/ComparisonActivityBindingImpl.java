/*
 * Binds a click listener to a share text view, a title string to a title text view and a
 * ClickDispatcher to the root frame. Each setter stores its value, sets its own bit (clickListener
 * 0x1, listener 0x2, title 0x4) and requests a rebind. executeBindings takes and clears the bits
 * under the lock and updates only the views whose bit, or the full-rebind bit 0x8, is set. The
 * constructor maps seven slots, clears their tags and schedules a full bind before any setter
 * runs.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.odan.ComparisonActionButtonsView;

public class ComparisonActivityBindingImpl extends ComparisonActivityBinding {

    /**
     * Only slots 4 to 6 are found by id; slots 1 to 3 are not listed, so mapBindings fills them
     * from the views' binding tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: clickListener, bit 1: listener, bit 2: title, bit 3: full rebind
    public long mDirtyFlags = -1L;
    public final TextView shareButton;
    public final TextView titleView;

    static {
        sViewsWithIds.put(R.id.headerView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.comparison_action_buttonsview, 6);
    }

    public ComparisonActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 7 slots: the root at 0, the three tag-found views at 1 to 3 and the id-found views at 4
        // to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ComparisonActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout comes from slot 2, not from the root view in slot 0.
        super(bindingComponent, root, (ComparisonActionButtonsView) bindings[6], (HeaderView) bindings[4],
                (RecyclerView) bindings[5], (FrameLayout) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.shareButton = (TextView) bindings[1];
        this.shareButton.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setListener(View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(284);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast requires a ClickDispatcher or null; any other OnClickListener throws
        // ClassCastException here, before the field or the dirty bit changes.
        this.clickListener = (ClickDispatcher) ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(312);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(366);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The fields are read once into locals after the flags are cleared, so each write
            // below uses a single read of its value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ClickDispatcher clickListener = this.clickListener;
        View.OnClickListener listener = this.listener;
        String title = this.title;
        // Each update runs when its own bit or the full-rebind bit 0x8 is set; for example,
        // setTitle alone leaves 0x4, so only 0x4 & 0xc is nonzero and neither listener is
        // reassigned.
        if ((dirtyFlags & 0xaL) != 0L) {
            this.shareButton.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
