/*
 * Concrete shop detail binding that moves data from six section variables into views in one pass.
 * Each setter stores its variable, sets that section's bit in mDirtyFlags under the lock and asks
 * for a rebind. executeBindings takes and clears the bits, calls the getters only of sections that
 * are dirty and non-null, then writes each dirty section's views through TextViewBindingAdapter or
 * the component's setGone and setSrc adapters. invalidateAll sets 0x40, which every section mask
 * includes, so that everything is rewritten.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView;
import jp.co.solnevan.android.suumo.legacy.ui.PictGrid;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedMapView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewCommentView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView;

public class BuyShopDetailActivityBindingImpl extends BuyShopDetailActivityBinding {

    /**
     * Pairs ids with indexes 29 to 42; the constructor here takes its views as arguments instead
     * of reading them by index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_headerview, 29);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_shop_info_section, 30);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_shop_info_section_title_textview, 31);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_shop_info_section_infotable, 32);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_access_section_title_textview, 33);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_access_section_shop_detail_map_embedmapview, 34);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_shop_event_section_event_catch_section_layout, 35);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_review_section_score_layout, 36);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_review_section_score_buyreviewstarview, 37);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_review_section_new_comment_buyreviewcommentview, 38);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_staff_in_charge_section_staff_name_row_layout, 39);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_staff_in_charge_section_pictgrid, 40);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_shop_photo_section_photoslideview, 41);
        sViewsWithIds.put(R.id.buy_detail_buyshopdetail_footer_buttonsview, 42);
    }
    /**
     * Bits 0x1 to 0x20 each mark one section and 0x40 asks for all of them; the field starts at 0,
     * so hasPendingBindings is false until something is marked.
     */
    public long mDirtyFlags;

    @Override
    public final void setAccessVariable(BuyShopDetailActivity.AccessSection.Variable AccessVariable) {
        // Each setter stores the value first and then marks the bit, so a pass that sees the bit
        // also sees the value.
        this.accessVariable = AccessVariable;
        synchronized(this) {
            // Bit 0x2 drives accessSectionLayout, shopDetailMapSectionLayout, photoSlideView and
            // reviewTitleText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void setReviewVariable(BuyShopDetailActivity.ReviewSection.Variable ReviewVariable) {
        this.reviewVariable = ReviewVariable;
        synchronized(this) {
            // Bit 0x4 drives the review section layout, the new-arrival layout and the count text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(349);
        super.requestRebind();
    }
    @Override
    public final void setShopEventVariable(BuyShopDetailActivity.ShopEventSectionVariable ShopEventVariable) {
        this.shopEventVariable = ShopEventVariable;
        synchronized(this) {
            // Bit 0x1 example: after setShopEventVariable(v) the next pass sees 0x1, and 0x1 &
            // 0x41 is non-zero, so the event block reruns; 0x1 & 0x42 is 0, so the access views
            // stay as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(360);
        super.requestRebind();
    }
    @Override
    public final void setShopInfoVariable(BuyShopDetailActivity.ShopInfoSection.Variable ShopInfoVariable) {
        this.shopInfoVariable = ShopInfoVariable;
        synchronized(this) {
            // Bit 0x20 drives the shop catch, comment and name texts and the see-detail buttons.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(361);
        super.requestRebind();
    }
    @Override
    public final void setShopPhotoVariable(BuyShopDetailActivity.ShopPhotoSection.Variable ShopPhotoVariable) {
        this.shopPhotoVariable = ShopPhotoVariable;
        synchronized(this) {
            // Bit 0x10 drives only shopPhotoSectionLayout.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(362);
        super.requestRebind();
    }
    @Override
    public final void setStaffVariable(BuyShopDetailActivity.StaffSection.Variable StaffVariable) {
        this.staffVariable = StaffVariable;
        synchronized(this) {
            // Bit 0x8 drives every staff view that the pass writes, including the staff image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(368);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset in one locked step; a setter running during the pass sets its
        // bit again and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are copied to locals so every getter below works on one object per section,
        // even if a setter replaces the field mid-pass.
        BuyShopDetailActivity.ShopEventSectionVariable ShopEventVariable = this.shopEventVariable;
        BuyShopDetailActivity.AccessSection.Variable AccessVariable = this.accessVariable;
        BuyShopDetailActivity.ReviewSection.Variable ReviewVariable = this.reviewVariable;
        BuyShopDetailActivity.StaffSection.Variable StaffVariable = this.staffVariable;
        BuyShopDetailActivity.ShopPhotoSection.Variable ShopPhotoVariable = this.shopPhotoVariable;
        BuyShopDetailActivity.ShopInfoSection.Variable ShopInfoVariable = this.shopInfoVariable;

        // Mask 0x41 is non-zero for a shop event change or a full rebind; every section uses the
        // same pattern of its own bit plus 0x40.
        long shopEventDirty = dirtyFlags & 0x41L;
        String ShopEventVariableShopEventCatch;
        String ShopEventVariableShopEventCaption;
        String ShopEventVariableShopEventImageUrl;
        boolean ShopEventVariableIsImageUrlEmpty;
        boolean ShopEventVariableIsAllEmpty;
        boolean ShopEventVariableIsCaptionEmpty;
        // Getters run only when the section is dirty and the variable is non-null; a null variable
        // falls through to null texts and false flags, which are still written to the views below.
        if (shopEventDirty != 0L && ShopEventVariable != null) {
            ShopEventVariableIsAllEmpty = ShopEventVariable.isAllEmpty();
            ShopEventVariableIsCaptionEmpty = ShopEventVariable.isCaptionEmpty();
            ShopEventVariableShopEventCatch = ShopEventVariable.getShopEventCatch();
            ShopEventVariableShopEventCaption = ShopEventVariable.getShopEventCaption();
            ShopEventVariableIsImageUrlEmpty = ShopEventVariable.isImageUrlEmpty();
            ShopEventVariableShopEventImageUrl = ShopEventVariable.getShopEventImageUrl();
        } else {
            ShopEventVariableShopEventImageUrl = null;
            ShopEventVariableShopEventCatch = null;
            ShopEventVariableShopEventCaption = null;
            ShopEventVariableIsImageUrlEmpty = false;
            ShopEventVariableIsAllEmpty = false;
            ShopEventVariableIsCaptionEmpty = false;
        }
        long accessDirty = dirtyFlags & 0x42L;
        boolean AccessVariableIsShopDetailMapSectionGone;
        boolean AccessVariableIsShopMapSectionGone;
        boolean AccessVariableIsAccessSectionGone;
        // Three flags feed four views: the access container, the detail map layout, and the two
        // views that share isShopMapSectionGone.
        if (accessDirty != 0L && AccessVariable != null) {
            AccessVariableIsAccessSectionGone = AccessVariable.isAccessSectionGone();
            AccessVariableIsShopDetailMapSectionGone = AccessVariable.isShopDetailMapSectionGone();
            AccessVariableIsShopMapSectionGone = AccessVariable.isShopMapSectionGone();
        } else {
            AccessVariableIsShopDetailMapSectionGone = false;
            AccessVariableIsShopMapSectionGone = false;
            AccessVariableIsAccessSectionGone = false;
        }
        long reviewDirty = dirtyFlags & 0x44L;
        String reviewCountTextValue;
        boolean ReviewVariableIsNewArrivalCommentGone;
        boolean ReviewVariableIsReviewGone;
        // Unlike the other sections, the review branch runs on the dirty bit alone, so the count
        // string is formatted even when reviewVariable is null, with a null argument.
        if (reviewDirty != 0L) {
            String ReviewVariableCommentCount;
            if (ReviewVariable != null) {
                ReviewVariableIsNewArrivalCommentGone = ReviewVariable.isNewArrivalCommentGone();
                ReviewVariableCommentCount = ReviewVariable.getCommentCount();
                ReviewVariableIsReviewGone = ReviewVariable.isReviewGone();
            } else {
                ReviewVariableIsReviewGone = false;
                ReviewVariableCommentCount = null;
                ReviewVariableIsNewArrivalCommentGone = false;
            }
            // String.format inserts the count into a string resource fetched from
            // reviewCountText's resources, using the default locale.
            reviewCountTextValue = String.format(this.reviewCountText.getResources()
                    .getString(R.string.label_buy_detail_buyshopdetail_review_section_comment_count), ReviewVariableCommentCount);
        } else {
            // Defaults for a clean review section; the writes below are skipped in that case, so
            // these values are never shown.
            ReviewVariableIsNewArrivalCommentGone = false;
            reviewCountTextValue = null;
            ReviewVariableIsReviewGone = false;
        }
        // The staff section has five strings and seven flags, all read from staffVariable in one
        // batch when the staff bit or the full bit is set.
        long staffDirty = dirtyFlags & 0x48L;
        boolean StaffVariableIsStaffSectionGone;
        boolean StaffVariableIsStaffNameEmpty;
        boolean StaffVariableIsStaffAgeEmpty;
        boolean StaffVariableIsStaffExperienceEmpty;
        String StaffVariableStaffImageUrl;
        boolean StaffVariableIsSpecialtyAreaTableGone;
        String StaffVariableStaffExperience;
        String StaffVariableStaffName;
        String StaffVariableStaffAge;
        String StaffVariableStaffAchievement;
        boolean StaffVariableIsStaffAchievementEmpty;
        boolean StaffVariableIsStaffIntroductionSectionGone;
        // If staffVariable is null while dirty, every staff text becomes null and every flag
        // false, and the block below still writes them.
        if (staffDirty != 0L && StaffVariable != null) {
            StaffVariableStaffAchievement = StaffVariable.getStaffAchievement();
            StaffVariableIsStaffIntroductionSectionGone = StaffVariable.isStaffIntroductionSectionGone();
            StaffVariableIsSpecialtyAreaTableGone = StaffVariable.isSpecialtyAreaTableGone();
            StaffVariableStaffImageUrl = StaffVariable.getStaffImageUrl();
            StaffVariableStaffExperience = StaffVariable.getStaffExperience();
            StaffVariableIsStaffAchievementEmpty = StaffVariable.isStaffAchievementEmpty();
            StaffVariableIsStaffSectionGone = StaffVariable.isStaffSectionGone();
            StaffVariableIsStaffNameEmpty = StaffVariable.isStaffNameEmpty();
            StaffVariableStaffName = StaffVariable.getStaffName();
            StaffVariableIsStaffAgeEmpty = StaffVariable.isStaffAgeEmpty();
            StaffVariableIsStaffExperienceEmpty = StaffVariable.isStaffExperienceEmpty();
            StaffVariableStaffAge = StaffVariable.getStaffAge();
        } else {
            StaffVariableStaffImageUrl = null;
            StaffVariableStaffExperience = null;
            StaffVariableStaffName = null;
            StaffVariableStaffAchievement = null;
            StaffVariableStaffAge = null;
            StaffVariableIsStaffAchievementEmpty = false;
            StaffVariableIsStaffExperienceEmpty = false;
            StaffVariableIsSpecialtyAreaTableGone = false;
            StaffVariableIsStaffIntroductionSectionGone = false;
            StaffVariableIsStaffSectionGone = false;
            StaffVariableIsStaffNameEmpty = false;
            StaffVariableIsStaffAgeEmpty = false;
        }
        // The photo section has a single flag, and this pass never writes shopPhotoSlideView
        // itself.
        long shopPhotoDirty = dirtyFlags & 0x50L;
        boolean ShopPhotoVariableIsShopPhotoSectionGone;
        if (shopPhotoDirty != 0L && ShopPhotoVariable != null) {
            ShopPhotoVariableIsShopPhotoSectionGone = ShopPhotoVariable.isShopPhotoSectionGone();
        } else {
            ShopPhotoVariableIsShopPhotoSectionGone = false;
        }
        // The shop info section has three strings and four flags; the shop name string and
        // isShopNameEmpty both end up on accessFeeText.
        long shopInfoDirty = dirtyFlags & 0x60L;
        boolean ShopInfoVariableIsShopCommentEmpty;
        boolean ShopInfoVariableIsShopCatchEmpty;
        String ShopInfoVariableShopCatch;
        String ShopInfoVariableShopName;
        boolean ShopInfoVariableIsShopNameEmpty;
        String ShopInfoVariableShopComment;
        boolean ShopInfoVariableIsSeeDetailButtonGone;
        // The same rule applies to shop info: a dirty but null variable gives null texts and false
        // flags.
        if (shopInfoDirty != 0L && ShopInfoVariable != null) {
            ShopInfoVariableShopCatch = ShopInfoVariable.getShopCatch();
            ShopInfoVariableShopName = ShopInfoVariable.getShopName();
            ShopInfoVariableIsSeeDetailButtonGone = ShopInfoVariable.isSeeDetailButtonGone();
            ShopInfoVariableIsShopCommentEmpty = ShopInfoVariable.isShopCommentEmpty();
            ShopInfoVariableShopComment = ShopInfoVariable.getShopComment();
            ShopInfoVariableIsShopCatchEmpty = ShopInfoVariable.isShopCatchEmpty();
            ShopInfoVariableIsShopNameEmpty = ShopInfoVariable.isShopNameEmpty();
        } else {
            ShopInfoVariableShopCatch = null;
            ShopInfoVariableShopComment = null;
            ShopInfoVariableShopName = null;
            ShopInfoVariableIsShopCatchEmpty = false;
            ShopInfoVariableIsShopNameEmpty = false;
            ShopInfoVariableIsShopCommentEmpty = false;
            ShopInfoVariableIsSeeDetailButtonGone = false;
        }

        // View writes start only after every section's values are computed; they are grouped by
        // section, each under the same mask used for its values.
        if (accessDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.accessSectionLayout, AccessVariableIsAccessSectionGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopDetailMapSectionLayout, AccessVariableIsShopDetailMapSectionGone);
            // photoSlideView and reviewTitleText share one flag, isShopMapSectionGone.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.photoSlideView, AccessVariableIsShopMapSectionGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reviewTitleText, AccessVariableIsShopMapSectionGone);
        }
        if (reviewDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.reviewSectionLayout, ReviewVariableIsReviewGone);
            // reviewCountTextValue is non-null whenever this block runs, because String.format
            // always returns a string.
            TextViewBindingAdapter.setText(this.reviewCountText, reviewCountTextValue);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.newArrivalCommentLayout, ReviewVariableIsNewArrivalCommentGone);
        }
        if (shopEventDirty != 0L) {
            // isAllEmpty hides the event layout as a whole, while the caption and image also each
            // get their own flag.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopEventLayout, ShopEventVariableIsAllEmpty);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopEventCaptionText, ShopEventVariableIsCaptionEmpty);
            TextViewBindingAdapter.setText(this.shopEventCaptionText, ShopEventVariableShopEventCaption);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopEventImageView, ShopEventVariableIsImageUrlEmpty);
            // The image URL goes to the component's setSrc adapter with null as its third
            // argument, even when isImageUrlEmpty is true.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.shopEventImageView, ShopEventVariableShopEventImageUrl, null);
            TextViewBindingAdapter.setText(this.shopEventCatchText, ShopEventVariableShopEventCatch);
        }
        if (shopInfoDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopCatchText, ShopInfoVariableIsShopCatchEmpty);
            TextViewBindingAdapter.setText(this.shopCatchText, ShopInfoVariableShopCatch);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopCommentText, ShopInfoVariableIsShopCommentEmpty);
            TextViewBindingAdapter.setText(this.shopCommentText, ShopInfoVariableShopComment);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.accessFeeText, ShopInfoVariableIsShopNameEmpty);
            TextViewBindingAdapter.setText(this.accessFeeText, ShopInfoVariableShopName);
            // Only the visibility of the buttons is bound; this pass does not set their content.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.seeDetailButtons, ShopInfoVariableIsSeeDetailButtonGone);
        }
        if (shopPhotoDirty != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.shopPhotoSectionLayout, ShopPhotoVariableIsShopPhotoSectionGone);
        }
        if (staffDirty != 0L) {
            // Each staff detail follows one pattern: its empty check toggles its row layout and
            // its text view gets the value. The image has no gone flag of its own, and the name
            // row's flag is applied further down.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffAchievementLayout, StaffVariableIsStaffAchievementEmpty);
            TextViewBindingAdapter.setText(this.staffAchievementText, StaffVariableStaffAchievement);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffAgeLayout, StaffVariableIsStaffAgeEmpty);
            TextViewBindingAdapter.setText(this.staffAgeText, StaffVariableStaffAge);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.staffImageView, StaffVariableStaffImageUrl, null);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffExperienceLayout, StaffVariableIsStaffExperienceEmpty);
            TextViewBindingAdapter.setText(this.staffExperienceText, StaffVariableStaffExperience);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.specialtyAreaTable, StaffVariableIsSpecialtyAreaTableGone);
            // The name text is set here, but its row's visibility comes from isStaffNameEmpty two
            // writes later.
            TextViewBindingAdapter.setText(this.staffNameText, StaffVariableStaffName);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffSectionLayout, StaffVariableIsStaffSectionGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffNameLayout, StaffVariableIsStaffNameEmpty);
            // isStaffIntroductionSectionGone and isStaffSectionGone go to separate containers; the
            // inner rows are still written when either flag is set.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.staffIntroductionLayout, StaffVariableIsStaffIntroductionSectionGone);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces any pending section bits, which is enough because every
                // section mask includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never request a rebind.
        return false;
    }

    public BuyShopDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout accessSectionLayout, BuyEmbedMapView embedMapView, LinearLayout shopDetailMapSectionLayout,
            PhotoSlideView photoSlideView, TextView reviewTitleText, ButtonsView footerButtons, HeaderView headerView,
            LinearLayout reviewSectionLayout, TextView reviewCountText, BuyReviewCommentView reviewCommentView,
            LinearLayout newArrivalCommentLayout, BuyReviewStarView reviewStarView, LinearLayout reviewScoreLayout,
            LinearLayout shopEventLayout, TextView shopEventCaptionText, ImageView shopEventImageView,
            TextView shopEventCatchText, TextView shopCatchText, TextView shopCommentText, InfoTable shopInfoTable,
            TextView accessFeeText, ButtonsView seeDetailButtons, LinearLayout shopPhotoSectionLayout,
            PhotoSlideView shopPhotoSlideView, LinearLayout staffAchievementLayout, TextView staffAchievementText,
            LinearLayout staffAgeLayout, TextView staffAgeText, ImageView staffImageView,
            LinearLayout staffExperienceLayout, TextView staffExperienceText, PictGrid staffPictGrid,
            InfoTable specialtyAreaTable, TextView staffNameText, LinearLayout staffSectionLayout,
            LinearLayout staffNameLayout, LinearLayout staffIntroductionLayout) {
        // Forwards the views unchanged to the base constructor; no dirty bit is set, so nothing is
        // bound until a setter or invalidateAll runs.
        super(bindingComponent, root, accessSectionLayout, embedMapView, shopDetailMapSectionLayout, photoSlideView,
                reviewTitleText, footerButtons, headerView, reviewSectionLayout, reviewCountText, reviewCommentView,
                newArrivalCommentLayout, reviewStarView, reviewScoreLayout, shopEventLayout, shopEventCaptionText,
                shopEventImageView, shopEventCatchText, shopCatchText, shopCommentText, shopInfoTable, accessFeeText,
                seeDetailButtons, shopPhotoSectionLayout, shopPhotoSlideView, staffAchievementLayout,
                staffAchievementText, staffAgeLayout, staffAgeText, staffImageView, staffExperienceLayout,
                staffExperienceText, staffPictGrid, specialtyAreaTable, staffNameText, staffSectionLayout,
                staffNameLayout, staffIntroductionLayout);
        // setRootTag links the root view back to this binding object.
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
