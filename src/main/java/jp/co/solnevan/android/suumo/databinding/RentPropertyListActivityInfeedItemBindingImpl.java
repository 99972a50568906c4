/*
 * Fills an infeed card (a thumbnail and eight text views) from an InfeedItemVariable and attaches
 * a click listener to the card. Each setter stores its value, sets its own dirty bit and requests
 * a rebind, and invalidateAll sets bit 2, which counts for both. executeBindings takes and clears
 * the flags under the lock. It reads the item's getters only when bit 0 or 2 is set, and sets the
 * card's listener only when bit 1 or 2 is set. Changing one input therefore leaves the other's
 * views untouched.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;

public class RentPropertyListActivityInfeedItemBindingImpl extends RentPropertyListActivityInfeedItemBinding  {

    public final CardView mboundView0;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView layoutText;
    public final TextView addressText;
    public final TextView stationText;
    public final TextView ageText;
    public final TextView tagText;

    public RentPropertyListActivityInfeedItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Nine tagged views are mapped with no includes: index 0 is the CardView root, 1 the
        // thumbnail, and 2 to 8 the text views in field order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null);
        // Fails early without a component, because executeBindings calls
        // getSuumoBindingAdapterImpl for the thumbnail and for priceText's visibility.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.layoutText = (TextView) bindings[4];
        this.layoutText.setTag(null);
        this.addressText = (TextView) bindings[5];
        this.addressText.setTag(null);
        this.stationText = (TextView) bindings[6];
        this.stationText.setTag(null);
        this.ageText = (TextView) bindings[7];
        this.ageText.setTag(null);
        this.tagText = (TextView) bindings[8];
        this.tagText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2, so the first pass fills the texts and also sets the
        // listener.
        invalidateAll();
    }
    // bit 0: infeedItem changed, bit 1: clickListener changed, bit 2: full rebind
    public long mDirtyFlags = -1L;

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
            // Check if mDirtyFlags != 0
            if (mDirtyFlags != 0x0L) {
	            return true;
            }
        }
        return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
	}

	@Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false because no observable fields are tracked; the super call passed a local
        // field count of 0.
        return false;
    }

    @Override
    public final void setInfeedItem(RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable infeedItem) {
        this.mInfeedItem = infeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The listener must be a ClickDispatchListener or null; any other type throws
        // ClassCastException here, before the field or the flags change.
        this.mClickListener = (ClickDispatchListener) clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a setter running in between sets its bit again and
        // schedules another pass, so no value is lost.
        RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable infeedItem = mInfeedItem;
        boolean infeedItemIsEnabled = false;
        CharSequence infeedItemDeposit = null;
        String infeedItemRoomLayoutAndOccupiedArea = null;
        String infeedItemAddress = null;
        String infeedItemPropertyImageUrl = null;
        String infeedItemPropertyFeature = null;
        ClickDispatchListener clickListener = mClickListener;
        String infeedItemPropertyName = null;
        SpannableStringBuilder infeedItemRentAndManagementExpense = null;
        CharSequence infeedItemKeyMoney = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null item keeps every default: the texts and image URL stay null and isEnabled
                // stays false, so priceText receives false for visibility.
                if (infeedItem != null) {
                    // read infeedItem.deposit
                    infeedItemDeposit = infeedItem.getDeposit();
                    // read infeedItem.isEnabled
                    infeedItemIsEnabled = infeedItem.isEnabled();
                    // read infeedItem.roomLayoutAndOccupiedArea
                    infeedItemRoomLayoutAndOccupiedArea = infeedItem.getRoomLayoutAndOccupiedArea();
                    // read infeedItem.address
                    infeedItemAddress = infeedItem.getAddress();
                    // read infeedItem.propertyImageUrl
                    infeedItemPropertyImageUrl = infeedItem.getPropertyImageUrl();
                    // read infeedItem.propertyFeature
                    infeedItemPropertyFeature = infeedItem.getPropertyFeature();
                    // read infeedItem.propertyName
                    infeedItemPropertyName = infeedItem.getPropertyName();
                    // read infeedItem.rentAndManagementExpense
                    infeedItemRentAndManagementExpense = infeedItem.getRentAndManagementExpense();
                    // read infeedItem.keyMoney
                    infeedItemKeyMoney = infeedItem.getKeyMoney();
                }
        }
        // Example: calling setClickListener alone after a bind leaves the flags at 0x2. Because
        // 0x2 & 0x6 is nonzero, the listener is set, and because 0x2 & 0x5 is zero, the item is
        // neither read nor shown again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnail, infeedItemPropertyImageUrl, 0, true);
            TextViewBindingAdapter.setText(this.titleText, infeedItemPropertyName);
            // priceText takes its visibility from isEnabled and its text from propertyFeature. The
            // following lines give layoutText the rent and management expense, addressText the
            // deposit, stationText the key money, ageText the room layout and area, and tagText
            // the address.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.priceText, infeedItemIsEnabled);
            TextViewBindingAdapter.setText(this.priceText, infeedItemPropertyFeature);
            TextViewBindingAdapter.setText(this.layoutText, infeedItemRentAndManagementExpense);
            TextViewBindingAdapter.setText(this.addressText, infeedItemDeposit);
            TextViewBindingAdapter.setText(this.stationText, infeedItemKeyMoney);
            TextViewBindingAdapter.setText(this.ageText, infeedItemRoomLayoutAndOccupiedArea);
            TextViewBindingAdapter.setText(this.tagText, infeedItemAddress);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
