/*
 * Declares a shop detail screen's binding, which holds final references to its section layouts,
 * text, image and custom views, plus six section variables supplied by BuyShopDetailActivity. The
 * views are fixed in the constructor. The variables are filled only through the abstract setters,
 * which the implementation pairs with dirty bits so that its binding pass writes each section's
 * views from that section's own variable. A variable field reads null before its setter runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView;
import jp.co.solnevan.android.suumo.legacy.ui.PictGrid;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedMapView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewCommentView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView;

public abstract class BuyShopDetailActivityBinding extends ViewDataBinding {
  /**
   * Section container that the implementation's binding pass shows or hides from accessVariable's
   * isAccessSectionGone.
   */
  public final LinearLayout accessSectionLayout;

  public final BuyEmbedMapView embedMapView;

  public final LinearLayout shopDetailMapSectionLayout;

  /**
   * Its visibility follows accessVariable's isShopMapSectionGone, the same flag used for
   * reviewTitleText.
   */
  public final PhotoSlideView photoSlideView;

  public final TextView reviewTitleText;

  public final ButtonsView footerButtons;

  public final HeaderView headerView;

  /**
   * In the review views, the section and new-arrival layouts follow reviewVariable's gone flags,
   * and reviewCountText receives a formatted count string.
   */
  public final LinearLayout reviewSectionLayout;

  public final TextView reviewCountText;

  public final BuyReviewCommentView reviewCommentView;

  public final LinearLayout newArrivalCommentLayout;

  public final BuyReviewStarView reviewStarView;

  public final LinearLayout reviewScoreLayout;

  /**
   * In the shop event views, isAllEmpty hides the whole layout, and the caption and image are each
   * hidden by their own empty check.
   */
  public final LinearLayout shopEventLayout;

  public final TextView shopEventCaptionText;

  public final ImageView shopEventImageView;

  public final TextView shopEventCatchText;

  /**
   * Shop info texts; accessFeeText receives the shop name, and its visibility follows
   * isShopNameEmpty.
   */
  public final TextView shopCatchText;

  public final TextView shopCommentText;

  public final InfoTable shopInfoTable;

  public final TextView accessFeeText;

  /**
   * Hidden by shopInfoVariable's isSeeDetailButtonGone.
   */
  public final ButtonsView seeDetailButtons;

  /**
   * Hidden by shopPhotoVariable's isShopPhotoSectionGone.
   */
  public final LinearLayout shopPhotoSectionLayout;

  public final PhotoSlideView shopPhotoSlideView;

  /**
   * In the staff views, each row layout pairs with a text view and is hidden by the matching empty
   * check on staffVariable, while staffImageView receives the image URL.
   */
  public final LinearLayout staffAchievementLayout;

  public final TextView staffAchievementText;

  public final LinearLayout staffAgeLayout;

  public final TextView staffAgeText;

  public final ImageView staffImageView;

  public final LinearLayout staffExperienceLayout;

  public final TextView staffExperienceText;

  public final PictGrid staffPictGrid;

  public final InfoTable specialtyAreaTable;

  /**
   * Set from getStaffName, while its row staffNameLayout is hidden by isStaffNameEmpty.
   */
  public final TextView staffNameText;

  /**
   * Outer staff container hidden by isStaffSectionGone; staffIntroductionLayout below follows
   * isStaffIntroductionSectionGone.
   */
  public final LinearLayout staffSectionLayout;

  public final LinearLayout staffNameLayout;

  public final LinearLayout staffIntroductionLayout;

  /**
   * Each setter stores one of these section variables and sets one dirty bit: 0x1 for this field,
   * then 0x2, 0x4, 0x8, 0x10 and 0x20 for access, review, staff, shop photo and shop info.
   */
  public BuyShopDetailActivity.ShopEventSectionVariable shopEventVariable;

  public BuyShopDetailActivity.AccessSection.Variable accessVariable;

  public BuyShopDetailActivity.ReviewSection.Variable reviewVariable;

  public BuyShopDetailActivity.StaffSection.Variable staffVariable;

  public BuyShopDetailActivity.ShopPhotoSection.Variable shopPhotoVariable;

  public BuyShopDetailActivity.ShopInfoSection.Variable shopInfoVariable;

  public BuyShopDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout accessSectionLayout, BuyEmbedMapView embedMapView,
      LinearLayout shopDetailMapSectionLayout, PhotoSlideView photoSlideView,
      TextView reviewTitleText, ButtonsView footerButtons, HeaderView headerView,
      LinearLayout reviewSectionLayout, TextView reviewCountText,
      BuyReviewCommentView reviewCommentView, LinearLayout newArrivalCommentLayout,
      BuyReviewStarView reviewStarView, LinearLayout reviewScoreLayout,
      LinearLayout shopEventLayout, TextView shopEventCaptionText, ImageView shopEventImageView,
      TextView shopEventCatchText, TextView shopCatchText, TextView shopCommentText,
      InfoTable shopInfoTable, TextView accessFeeText, ButtonsView seeDetailButtons,
      LinearLayout shopPhotoSectionLayout, PhotoSlideView shopPhotoSlideView,
      LinearLayout staffAchievementLayout, TextView staffAchievementText,
      LinearLayout staffAgeLayout, TextView staffAgeText, ImageView staffImageView,
      LinearLayout staffExperienceLayout, TextView staffExperienceText, PictGrid staffPictGrid,
      InfoTable specialtyAreaTable, TextView staffNameText, LinearLayout staffSectionLayout,
      LinearLayout staffNameLayout, LinearLayout staffIntroductionLayout) {
    // Passing 0 tells ViewDataBinding there are no observable local fields, so changes inside a
    // variable object reach the views only when its setter is called again.
    super(_bindingComponent, _root, 0);
    this.accessSectionLayout = accessSectionLayout;
    this.embedMapView = embedMapView;
    this.shopDetailMapSectionLayout = shopDetailMapSectionLayout;
    this.photoSlideView = photoSlideView;
    this.reviewTitleText = reviewTitleText;
    this.footerButtons = footerButtons;
    this.headerView = headerView;
    this.reviewSectionLayout = reviewSectionLayout;
    this.reviewCountText = reviewCountText;
    this.reviewCommentView = reviewCommentView;
    this.newArrivalCommentLayout = newArrivalCommentLayout;
    this.reviewStarView = reviewStarView;
    this.reviewScoreLayout = reviewScoreLayout;
    this.shopEventLayout = shopEventLayout;
    this.shopEventCaptionText = shopEventCaptionText;
    this.shopEventImageView = shopEventImageView;
    this.shopEventCatchText = shopEventCatchText;
    this.shopCatchText = shopCatchText;
    this.shopCommentText = shopCommentText;
    this.shopInfoTable = shopInfoTable;
    this.accessFeeText = accessFeeText;
    this.seeDetailButtons = seeDetailButtons;
    this.shopPhotoSectionLayout = shopPhotoSectionLayout;
    this.shopPhotoSlideView = shopPhotoSlideView;
    this.staffAchievementLayout = staffAchievementLayout;
    this.staffAchievementText = staffAchievementText;
    this.staffAgeLayout = staffAgeLayout;
    this.staffAgeText = staffAgeText;
    this.staffImageView = staffImageView;
    this.staffExperienceLayout = staffExperienceLayout;
    this.staffExperienceText = staffExperienceText;
    this.staffPictGrid = staffPictGrid;
    this.specialtyAreaTable = specialtyAreaTable;
    this.staffNameText = staffNameText;
    this.staffSectionLayout = staffSectionLayout;
    this.staffNameLayout = staffNameLayout;
    this.staffIntroductionLayout = staffIntroductionLayout;
  }

  /**
   * Each setter is the only route that marks its section for rebinding; assigning the public field
   * directly does not mark it.
   */
  public abstract void setShopEventVariable(
      BuyShopDetailActivity.ShopEventSectionVariable shopEventVariable);

  public abstract void setAccessVariable(
      BuyShopDetailActivity.AccessSection.Variable accessVariable);

  public abstract void setReviewVariable(
      BuyShopDetailActivity.ReviewSection.Variable reviewVariable);

  public abstract void setStaffVariable(
      BuyShopDetailActivity.StaffSection.Variable staffVariable);

  public abstract void setShopPhotoVariable(
      BuyShopDetailActivity.ShopPhotoSection.Variable shopPhotoVariable);

  public abstract void setShopInfoVariable(
      BuyShopDetailActivity.ShopInfoSection.Variable shopInfoVariable);
}
