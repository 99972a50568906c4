/*
 * Binds one vertical photo item card: a photo item supplies category, caption, an advertising flag
 * and an image URL, and a click listener goes onto the card. setPhotoItem marks 0x1,
 * setClickListener 0x2 and invalidateAll 0x4. executeBindings rebinds the item views when 0x5
 * meets the pending bits and the card click when 0x6 does.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listeners2.MultiClickListener;

import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity;

public class KrVerticalPhotoItemBindingImpl extends KrVerticalPhotoItemBinding  {

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final CardView cardView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView descriptionTextView;

    /**
     * Six slots, all found by binding tag; slot 2 is the photo image handed to the base class.
     */
    public KrVerticalPhotoItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private KrVerticalPhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            );
        // Construction fails without a binding component that provides SuumoBindingAdapterImpl,
        // which every view update except text goes through.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.titleTextView = (TextView) bindings[3];
        this.titleTextView.setTag(null);
        this.subtitleTextView = (TextView) bindings[4];
        this.subtitleTextView.setTag(null);
        this.descriptionTextView = (TextView) bindings[5];
        this.descriptionTextView.setTag(null);
        this.photoImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Throws ClassCastException for a listener that is not a MultiClickListener; bit 0x2 rebinds
     * only the card click.
     */
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = (MultiClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }

    /**
     * Bit 0x1 rebinds texts, visibilities and the image, but not the click.
     */
    @Override
    public final void setPhotoItem(KrVerticalPhotoActivity.PhotoItemVariable PhotoItem) {
        this.mPhotoItem = PhotoItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: construction leaves 0x4 and setPhotoItem adds 0x1, giving 0x5, so both masks match;
     * a later setClickListener alone gives 0x2, and only the card click is rebound.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        KrVerticalPhotoActivity.PhotoItemVariable photoItem = this.mPhotoItem;
        MultiClickListener clickListener = this.mClickListener;
        long photoItemDirty = 0x5L & dirtyFlags;
        String photoItemCaption = null;
        String photoItemCategory = null;
        boolean photoItemIsCorporateAdvertisingGone;
        boolean photoItemCaptionEmpty;
        boolean photoItemCategoryEmpty;
        String photoItemPropertyImageUrl;

        // Values are read only when the item or full-rebind bit is set; a null item leaves every
        // string null and the advertising flag false.
        if (photoItemDirty != 0) {
            if (photoItem != null) {
                photoItemCaption = photoItem.getCaption();
                photoItemCategory = photoItem.getCategory();
                photoItemIsCorporateAdvertisingGone = photoItem.isCorporateAdvertisingGone();
                photoItemPropertyImageUrl = photoItem.getPropertyImageUrl();
            } else {
                photoItemIsCorporateAdvertisingGone = false;
                photoItemPropertyImageUrl = null;
            }
            // A null caption or category counts as not empty, so setGone gets false for it; an
            // empty string gives true.
            photoItemCaptionEmpty = photoItemCaption != null ? photoItemCaption.isEmpty() : false;
            photoItemCategoryEmpty = photoItemCategory != null ? photoItemCategory.isEmpty() : false;
        } else {
            photoItemIsCorporateAdvertisingGone = false;
            photoItemCaptionEmpty = false;
            photoItemCategoryEmpty = false;
            photoItemPropertyImageUrl = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, clickListener);
        }
        if (photoItemDirty != 0) {
            // The title view only has its visibility set, from the advertising flag; it never
            // receives text here.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.titleTextView, photoItemIsCorporateAdvertisingGone);
            // For both subtitle and description, visibility is set before the text, each from the
            // same value.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.subtitleTextView, photoItemCategoryEmpty);
            TextViewBindingAdapter.setText(this.subtitleTextView, photoItemCategory);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.descriptionTextView, photoItemCaptionEmpty);
            TextViewBindingAdapter.setText(this.descriptionTextView, photoItemCaption);
            // The photo image gets the item's URL through setSrcAsync, which also receives null
            // when no item is set.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.photoImageView, photoItemPropertyImageUrl, 100, false);
        }
    }

  /**
   * Rejects every id; only the typed setters feed this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
