/*
 * Binds the station-and-city condition screen. Each setter stores its value, sets one dirty bit
 * (title 0x1, variable 0x2, undecided 0x4, clear 0x8, container 0x10) and schedules a rebind,
 * while invalidateAll sets 0x20. executeBindings takes a snapshot of the flags, clears them, and
 * then runs each view update whose mask includes a changed bit or 0x20, so a setter redraws only
 * the views whose masks include its bit. The undecided option controls the check box, the label's
 * color and weight, and whether the container row is clickable. The variable's description fills
 * the summary, and the title and clear listeners go to the header and clear texts.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityUndecided;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityVariable;

public class MatchingConditionStationAndCityFragmentBindingImpl extends MatchingConditionStationAndCityFragmentBinding {

    /**
     * Lists views that have an id but no binding expression: mapBindings places the city list in
     * slot 7 and the station list in slot 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.city_recyclerview, 7);
        sViewsWithIds.put(R.id.stationlistview, 8);
    }
    // views
    public final LinearLayout mboundView4;
    public final TextView mboundView6;
    private View.OnClickListener mContainerClickListener;

    public MatchingConditionStationAndCityFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // There are nine slots: 0 to 6 come from binding tags, and 7 and 8 come from the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MatchingConditionStationAndCityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[7]
            , (TextView) bindings[3]
            , (CheckBox) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ExpandableListView) bindings[8]
            );
        // The root LinearLayout in slot 0 also has its tag cleared, but it is not kept as a field.
        this.headerTextView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.checkBox.setTag(null);
        this.summaryTextView.setTag(null);
        this.clearTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x20, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings checks, so this redraws all
                // bound views.
                mDirtyFlags = 0x20L;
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
    public final void setTitleListener(MatchingConditionStationAndCityClickListener titleListener) {
        this.mTitleListener = titleListener;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings is
            // taking and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    @Override
    public final void setVariable(MatchingConditionStationAndCityVariable variable) {
        this.mVariable = variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }
    @Override
    public final void setUndecided(MatchingConditionStationAndCityUndecided undecided) {
        this.mUndecided = undecided;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(387);
        super.requestRebind();
    }
    @Override
    public final void setClearListener(MatchingConditionStationAndCityClickListener clearListener) {
        this.mClearListener = clearListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(313);
        super.requestRebind();
    }
    @Override
    public final void setContainerListener(View.OnClickListener containerListener) {
        // Any click listener is bound to the container; the typed field keeps it only when it is a
        // MatchingConditionStationAndCityClickListener.
        this.mContainerClickListener = containerListener;
        this.mContainerListener = containerListener instanceof MatchingConditionStationAndCityClickListener ? (MatchingConditionStationAndCityClickListener) containerListener : null;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags set after this point belong to the next pass; this pass works only from the
            // snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Typeface undecidedMboundView6AndroidTypefaceDefaultBoldBoo = null;
        boolean undecidedIsChecked = false;
        int undecidedMboundView6AndroidColorGlBlackMboundView6AndroidColorGlGray5 = 0;
        String variableDescription = null;
        boolean undecidedIsEnable = false;
        // Fields are read once into locals so that every block in this pass sees the same values.
        MatchingConditionStationAndCityClickListener titleListener = mTitleListener;
        MatchingConditionStationAndCityVariable variable = mVariable;
        MatchingConditionStationAndCityUndecided undecided = mUndecided;
        MatchingConditionStationAndCityClickListener clearListener = mClearListener;
        View.OnClickListener containerListener = mContainerClickListener;

        if ((dirtyFlags & 0x22L) != 0) {
                if (variable != null) {
                    // read variable.description
                    variableDescription = variable.getDescription();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // isChecked is read only when the undecided bit or a full invalidation is set,
                // because only the 0x24 block uses it.
                if ((dirtyFlags & 0x24L) != 0 && undecided != null) {
                    // read undecided.isChecked
                    undecidedIsChecked = undecided.isChecked();
                }
                // isEnable is read whenever 0x34 matches, because the container's clickability
                // needs it even when only the container listener changed. For example,
                // setContainerListener alone gives flags 0x10: isEnable is read, but the 0x24
                // block that restyles the label and check box is skipped.
                if (undecided != null) {
                    // read undecided.isEnable
                    undecidedIsEnable = undecided.isEnable();
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(undecidedIsEnable) {
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                // An enabled option picks gl_black and bold, and a disabled one picks gl_gray5 and
                // normal. A null undecided leaves isEnable and isChecked false, so the label is
                // gray and the box is unchecked and disabled.
                undecidedMboundView6AndroidColorGlBlackMboundView6AndroidColorGlGray5 = ViewDataBinding.getColorFromResource(mboundView6, undecidedIsEnable ? R.color.gl_black : R.color.gl_gray5);
                undecidedMboundView6AndroidTypefaceDefaultBoldBoo = Typeface.defaultFromStyle(undecidedIsEnable ? Typeface.BOLD : Typeface.NORMAL);
            }
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // A null titleListener clears the header's click handler.
            this.headerTextView.setOnClickListener(titleListener);
        }
        // The adapter sets the listener first and the clickable flag second, because setting a
        // listener makes a view clickable and would otherwise override false.
        if ((dirtyFlags & 0x34L) != 0) {
            // the container is only clickable while the undecided option is enabled
            ViewBindingAdapter.setOnClick(this.mboundView4, containerListener, undecidedIsEnable);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView6.setTextColor(undecidedMboundView6AndroidColorGlBlackMboundView6AndroidColorGlGray5);
            this.mboundView6.setTypeface(undecidedMboundView6AndroidTypefaceDefaultBoldBoo);
            // The box is changed only when its state differs, so rebinding the same value fires no
            // change callback.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, undecidedIsChecked);
            this.checkBox.setEnabled(undecidedIsEnable);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null description, whether from a null variable or from the getter, clears the
            // summary text.
            TextViewBindingAdapter.setText(this.summaryTextView, variableDescription);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.clearTextView.setOnClickListener(clearListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
