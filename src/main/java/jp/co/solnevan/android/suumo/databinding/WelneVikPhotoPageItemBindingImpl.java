/*
 * Concrete photo page item binding that attaches the photo click listener to the caption text view
 * through the component's safeClick adapter. setPhotoClickListener sets bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings snapshots and clears the bits, then applies
 * the listener when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class WelneVikPhotoPageItemBindingImpl extends WelneVikPhotoPageItemBinding  {

    /**
     * Maps six view ids to binding slots 2 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_frameLayout, 2);
        sViewsWithIds.put(R.id.photoView, 3);
        sViewsWithIds.put(R.id.advertising_textView, 4);
        sViewsWithIds.put(R.id.category_TextView, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.caption_textView, 7);
    }

    /**
     * Starts at zero and the constructor does not invalidate, so hasPendingBindings stays false
     * until a setter or invalidateAll marks it.
     */
    public long dirtyFlags;
    /** Creates the binding from the given views. */
    public WelneVikPhotoPageItemBindingImpl(DataBindingComponent component, View root,
        TextView titleTextView,
        TextView subTitleTextView,
        TextView categoryTextView,
        LinearLayout footerLayout,
        TextView captionTextView,
        PhotoFrameLayout photoFrameLayout,
        PhotoView photoView
    ) {
        super(component, root, titleTextView, subTitleTextView, categoryTextView, footerLayout, captionTextView, photoFrameLayout, photoView);
        setRootTag(root);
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
            // 0x2 is the full-refresh bit; it is part of the 0x3 mask, so invalidation reapplies
            // the listener even when it did not change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void setPhotoClickListener(View.OnClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter racing with this pass marks the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // photoClickListener
        View.OnClickListener photoClickListener = this.photoClickListener;

        // Mask 0x3 is 0x1 from setPhotoClickListener plus 0x2 from invalidateAll. For example,
        // flags 0x1 & 0x3 = 0x1, so the listener is applied. With a null binding component this
        // call throws NullPointerException.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.captionTextView, photoClickListener);
        }
    }

  /**
   * Returns false for every id; the listener is set only through setPhotoClickListener.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
