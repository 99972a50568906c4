/*
 * Connects a survey form layout to two observable variables. A budget's minimum budget text fills
 * one TextView, and a building area's minimum area text fills another. Six included checkbox item
 * bindings get fixed labels. Setters and change callbacks only OR bits into mDirtyFlags under a
 * lock and ask for a rebind. executeBindings later takes and clears the bits in one step and
 * updates just the views whose bits are set. The six nested bindings are invalidated, polled and
 * flushed together with this one, so the layout counts as bound only when every child is too.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public class UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBindingImpl extends UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots in all: 0 to 5 for tagged layout views, 6 to 11 for the six included checkbox
        // items, and 12 to 16 for views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Includes inside the container at slot 2 land in slots 6 and 7, those at slot 3 in slots
        // 8 and 9, and those at slot 4 in slots 10 and 11; the constructor reads the nested
        // bindings from these slots.
        sIncludes.setIncludes(2, new String[] {"ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item", "ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item"},
            new int[] {6, 7},
            new int[] {R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item});
        sIncludes.setIncludes(3, new String[] {"ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item", "ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item"},
            new int[] {8, 9},
            new int[] {R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item});
        sIncludes.setIncludes(4, new String[] {"ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item", "ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item"},
            new int[] {10, 11},
            new int[] {R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item});
        // Views located by resource id rather than by binding tag; each number is the index the
        // constructor reads from the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.presurvey_title_layout, 13);
        sViewsWithIds.put(R.id.budget_layout, 14);
        sViewsWithIds.put(R.id.roomlayout_layout, 15);
        sViewsWithIds.put(R.id.building_area_layout, 16);
    }
    /**
     * Receives the minimum budget text in executeBindings.
     */
    public final TextView mboundView1;
    /**
     * Receives the minimum area text in executeBindings.
     */
    public final TextView mboundView5;

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and fills an array of 17 entries, indexed by
        // the slots in sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field wiring: slots 6 and 7 become third and fourth, 8 and 9 become sixth and
        // fifth, and 10 and 11 become second and first. Any change to the include order in the
        // layout must be matched here.
        super(bindingComponent, root
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[16]
            , (UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) bindings[11]
            , (UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) bindings[10]
            , (UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) bindings[6]
            , (UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) bindings[7]
            , (AutoScrollSwitchScrollView) bindings[12]
            , (UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) bindings[9]
            , (UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) bindings[8]
            );
        // Marks each nested binding as contained by this one, so a rebind requested by the child
        // is routed through this binding.
        setContainedBinding(this.firstCheckboxItem);
        setContainedBinding(this.secondCheckboxItem);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setContainedBinding(this.thirdCheckboxItem);
        setContainedBinding(this.fourthCheckboxItem);
        setContainedBinding(this.fifthCheckboxItem);
        setContainedBinding(this.sixthCheckboxItem);
        // Stores this binding on the root view, so the root can be mapped back to its binding.
        setRootTag(root);
        // Queues the first pass with only the full refresh bit set; that pass writes the checkbox
        // labels and both texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x400 alone covers every view, because each mask
                // tested in executeBindings (0x502, 0x680, 0x400) includes it.
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated too, so a full refresh also rebinds each checkbox item's own
        // views.
        thirdCheckboxItem.invalidateAll();
        fourthCheckboxItem.invalidateAll();
        sixthCheckboxItem.invalidateAll();
        fifthCheckboxItem.invalidateAll();
        secondCheckboxItem.invalidateAll();
        firstCheckboxItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A pending bit here or in any child means a rebind is still due; the checks stop at
            // the first one found.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thirdCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (fourthCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (sixthCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (fifthCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (secondCheckboxItem.hasPendingBindings()) {
            return true;
        }
        if (firstCheckboxItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setBudget(MsInputQuestionOneAnswerFormView.BudgetVariable Budget) {
        // Moves local slot 1 to the new object and drops the listener on any previous budget, so
        // onFieldChange case 1 hears only the current one.
        updateRegistration(1, Budget);
        this.mBudget = Budget;
        synchronized(this) {
            // Bit 0x2 is in the 0x502 mask, so the next pass rereads minBudget and resets only the
            // budget text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public final void setBuildingArea(MsInputQuestionOneAnswerFormView.BuildingAreaVariable BuildingArea) {
        // Slot 7 is the one onFieldChange routes to onChangeBuildingArea; bit 0x80 is in the 0x680
        // mask.
        updateRegistration(7, BuildingArea);
        this.mBuildingArea = BuildingArea;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Ids outside 0 to 7 return false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCheckboxItem((UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) object, fieldId);
            case 1 :
                return onChangeBudget((MsInputQuestionOneAnswerFormView.BudgetVariable) object, fieldId);
            case 2 :
                return onChangeSecondCheckboxItem((UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) object, fieldId);
            case 3 :
                return onChangeThirdCheckboxItem((UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) object, fieldId);
            case 4 :
                return onChangeFourthCheckboxItem((UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) object, fieldId);
            case 5 :
                return onChangeSixthCheckboxItem((UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) object, fieldId);
            case 6 :
                return onChangeFifthCheckboxItem((UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) object, fieldId);
            case 7 :
                return onChangeBuildingArea((MsInputQuestionOneAnswerFormView.BuildingAreaVariable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstCheckboxItem(UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding FirstCheckboxItem, int fieldId) {
        // Only field id 0, a change reported for the whole object, marks this item dirty; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBudget(MsInputQuestionOneAnswerFormView.BudgetVariable Budget, int fieldId) {
        // Id 0 sets the budget bit and id 12 sets the minBudget bit 0x100. Both bits are in the
        // 0x502 mask, so either one refreshes the budget text. Any other id returns false and
        // triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondCheckboxItem(UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding SecondCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdCheckboxItem(UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding ThirdCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthCheckboxItem(UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding FourthCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthCheckboxItem(UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding SixthCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthCheckboxItem(UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding FifthCheckboxItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuildingArea(MsInputQuestionOneAnswerFormView.BuildingAreaVariable BuildingArea, int fieldId) {
        // Id 0 sets the building area bit 0x80 and id 14 sets the minArea bit 0x200. Both bits are
        // in the 0x680 mask, so either one refreshes the area text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshot then clear under the lock: a change that arrives while views are being updated
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsInputQuestionOneAnswerFormView.BudgetVariable budget = mBudget;
        MsInputQuestionOneAnswerFormView.BuildingAreaVariable buildingArea = mBuildingArea;
        java.lang.String minArea = null;
        java.lang.String minBudget = null;

        // 0x502 covers budget (0x2), budget.minBudget (0x100) and full refresh (0x400). Example:
        // after setBudget alone, dirtyFlags is 0x2. This test passes and the 0x680 test fails, so
        // only the budget text is rewritten.
        if ((dirtyFlags & 0x502L) != 0) {


                // With a null budget, minBudget stays null and the text view is then set with
                // null.
                if (budget != null) {
                    // read budget.minBudget
                    minBudget = budget.getMinBudget();
                }
        }
        if ((dirtyFlags & 0x680L) != 0) {


                if (buildingArea != null) {
                    // read buildingArea.minArea
                    minArea = buildingArea.getMinArea();
                }
        }
        // The fixed labels are written only on a full refresh, since nothing else in this class
        // changes them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.firstCheckboxItem.setLabel("5K以上");
            this.secondCheckboxItem.setLabel("4K/DK/LDK");
            this.thirdCheckboxItem.setLabel("ワンルーム");
            this.fourthCheckboxItem.setLabel("1K/DK/LDK");
            this.fifthCheckboxItem.setLabel("3K/DK/LDK");
            this.sixthCheckboxItem.setLabel("2K/DK/LDK");
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, minBudget);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, minArea);
        }
        // Children are flushed after the labels are set above, so each new label reaches its
        // checkbox in this same pass.
        executeBindingsOn(thirdCheckboxItem);
        executeBindingsOn(fourthCheckboxItem);
        executeBindingsOn(sixthCheckboxItem);
        executeBindingsOn(fifthCheckboxItem);
        executeBindingsOn(secondCheckboxItem);
        executeBindingsOn(firstCheckboxItem);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x400
     * before any binding runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstCheckboxItem
        flag 1 (0x2L): budget
        flag 2 (0x4L): secondCheckboxItem
        flag 3 (0x8L): thirdCheckboxItem
        flag 4 (0x10L): fourthCheckboxItem
        flag 5 (0x20L): sixthCheckboxItem
        flag 6 (0x40L): fifthCheckboxItem
        flag 7 (0x80L): buildingArea
        flag 8 (0x100L): budget.minBudget
        flag 9 (0x200L): buildingArea.minArea
        flag 10 (0x400L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
