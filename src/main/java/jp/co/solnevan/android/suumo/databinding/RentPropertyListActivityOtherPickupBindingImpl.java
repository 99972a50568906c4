/*
 * Binds one other-pickup rental listing card from an OtherPickupItemVariable. The constructor
 * locates the card's views once from the inflated layout. After that, setOtherPickupVariable and
 * invalidateAll only raise a bit in mDirtyFlags and schedule a rebind. executeBindings later takes
 * and clears those bits under the instance lock, reads every item getter once and writes the
 * results into texts, images, visibility, label styling and the included deposit/key-money-free
 * row. Both bits share one mask, so any change rewrites every bound view, and the included child
 * binding is invalidated, checked and executed alongside this one.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RentPropertyListActivityOtherPickupBindingImpl extends RentPropertyListActivityOtherPickupBinding  {

    /**
     * Tells mapBindings which slots hold included layouts; the three arrays are parallel, giving
     * layout name, slot and layout resource for each include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Capacity 24 matches the array length passed to mapBindings; every slot used below, 0
        // through 23, must stay under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The LinearLayout at slot 8 contains the included deposit/key-money-free layout, whose
        // binding object is stored at slot 20.
        sIncludes.setIncludes(8, new String[] {"uix_rentpropertylist_listitem_depositkeymoneyfree"},
            new int[] {20},
            new int[] {jp.co.solnevan.android.suumo.R.layout.uix_rentpropertylist_listitem_depositkeymoneyfree});
        // These three views are found by their id rather than a binding marker: slot 21 is cast to
        // CardView, 22 to ImageView and 23 to LinearLayout, so the layout's view types must match
        // or construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.cardView, 21);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.otherpickup_close, 22);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.mylist_button, 23);
    }
    public final android.widget.TextView areaText;
    public final android.widget.ImageView firstBadgeImage;
    public final android.widget.TextView stationText;
    public final android.widget.TextView conditionText;
    public final android.widget.TextView floorPlanText;
    public final android.widget.ImageView secondBadgeImage;
    public final android.widget.TextView buildingAgeText;
    public final android.widget.LinearLayout pickupLayout;
    public final android.widget.TextView summaryText;
    public final android.widget.TextView rentText;
    public final android.widget.TextView addressText;
    public final android.widget.ImageView pictureImage;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout conditionLayout;
    public final jp.co.solnevan.android.suumo.databinding.UixRentpropertylistListitemDepositkeymoneyfreeBinding depositKeyMoneyFreeItem;
    public final android.widget.TextView moneyNoteText;
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; executeBindings acts when either is
     * set. The -1 start value never reaches a pass, because the constructor's invalidateAll
     * overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns the 24-slot array of views, plus the included
     * binding at slot 20, which the private constructor then unpacks.
     */
    public RentPropertyListActivityOtherPickupBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * The six views declared in the superclass are handed over first; the rest are cast into this
     * class's fields, and a slot holding the wrong view type fails here.
     */
    private RentPropertyListActivityOtherPickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[18]
            , (android.view.View) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListPopularConditionPictsView) bindings[16]);
        // Construction fails early without a component, because every visibility, image-resource
        // and async-image update in executeBindings goes through
        // mBindingComponent.getSuumoBindingAdapterImpl().
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clearing the tag removes the binding marker mapBindings used to locate each bound view.
        this.frameLayout.setTag(null);
        this.line.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.areaText = (android.widget.TextView) bindings[11];
        this.areaText.setTag(null);
        this.firstBadgeImage = (android.widget.ImageView) bindings[6];
        this.firstBadgeImage.setTag(null);
        this.stationText = (android.widget.TextView) bindings[15];
        this.stationText.setTag(null);
        this.conditionText = (android.widget.TextView) bindings[3];
        this.conditionText.setTag(null);
        this.floorPlanText = (android.widget.TextView) bindings[12];
        this.floorPlanText.setTag(null);
        this.secondBadgeImage = (android.widget.ImageView) bindings[7];
        this.secondBadgeImage.setTag(null);
        this.buildingAgeText = (android.widget.TextView) bindings[13];
        this.buildingAgeText.setTag(null);
        this.pickupLayout = (android.widget.LinearLayout) bindings[2];
        this.pickupLayout.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[5];
        this.summaryText.setTag(null);
        this.rentText = (android.widget.TextView) bindings[10];
        this.rentText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[14];
        this.addressText.setTag(null);
        this.pictureImage = (android.widget.ImageView) bindings[17];
        this.pictureImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.conditionLayout = (android.widget.LinearLayout) bindings[4];
        this.conditionLayout.setTag(null);
        ((android.widget.LinearLayout) bindings[8]).setTag(null);
        this.depositKeyMoneyFreeItem = (jp.co.solnevan.android.suumo.databinding.UixRentpropertylistListitemDepositkeymoneyfreeBinding) bindings[20];
        // Registers the included row as a child binding; its invalidation, pending check and
        // execution are then driven from the methods below.
        setContainedBinding(this.depositKeyMoneyFreeItem);
        this.moneyNoteText = (android.widget.TextView) bindings[9];
        this.moneyNoteText.setTag(null);
        this.pickupTags.setTag(null);
        // Attaches this binding to root so it can be looked up again from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass binds the current item, or writes the null
        // defaults if no item has been set yet.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 alone already makes executeBindings rebind every
                // view, so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own dirty flags, so it has to be invalidated separately.
        depositKeyMoneyFreeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the setters use; the child's pending work is
            // checked only after that.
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
    public final void setOtherPickupVariable(jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.OtherPickupItemVariable OtherPickupVariable) {
        // The item is stored before the bit is raised, so the pass that sees bit 0x1 also sees the
        // new item; notifyPropertyChanged informs registered listeners and requestRebind schedules
        // executeBindings.
        this.mOtherPickupVariable = OtherPickupVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change: nothing inside the item is observed, so edits to its fields
        // reach the views only through setOtherPickupVariable or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter running during the pass
        // raises its bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the item is null: null texts and URLs,
        // false flags, and 0 for resource id, gravity, color and background.
        java.lang.String otherPickupVariableAccessTextView = null;
        boolean otherPickupVariableIsPopularConditionEmpty = false;
        java.lang.String otherPickupVariableFloorAndStoryAndBuildingAgeTextView = null;
        int otherPickupVariableMylistResourceId = 0;
        java.lang.String otherPickupVariableConditionTextViewString = null;
        // The field is read once, so the whole pass uses one item even if the setter runs
        // meanwhile.
        jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.OtherPickupItemVariable otherPickupVariable = mOtherPickupVariable;
        java.lang.String otherPickupVariableManagementExpenseTextViewString = null;
        jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.OtherPickupItemVariable.Label otherPickupVariableLabel = null;
        java.lang.String otherPickupVariableRoomLayoutAndOccupiedAreaTextView = null;
        java.lang.String otherPickupVariablePropertyImageUrl = null;
        boolean otherPickupVariableLargeBottomMargin = false;
        boolean otherPickupVariableDividerViewGONEViewVISIBLE = false;
        java.lang.String otherPickupVariableKeyMoneyTextView = null;
        jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable otherPickupVariableDepositKeyMoneyFreeVariable = null;
        int otherPickupVariableLabelGravity = 0;
        boolean otherPickupVariableIsNotPopularHistory = false;
        java.lang.String otherPickupVariableDepositTextView = null;
        java.lang.String otherPickupVariablePropertyName = null;
        java.lang.String otherPickupVariableInquiryCount = null;
        boolean otherPickupVariableLabelIsNull = false;
        int otherPickupVariableLabelBackground = 0;
        int otherPickupVariableLabelColor = 0;
        java.lang.String otherPickupVariableRoomLayoutImageUrl = null;
        java.lang.String otherPickupVariableRentTextView = null;
        boolean otherPickupVariableIsInquiryCountEmpty = false;
        boolean otherPickupVariableIsAccessEmpty = false;

        // Mask 0x3 covers both bits; e.g. after setOtherPickupVariable dirtyFlags is 0x1, and 0x1
        // & 0x3 = 0x1, so every getter is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every getter is skipped and the label stays null, so the label
                // block below is skipped too.
                if (otherPickupVariable != null) {
                    // read otherPickupVariable.isPopularConditionEmpty
                    otherPickupVariableIsPopularConditionEmpty = otherPickupVariable.isPopularConditionEmpty();
                    // read otherPickupVariable.access
                    otherPickupVariableAccessTextView = otherPickupVariable.getAccess();
                    // read otherPickupVariable.keyMoney
                    otherPickupVariableKeyMoneyTextView = otherPickupVariable.getKeyMoney();
                    // read otherPickupVariable.inquiryCount
                    otherPickupVariableInquiryCount = otherPickupVariable.getInquiryCount();
                    // read otherPickupVariable.label
                    otherPickupVariableLabel = otherPickupVariable.getLabel();
                    // read otherPickupVariable.propertyImageUrl
                    otherPickupVariablePropertyImageUrl = otherPickupVariable.getPropertyImageUrl();
                    // read otherPickupVariable.managementExpense
                    otherPickupVariableManagementExpenseTextViewString = otherPickupVariable.getManagementExpense();
                    // read otherPickupVariable.largeBottomMargin
                    otherPickupVariableLargeBottomMargin = otherPickupVariable.getLargeBottomMargin();
                    // read otherPickupVariable.isAccessEmpty
                    otherPickupVariableIsAccessEmpty = otherPickupVariable.isAccessEmpty();
                    // read otherPickupVariable.floorAndStoryAndBuildingAge
                    otherPickupVariableFloorAndStoryAndBuildingAgeTextView = otherPickupVariable.getFloorAndStoryAndBuildingAge();
                    // read otherPickupVariable.isNotPopularHistory
                    otherPickupVariableIsNotPopularHistory = otherPickupVariable.isNotPopularHistory();
                    // read otherPickupVariable.deposit
                    otherPickupVariableDepositTextView = otherPickupVariable.getDeposit();
                    // read otherPickupVariable.roomLayoutImageUrl
                    otherPickupVariableRoomLayoutImageUrl = otherPickupVariable.getRoomLayoutImageUrl();
                    // read otherPickupVariable.depositKeyMoneyFreeVariable
                    otherPickupVariableDepositKeyMoneyFreeVariable = otherPickupVariable.getDepositKeyMoneyFreeVariable();
                    // read otherPickupVariable.roomLayoutAndOccupiedArea
                    otherPickupVariableRoomLayoutAndOccupiedAreaTextView = otherPickupVariable.getRoomLayoutAndOccupiedArea();
                    // read otherPickupVariable.isLabelNull
                    otherPickupVariableLabelIsNull = otherPickupVariable.isLabelNull();
                    // read otherPickupVariable.isInquiryCountEmpty
                    otherPickupVariableIsInquiryCountEmpty = otherPickupVariable.isInquiryCountEmpty();
                    // read otherPickupVariable.mylistResourceId
                    otherPickupVariableMylistResourceId = otherPickupVariable.getMylistResourceId();
                    // read otherPickupVariable.rent
                    otherPickupVariableRentTextView = otherPickupVariable.getRent();
                    // read otherPickupVariable.propertyName
                    otherPickupVariablePropertyName = otherPickupVariable.getPropertyName();
                }


                // Label styling is read only when a label exists; with none, conditionText gets
                // color value 0 and gravity 0, and pickupLayout's background is cleared by
                // setBackgroundResource(0).
                if (otherPickupVariableLabel != null) {
                    // read otherPickupVariable.label.gravity
                    otherPickupVariableLabelGravity = otherPickupVariableLabel.getGravity();
                    // read otherPickupVariable.label.text
                    otherPickupVariableConditionTextViewString = otherPickupVariableLabel.getText();
                    // read otherPickupVariable.label.color
                    otherPickupVariableLabelColor = otherPickupVariableLabel.getColor();
                    // read otherPickupVariable.label.background
                    otherPickupVariableLabelBackground = otherPickupVariableLabel.getBackground();
                }

                // read !otherPickupVariable.largeBottomMargin
                otherPickupVariableDividerViewGONEViewVISIBLE = !(otherPickupVariableLargeBottomMargin);
        }

        // Uses the same 0x3 condition as the read block, so the locals are only written to views
        // after they were filled.
        if ((dirtyFlags & 0x3L) != 0) {

                // frameLayout follows isNotPopularHistory as is, and the divider line gets the
                // inverse of largeBottomMargin: largeBottomMargin true gives false.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.frameLayout, otherPickupVariableIsNotPopularHistory);
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.line, otherPickupVariableDividerViewGONEViewVISIBLE);
                // Texts go to views as follows: areaText gets managementExpense, floorPlanText
                // deposit, buildingAgeText keyMoney, summaryText inquiryCount, addressText
                // roomLayoutAndOccupiedArea and stationText floorAndStoryAndBuildingAge.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, otherPickupVariablePropertyName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rentText, otherPickupVariableRentTextView);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, otherPickupVariableManagementExpenseTextViewString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floorPlanText, otherPickupVariableDepositTextView);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildingAgeText, otherPickupVariableKeyMoneyTextView);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, otherPickupVariableInquiryCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, otherPickupVariableRoomLayoutAndOccupiedAreaTextView);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationText, otherPickupVariableFloorAndStoryAndBuildingAgeTextView);
                // pictureImage gets the id from getMylistResourceId, which is 0 for a null item.
                mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.pictureImage, otherPickupVariableMylistResourceId);
                // Visibility comes from the item's isLabelNull, while background, text, gravity
                // and color come from the label object read above.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.pickupLayout, !otherPickupVariableLabelIsNull);
                this.pickupLayout.setBackgroundResource(otherPickupVariableLabelBackground);
                this.conditionText.setGravity(otherPickupVariableLabelGravity);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionText, otherPickupVariableConditionTextViewString);
                this.conditionText.setTextColor(otherPickupVariableLabelColor);
                // conditionLayout takes isInquiryCountEmpty as is, not negated.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.conditionLayout, otherPickupVariableIsInquiryCountEmpty);
                // Both images load from URLs with identical extra arguments: the property photo
                // goes to firstBadgeImage and the room layout image to secondBadgeImage.
                mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.firstBadgeImage, otherPickupVariablePropertyImageUrl, 0, true);
                mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.secondBadgeImage, otherPickupVariableRoomLayoutImageUrl, 0, true);
                // The child gets its variable here, before executeBindingsOn below, so it binds
                // the new value in this same pass.
                depositKeyMoneyFreeItem.setVariable(otherPickupVariableDepositKeyMoneyFreeVariable);
                // moneyNoteText shows the access text and is passed true only when isAccessEmpty
                // is false.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.moneyNoteText, !otherPickupVariableIsAccessEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyNoteText, otherPickupVariableAccessTextView);
                // pickupTags takes isPopularConditionEmpty as is.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.pickupTags, otherPickupVariableIsPopularConditionEmpty);
        }
        // Sits outside the mask check, so the child can flush its own pending changes even when
        // this binding had nothing dirty.
        executeBindingsOn(depositKeyMoneyFreeItem);
    }

  /**
   * Returning false means no id is accepted, so code holding only a ViewDataBinding cannot set the
   * item generically and must call setOtherPickupVariable.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
