/*
 * Fills a rental property card from a PropertyVariable: one image and six text views.
 * setPropertyVariable stores the variable, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 for a full rebind. executeBindings takes and clears the flags under
 * the lock, reads all seven values from the variable and, when either bit is set, loads the image
 * and sets every text. The constructor calls invalidateAll so that the first pass fills the card.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPhotoPropertyView;

public class RentPhotoPropertyViewBindingImpl extends RentPhotoPropertyViewBinding  {

    public final ImageView photoImageView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
    public final TextView sixthTextView;

    public RentPhotoPropertyViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Looks up eight views under the root: the root layout at index 0, and the image and six
        // text views at indexes 1 to 7, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private RentPhotoPropertyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Fails when no binding component was supplied, since this layout's bindings depend on the
        // named adapter class.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.photoImageView = (ImageView) bindings[1];
        // Each captured view has its tag cleared once it is stored in its field.
        this.photoImageView.setTag(null);
        this.firstTextView = (TextView) bindings[2];
        this.firstTextView.setTag(null);
        this.secondTextView = (TextView) bindings[3];
        this.secondTextView.setTag(null);
        this.thirdTextView = (TextView) bindings[4];
        this.thirdTextView.setTag(null);
        this.fourthTextView = (TextView) bindings[5];
        this.fourthTextView.setTag(null);
        this.fifthTextView = (TextView) bindings[6];
        this.fifthTextView.setTag(null);
        this.sixthTextView = (TextView) bindings[7];
        this.sixthTextView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, replacing the all-ones initial value, so the first
        // executeBindings fills all seven views.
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
    public final void setPropertyVariable(RentPhotoPropertyView.PropertyVariable PropertyVariable) {
        // The field is stored before the flag is set, so a rebind that sees bit 0x1 also sees the
        // new variable.
        this.mPropertyVariable = PropertyVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter called during this pass
        // sets a fresh bit and schedules another rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String propertyVariableImageUrl = null;
        java.lang.String propertyVariableRentPrice = null;
        RentPhotoPropertyView.PropertyVariable propertyVariable = mPropertyVariable;
        java.lang.String propertyVariablePropertyName = null;
        java.lang.String propertyVariableRoomLayoutAndOccupiedAreaAndFloor = null;
        java.lang.String propertyVariableKeyMoney = null;
        java.lang.String propertyVariableDepositAndGratuity = null;
        java.lang.String propertyVariableCommonAndRepairPrice = null;

        // 0x1: variable changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null variable all seven values stay null, so the pass still runs and
                // hands null to the image loader and to every text view.
                if (propertyVariable != null) {
                    propertyVariableImageUrl = propertyVariable.imageUrl;
                    propertyVariableDepositAndGratuity = propertyVariable.depositAndGratuity;
                    propertyVariableKeyMoney = propertyVariable.keyMoney;
                    propertyVariableRoomLayoutAndOccupiedAreaAndFloor = propertyVariable.roomLayoutAndOccupiedAreaAndFloor;
                    propertyVariableRentPrice = propertyVariable.rentPrice;
                    propertyVariablePropertyName = propertyVariable.propertyName;
                    propertyVariableCommonAndRepairPrice = propertyVariable.commonAndRepairPrice;
                }
        }
        // Example: after setPropertyVariable the flags are 0x1, and 0x1 & 0x3 is 1, so all views
        // update; with flags of 0 the mask gives 0 and nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.getInstance().loadImage(this.photoImageView, propertyVariableImageUrl, 0, true);
            // The texts go in this order: name, rent, common and repair price, deposit and
            // gratuity, key money, then layout, area and floor.
            TextViewBindingAdapter.setText(this.firstTextView, propertyVariablePropertyName);
            TextViewBindingAdapter.setText(this.secondTextView, propertyVariableRentPrice);
            TextViewBindingAdapter.setText(this.thirdTextView, propertyVariableCommonAndRepairPrice);
            TextViewBindingAdapter.setText(this.fourthTextView, propertyVariableDepositAndGratuity);
            TextViewBindingAdapter.setText(this.fifthTextView, propertyVariableKeyMoney);
            TextViewBindingAdapter.setText(this.sixthTextView, propertyVariableRoomLayoutAndOccupiedAreaAndFloor);
        }
    }

    /**
     * The all-ones initializer is overwritten with 0x2 by the constructor's invalidateAll before
     * any bind runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
