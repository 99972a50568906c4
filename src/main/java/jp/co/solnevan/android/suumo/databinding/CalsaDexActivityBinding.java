/*
 * Declares an abstract data-binding class that keeps a public final reference to each view of one
 * screen layout, together with the view model bound to it. A subclass builds the views, passes
 * every one of them through the single constructor and implements setViewModel. The base only
 * stores those references and returns the model through getViewModel. The view fields are fixed
 * once construction ends, and mViewModel is the only field that can change afterwards.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexViewModel;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexContentsLinkView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexFeaturePictsView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPhotoSlideView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPropertyView;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexStaffCommentView;
import jp.co.solnevan.android.suumo.rent.ui.RentEventScrollView;

/**
 * Every view field is public and final, so callers can read any view but cannot replace it after
 * construction; only mViewModel can be reassigned.
 */
public abstract class CalsaDexActivityBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final LinearLayout bottomButtonLayout;
    public final LinearLayout contentLayout;
    public final CardView contentsCard;
    public final CalsaDexContentsLinkView contentsLinkView;
    public final View divider;
    public final LinearLayout eventLayout;
    public final RentEventScrollView eventScrollView;
    public final LinearLayout featureLayout;
    public final CalsaDexFeaturePictsView featurePictsView;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final CalsaDexInfoTable infoTable;
    public final LinearLayout infoLayout;
    public final TextView infoText;
    public final ImageView logoImage;
    public final LinearLayout pictureLayout;
    public final RecyclerView photoList;
    public final CalsaDexPhotoSlideView photoSlideView;
    public final TextView nameText;
    public final TextView propertyCountText;
    public final RecyclerView propertyList;
    public final LinearLayout propertyLayout;
    public final CalsaDexPropertyView propertyView;
    public final CardView reviewCard;
    public final TextView reviewText;
    public final LinearLayout staffCommentLayout;
    public final CalsaDexStaffCommentView staffCommentSubView;
    public final CalsaDexStaffCommentView staffCommentView;
    public final TextView staffNameText;
    public final Toolbar toolbar;
    public final TextView titleText;
    /**
     * Public and non-final. It stays null until something assigns it, and getViewModel returns it
     * unchanged, so callers must handle a null model.
     */
    public CalsaDexViewModel mViewModel;
    /**
     * Parameters come in a different order from the field declarations. Many share a type, for
     * example the two CalsaDexStaffCommentView views, the two RecyclerViews, the two
     * CardViews and the plain Views divider and bottomDivider. A swapped argument compiles but
     * wires the wrong view, so the order must match the subclass call exactly.
     */
    public CalsaDexActivityBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout headerLayout
        , LinearLayout contentLayout
        , TextView titleText
        , LinearLayout infoLayout
        , TextView infoText
        , CalsaDexContentsLinkView contentsLinkView
        , CardView contentsCard
        , LinearLayout featureLayout
        , LinearLayout pictureLayout
        , CalsaDexFeaturePictsView featurePictsView
        , View divider
        , CalsaDexPropertyView propertyView
        , RecyclerView propertyList
        , LinearLayout propertyLayout
        , TextView propertyCountText
        , RentEventScrollView eventScrollView
        , LinearLayout eventLayout
        , CalsaDexInfoTable infoTable
        , ImageView logoImage
        , TextView nameText
        , CalsaDexPhotoSlideView photoSlideView
        , RecyclerView photoList
        , View bottomDivider
        , CalsaDexStaffCommentView staffCommentView
        , CalsaDexStaffCommentView staffCommentSubView
        , LinearLayout staffCommentLayout
        , TextView staffNameText
        , CardView reviewCard
        , TextView reviewText
        , Toolbar toolbar
        , LinearLayout bottomButtonLayout
        , LinearLayout footerLayout
) {
        // The third argument tells ViewDataBinding to reserve 8 local observable-field slots for
        // the subclass to use when it watches observable values. This count must cover every slot
        // the subclass registers.
        super(_bindingComponent, _root, 8);
        // Each parameter goes to the field with the same name, so the order of these assignments
        // does not matter; only the order of the arguments at the call site does.
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.contentsLinkView = contentsLinkView;
        this.contentsCard = contentsCard;
        this.featureLayout = featureLayout;
        this.pictureLayout = pictureLayout;
        this.featurePictsView = featurePictsView;
        this.divider = divider;
        this.propertyView = propertyView;
        this.propertyList = propertyList;
        this.propertyLayout = propertyLayout;
        this.propertyCountText = propertyCountText;
        this.eventScrollView = eventScrollView;
        this.eventLayout = eventLayout;
        this.infoTable = infoTable;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.photoSlideView = photoSlideView;
        this.photoList = photoList;
        this.bottomDivider = bottomDivider;
        this.staffCommentView = staffCommentView;
        this.staffCommentSubView = staffCommentSubView;
        this.staffCommentLayout = staffCommentLayout;
        this.staffNameText = staffNameText;
        this.reviewCard = reviewCard;
        this.reviewText = reviewText;
        this.toolbar = toolbar;
        this.bottomButtonLayout = bottomButtonLayout;
        this.footerLayout = footerLayout;
    }
    /**
     * Abstract here, so the subclass decides how the model is stored and when the views are
     * rebound. getViewModel reads only mViewModel, so an implementation that does not write that
     * field leaves getViewModel returning null.
     */
    public abstract void setViewModel(CalsaDexViewModel viewModel);

    /**
     * Returns the field directly, with no null check and no copy.
     */
    public CalsaDexViewModel getViewModel() {
        return mViewModel;
    }
}
