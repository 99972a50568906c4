/*
 * Is the abstract base for the conditions bar binding. It exposes the area text view, the button
 * row and the horizontal scroll view. It also stores a tab listener and a button listener, which
 * the subclass applies during its binding pass. Both listeners are held as
 * ConditionsClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.matching.listeners.ConditionsClickListener;

public abstract class MatchingPropertyListConditionsViewBinding extends ViewDataBinding {

	public final TextView areaConditionTextView;

	public final LinearLayout conditionsButtonLayout;

	public final HorizontalScrollView conditionsScrollView;

	/**
	 * Held as ConditionsClickListener but returned as View.OnClickListener by getButtonListener,
	 * so that type must be assignable to View.OnClickListener.
	 */
	public ConditionsClickListener mButtonListener;

	public ConditionsClickListener mTabListener;

	public MatchingPropertyListConditionsViewBinding(DataBindingComponent bindingComponent,
														View root,
														TextView areaConditionTextView,
														LinearLayout conditionsButtonLayout,
														HorizontalScrollView conditionsScrollView) {
		super(bindingComponent, root, 0);
		this.areaConditionTextView = areaConditionTextView;
		this.conditionsButtonLayout = conditionsButtonLayout;
		this.conditionsScrollView = conditionsScrollView;
	}

	public abstract void setButtonListener(View.OnClickListener buttonListener);

	public abstract void setTabListener(ConditionsClickListener tabListener);

    public View.OnClickListener getButtonListener() {
        return mButtonListener;
    }

    /**
     * Returns the last value passed to setTabListener, or null before any call.
     */
    public ConditionsClickListener getTabListener() {
        return mTabListener;
    }
}
