/*
 * Fills a property row (count text, name, image, access, age and floor, address and juko count)
 * from one PropertyItemVariable and sets visibility on four of its views.
 * setVariable(PropertyItemVariable) stores the value, marks bit 0 and requests a rebind, and
 * invalidateAll marks bit 1. executeBindings takes and clears the flags under the lock. When
 * either bit is set, it reads every getter once and pushes the values through
 * TextViewBindingAdapter and SuumoBindingAdapterImpl.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;

public class RentPropertyListActivityItemBindingImpl extends RentPropertyListActivityItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // jukos_layout and coachMark carry ids but no binding tags, so mapBindings places them at
        // indices 10 and 11. The twelve-slot array holds tags 0 to 9 plus these two.
        sViewsWithIds.put(R.id.jukos_layout, 10);
        sViewsWithIds.put(R.id.coachMark, 11);
    }
    public final LinearLayout mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final ImageView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;

    public RentPropertyListActivityItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // Views are mapped once and passed in, since the super constructor already needs some of them
    private RentPropertyListActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super receives index 11 as coachMarkLayout, 10 as jukosLayout and 8 as containerLayout;
        // index 8 is also tagged, so its tag is cleared below like those of the other bound views.
        super(bindingComponent, root
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[8]
            );
        // Fails early without a component, because executeBindings calls
        // getSuumoBindingAdapterImpl for visibility and for the image.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.containerLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each mboundViewN field holds index N-1, except mboundView9, which holds index 9, since
        // index 8 went to containerLayout.
        this.mboundView2 = (LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[4];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[5];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[6];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[7];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 1, so the first pass binds every view even before any
        // variable is set.
        invalidateAll();
    }
    // bit 0: variable changed, bit 1: full rebind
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
	}

	@Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false because this binding tracks no observable fields.
        return false;
    }

    @Override
    public final void setVariable(RentPropertyListVariables.PropertyItemVariable variable) {
        this.mVariable = variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a later setVariable marks bit 0 again and schedules
        // another pass.
        RentPropertyListVariables.PropertyItemVariable variable = mVariable;
        SpannedString variableBuildingAgeAndFloor = null;
        String variableItemCountText = null;
        boolean variableIsAccessEmpty = false;
        String variableJukoCountText = null;
        String variablePropertyName = null;
        boolean variableItemCountVisibleGone = false;
        String variableAddress = null;
        boolean variableIsShowAllGone = false;
        CharSequence variableAccess = null;
        String variablePropertyImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null variable leaves every default in place: texts null, image URL null, and
                // every flag false.
                if (variable != null) {
                    // read variable.buildingAgeAndFloor
                    variableBuildingAgeAndFloor = variable.getBuildingAgeAndFloor();
                    // read variable.isAccessEmpty
                    variableIsAccessEmpty = variable.isAccessEmpty();
                    // read variable.access
                    variableAccess = variable.getAccess();
                    // read variable.propertyImageUrl
                    variablePropertyImageUrl = variable.getPropertyImageUrl();
                    // read variable.itemCountVisibleGone
                    variableItemCountVisibleGone = variable.getItemCountVisibleGone();
                    // read variable.address
                    variableAddress = variable.getAddress();
                    // read variable.itemCountText
                    variableItemCountText = variable.getItemCountText();
                    // read variable.isShowAllGone
                    variableIsShowAllGone = variable.isShowAllGone();
                    // read variable.jukoCountText
                    variableJukoCountText = variable.getJukoCountText();
                    // read variable.propertyName
                    variablePropertyName = variable.getPropertyName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // containerLayout and mboundView2 receive isShowAllGone and itemCountVisibleGone
            // unchanged; only the access line's flag is negated.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.containerLayout, variableIsShowAllGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, variableItemCountVisibleGone);
            TextViewBindingAdapter.setText(this.mboundView3, variableItemCountText);
            TextViewBindingAdapter.setText(this.mboundView4, variablePropertyName);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView5, variablePropertyImageUrl, 0, true);
            // Example: isAccessEmpty true passes false for mboundView6 while its text is still
            // set; a null variable passes true here, because the default is false.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView6, !variableIsAccessEmpty);
            TextViewBindingAdapter.setText(this.mboundView6, variableAccess);
            TextViewBindingAdapter.setText(this.mboundView7, variableBuildingAgeAndFloor);
            TextViewBindingAdapter.setText(this.mboundView8, variableAddress);
            TextViewBindingAdapter.setText(this.mboundView9, variableJukoCountText);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
