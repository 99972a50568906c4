/*
 * Fills a recommended-property card from an ItemVariable by reading its public fields directly.
 * The views come in ready-made through the constructor rather than through mapBindings. Nothing is
 * marked dirty at construction, so no values reach the views until setItemVariable or
 * invalidateAll sets a bit in mDirtyFlags and the scheduled executeBindings runs. That pass takes
 * and clears the flags under the lock, then writes seven texts, one visibility and one
 * asynchronously loaded thumbnail.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class RentPropertyDetailRecommendViewItemBindingImpl extends RentPropertyDetailRecommendViewItemBinding  {

    public RentPropertyDetailRecommendViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            ,android.widget.TextView titleView
            ,androidx.cardview.widget.CardView cardView
            ,android.widget.TextView subtitleView
            ,android.widget.TextView priceView
            ,android.widget.TextView addressView
            ,android.widget.ImageView thumbnailView
            ,android.widget.TextView areaView
            ,android.widget.TextView stationView
            ,android.widget.TextView detailView
            ) {
        super(bindingComponent, root
            ,titleView
            ,cardView
            ,subtitleView
            ,priceView
            ,addressView
            ,thumbnailView
            ,areaView
            ,stationView
            ,detailView
            );
        // Registers this binding on root so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The invalidate bit is 0x2. Together with the item bit 0x1 it forms the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // mDirtyFlags starts at 0, so a fresh binding reports no pending work until a setter or
        // invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItemVariable(@Nullable jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView.ItemVariable ItemVariable) {
        // Null is accepted, and executeBindings then leaves every local at its default.
        this.mItemVariable = ItemVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        // Defers the view updates to a later frame, so setting the item twice before then binds
        // only the last one.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set by a concurrent setter are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemVariableAddress = null;
        java.lang.String itemVariableSuumoPict = null;
        jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView.ItemVariable itemVariable = mItemVariable;
        android.text.SpannableStringBuilder itemVariableArea = null;
        java.lang.String itemVariablePhoto = null;
        java.lang.String itemVariableDeposit = null;
        java.lang.String itemVariableKeyMoney = null;
        java.lang.String itemVariableStation = null;
        // Stays false when itemVariable is null, and that false is what setVisible receives for
        // addressView.
        boolean itemVariableIsNop = false;
        java.lang.String itemVariablePropertyName = null;

        // Either bit triggers the reads. For example, flags 0x2 from invalidateAll give 0x2 & 0x3
        // = 2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemVariable != null) {
                    // read itemVariable.address
                    itemVariableAddress = itemVariable.address;
                    // read itemVariable.deposit
                    itemVariableDeposit = itemVariable.deposit;
                    // read itemVariable.keyMoney
                    itemVariableKeyMoney = itemVariable.keyMoney;
                    // read itemVariable.suumoPict
                    itemVariableSuumoPict = itemVariable.suumoPict;
                    // read itemVariable.photo
                    itemVariablePhoto = itemVariable.photo;
                    // read itemVariable.area
                    itemVariableArea = itemVariable.area;
                    // read itemVariable.isNop
                    itemVariableIsNop = itemVariable.isNop;
                    // read itemVariable.station
                    itemVariableStation = itemVariable.station;
                    // read itemVariable.propertyName
                    itemVariablePropertyName = itemVariable.propertyName;
                }
        }
        // Views are filled as written here: titleView gets address, subtitleView deposit,
        // priceView key money, areaView the area span, stationView station and detailView the
        // property name.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemVariableAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemVariableDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, itemVariableKeyMoney);
            // addressView takes its visibility from isNop and its text from suumoPict in the same
            // pass.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.addressView, itemVariableIsNop);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, itemVariableSuumoPict);
            // The thumbnail loads through mBindingComponent, so this binding must be built with a
            // non-null DataBindingComponent.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnailView, itemVariablePhoto, 0, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaView, itemVariableArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationView, itemVariableStation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, itemVariablePropertyName);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): itemVariable
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
