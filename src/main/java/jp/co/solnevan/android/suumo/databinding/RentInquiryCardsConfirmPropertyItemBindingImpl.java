/*
 * Concrete binding for a confirm-screen property row that maps twelve views, fills them from the
 * item and wires the edit and detail areas to their listeners. Dirty bit 1 is the item, 2 the edit
 * listener, 4 the detail listener and 8 a full invalidation. executeBindings tests three masks
 * that each include bit 8, so each setter refreshes only its own views. The constructor ends with
 * invalidateAll, so the first pass binds everything with whatever has been set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.PropertyClickListener;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmVariable;

public class RentInquiryCardsConfirmPropertyItemBindingImpl extends RentInquiryCardsConfirmPropertyItemBinding {

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 8.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout editLayout;
    public final TextView labelTextView;
    public final TextView addressTextView;
    public final CheckBox checkBox;
    public final TextView buildingNameTextView;
    public final LinearLayout detailLayout;
    public final ImageView imageView;
    public final TextView rentTextView;
    public final TextView depositTextView;
    public final TextView feeTextView;
    public final TextView layoutTextView;

    public RentInquiryCardsConfirmPropertyItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Twelve slots with no includes and no id map; every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    // The views are mapped once and handed on, since the super call must come first.
    private RentInquiryCardsConfirmPropertyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means nothing inside the item is watched; only
        // setItem triggers a refresh.
        super(bindingComponent, root, 0);
        // Throws if no binding component was given, since executeBindings calls its adapter for
        // safeClick, setVisible and setSrcAsync.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((CardView) bindings[0]).setTag(null);
        this.editLayout = (LinearLayout) bindings[1];
        this.editLayout.setTag(null);
        // Slots 10 and 11 hold the label and address views, and slots 1 to 9 hold the rest in the
        // order assigned here.
        this.labelTextView = (TextView) bindings[10];
        this.labelTextView.setTag(null);
        this.addressTextView = (TextView) bindings[11];
        this.addressTextView.setTag(null);
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.buildingNameTextView = (TextView) bindings[3];
        this.buildingNameTextView.setTag(null);
        this.detailLayout = (LinearLayout) bindings[4];
        this.detailLayout.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.rentTextView = (TextView) bindings[6];
        this.rentTextView.setTag(null);
        this.depositTextView = (TextView) bindings[7];
        this.depositTextView.setTag(null);
        this.feeTextView = (TextView) bindings[8];
        this.feeTextView.setTag(null);
        this.layoutTextView = (TextView) bindings[9];
        this.layoutTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone sets off all three masks in executeBindings.
                mDirtyFlags = 0x8L;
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
    public final void setItem(RentInquiryCardsConfirmVariable item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }
    @Override
    public final void setDetailClickListener(View.OnClickListener detailClickListener) {
        // The cast throws ClassCastException for any listener that is not a PropertyClickListener;
        // null passes.
        this.mDetailClickListener = (PropertyClickListener) detailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        requestRebind();
    }
    @Override
    public final void setEditClickListener(View.OnClickListener editClickListener) {
        // The same rule as the detail setter applies: the listener must be null or a
        // PropertyClickListener, or the cast throws.
        this.mEditClickListener = (PropertyClickListener) editClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentInquiryCardsConfirmVariable item = this.mItem;
        PropertyClickListener editClickListener = this.mEditClickListener;
        PropertyClickListener detailClickListener = this.mDetailClickListener;
        // These defaults apply to a null item: the texts become null, the label is hidden and the
        // checkbox is unchecked.
        String itemAddressText = null;
        String itemLabelText = null;
        CharSequence itemDepositText = null;
        CharSequence itemFeeText = null;
        String itemLayoutText = null;
        boolean itemIsLabelVisible = false;
        String itemImageUrl = null;
        SpannedString itemRentText = null;
        boolean itemIsChecked = false;
        String itemBuildingName = null;

        // For example, the flags are 1 after setItem; 1 & 0x9 is nonzero while 1 & 0xa and 1 & 0xc
        // are zero, so only the item views are updated.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // The view named addressTextView is filled from getCompanyName.
                    itemAddressText = item.getCompanyName();
                    itemLabelText = item.getAccess();
                    itemDepositText = item.getDeposit();
                    itemFeeText = item.getKeyMoney();
                    itemLayoutText = item.getRoomLayoutAndOccupiedArea();
                    // The label shows unless the access string is blank.
                    itemIsLabelVisible = !item.getAccessIsBlank();
                    itemImageUrl = item.getPropertyImageUrl();
                    itemRentText = item.getRentAndManagementExpense();
                    itemIsChecked = item.isChecked();
                    itemBuildingName = item.getPropertyName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The edit area takes its listener through the adapter's safeClick, and a null
            // listener is passed as is.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.editLayout, editClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.labelTextView, itemIsLabelVisible);
            TextViewBindingAdapter.setText(this.labelTextView, itemLabelText);
            TextViewBindingAdapter.setText(this.addressTextView, itemAddressText);
            // Here the checkbox only reflects the item's checked state; this binding attaches no
            // change listener to it.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsChecked);
            TextViewBindingAdapter.setText(this.buildingNameTextView, itemBuildingName);
            // Uses the same image adapter call as the card layout, but with true as the last
            // argument.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, itemImageUrl, 0, true);
            TextViewBindingAdapter.setText(this.rentTextView, itemRentText);
            TextViewBindingAdapter.setText(this.depositTextView, itemDepositText);
            TextViewBindingAdapter.setText(this.feeTextView, itemFeeText);
            TextViewBindingAdapter.setText(this.layoutTextView, itemLayoutText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The detail listener is bound last, under mask 0xc, and does not depend on item
            // changes.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.detailLayout, detailClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
