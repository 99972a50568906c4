/*
 * Sets one click dispatcher on the caption area of a photo page, whose views are passed in
 * ready-made instead of being found from tags. The setter stores the dispatcher, sets bit 0x1 and
 * requests a rebind. executeBindings copies and clears the bits, then sets the listener on
 * captionLayout when either that bit or the invalidate bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class MylistKrGalleryPhotoPageItemBindingImpl extends MylistKrGalleryPhotoPageItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll. So hasPendingBindings returns
     * false and nothing is bound until the setter or invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.photo_frameLayout, 2);
        sViewsWithIds.put(R.id.photoView, 3);
        sViewsWithIds.put(R.id.header_text_layout, 4);
        sViewsWithIds.put(R.id.category_TextView, 5);
        sViewsWithIds.put(R.id.caption_TextView, 6);
        sViewsWithIds.put(R.id.caption_arrow, 7);
    }

    public MylistKrGalleryPhotoPageItemBindingImpl(View root, ImageView photoImage, LinearLayout captionLayout,
            LinearLayout headerLayout, TextView categoryText, TextView captionText, DataBindingComponent bindingComponent,
            PhotoFrameLayout photoFrameLayout, PhotoView photoView, ImageView captionArrow) {
        super(root, photoImage, captionLayout, headerLayout, categoryText, captionText, bindingComponent,
                photoFrameLayout, photoView, captionArrow);
        // Stores this binding on the root view so it can be looked up from that view later.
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
            // This replaces any pending bits with 0x2, which the 0x3 mask in executeBindings still
            // matches.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setPhotoPageListener(@Nullable View.OnClickListener PhotoPageListener) {
        // Throws ClassCastException for a listener that is not a ClickDispatcher. Null passes
        // through and removes the caption's listener on the next pass.
        this.photoPageListener = (ClickDispatcher) PhotoPageListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a setter call made during this pass for the next one.
            this.dirtyFlags = 0;
        }
        ClickDispatcher photoPageListener = this.photoPageListener;
        // 0x3 covers the dispatcher bit and the invalidate bit. For example, invalidateAll sets
        // 0x2, so the current dispatcher is applied again, even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.captionLayout.setOnClickListener(photoPageListener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): photoPageListener
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
