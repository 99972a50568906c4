/*
 * Fills the property summary from one PropertyVariable. setPropertyVariable stores it, ORs 0x1
 * into the dirty flags and requests a rebind. executeBindings then reads the stored value and
 * writes the image and all six rows. The pass clears the flags first and never tests them, so
 * every pass rewrites all views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.view.IxmeNexPropertyView;

/**
 * Shows propertyVariable: the image from its URL through the app's binding adapter, and each text
 * field in its row. A null variable clears the rows.
 */
public class IxmeNexPropertyViewBindingImpl extends IxmeNexPropertyViewBinding {
    public long mDirtyFlags = -1;

    public IxmeNexPropertyViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 1 is the image and 2 to 7 are the text rows; index 0 is not passed to
        // the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private IxmeNexPropertyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        setRootTag(root);
        // Clears the plain tag of every mapped view and skips null slots in the array.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setPropertyVariable(IxmeNexPropertyView.PropertyVariable propertyVariable) {
        this.mPropertyVariable = propertyVariable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Reading the field once into v keeps all seven writes on the same object; a
        // setPropertyVariable call after the flags were cleared sets a new bit and schedules its
        // own pass.
        IxmeNexPropertyView.PropertyVariable v = mPropertyVariable;
        // The image goes through the component's adapter, so this binding needs a
        // DataBindingComponent that supplies getSuumoBindingAdapterImpl.
        mBindingComponent.getSuumoBindingAdapterImpl().setSrc(imageView, v == null ? null : v.getImageUrl(), null);
        propertyNameTextView.setText(v == null ? null : v.getPropertyName());
        rentTextView.setText(v == null ? null : v.getRent());
        managementExpenseTextView.setText(v == null ? null : v.getManagementExpense());
        depositTextView.setText(v == null ? null : v.getDeposit());
        keyMoneyTextView.setText(v == null ? null : v.getKeyMoney());
        roomLayoutTextView.setText(v == null ? null : v.getRoomLayoutAndOccupiedAreaAndFloor());
    }
}
