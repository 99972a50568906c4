/*
 * Binds the property-type picker to MatchingPropertyConditionsViewModel, sending a toggleType call
 * with a fixed code for taps on four cards and four checkboxes. The constructor maps the layout
 * into a 13-slot array and casts the views into fields. It then creates eight OnClickListener
 * objects keyed by source ids 1 to 8 and calls invalidateAll. The first executeBindings attaches
 * those listeners; later taps go through onViewClicked, which reads mViewModel at click time.
 * mDirtyFlags, read and written under synchronized(this), is shared by invalidateAll,
 * setViewModel, hasPendingBindings and executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.generated.callback.OnClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel;

public class MatchingPropertyConditionsTypeViewBindingImpl extends MatchingPropertyConditionsTypeViewBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The four LinearLayouts have ids but no tags, so they get slots 9 to 12 after the tagged
        // views in 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.old_mansion_layout, 9);
        sViewsWithIds.put(R.id.new_house_layout, 10);
        sViewsWithIds.put(R.id.old_house_layout, 11);
        sViewsWithIds.put(R.id.land_layout, 12);
    }
    /**
     * Cards sit at odd slots 1 to 7, and each sends the same code as the checkbox in the next
     * slot.
     */
    public final CardView mboundView1;
    public final CardView mboundView3;
    public final CardView mboundView5;
    public final CardView mboundView7;
    /**
     * Each callback's number is its source id and equals the bindings slot of the view it goes on:
     * mCallback8 on landCheck at slot 8, mCallback1 on the card at slot 1.
     */
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback1;

    public MatchingPropertyConditionsTypeViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots cover index 0, the root LinearLayout, through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private MatchingPropertyConditionsTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Checkboxes come from even slots 2, 4, 6 and 8 and layouts from 9 to 12, in the order the
        // superclass constructor declares its parameters.
        super(bindingComponent, root
            , (CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Tags on the tagged views are cleared once mapping is done, so no binding marker stays on
        // them.
        this.landCheck.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.newHouseCheck.setTag(null);
        this.oldHouseCheck.setTag(null);
        this.oldMansionCheck.setTag(null);
        // Stores this binding as the root's tag so it can be found from the view.
        setRootTag(root);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        // Last step of construction: the pass it schedules attaches the eight listeners built
        // above.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 from setViewModel is dropped, which is
                // harmless since executeBindings ignores that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True between an invalidateAll or setViewModel and the pass that clears every
                // bit.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(MatchingPropertyConditionsViewModel ViewModel) {
        // Clicks read this field when they happen, so a new or null view model applies to the next
        // tap without waiting for a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks on this binding that the view model changed, then
        // schedules a pass.
        notifyPropertyChanged(390);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field; the superclass passes zero observed fields, so none can
        // change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit set by another thread during the view
        // updates below is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches listeners; flags of 0x1 alone are cleared with no view work.
        if ((dirtyFlags & 0x2L) != 0) {

            // Pairs sharing a code: mboundView1 and oldMansionCheck send "011", mboundView3 and
            // newHouseCheck "020", mboundView5 and oldHouseCheck "021", mboundView7 and landCheck
            // "030".
            this.landCheck.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback7);
            this.newHouseCheck.setOnClickListener(mCallback4);
            this.oldHouseCheck.setOnClickListener(mCallback6);
            this.oldMansionCheck.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onViewClicked(int sourceId) {
        // Cases are not in numeric order, but each id appears once. Odd ids come from cards and
        // even ids from checkboxes, and ids 2k-1 and 2k send the same code; for example, 5 and 6
        // both send "021". A null view model or an id outside 1 to 8 makes the tap do nothing.
        switch(sourceId) {
            case 8: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The check uses the local copy, so it and the call below see the same object even
                // if mViewModel is replaced in between.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("030");
                }
                break;
            }
            case 4: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("020");
                }
                break;
            }
            case 6: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("021");
                }
                break;
            }
            case 2: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("011");
                }
                break;
            }
            case 7: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("030");
                }
                break;
            }
            case 3: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("020");
                }
                break;
            }
            case 5: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("021");
                }
                break;
            }
            case 1: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleType("011");
                }
                break;
            }
        }
    }
    // bit 0: view model changed, bit 1: click listeners still to be bound
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Every id is reported as unhandled, so the view model arrives through setViewModel rather than
   * the generic by-id path.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
