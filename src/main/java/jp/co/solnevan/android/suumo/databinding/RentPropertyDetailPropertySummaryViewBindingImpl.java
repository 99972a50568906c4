/*
 * Binds a nullable PropertyVariable to a summary row made of one image and five text views. The
 * public constructor gathers the tagged views with mapBindings, and the private one casts them
 * into fields and marks everything dirty through invalidateAll. setPropertyVariable and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits under the same lock and writes the variable's six values to the views. The
 * image loads through mBindingComponent, so a null component is rejected at construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RentPropertyDetailPropertySummaryViewBindingImpl extends RentPropertyDetailPropertySummaryViewBinding  {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.TextView thirdTextView;
    @NonNull
    public final android.widget.TextView fourthTextView;
    @NonNull
    public final android.widget.TextView fifthTextView;

    public RentPropertyDetailPropertySummaryViewBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and fills a 7-slot array by binding tag
        // index: slot 0 holds a LinearLayout and slots 1 to 6 hold the image and the five text
        // views, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private RentPropertyDetailPropertySummaryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Throws when no DataBindingComponent was given, because executeBindings dereferences
        // mBindingComponent to load the image, so passing null to the public constructor fails
        // here.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Each view's tag is cleared right after the cast, so the tag mapBindings used to find the
        // view does not stay on it.
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.firstTextView = (android.widget.TextView) bindings[2];
        this.firstTextView.setTag(null);
        this.secondTextView = (android.widget.TextView) bindings[3];
        this.secondTextView.setTag(null);
        this.thirdTextView = (android.widget.TextView) bindings[4];
        this.thirdTextView.setTag(null);
        this.fourthTextView = (android.widget.TextView) bindings[5];
        this.fourthTextView.setTag(null);
        this.fifthTextView = (android.widget.TextView) bindings[6];
        this.fifthTextView.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs after every field is assigned. The mDirtyFlags initializer has already run, so this
        // replaces its all-ones value with 0x2.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns only the invalidate bit 0x2 instead of OR-ing it in; that is enough because
        // executeBindings tests mask 0x3 and rebinds every view on either bit.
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
    public final void setPropertyVariable(@Nullable jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView.PropertyVariable PropertyVariable) {
        // The variable is stored before bit 0x1 is set, so a pass that sees the bit also reads the
        // new value.
        this.mPropertyVariable = PropertyVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        // requestRebind defers executeBindings to a later frame, so several setter calls before
        // that frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during the rest of
        // this method sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String propertyVariableImageUrl = null;
        java.lang.String propertyVariableDeposit = null;
        java.lang.String propertyVariableKeyMoney = null;
        java.lang.String propertyVariableRoomLayoutAndOccupiedAreaAndFloor = null;
        android.text.SpannableStringBuilder propertyVariableRentAndManagementExpense = null;
        jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView.PropertyVariable propertyVariable = this.mPropertyVariable;
        java.lang.String propertyVariablePropertyName = null;

        // Mask 0x3 covers the variable bit 0x1 and the invalidate bit 0x2. For example, after
        // setPropertyVariable alone the flags are 0x1, and 0x1 & 0x3 = 1, so all six values are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null variable every local stays null, so the text views get null text and
                // the image loader gets a null URL.
                if (propertyVariable != null) {
                    // read propertyVariable.imageUrl
                    propertyVariableImageUrl = propertyVariable.getImageUrl();
                    // read propertyVariable.deposit
                    propertyVariableDeposit = propertyVariable.getDeposit();
                    // read propertyVariable.keyMoney
                    propertyVariableKeyMoney = propertyVariable.getKeyMoney();
                    // read propertyVariable.roomLayoutAndOccupiedAreaAndFloor
                    propertyVariableRoomLayoutAndOccupiedAreaAndFloor = propertyVariable.getRoomLayoutAndOccupiedAreaAndFloor();
                    // read propertyVariable.rentAndManagementExpense
                    propertyVariableRentAndManagementExpense = propertyVariable.getRentAndManagementExpense();
                    // read propertyVariable.propertyName
                    propertyVariablePropertyName = propertyVariable.getPropertyName();
                }
        }
        // The first text view shows the property name, the second the rent and management expense,
        // then deposit, key money, and the layout, area and floor string.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, propertyVariableImageUrl, 0, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, propertyVariablePropertyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, propertyVariableRentAndManagementExpense);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, propertyVariableDeposit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthTextView, propertyVariableKeyMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthTextView, propertyVariableRoomLayoutAndOccupiedAreaAndFloor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): propertyVariable
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
