/*
 * Binds one PR rental listing card from a PrItemVariable. setPrItem or invalidateAll raise a bit
 * in mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits under the
 * lock, reads every item getter once and writes the results into the views. The included
 * deposit/key-money-free row is a child binding that is invalidated, checked for pending work and
 * executed together with this one. Bits 0x1 and 0x2 share the mask 0x3, so any change rewrites
 * every bound view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RentPropertyListActivityPrBindingImpl extends RentPropertyListActivityPrBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots cover indices 0 to 16; the LinearLayout at slot 4 contains the included
        // deposit/key-money-free layout, whose binding is stored at slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(4, new String[] {"uix_rentpropertylist_listitem_depositkeymoneyfree"},
            new int[] {13},
            new int[] {jp.co.solnevan.android.suumo.R.layout.uix_rentpropertylist_listitem_depositkeymoneyfree});
        // cardView, inquiryButton and mylist_button are found by id at slots 14 to 16 and only
        // passed to the superclass; the constructor leaves their tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.cardView, 14);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.inquiryButton, 15);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.mylist_button, 16);
    }
    public final android.widget.TextView titleText;
    public final android.widget.ImageView pictureImage;
    public final android.widget.TextView areaText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView floorPlanText;
    public final android.widget.TextView rentText;
    public final android.widget.TextView addressText;
    public final android.widget.TextView buildingAgeText;
    public final android.widget.ImageView badgeImage;
    public final android.widget.TextView stationText;
    /**
     * 0x1 marks a new prItem and 0x2 a full invalidation; the -1 start value is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final jp.co.solnevan.android.suumo.databinding.UixRentpropertylistListitemDepositkeymoneyfreeBinding depositKeyMoneyFreeItem;

    public RentPropertyListActivityPrBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks root once and returns the 17-slot array the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RentPropertyListActivityPrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike slots 14 to 16, the popular-condition view at slot 11 is bound: its tag is
        // cleared below and its visibility set in executeBindings.
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListPopularConditionPictsView) bindings[11]);
        // Required because executeBindings reaches its visibility and image helpers through
        // mBindingComponent.getSuumoBindingAdapterImpl().
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[10];
        this.priceText.setTag(null);
        this.pictureImage = (android.widget.ImageView) bindings[12];
        this.pictureImage.setTag(null);
        this.rentText = (android.widget.TextView) bindings[2];
        this.rentText.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[3];
        this.badgeImage.setTag(null);
        ((android.widget.LinearLayout) bindings[4]).setTag(null);
        this.depositKeyMoneyFreeItem = (jp.co.solnevan.android.suumo.databinding.UixRentpropertylistListitemDepositkeymoneyfreeBinding) bindings[13];
        // Registers the included row as a child so it follows this binding's invalidation and
        // execution.
        setContainedBinding(this.depositKeyMoneyFreeItem);
        this.areaText = (android.widget.TextView) bindings[5];
        this.areaText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[6];
        this.addressText.setTag(null);
        this.stationText = (android.widget.TextView) bindings[7];
        this.stationText.setTag(null);
        this.floorPlanText = (android.widget.TextView) bindings[8];
        this.floorPlanText.setTag(null);
        this.buildingAgeText = (android.widget.TextView) bindings[9];
        this.buildingAgeText.setTag(null);
        this.popularConditionPictsView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the current item, or writes the null
        // defaults when none is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, because 0x2 alone triggers a full rebind and an earlier
                // 0x1 need not be kept.
                mDirtyFlags = 0x2L;
        }
        // The child keeps separate flags and must be invalidated on its own.
        depositKeyMoneyFreeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the setters' lock first, then the child's pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (depositKeyMoneyFreeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setPrItem(jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.PrItemVariable PrItem) {
        // The item is stored before the bit is raised, so the pass that sees bit 0x1 also sees the
        // new item; listeners are notified, then executeBindings is scheduled.
        this.mPrItem = PrItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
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
        java.lang.CharSequence prItemAccessCharSequence = null;
        boolean prItemIsPopularConditionEmpty = false;
        java.lang.CharSequence prItemFloorAndStoryAndBuildingAgeCharSequence = null;
        java.lang.String prItemPropertyImageUrl = null;
        jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable prItemDepositKeyMoneyFreeVariable = null;
        boolean prItemIsNotOsusumeTenpo = false;
        java.lang.String prItemKeyMoneyCharSequence = null;
        java.lang.CharSequence prItemRoomLayoutAndOccupiedAreaCharSequence = null;
        android.text.SpannableStringBuilder prItemRentAndManagementExpenseCharSequence = null;
        int prItemMylistResourceId = 0;
        java.lang.String prItemPropertyNameCharSequence = null;
        java.lang.String prItemDepositCharSequence = null;
        // The field is read once, so the pass uses one item even if setPrItem runs meanwhile.
        jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.PrItemVariable prItem = mPrItem;
        boolean prItemIsAccessEmpty = false;

        // E.g. right after construction dirtyFlags is 0x2, and 0x2 & 0x3 is non-zero, so every
        // getter is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all getters are skipped, and the views get null texts and URLs,
                // false flags and resource id 0.
                if (prItem != null) {
                    // read prItem.isPopularConditionEmpty
                    prItemIsPopularConditionEmpty = prItem.isPopularConditionEmpty();
                    // read prItem.isAccessEmpty
                    prItemIsAccessEmpty = prItem.isAccessEmpty();
                    // read prItem.access
                    prItemAccessCharSequence = prItem.getAccess();
                    // read prItem.floorAndStoryAndBuildingAge
                    prItemFloorAndStoryAndBuildingAgeCharSequence = prItem.getFloorAndStoryAndBuildingAge();
                    // read prItem.deposit
                    prItemDepositCharSequence = prItem.getDeposit();
                    // read prItem.depositKeyMoneyFreeVariable
                    prItemDepositKeyMoneyFreeVariable = prItem.getDepositKeyMoneyFreeVariable();
                    // read prItem.keyMoney
                    prItemKeyMoneyCharSequence = prItem.getKeyMoney();
                    // read prItem.roomLayoutAndOccupiedArea
                    prItemRoomLayoutAndOccupiedAreaCharSequence = prItem.getRoomLayoutAndOccupiedArea();
                    // read prItem.isNotOsusumeTenpo
                    prItemIsNotOsusumeTenpo = prItem.isNotOsusumeTenpo();
                    // read prItem.propertyImageUrl
                    prItemPropertyImageUrl = prItem.getPropertyImageUrl();
                    // read prItem.rentAndManagementExpense
                    prItemRentAndManagementExpenseCharSequence = prItem.getRentAndManagementExpense();
                    // read prItem.mylistResourceId
                    prItemMylistResourceId = prItem.getMylistResourceId();
                    // read prItem.propertyName
                    prItemPropertyNameCharSequence = prItem.getPropertyName();
                }
        }

        // Uses the same condition as the read block, so views only receive values that were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

                // Texts go to views as follows: titleText gets the property name, priceText
                // floorAndStoryAndBuildingAge, addressText the rent-and-management-expense
                // builder, stationText the deposit, floorPlanText the key money and
                // buildingAgeText roomLayoutAndOccupiedArea.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, prItemPropertyNameCharSequence);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, prItemFloorAndStoryAndBuildingAgeCharSequence);
                mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.pictureImage, prItemMylistResourceId);
                // rentText gets no text in this pass; only its visibility follows
                // isNotOsusumeTenpo as is.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.rentText, prItemIsNotOsusumeTenpo);
                // The property photo loads from its URL into badgeImage; with a null item the URL
                // passed is null.
                mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.badgeImage, prItemPropertyImageUrl, 0, true);
                // The child gets its variable before executeBindingsOn below, so it binds the new
                // value in this same pass.
                depositKeyMoneyFreeItem.setVariable(prItemDepositKeyMoneyFreeVariable);
                // areaText shows the access text and is passed true only when isAccessEmpty is
                // false; a null item leaves that flag false, so areaText is passed true with null
                // text.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.areaText, !prItemIsAccessEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, prItemAccessCharSequence);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, prItemRentAndManagementExpenseCharSequence);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationText, prItemDepositCharSequence);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floorPlanText, prItemKeyMoneyCharSequence);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildingAgeText, prItemRoomLayoutAndOccupiedAreaCharSequence);
                // The popular-condition view takes isPopularConditionEmpty as is.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.popularConditionPictsView, prItemIsPopularConditionEmpty);
        }
        // Sits outside the mask check, so the child can flush its own pending changes even when
        // this binding had nothing dirty.
        executeBindingsOn(depositKeyMoneyFreeItem);
    }

  /**
   * No id is accepted, so callers holding only a ViewDataBinding must use setPrItem instead.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
