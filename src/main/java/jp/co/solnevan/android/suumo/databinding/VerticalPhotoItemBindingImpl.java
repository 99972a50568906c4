/*
 * Binds one photo card to a PhotoItemVariable and a MultiClickListener. Setters store the value,
 * set bit 0x1 or 0x2, and request a rebind. executeBindings reads caption, category, advertising
 * flag and image URL from the item only when the item bit or the full-invalidation bit 0x4 is set.
 * It applies the click listener to the card only when the listener bit or 0x4 is set. The text
 * views' gone state follows whether caption and category are empty, and the image is loaded from
 * the item's URL.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;

public class VerticalPhotoItemBindingImpl extends VerticalPhotoItemBinding  {

    // views
    public final androidx.cardview.widget.CardView mboundView1;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;

    public VerticalPhotoItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots cover indices 0 to 5. No view is looked up by id, so the id map is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private VerticalPhotoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the image view handed to the base class. 0 is the root, 1 the card, and 3 to
        // 5 the text views.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.photoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both 0x5 and 0x6, so one full invalidation reruns the click
                // binding and every item-derived binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPhotoItem(jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity.PhotoItemVariable PhotoItem) {
        this.mPhotoItem = PhotoItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Passing an OnClickListener that is not a MultiClickListener makes this cast throw
        // ClassCastException.
        this.mClickListener = (MultiClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity.PhotoItemVariable photoItem = mPhotoItem;
        MultiClickListener clickListener = mClickListener;
        // These defaults apply when the item is null or its bit is clear. With a null item both
        // strings stay null and both booleans stay false.
        java.lang.String photoItemPlaceCategoryName = null;
        java.lang.String photoItemName = null;
        java.lang.String photoItemImageUrl = null;
        boolean photoItemCorporateAdvertising = false;
        boolean photoItemPlaceCategoryNameEmpty = false;
        boolean photoItemNameEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {
                if (photoItem != null) {
                    photoItemPlaceCategoryName = photoItem.getCategory();
                    photoItemName = photoItem.getCaption();
                    // Inverts the item's gone flag. An item whose isCorporateAdvertisingGone is
                    // false yields true, which goes to setVisible for mboundView3.
                    photoItemCorporateAdvertising = !photoItem.isCorporateAdvertisingGone();
                    photoItemImageUrl = photoItem.getPropertyImageUrl();
                }
                // A null string counts as not empty. A category of "" gives true, so setGone
                // receives true, but a null category gives false.
                photoItemPlaceCategoryNameEmpty = (photoItemPlaceCategoryName != null) ? photoItemPlaceCategoryName.isEmpty() : false;
                photoItemNameEmpty = (photoItemName != null) ? photoItemName.isEmpty() : false;
        }
        // With mask 0x6, a new listener alone (snapshot 0x2) reaches this call without recomputing
        // item values, and the item blocks are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView3, photoItemCorporateAdvertising);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView4, photoItemNameEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, photoItemName);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView5, photoItemPlaceCategoryNameEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, photoItemPlaceCategoryName);
            // Uses the same local snapshot of the item as the texts, so image and captions come
            // from one item even if setPhotoItem runs during binding.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.photoImage, photoItemImageUrl, 100, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoItem
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
