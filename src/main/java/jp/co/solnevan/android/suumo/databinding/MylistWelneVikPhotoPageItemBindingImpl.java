/*
 * Binds a single variable, the category click handler, onto categoryLayout. The setter stores the
 * listener without a cast, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and
 * executeBindings applies the handler whenever either bit was set. The dirty field starts at zero
 * and the constructor does not invalidate, so nothing runs until one of those two calls.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;


import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class MylistWelneVikPhotoPageItemBindingImpl extends MylistWelneVikPhotoPageItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_frameLayout, 2);
        sViewsWithIds.put(R.id.photoView, 3);
        sViewsWithIds.put(R.id.category_Layout, 4);
        sViewsWithIds.put(R.id.category_TextView, 5);
        sViewsWithIds.put(R.id.caption_TextView, 6);
        sViewsWithIds.put(R.id.caption_arrow, 7);
    }

    public MylistWelneVikPhotoPageItemBindingImpl(View root, ImageView captionArrow, LinearLayout categoryLayout,
            LinearLayout captionLayout, TextView categoryText, TextView captionText, DataBindingComponent bindingComponent,
            PhotoFrameLayout photoFrame, PhotoView photoView) {
        super(root, captionArrow, categoryLayout, captionLayout, categoryText, captionText, bindingComponent, photoFrame,
                photoView);
        // Lets the binding be retrieved from its root view later.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 belongs to clickHandler.
                mDirtyFlags = 0x2L;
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
    public final void setCategoryClickListener(View.OnClickListener CategoryClickListener) {
        // Any OnClickListener, including null, is accepted and stored as it is.
        this.clickHandler = CategoryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so a setter racing with this pass marks its bit again for the
            // next one.
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        // Example: after setCategoryClickListener, dirtyFlags is 0x1, and after invalidateAll it
        // is 0x2. Either value gives a nonzero 0x3 test, so the current handler is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null handler removes any listener previously set on categoryLayout.
                this.categoryLayout.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change is ever handled.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
