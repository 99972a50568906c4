/*
 * Binds a card holding one ImageView to an image URL. setImageUrl stores the URL, sets bit 0x1 and
 * requests a rebind, and executeBindings hands the URL to the binding adapter's setSrcAsync. Both
 * views are found by tag through mapBindings with no id table, so slot 0 is the card and slot 1 is
 * the image. The first pass runs because the constructor calls invalidateAll, which sets the
 * full-rebind bit 0x2.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class RentPropertyListPhotoCarouselViewPhotoItemBindingImpl extends RentPropertyListPhotoCarouselViewPhotoItemBinding {

    // views
    @NonNull
    public final ImageView mboundView1;

    public RentPropertyListPhotoCarouselViewPhotoItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private RentPropertyListPhotoCarouselViewPhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Fails at construction when no component is given. executeBindings reaches the image
        // adapter through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // OR keeps any full-rebind bit already pending, so a later executeBindings still sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(388);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        // 0x3 is imageUrl 0x1 or full 0x2, so the first pass calls the adapter even when the URL
        // is still null.
        if ((dirtyFlags & 0x3L) != 0) {

                // The image is set through the adapter rather than directly on the ImageView. The
                // last two arguments are the same on every call.
                mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, imageUrl, 0, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
