/*
 * Binding for a ranged-slider condition view. It exposes the slider, a value edit text, and the
 * top and bottom labels as final fields. It stores three bound values: two Boolean visibility
 * switches and an integer slider value. Abstract setters let the implementation mark each value
 * dirty and rebind, while the getters here return the stored values as they are.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

public abstract class OdanConditionsRangedSliderViewBinding extends ViewDataBinding {

    /**
     * Null until set; the implementation treats null as false, which hides the views tied to it.
     */
    public Boolean mShowSpaces;
    /**
     * Defaults to 0; the implementation writes it into the value edit text as decimal text.
     */
    public int mSliderValue;
    /**
     * Null until set; it controls whether the unit text is shown, and null counts as false.
     */
    public Boolean mShowAmount;
    /**
     * Despite its name, the implementation hides this layout along with the two spaces, following
     * showSpaces.
     */
    public final LinearLayout rootLayout;
    public final TextView amountTextView;
    public final TextView bottomMaxLabel;
    public final TextView bottomMidLabel;
    public final TextView bottomMinLabel;
    /**
     * Receives the slider value as text whenever that value is rebound.
     */
    public final TextInputEditText valueEditText;
    /**
     * Held here for callers; the implementation never writes to it during a binding pass.
     */
    public final RangeSlider rangeSlider;
    public final TextView topTextViewCenter;
    public final TextView topTextViewFrom;
    public final TextView topTextViewTo;

    public OdanConditionsRangedSliderViewBinding(DataBindingComponent bindingComponent, View root_
        , LinearLayout rootLayout
        , TextView amountTextView
        , TextView bottomMaxLabel
        , TextView bottomMidLabel
        , TextView bottomMinLabel
        , TextInputEditText valueEditText
        , RangeSlider rangeSlider
        , TextView topTextViewCenter
        , TextView topTextViewFrom
        , TextView topTextViewTo
    ) {
        super(bindingComponent, root_, 0);
        this.rootLayout = rootLayout;
        this.amountTextView = amountTextView;
        this.bottomMaxLabel = bottomMaxLabel;
        this.bottomMidLabel = bottomMidLabel;
        this.bottomMinLabel = bottomMinLabel;
        this.valueEditText = valueEditText;
        this.rangeSlider = rangeSlider;
        this.topTextViewCenter = topTextViewCenter;
        this.topTextViewFrom = topTextViewFrom;
        this.topTextViewTo = topTextViewTo;
    }

    /**
     * Each setter is implemented to store its value, mark a distinct dirty bit and request a
     * rebind, so the order of calls does not matter before the pass runs.
     */
    public abstract void setShowSpaces(Boolean showSpaces);

    public abstract void setShowAmount(Boolean showAmount);

    public abstract void setSliderValue(int sliderValue);

    /**
     * Each getter returns the field as stored, so it can return null for the Boolean values before
     * their setters are called.
     */
    public Boolean getShowSpaces() {
        return mShowSpaces;
    }

    public int getSliderValue() {
        return mSliderValue;
    }

    public Boolean getShowAmount() {
        return mShowAmount;
    }
}
