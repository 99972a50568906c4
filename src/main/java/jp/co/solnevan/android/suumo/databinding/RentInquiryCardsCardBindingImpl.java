/*
 * Concrete binding that fills one inquiry card from its item: a thumbnail and nine text views.
 * Only two dirty bits exist, 1 for setItem and 2 for a full invalidation. executeBindings treats
 * them alike: whenever either is set it rereads every getter of the item and writes every view.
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

import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsItemVariable;

public class RentInquiryCardsCardBindingImpl extends RentInquiryCardsCardBinding {

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 2.
     */
    public long dirtyFlags = -1L;
    public final ImageView thumbnail;
    public final TextView buildingNameTextView;
    public final TextView labelTextView;
    public final TextView rentTextView;
    public final TextView feeTextView;
    public final TextView depositTextView;
    public final TextView layoutTextView;
    public final TextView accessTextView;
    public final TextView addressTextView;

    public RentInquiryCardsCardBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        // Ten slots with no includes and no id map, so every view is found by its binding tag;
        // slot 0 is the card root.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, null, null));
    }

    // The views are mapped once and handed on, since the super call must come first.
    private RentInquiryCardsCardBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (CardView) bindings[0]);
        // Throws if no binding component was given, since setSrcAsync and setVisible come from its
        // adapter.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        cardView.setTag(null);
        thumbnail = (ImageView) bindings[1];
        thumbnail.setTag(null);
        buildingNameTextView = (TextView) bindings[2];
        buildingNameTextView.setTag(null);
        labelTextView = (TextView) bindings[3];
        labelTextView.setTag(null);
        rentTextView = (TextView) bindings[4];
        rentTextView.setTag(null);
        feeTextView = (TextView) bindings[5];
        feeTextView.setTag(null);
        depositTextView = (TextView) bindings[6];
        depositTextView.setTag(null);
        layoutTextView = (TextView) bindings[7];
        layoutTextView.setTag(null);
        accessTextView = (TextView) bindings[8];
        accessTextView.setTag(null);
        addressTextView = (TextView) bindings[9];
        addressTextView.setTag(null);
        setRootTag(_root);
        // Queues an initial bind; with no item set yet, it clears the texts and hides the label.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because the only mask in executeBindings is 0x3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        return false;
    }

    @Override
    public final void setItem(RentInquiryCardsItemVariable item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RentInquiryCardsItemVariable item = this.mItem;
        // For example, the flags are 1 after setItem and 2 after invalidateAll; either gives a
        // nonzero result with 0x3, while 0 skips all view work.
        long dirtyFlagsAnd3 = dirtyFlags & 0x3;

        // These defaults give an empty card: for a null item every text becomes null, the image
        // URL is null and the label is hidden.
        String imageUrl = null;
        String buildingName = null;
        String labelText = null;
        SpannedString rentText = null;
        CharSequence feeText = null;
        CharSequence depositText = null;
        String layoutText = null;
        String accessText = null;
        String addressText = null;
        boolean isLabelVisible = false;
        if (dirtyFlagsAnd3 != 0) {
            if (item != null) {
                imageUrl = item.getImageUrl();
                // The label shows unless the item reports no access, and its text is the access
                // string.
                isLabelVisible = !item.getHasNoAccess();
                labelText = item.getAccess();
                // The fee view is filled from getKeyMoney and the access view from
                // getStoryAndBuildingAge.
                feeText = item.getKeyMoney();
                depositText = item.getDeposit();
                layoutText = item.getRoomLayoutAndOccupiedArea();
                rentText = item.getRentAndManagementExpense();
                accessText = item.getStoryAndBuildingAge();
                addressText = item.getAddress();
                buildingName = item.getPropertyName();
            }
        }

        if (dirtyFlagsAnd3 != 0) {
            // The thumbnail is set through the adapter's setSrcAsync, which receives the URL even
            // when it is null.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnail, imageUrl, 0, false);
            TextViewBindingAdapter.setText(this.buildingNameTextView, buildingName);
            // Visibility and text are both written on every pass, so a hidden label still holds
            // its latest text.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.labelTextView, isLabelVisible);
            TextViewBindingAdapter.setText(this.labelTextView, labelText);
            TextViewBindingAdapter.setText(this.rentTextView, rentText);
            TextViewBindingAdapter.setText(this.feeTextView, feeText);
            TextViewBindingAdapter.setText(this.depositTextView, depositText);
            TextViewBindingAdapter.setText(this.layoutTextView, layoutText);
            TextViewBindingAdapter.setText(this.accessTextView, accessText);
            TextViewBindingAdapter.setText(this.addressTextView, addressText);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
