/*
 * Binds a room-layout picker of six cards and six checkboxes to
 * MatchingPropertyConditionsViewModel, turning taps into toggleRoomLayout calls. The constructor
 * maps the inflated views into a 19-slot array and builds twelve OnClickListener objects, each
 * carrying a numeric source id. It then calls invalidateAll, so the first executeBindings pass
 * attaches those listeners. A tap comes back through onViewClicked, which switches on the id and
 * passes one of the codes "1" to "6" to whatever view model is set at that moment. mDirtyFlags,
 * read and written under synchronized(this), is the state shared by invalidateAll, setViewModel,
 * hasPendingBindings and executeBindings.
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

/**
 * Implementing OnClickListener.Listener lets every listener built in the constructor call back
 * into onViewClicked on this same binding, keyed by the source id it was created with.
 */
public class MatchingPropertyConditionsRoomLayoutViewBindingImpl extends MatchingPropertyConditionsRoomLayoutViewBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding tag get fixed slots after the tagged ones: the six
        // LinearLayouts take 13 to 18. Slots 0 to 12 hold the root, the cards and the checkboxes
        // whose tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.one_room_room_layout, 13);
        sViewsWithIds.put(R.id.one_room_layout, 14);
        sViewsWithIds.put(R.id.two_room_layout, 15);
        sViewsWithIds.put(R.id.three_room_layout, 16);
        sViewsWithIds.put(R.id.four_room_layout, 17);
        sViewsWithIds.put(R.id.five_room_layout, 18);
    }
    /**
     * The six cards occupy the odd slots 1 to 11; each is clickable and sends the same code as one
     * of the checkboxes.
     */
    public final CardView mboundView1;
    public final CardView mboundView11;
    public final CardView mboundView3;
    public final CardView mboundView5;
    public final CardView mboundView7;
    public final CardView mboundView9;
    /**
     * Each listener carries the source id that onViewClicked switches on. Field names
     * follow that id, not the view the listener is attached to.
     */
    public final OnClickListener mCallback10;
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback11;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback9;
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback12;

    public MatchingPropertyConditionsRoomLayoutViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and fills a 19-entry array, slots 0 to 18,
        // which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private MatchingPropertyConditionsRoomLayoutViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkboxes come from even slots 2 to 12 and the LinearLayouts from 13 to 18. The
        // cast order must follow the superclass constructor's parameter order, or views land in
        // the wrong fields.
        super(bindingComponent, root
            , (CheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Tags on the tagged views are cleared once mapping is done, so no binding marker stays on
        // them.
        this.roomCheckBox1.setTag(null);
        this.roomCheckBox2.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (CardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (CardView) bindings[9];
        this.mboundView9.setTag(null);
        this.roomCheckBox3.setTag(null);
        this.roomCheckBox4.setTag(null);
        this.roomCheckBox5.setTag(null);
        this.roomCheckBox6.setTag(null);
        // Stores this binding as the root's tag, which is how the binding can later be found from
        // the view.
        setRootTag(root);
        // These twelve listeners are built once per binding and only reattached on later passes,
        // never rebuilt.
        mCallback10 = new OnClickListener(this, 10);
        mCallback8 = new OnClickListener(this, 8);
        mCallback6 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 11);
        mCallback1 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 12);
        // Last step of construction: it replaces the all-ones start value with 0x2 and schedules
        // the pass that attaches the listeners above.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 from setViewModel is dropped, which loses
                // nothing because executeBindings does no work for that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True between an invalidateAll or setViewModel and the executeBindings pass that
            // clears every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(MatchingPropertyConditionsViewModel ViewModel) {
        // Clicks read this field when they happen, so a new or null view model applies to the next
        // tap even before the rebind runs.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a bit set by another thread while the views are
        // updated below survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 does work. Flags of 0x3, from construction plus an early setViewModel,
        // attach all twelve listeners; flags of 0x1 from a later setViewModel alone are simply
        // cleared.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each code has one card and one checkbox: mboundView1 and roomCheckBox4 send "1",
            // mboundView3 and roomCheckBox3 "2", mboundView5 and roomCheckBox6 "3", mboundView7
            // and roomCheckBox5 "4", mboundView9 and roomCheckBox2 "5", mboundView11 and
            // roomCheckBox1 "6".
            this.roomCheckBox1.setOnClickListener(mCallback12);
            this.roomCheckBox2.setOnClickListener(mCallback10);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback9);
            this.roomCheckBox3.setOnClickListener(mCallback4);
            this.roomCheckBox4.setOnClickListener(mCallback2);
            this.roomCheckBox5.setOnClickListener(mCallback8);
            this.roomCheckBox6.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onViewClicked(int sourceId) {
        // Odd ids come from cards and even ids from checkboxes, and ids 2k-1 and 2k share code k;
        // for example, 7 and 8 both send "4". An id outside 1 to 12 matches no case and the tap
        // does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The check uses the local copy, so it and the call below see the same object even
                // if mViewModel is replaced in between; with no view model the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleRoomLayout("1");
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



                    // Same code as id 1; this id comes from roomCheckBox4 rather than a card.
                    viewModel.toggleRoomLayout("1");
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



                    viewModel.toggleRoomLayout("2");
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



                    viewModel.toggleRoomLayout("2");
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



                    viewModel.toggleRoomLayout("3");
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



                    viewModel.toggleRoomLayout("3");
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



                    viewModel.toggleRoomLayout("4");
                }
                break;
            }
            case 8: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleRoomLayout("4");
                }
                break;
            }
            case 9: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleRoomLayout("5");
                }
                break;
            }
            case 10: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleRoomLayout("5");
                }
                break;
            }
            case 11: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleRoomLayout("6");
                }
                break;
            }
            case 12: {
                // viewModel
                jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // A new control needs a listener in the constructor, its attachment in
                    // executeBindings and a case here, all using the same id.
                    viewModel.toggleRoomLayout("6");
                }
                break;
            }
        }
    }
    // bit 0: view model changed, bit 1: click listeners still to be bound
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Every id is reported as unhandled, so the view model reaches this binding through setViewModel
   * rather than the generic by-id path.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
