/*
 * Declares the typed view handles and bound variables for the condition modal layout. Twelve view
 * references are fixed at construction. Two click listeners and a summary string are written by a
 * subclass through the abstract setters. The subclass passes the inflated views into the
 * constructor, and its setters store each variable and schedule a rebind that pushes the value
 * into the views. The getters read the stored listeners back without causing any rebinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalToggleView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView;

public abstract class MatchingPropertyListConditionModalViewBinding extends ViewDataBinding {

	public final ConstraintLayout rootLayout;

	public final MatchingPropertyListConditionModalSingleSliderView buildingAgeView;

	public final MatchingPropertyListConditionModalToggleView busToggle;

	public final FrameLayout modalView;

	public final MatchingPropertyListConditionModalSliderView occupiedAreaSliderView;

	public final MatchingPropertyListConditionModalSliderView priceSliderView;

	public final MatchingPropertyListConditionModalRoomLayoutView roomLayoutView;

	public final LinearLayout layoutContainer;

	public final TextView searchTextView;

	public final TextView summaryText;

	public final MatchingPropertyListConditionModalTypeView typeView;

	public final MatchingPropertyListConditionModalSingleSliderView walkTimeView;

	/**
	 * Stored as the modal listener type, yet getLayoutClickListener returns it as a
	 * View.OnClickListener, so that type must be assignable to View.OnClickListener.
	 */
	public MatchingPropertyListConditionModalClickListener mLayoutClickListener;

	public MatchingPropertyListConditionModalClickListener mModalClickListener;

	/**
	 * Kept here so the subclass's binding pass can read it; it reaches summaryText only in a pass
	 * where its dirty bit is set.
	 */
	public String mSummary;

	public MatchingPropertyListConditionModalViewBinding(DataBindingComponent bindingComponent,
															View root,
															ConstraintLayout rootLayout,
															MatchingPropertyListConditionModalSingleSliderView buildingAgeView,
															MatchingPropertyListConditionModalToggleView busToggle,
															FrameLayout modalView,
															MatchingPropertyListConditionModalSliderView occupiedAreaSliderView,
															MatchingPropertyListConditionModalSliderView priceSliderView,
															MatchingPropertyListConditionModalRoomLayoutView roomLayoutView,
															LinearLayout layoutContainer,
															TextView searchTextView,
															TextView summaryText,
															MatchingPropertyListConditionModalTypeView typeView,
															MatchingPropertyListConditionModalSingleSliderView walkTimeView) {
		// The zero local field count means this binding tracks no observable fields, so its
		// field-change hook has nothing to react to.
		super(bindingComponent, root, 0);
		this.rootLayout = rootLayout;
		this.buildingAgeView = buildingAgeView;
		this.busToggle = busToggle;
		this.modalView = modalView;
		this.occupiedAreaSliderView = occupiedAreaSliderView;
		this.priceSliderView = priceSliderView;
		this.roomLayoutView = roomLayoutView;
		this.layoutContainer = layoutContainer;
		this.searchTextView = searchTextView;
		this.summaryText = summaryText;
		this.typeView = typeView;
		this.walkTimeView = walkTimeView;
	}

	/**
	 * Takes the general listener type; an implementation may narrow it with a cast before storing
	 * it in mLayoutClickListener.
	 */
	public abstract void setLayoutClickListener(View.OnClickListener layoutClickListener);

	public abstract void setModalClickListener(View.OnClickListener modalClickListener);

	public abstract void setSummary(String summary);

    /**
     * Returns whatever the last setLayoutClickListener call stored, or null if it has never been
     * called.
     */
    public View.OnClickListener getLayoutClickListener() {
        return mLayoutClickListener;
    }

    public View.OnClickListener getModalClickListener() {
        return mModalClickListener;
    }
}
