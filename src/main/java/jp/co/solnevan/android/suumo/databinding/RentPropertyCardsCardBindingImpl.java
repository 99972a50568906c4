/*
 * Fills one property card from a RentPropertyCardsItemVariable. setItem stores the item, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads the item's values into locals
 * and writes them to the card's ImageView and eight TextViews. The item is treated as a whole, so
 * any change, or invalidateAll, rewrites every view. mDirtyFlags, guarded by the instance lock, is
 * the state shared by the setter, invalidateAll, hasPendingBindings and executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsItemVariable;

public class RentPropertyCardsCardBindingImpl extends RentPropertyCardsCardBinding {

    /**
     * Views are listed in slot order 1 to 9; slot 0 is the CardView root.
     */
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView rent;
    public final TextView area;
    public final TextView floorPlan;
    public final TextView size;
    public final TextView age;
    public final TextView station;
    public final TextView address;

    public RentPropertyCardsCardBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The null id map means each of the 10 slots is found by its binding tag; no view here is
        // looked up by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }
    private RentPropertyCardsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[0]
            );
        // Throws early without a DataBindingComponent, because image loading and visibility go
        // through its adapter.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.cardView.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rent = (TextView) bindings[3];
        this.rent.setTag(null);
        this.area = (TextView) bindings[4];
        this.area.setTag(null);
        this.floorPlan = (TextView) bindings[5];
        this.floorPlan.setTag(null);
        this.size = (TextView) bindings[6];
        this.size.setTag(null);
        this.age = (TextView) bindings[7];
        this.age.setTag(null);
        this.station = (TextView) bindings[8];
        this.station.setTag(null);
        this.address = (TextView) bindings[9];
        this.address.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first pass rewrites every view.
        // With no item set yet, each view receives null or false.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public final void setItem(RentPropertyCardsItemVariable Item) {
        this.mItem = Item;
        synchronized(this) {
            // The item has a single bit, so replacing it always rebinds all of the card's views,
            // even if only one value differs.
            mDirtyFlags |= 0x1L;
        }
        // 101 is the property id that listeners are told about.
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the item never trigger a pass; only
        // setItem does.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentPropertyCardsItemVariable item = mItem;
        // The locals default to null and false. A null item therefore clears every text, passes a
        // null URL to the image loader and gives the rent view a visibility of false.
        java.lang.String itemMainImageStr = null;
        java.lang.String itemAccessStr = null;
        SpannedString itemRentAndManagementExpenseSpannableStr = null;
        CharSequence itemDepositSpannableStr = null;
        CharSequence itemKeyMoneySpannableStr = null;
        java.lang.String itemRoomLayoutStr = null;
        java.lang.String itemStoryAndBuildingAgeStr = null;
        java.lang.String itemAddressStr = null;
        boolean itemVariableAccessVisibleAndItemAccessStrIsNull = false;
        java.lang.String itemPropertyNameStr = null;

        // 0x3 is the item bit plus the invalidateAll bit; with neither set, nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each value comes from one getter call. The setters below map them this way:
                // access to rent, rent and management expense to area, deposit to floorPlan, key
                // money to size, room layout to age, story and building age to station, and
                // address to address.
                if (item != null) {
                    // read item.imageUrl
                    itemMainImageStr = item.getImageUrl();
                    // read item.access
                    itemAccessStr = item.getAccess();
                    // read item.rentAndManagementExpense
                    itemRentAndManagementExpenseSpannableStr = item.getRentAndManagementExpense();
                    // read item.deposit
                    itemDepositSpannableStr = item.getDeposit();
                    // read item.keyMoney
                    itemKeyMoneySpannableStr = item.getKeyMoney();
                    // read item.roomLayout
                    itemRoomLayoutStr = item.getRoomLayout();
                    // read item.storyAndBuildingAge
                    itemStoryAndBuildingAgeStr = item.getStoryAndBuildingAge();
                    // read item.address
                    itemAddressStr = item.getAddress();
                    // read item.accessVisible
                    itemVariableAccessVisibleAndItemAccessStrIsNull = !item.getAccessBlank();
                    // read item.propertyName
                    itemPropertyNameStr = item.getPropertyName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is loaded through the adapter's setSrcAsync from the item's image URL,
            // which is null when the item is null.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, itemMainImageStr, 0, false);
            // The property name goes to mboundView2.
            TextViewBindingAdapter.setText(this.mboundView2, itemPropertyNameStr);
            // Visibility of the rent view comes only from item.accessBlank. Its text is set
            // either way, so a hidden view still holds the access text.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.rent, itemVariableAccessVisibleAndItemAccessStrIsNull);
            TextViewBindingAdapter.setText(this.rent, itemAccessStr);
            // area, floorPlan and size receive SpannedString or CharSequence values, so any spans
            // in the item's money values are kept.
            TextViewBindingAdapter.setText(this.area, itemRentAndManagementExpenseSpannableStr);
            TextViewBindingAdapter.setText(this.floorPlan, itemDepositSpannableStr);
            TextViewBindingAdapter.setText(this.size, itemKeyMoneySpannableStr);
            TextViewBindingAdapter.setText(this.age, itemRoomLayoutStr);
            TextViewBindingAdapter.setText(this.station, itemStoryAndBuildingAgeStr);
            TextViewBindingAdapter.setText(this.address, itemAddressStr);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
