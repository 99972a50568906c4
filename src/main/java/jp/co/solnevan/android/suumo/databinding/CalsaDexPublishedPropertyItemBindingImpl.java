/*
 * Binds a published property to a card with an image and six TextViews. setPublishedProperty
 * stores the value in the inherited propertyVariable field and raises bit 1 of mDirtyFlags, and
 * invalidateAll replaces the flags with bit 2. executeBindings snapshots and clears the flags
 * under the lock. When either bit is set, it first reads seven values from the property and then
 * writes them to the views.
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

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPublishedPropertyCassetteViewHolder;

public class CalsaDexPublishedPropertyItemBindingImpl extends CalsaDexPublishedPropertyItemBinding  {
    /**
     * -1 sets every bit, so the first pass binds all seven views even before a property is set.
     */
    public long mDirtyFlags = -1L;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;

    public CalsaDexPublishedPropertyItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings gathers 8 views: the CardView root at 0, the ImageView at 1 and the
        // TextViews at 2 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private CalsaDexPublishedPropertyItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0]);
        // executeBindings calls getSuumoBindingAdapterImpl for the image, so a null component
        // fails here rather than during the first pass.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.cardView.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void setPublishedProperty(
            CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable publishedProperty) {
        this.propertyVariable = publishedProperty;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read means a setPublishedProperty that arrives
            // after this block raises bit 1 again and gets its own pass.
            mDirtyFlags = 0L;
        }
        String propertyVariableFloorAndStoryAndBuildingAge = null;
        String propertyVariableThumbnailUrl = null;
        String propertyVariableDeposit = null;
        String propertyVariableKeyMoney = null;
        String propertyVariableRoomLayoutAndOccupiedArea = null;
        String propertyVariablePropertyName = null;
        // This is kept as a SpannableStringBuilder and passed to setText as a CharSequence, so any
        // spans it carries reach the TextView.
        SpannableStringBuilder propertyVariableRentAndManagementExpense = null;
        CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable propertyVariable = this.propertyVariable;

        if ((dirtyFlags & 3L) != 0L) {
                // A null property leaves all seven values null, so the image gets a null URL and
                // every TextView is cleared.
                if (propertyVariable != null) {
                    propertyVariableFloorAndStoryAndBuildingAge = propertyVariable.getFloorAndStoryAndBuildingAge();
                    // The thumbnail-named local takes its value from getPropertyImageUrl.
                    propertyVariableThumbnailUrl = propertyVariable.getPropertyImageUrl();
                    propertyVariableDeposit = propertyVariable.getDeposit();
                    propertyVariableKeyMoney = propertyVariable.getKeyMoney();
                    propertyVariableRoomLayoutAndOccupiedArea = propertyVariable.getRoomLayoutAndOccupiedArea();
                    propertyVariablePropertyName = propertyVariable.getPropertyName();
                    propertyVariableRentAndManagementExpense = propertyVariable.getRentAndManagementExpense();
                }
        }
        // This uses the same mask as above: values are read in the first block and written in this
        // one, so the views change only when bit 1 or 2 was set. For example, flags of 2 after
        // invalidateAll give 2 & 3 = 2, so every view is rewritten from the current property.
        if ((dirtyFlags & 3L) != 0L) {
            // The order in mboundView2 to mboundView7 is name, rent with management expense,
            // deposit, key money, layout with area, then floor, story and building age.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, propertyVariableThumbnailUrl, 0, true);
            TextViewBindingAdapter.setText(this.mboundView2, propertyVariablePropertyName);
            TextViewBindingAdapter.setText(this.mboundView3, propertyVariableRentAndManagementExpense);
            TextViewBindingAdapter.setText(this.mboundView4, propertyVariableDeposit);
            TextViewBindingAdapter.setText(this.mboundView5, propertyVariableKeyMoney);
            TextViewBindingAdapter.setText(this.mboundView6, propertyVariableRoomLayoutAndOccupiedArea);
            TextViewBindingAdapter.setText(this.mboundView7, propertyVariableFloorAndStoryAndBuildingAge);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
