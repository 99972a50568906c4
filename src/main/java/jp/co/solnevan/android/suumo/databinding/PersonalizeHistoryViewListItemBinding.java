/*
 * Declares the history list cell binding: eleven view fields set once in the constructor, the
 * current item, three click listeners and abstract setters. The listener fields are narrower than
 * the setter parameters, so an implementation must convert a View.OnClickListener to a
 * PersonalizeHistoryClickListener when storing it. mylistLayout has no constructor parameter of
 * its own and is filled from priceLayout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeHistoryClickListener;

public abstract class PersonalizeHistoryViewListItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout titleLayout;
    @NonNull
    public final FrameLayout detailLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final FrameLayout priceLayout;

    /** The view of R.id.mylist_layout (slot 9), the same one handed in as priceLayout. */
    public final FrameLayout mylistLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final FrameLayout inquiryLayout;
    /**
     * Null until setItem is called; the implementation's executeBindings reads its getters.
     */
    public PersonalizeHistoryView.HistoryItemVariable mItem;
    /**
     * Written by setMylistListener; the implementation's executeBindings chooses which layout it
     * reaches.
     */
    public PersonalizeHistoryClickListener mMylistListener;
    public PersonalizeHistoryClickListener mDetailListener;
    public PersonalizeHistoryClickListener mInquiryListener;

    /**
     * Parameter order decides which view lands in which field. The implementation passes views by
     * binding slot in this order, so any reordering here must be matched there.
     */
    public PersonalizeHistoryViewListItemBinding(DataBindingComponent _bindingComponent, View _root
        , CardView cardView
        , ImageView imageView
        , FrameLayout titleLayout
        , FrameLayout detailLayout
        , TextView titleText
        , ImageView thumbnailImage
        , FrameLayout priceLayout
        , TextView subtitleText
        , TextView statusText
        , FrameLayout inquiryLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleLayout = titleLayout;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.priceLayout = priceLayout;
        this.mylistLayout = priceLayout;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.inquiryLayout = inquiryLayout;
    }
    /**
     * In the implementation, each setter stores its value, sets its own dirty bit and requests a
     * rebind.
     */
    public abstract void setItem(@Nullable PersonalizeHistoryView.HistoryItemVariable Item);
    public abstract void setDetailListener(@Nullable View.OnClickListener DetailListener);
    public abstract void setMylistListener(@Nullable View.OnClickListener MylistListener);
    public abstract void setInquiryListener(@Nullable View.OnClickListener InquiryListener);

}
