/*
 * Binds a gallery photo page item whose only variable is a ClickDispatcher, attached to
 * photoFrameLayout through the component's safeClick. Bit 0x1 marks the variable and bit 0x2 a
 * full rebind, and executeBindings acts when either is set. The constructor receives its views
 * directly and only tags the root. Because mDirtyFlags starts at 0 and the constructor does not
 * call invalidateAll, nothing is bound until the setter or invalidateAll runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.ui.view.MsPhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class MsPropertyListGalleryPhotoPageItemBindingImpl extends MsPropertyListGalleryPhotoPageItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_frameLayout, 2);
        sViewsWithIds.put(R.id.photoView, 3);
        sViewsWithIds.put(R.id.category_TextView, 4);
        sViewsWithIds.put(R.id.caption_layout, 5);
        sViewsWithIds.put(R.id.caption_textView, 6);
        sViewsWithIds.put(R.id.caption_expansion_imageView, 7);
        sViewsWithIds.put(R.id.advertising_textView, 8);
    }
    /**
     * Starts at 0, so hasPendingBindings is false right after construction.
     */
    public long mDirtyFlags;

    @Override
    public final void setPhotoPageItemVariable(ClickDispatcher PhotoPageItemVariable) {
        this.photoPageItemVariable = PhotoPageItemVariable;
        synchronized(this) {
            // Bit 0x1 marks a new click dispatcher; notifying observers comes before the rebind
            // request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(241);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setter call made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ClickDispatcher photoPageItemVariable = this.photoPageItemVariable;
        // 0x3 covers both the variable bit and the full-rebind bit, the only bits this binding
        // uses.
        if ((dirtyFlags & 0x3L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.photoFrameLayout, photoPageItemVariable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it, since a full rebind also covers the variable
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * setRootTag ties the root view to this binding; the view arguments are forwarded unchanged to
     * the superclass.
     */
    public MsPropertyListGalleryPhotoPageItemBindingImpl(DataBindingComponent bindingComponent, View root
        , TextView CategoryTextView
        , ImageView PhotoExpansionImage
        , FrameLayout PhotoFrameLayout
        , FrameLayout CaptionLayout
        , TextView CaptionTextView
        , TextView AdvertisingTextView
        , MsPhotoFrameLayout PhotoFrame
        , PhotoView PhotoView
        ) {
        super(bindingComponent, root, CategoryTextView, PhotoExpansionImage, PhotoFrameLayout, CaptionLayout,
                CaptionTextView, AdvertisingTextView, PhotoFrame, PhotoView);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
