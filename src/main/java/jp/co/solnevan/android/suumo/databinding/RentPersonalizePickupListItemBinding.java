/*
 * Declares the binding for one pickup card: a photo carousel fixed at construction, plus a pickup
 * variable and four click listeners that subclasses assign through the abstract setters. The
 * setters accept View.OnClickListener while the fields are typed PersonalizePickupClickListener.
 * The getters therefore hand each stored field back as a View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickupVariable;
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView;

import app.personalize.PersonalizePickupClickListener;

public abstract class RentPersonalizePickupListItemBinding extends ViewDataBinding {
  /**
   * Public and mutable so subclass setters can assign it; reading it gives the value set most
   * recently.
   */
  public RentPersonalizePickupVariable mPickupVariable;

  public final RentPropertyListPhotoCarouselView photoCarousel;

  public PersonalizePickupClickListener mRootClickListener;

  public PersonalizePickupClickListener mThumbnailClickListener;

  public PersonalizePickupClickListener mCardClickListener;

  public PersonalizePickupClickListener mIconClickListener;

  public RentPersonalizePickupListItemBinding(DataBindingComponent _bindingComponent,
      View _root, RentPropertyListPhotoCarouselView photoCarousel) {
    // Passes 0 observed local fields, so a card never watches an observable object through
    // onFieldChange.
    super(_bindingComponent, _root, 0);
    this.photoCarousel = photoCarousel;
  }

  /**
   * Implementations decide how a change here reaches the views.
   */
  public abstract void setPickupVariable(RentPersonalizePickupVariable pickupVariable);

  public abstract void setCardClickListener(View.OnClickListener cardClickListener);

  public abstract void setIconClickListener(View.OnClickListener iconClickListener);

  public abstract void setThumbnailClickListener(View.OnClickListener thumbnailClickListener);

  public abstract void setRootClickListener(View.OnClickListener rootClickListener);

    /**
     * Each getter returns its field as stored, which is null until the matching setter has run.
     */
    public RentPersonalizePickupVariable getPickupVariable() {
        return mPickupVariable;
    }

    public View.OnClickListener getCardClickListener() {
        return mCardClickListener;
    }

    public View.OnClickListener getIconClickListener() {
        return mIconClickListener;
    }

    public View.OnClickListener getThumbnailClickListener() {
        return mThumbnailClickListener;
    }

    public View.OnClickListener getRootClickListener() {
        return mRootClickListener;
    }
}
