/*
 * Binds the history top header: header and bulk visibility go through the project binding adapter,
 * the title is set as text, and the two listeners go onto the header layout and the frame layout.
 * Each setter stores a value, sets one bit in mDirtyFlags under the lock, notifies property
 * callbacks and requests a rebind; executeBindings takes and clears the flags and updates only the
 * views whose bit, or the invalidate-all bit 0x20, is set. The constructor maps a six-slot view
 * table and ends in invalidateAll, so the first pass applies every value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopClickListener;

public class HistoryTopHeaderBindingImpl extends HistoryTopHeaderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: second listener, 1: first listener, 2: header, 3: title,
    // 4: bulk, 5: invalidate all
    public long mDirtyFlags = -1L;
    public final View bulkIconView;
    public final TextView titleTextView;

    static {
        sViewsWithIds.put(R.id.bulk_select_textView, 5);
    }

    public HistoryTopHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Slot 5 is bulk_select_textView, found by the id in sViewsWithIds; slots 0 to 4 are read
        // by position in the constructor, with slot 0 as bulkLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HistoryTopHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[1],
                (TextView) bindings[5],
                (LinearLayout) bindings[0],
                (FrameLayout) bindings[3]);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags of the views this class writes, after the table has been built from
        // them.
        this.headerLayout.setTag(null);
        this.bulkLayout.setTag(null);
        this.bulkIconView = (View) bindings[2];
        this.bulkIconView.setTag(null);
        this.titleTextView = (TextView) bindings[4];
        this.titleTextView.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 5 alone is enough, because every mask in executeBindings includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setHeaderVisible(Boolean headerVisible) {
        this.mHeaderVisible = headerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setBulkVisible(Boolean bulkVisible) {
        this.mBulkVisible = bulkVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setFirstListener(View.OnClickListener firstListener) {
        // The cast throws ClassCastException for any listener that is not a
        // HistoryTopClickListener; null passes the cast and later removes the header's click
        // handler.
        this.mFirstListener = (HistoryTopClickListener) firstListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        requestRebind();
    }

    @Override
    public final void setSecondListener(View.OnClickListener secondListener) {
        this.mSecondListener = (HistoryTopClickListener) secondListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(312);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(366);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during this pass leaves its
            // bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HistoryTopClickListener secondListener = this.mSecondListener;
        HistoryTopClickListener firstListener = this.mFirstListener;
        Boolean headerVisible = this.mHeaderVisible;
        String title = this.mTitle;
        Boolean bulkVisible = this.mBulkVisible;

        // One flag drives two views: headerVisible sets both the header layout and the bulk icon
        // view, so the icon is shown and hidden together with the header.
        if ((dirtyFlags & 0x24L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.headerLayout, headerVisible);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.bulkIconView, headerVisible);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.headerLayout.setOnClickListener(firstListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.bulkLayout, bulkVisible);
        }
        // For example, setTitle alone leaves the flags at 0x8; 0x8 & 0x28 is nonzero, while 0x8 &
        // 0x24, 0x22, 0x30 and 0x21 are all zero, so only the title text changes.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, title);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The second listener goes on frameLayout, while the first goes on headerLayout above.
            this.frameLayout.setOnClickListener(secondListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
