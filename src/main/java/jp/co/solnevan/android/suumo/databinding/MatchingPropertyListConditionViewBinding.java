/*
 * Is the abstract base for the condition row binding. It fixes its view handles at construction
 * and tracks no observable fields. The stored listener reaches a view only through the subclass's
 * binding pass, not in this class.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds two condition text views and one click listener, written through setClickListener.
 */
public abstract class MatchingPropertyListConditionViewBinding extends ViewDataBinding {

	public final TextView areaConditionTextView;

	public final TextView typeConditionTextView;

	public View.OnClickListener mClickListener;

	public MatchingPropertyListConditionViewBinding(DataBindingComponent bindingComponent,
													   View root,
													   TextView areaConditionTextView,
													   TextView typeConditionTextView) {
		super(bindingComponent, root, 0);
		this.areaConditionTextView = areaConditionTextView;
		this.typeConditionTextView = typeConditionTextView;
	}

	public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Returns null until setClickListener has been called.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
