/*
 * Abstract binding base for six category radio buttons inside a radio group, holding the category
 * item whose booleans the implementation turns into each button's enabled state and typeface.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailImageVariable;

public abstract class MsPropertyDetailImageSectionCategoryBinding extends ViewDataBinding {

    /**
     * Written by setCategoryItem in the implementation, which also marks the binding dirty; a
     * direct write does neither, so no rebind follows.
     */
    public MsPropertyDetailImageVariable.CategoryItem mCategoryItem;
    public final RadioButton fifthCategoryButton;
    public final RadioButton firstCategoryButton;
    public final RadioButton secondCategoryButton;
    public final RadioButton fourthCategoryButton;
    public final RadioButton thirdCategoryButton;
    public final RadioButton sixthCategoryButton;
    public final RadioGroup categoryRadioGroup;

    /**
     * Parameters come in a different order from the field declarations, and each is assigned by
     * name, so argument position alone decides which field holds which button.
     */
    public MsPropertyDetailImageSectionCategoryBinding(DataBindingComponent dataBindingComponent, View view, RadioButton fifthCategoryButton, RadioButton firstCategoryButton, RadioButton secondCategoryButton, RadioButton fourthCategoryButton, RadioButton thirdCategoryButton, RadioButton sixthCategoryButton, RadioGroup categoryRadioGroup) {
        super(dataBindingComponent, view, 0);
        this.fifthCategoryButton = fifthCategoryButton;
        this.firstCategoryButton = firstCategoryButton;
        this.secondCategoryButton = secondCategoryButton;
        this.fourthCategoryButton = fourthCategoryButton;
        this.thirdCategoryButton = thirdCategoryButton;
        this.sixthCategoryButton = sixthCategoryButton;
        this.categoryRadioGroup = categoryRadioGroup;
    }

    public abstract void setCategoryItem(MsPropertyDetailImageVariable.CategoryItem categoryItem);

    /**
     * Returns the item last stored, or null before any was set.
     */
    public MsPropertyDetailImageVariable.CategoryItem getCategoryItem() {
        return mCategoryItem;
    }
}
