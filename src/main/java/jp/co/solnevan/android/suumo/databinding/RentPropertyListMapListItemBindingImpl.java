/*
 * Binds one property row in the map screen's list. The views are located once from the inflated
 * layout. executeBindings writes the PropertyItemVariable's texts, images, label styling and
 * visibility, plus four click listeners routed through safeClick. Each setter raises its own bit
 * in mDirtyFlags and invalidateAll raises 0x20; executeBindings takes and clears the bits under
 * the lock and rewrites a view group only when its own bit or 0x20 is set. So a new listener
 * rebinds only its target view, while a new item rewrites the item-derived views and leaves the
 * listeners alone.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class RentPropertyListMapListItemBindingImpl extends RentPropertyListMapListItemBinding  {

    public final android.widget.TextView titleText;
    public final android.widget.ImageView firstBadgeImage;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView rentText;
    public final android.widget.TextView areaText;
    public final android.widget.LinearLayout detailLayout;
    public final android.widget.ImageView pictureImage;
    public final android.view.View dividerView;
    public final android.widget.FrameLayout pictureFrame;
    public final android.widget.TextView pictureCountText;
    public final android.widget.TextView floorPlanText;
    public final android.widget.ImageView secondBadgeImage;
    public final android.widget.TextView priceText;
    public final android.widget.LinearLayout badgeLayout;
    public final android.widget.TextView badgeText;
    public final android.widget.TextView accessText;
    public final android.widget.TextView addressText;
    public final android.widget.TextView stationText;
    /**
     * Bits: 0x1 item, 0x2 detail listener, 0x4 map listener, 0x8 favorite listener, 0x10 item
     * listener, 0x20 full invalidation. The -1 start value is replaced by 0x20 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public RentPropertyListMapListItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // No includes and no id-only views, so both lookup tables are null; 19 slots cover indices
        // 0 to 18, and each of them is cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, null));
    }

    private RentPropertyListMapListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
        );
        // Construction fails early without a component, because every visibility, image,
        // async-image and click helper in executeBindings is reached through
        // mBindingComponent.getSuumoBindingAdapterImpl().
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[11];
        this.priceText.setTag(null);
        this.rentText = (android.widget.TextView) bindings[12];
        this.rentText.setTag(null);
        this.areaText = (android.widget.TextView) bindings[13];
        this.areaText.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[14];
        this.detailLayout.setTag(null);
        this.pictureImage = (android.widget.ImageView) bindings[15];
        this.pictureImage.setTag(null);
        this.dividerView = (android.view.View) bindings[16];
        this.dividerView.setTag(null);
        this.pictureFrame = (android.widget.FrameLayout) bindings[17];
        this.pictureFrame.setTag(null);
        this.pictureCountText = (android.widget.TextView) bindings[18];
        this.pictureCountText.setTag(null);
        this.floorPlanText = (android.widget.TextView) bindings[2];
        this.floorPlanText.setTag(null);
        this.badgeLayout = (android.widget.LinearLayout) bindings[3];
        this.badgeLayout.setTag(null);
        this.badgeText = (android.widget.TextView) bindings[4];
        this.badgeText.setTag(null);
        this.firstBadgeImage = (android.widget.ImageView) bindings[5];
        this.firstBadgeImage.setTag(null);
        this.secondBadgeImage = (android.widget.ImageView) bindings[6];
        this.secondBadgeImage.setTag(null);
        this.accessText = (android.widget.TextView) bindings[7];
        this.accessText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[8];
        this.addressText.setTag(null);
        this.stationText = (android.widget.TextView) bindings[9];
        this.stationText.setTag(null);
        // Attaches this binding to root so it can be looked up again from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass binds the item, or writes the defaults, and
        // attaches whatever listeners are set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this one bit rebinds all views
                // and all listeners; overwriting drops other bits that 0x20 already covers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // No child binding here, so only this binding's own flags decide.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPropertyItem(jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable PropertyItem) {
        this.mPropertyItem = PropertyItem;
        synchronized(this) {
            // Raises only 0x1, which rewrites the item-derived views but not the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setFavoriteListener(android.view.View.OnClickListener FavoriteListener) {
        // The cast runs before the field is assigned, so a plain OnClickListener throws here and
        // leaves both the field and the flags unchanged.
        this.mFavoriteListener = (jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener) FavoriteListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public final void setMapListener(jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener MapListener) {
        // Raises only 0x4, so the next pass re-attaches just the pictureFrame listener.
        this.mMapListener = MapListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public final void setDetailListener(android.view.View.OnClickListener DetailListener) {
        // Casts like setFavoriteListener; bit 0x2 re-attaches only the detailLayout listener.
        this.mDetailListener = (jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener) DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    @Override
    public final void setItemListener(android.view.View.OnClickListener ItemListener) {
        // Casts like setFavoriteListener; bit 0x10 re-attaches only the rootLayout listener.
        this.mItemListener = (jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener) ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since nothing inside the item is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a setter that runs during the pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence propertyItemPropertyNameTitleTextString = null;
        // Item and listener fields are copied to locals once, so each pass uses one consistent set
        // even if a setter runs meanwhile.
        jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener javaLangObjectNullableFavoriteListener = mFavoriteListener;
        jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable propertyItem = mPropertyItem;
        jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener javaLangObjectNullableDetailListener = mDetailListener;
        jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener javaLangObjectNullableMapListener = mMapListener;

        // These defaults are what views receive when propertyItem is null: null texts and URLs,
        // false flags, and 0 for icon resource, gravity, color and background.
        int propertyItemLabelGravityBadgeTextAndroidGravity = 0;
        java.lang.String propertyItemManagementExpenseStationTextString = null;
        java.lang.String propertyItemRoomLayoutImageUrlSecondBadgeImageAndroidStringDefault = null;
        java.lang.String propertyItemAccessAccessTextString = null;
        java.lang.String propertyItemRoomLayoutAndOccupiedAreaAddressTextString = null;
        int javaLangObjectNullablePropertyItemFavoriteIconRes = 0;
        java.lang.String propertyItemPropertyImageUrlFirstBadgeImageAndroidStringDefault = null;
        java.lang.String propertyItemFloorAndStoryAndBuildingAgeAreaTextString = null;
        jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable.Label propertyItemLabel = null;
        java.lang.String propertyItemJukoCountPictureCountTextString = null;
        java.lang.String propertyItemRentPriceTextString = null;
        jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.PropertyListMapItemClickListener javaLangObjectNullableItemListener = mItemListener;
        boolean propertyItemIsJukoCountEmpty = false;
        boolean propertyItemHasJukoCount = false;
        java.lang.CharSequence propertyItemKeyMoneyPriceTextView = null;
        java.lang.String propertyItemLabelTextBadgeTextAndroidTextString = null;
        java.lang.CharSequence propertyItemDepositStationTextView = null;
        int propertyItemLabelColorBadgeTextAndroidTextColor = 0;
        boolean propertyItemIsAccessBlank = false;
        boolean propertyItemLabelIsNull = false;
        int propertyItemLabelBackgroundBadgeLayoutAndroidBackground = 0;

        // 0x21 fires for a new item or a full invalidation; e.g. after only setMapListener
        // dirtyFlags is 0x4, and 0x4 & 0x21 = 0, so no item getter runs.
        if ((dirtyFlags & 0x21L) != 0) {



                // With a null item the getters are skipped and the label stays null, which later
                // makes labelIsNull true.
                if (propertyItem != null) {
                    // read propertyItem.access
                    propertyItemAccessAccessTextString = propertyItem.getAccess();
                    // read propertyItem.keyMoney
                    propertyItemKeyMoneyPriceTextView = propertyItem.getKeyMoney();
                    // read propertyItem.label
                    propertyItemLabel = propertyItem.getLabel();
                    // read propertyItem.propertyImageUrl
                    propertyItemPropertyImageUrlFirstBadgeImageAndroidStringDefault = propertyItem.getPropertyImageUrl();
                    // read propertyItem.deposit
                    propertyItemDepositStationTextView = propertyItem.getDeposit();
                    // read propertyItem.jukoCount
                    propertyItemJukoCountPictureCountTextString = propertyItem.getJukoCount();
                    // read propertyItem.isAccessBlank
                    propertyItemIsAccessBlank = propertyItem.isAccessBlank();
                    // read propertyItem.floorAndStoryAndBuildingAge
                    propertyItemFloorAndStoryAndBuildingAgeAreaTextString = propertyItem.getFloorAndStoryAndBuildingAge();
                    // read propertyItem.propertyName
                    propertyItemPropertyNameTitleTextString = propertyItem.getPropertyName();
                    // read propertyItem.roomLayoutImageUrl
                    propertyItemRoomLayoutImageUrlSecondBadgeImageAndroidStringDefault = propertyItem.getRoomLayoutImageUrl();
                    // read propertyItem.roomLayoutAndOccupiedArea
                    propertyItemRoomLayoutAndOccupiedAreaAddressTextString = propertyItem.getRoomLayoutAndOccupiedArea();
                    // read propertyItem.favoriteIconRes
                    javaLangObjectNullablePropertyItemFavoriteIconRes = propertyItem.getFavoriteIconRes();
                    // read propertyItem.rent
                    propertyItemRentPriceTextString = propertyItem.getRent();
                    // read propertyItem.managementExpense
                    propertyItemManagementExpenseStationTextString = propertyItem.getManagementExpense();
                }


                // Label styling is read only when a label exists; otherwise gravity, color and
                // background stay 0.
                if (propertyItemLabel != null) {
                    // read propertyItem.label.gravity
                    propertyItemLabelGravityBadgeTextAndroidGravity = propertyItemLabel.getGravity();
                    // read propertyItem.label.text
                    propertyItemLabelTextBadgeTextAndroidTextString = propertyItemLabel.getText();
                    // read propertyItem.label.color
                    propertyItemLabelColorBadgeTextAndroidTextColor = propertyItemLabel.getColor();
                    // read propertyItem.label.background
                    propertyItemLabelBackgroundBadgeLayoutAndroidBackground = propertyItemLabel.getBackground();
                }


                // read propertyItem.jukoCount == null
                propertyItemIsJukoCountEmpty = (propertyItemJukoCountPictureCountTextString) == (null);
                // read propertyItem.label == null
                propertyItemLabelIsNull = (propertyItemLabel) == (null);
                // read propertyItem.jukoCount != null
                propertyItemHasJukoCount = (propertyItemJukoCountPictureCountTextString) != (null);
        }

        // The rootLayout listener is attached when 0x10 or 0x20 is set, independently of the item
        // block.
        if ((dirtyFlags & 0x30L) != 0) {

                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootLayout, javaLangObjectNullableItemListener);
        }

        // Uses the same 0x21 condition as the read block, so the locals are only written to views
        // after they were filled.
        if ((dirtyFlags & 0x21L) != 0) {

                // Texts go to views as follows: titleText gets the property name, priceText
                // keyMoney, rentText roomLayoutAndOccupiedArea and areaText
                // floorAndStoryAndBuildingAge.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, propertyItemPropertyNameTitleTextString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, propertyItemKeyMoneyPriceTextView);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rentText, propertyItemRoomLayoutAndOccupiedAreaAddressTextString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, propertyItemFloorAndStoryAndBuildingAgeAreaTextString);
                // pictureImage shows the favorite icon resource and, in the 0x28 block below, also
                // carries the favorite listener; a null item passes resource 0.
                mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.pictureImage, javaLangObjectNullablePropertyItemFavoriteIconRes);
                // dividerView and pictureFrame show together, only when the building has a show-all
                // text (more than one unit), which pictureFrame holds.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.dividerView, propertyItemHasJukoCount);
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.pictureFrame, propertyItemHasJukoCount);
                // Worked case: jukoCount null makes hasJukoCount false, so the divider and frame
                // get false and pictureCountText is set to null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pictureCountText, propertyItemJukoCountPictureCountTextString);
                // floorPlanText gets the management expense.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floorPlanText, propertyItemManagementExpenseStationTextString);
                // A null label, or a null item, makes labelIsNull true, so badgeLayout gets false
                // and setBackgroundResource(0) clears any background left from an earlier item.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.badgeLayout, !propertyItemLabelIsNull);
                this.badgeLayout.setBackgroundResource(propertyItemLabelBackgroundBadgeLayoutAndroidBackground);
                // Gravity and color come from the label, and are 0 when there is none.
                this.badgeText.setGravity(propertyItemLabelGravityBadgeTextAndroidGravity);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, propertyItemLabelTextBadgeTextAndroidTextString);
                this.badgeText.setTextColor(propertyItemLabelColorBadgeTextAndroidTextColor);
                // The property photo goes to firstBadgeImage and the room layout image to
                // secondBadgeImage, both loaded from URLs with false as the last argument.
                mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.firstBadgeImage, propertyItemPropertyImageUrlFirstBadgeImageAndroidStringDefault, 0, false);
                mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.secondBadgeImage, propertyItemRoomLayoutImageUrlSecondBadgeImageAndroidStringDefault, 0, false);
                // accessText is passed true only when isAccessBlank is false; a null item leaves
                // the flag false.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.accessText, !propertyItemIsAccessBlank);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accessText, propertyItemAccessAccessTextString);
                // addressText gets the rent and stationText the deposit.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, propertyItemRentPriceTextString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationText, propertyItemDepositStationTextView);
        }

        // The favorite listener goes on pictureImage when 0x8 or 0x20 is set.
        if ((dirtyFlags & 0x28L) != 0) {

                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.pictureImage, javaLangObjectNullableFavoriteListener);
        }

        // The map listener goes on pictureFrame, the same frame whose visibility follows
        // hasJukoCount.
        if ((dirtyFlags & 0x24L) != 0) {

                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.pictureFrame, javaLangObjectNullableMapListener);
        }

        // The detail listener goes on detailLayout when 0x2 or 0x20 is set.
        if ((dirtyFlags & 0x22L) != 0) {

                mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.detailLayout, javaLangObjectNullableDetailListener);
        }
    }

  /**
   * No id is accepted, so the item and listeners can only be set through their typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
