/*
 * Binds a PropertyVariable to a thumbnail and three text lines. setPropertyVariable stores the
 * value and raises bit 1 of mDirtyFlags, and invalidateAll replaces the flags with bit 2.
 * executeBindings snapshots and clears the flags, then loads the thumbnail URL through setSrcAsync
 * and writes rent, management expense and address into the three TextViews.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PropertyVariable;

public class CalsaDexPropertyViewBindingImpl extends CalsaDexPropertyViewBinding  {
    /**
     * -1 sets every bit, so the first pass runs before any variable is set.
     */
    public long mDirtyFlags = -1L;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;

    public CalsaDexPropertyViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings gathers 5 views: the root LinearLayout at 0, the ImageView at 1 and the
        // TextViews at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CalsaDexPropertyViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // setSrcAsync is reached through the component in executeBindings, so a null component is
        // rejected here.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void setPropertyVariable(PropertyVariable propertyVariable) {
        this.propertyVariable = propertyVariable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(389);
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
            // Snapshot and clear happen under one lock, so a setter call after this block raises
            // the flag again and schedules another pass.
            mDirtyFlags = 0L;
        }
        String propertyVariableFirst = null;
        String propertyVariableThumbnailUrl = null;
        String propertyVariableSecond = null;
        String propertyVariableThird = null;
        PropertyVariable propertyVariable = this.propertyVariable;

        if ((dirtyFlags & 3L) != 0L) {
            // With a null variable every value stays null, so the image gets a null URL and all
            // three texts are cleared.
            if (propertyVariable != null) {
                // The locals named First, Second and Third hold rent, management expense and
                // address in that order, and the views mboundView2 to mboundView4 follow that
                // order.
                propertyVariableFirst = propertyVariable.getRent();
                propertyVariableThumbnailUrl = propertyVariable.getThumbnailUrl();
                propertyVariableSecond = propertyVariable.getManagementExpense();
                propertyVariableThird = propertyVariable.getAddress();
            }

            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, propertyVariableThumbnailUrl, 0, true);
            TextViewBindingAdapter.setText(this.mboundView2, propertyVariableFirst);
            TextViewBindingAdapter.setText(this.mboundView3, propertyVariableSecond);
            TextViewBindingAdapter.setText(this.mboundView4, propertyVariableThird);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
