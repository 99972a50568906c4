/*
 * Declares the binding for one property list card. Fourteen final view references are fixed at
 * construction, while a list-item variable and five click listeners sit in mutable fields that
 * subclasses set through the abstract setters. Four setters accept View.OnClickListener, but
 * setAdapterClickListener takes RentPersonalizePropertyClickListener directly. The getters return
 * the stored fields, so the four view-listener getters hand back a
 * RentPersonalizePropertyClickListener as a View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter.RentPersonalizePropertyClickListener;
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView;

public abstract class RentPersonalizePropertyListItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final CardView cardView;

  public final TextView priceText;

  public final ImageView photoImage;

  public final TextView areaText;

  public final TextView stationText;

  public final LinearLayout tagLayout;

  public final TextView rentText;

  public final ImageView favoriteImage;

  public final RentPropertyListPhotoCarouselView photoCarousel;

  public final TextView labelText;

  public final TextView detailText;

  public final TextView noteText;

  public final LinearLayout badgeLayout;

  /**
   * Public and non-final so subclass setters can assign it; unlike the view fields, it can change
   * after construction.
   */
  public RentPersonalizePropertyListItemVariable mListItemVariable;

  public RentPersonalizePropertyClickListener mCardClickListener;

  public RentPersonalizePropertyClickListener mPhotoClickListener;

  public RentPersonalizePropertyClickListener mFavoriteClickListener;

  public RentPersonalizePropertyClickListener mDetailClickListener;

  /**
   * Its setter takes this exact type, while the other four listener setters take
   * View.OnClickListener.
   */
  public RentPersonalizePropertyClickListener mAdapterClickListener;

  /**
   * Each view argument is stored in the final field of the same name, in parameter order;
   * photoCarousel, for example, is the tenth view argument after the root.
   */
  public RentPersonalizePropertyListItemBinding(DataBindingComponent _bindingComponent,
      View _root, TextView titleText,
      CardView cardView, TextView priceText, ImageView photoImage,
      TextView areaText, TextView stationText,
      LinearLayout tagLayout, TextView rentText,
      ImageView favoriteImage, RentPropertyListPhotoCarouselView photoCarousel,
      TextView labelText, TextView detailText, TextView noteText,
      LinearLayout badgeLayout) {
    // Passes 0 observed local fields, so no observable object is watched and onFieldChange has
    // nothing to dispatch.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.cardView = cardView;
    this.priceText = priceText;
    this.photoImage = photoImage;
    this.areaText = areaText;
    this.stationText = stationText;
    this.tagLayout = tagLayout;
    this.rentText = rentText;
    this.favoriteImage = favoriteImage;
    this.photoCarousel = photoCarousel;
    this.labelText = labelText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.badgeLayout = badgeLayout;
  }

  public abstract void setListItemVariable(RentPersonalizePropertyListItemVariable listItemVariable);

  /**
   * The parameter is a View.OnClickListener while the field is
   * RentPersonalizePropertyClickListener, so an implementation must narrow the argument before
   * storing it.
   */
  public abstract void setCardClickListener(View.OnClickListener cardClickListener);

  public abstract void setPhotoClickListener(View.OnClickListener photoClickListener);

  public abstract void setFavoriteClickListener(View.OnClickListener favoriteClickListener);

  public abstract void setDetailClickListener(View.OnClickListener detailClickListener);

  public abstract void setAdapterClickListener(RentPersonalizePropertyClickListener adapterClickListener);

    /**
     * Each getter returns its field as stored, which is null before the matching setter has run.
     */
    public RentPersonalizePropertyListItemVariable getListItemVariable() {
        return mListItemVariable;
    }

    public View.OnClickListener getCardClickListener() {
        return mCardClickListener;
    }

    public View.OnClickListener getPhotoClickListener() {
        return mPhotoClickListener;
    }

    public View.OnClickListener getFavoriteClickListener() {
        return mFavoriteClickListener;
    }

    public View.OnClickListener getDetailClickListener() {
        return mDetailClickListener;
    }

    public RentPersonalizePropertyClickListener getAdapterClickListener() {
        return mAdapterClickListener;
    }
}
