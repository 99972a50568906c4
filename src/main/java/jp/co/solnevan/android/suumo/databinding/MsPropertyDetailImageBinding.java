/*
 * Holds the views of a property detail image screen: a scroll view, a radio group of six tab
 * buttons, a tab container and title, and an MsImageTabGridView. It declares no variables and
 * passes 0 local fields to the super constructor, so it only gives typed access to those views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.MsImageTabGridView;

public abstract class MsPropertyDetailImageBinding extends ViewDataBinding {

    public final MsImageTabGridView imageTabGridView;

    public final NestedScrollView scrollView;

    public final LinearLayout tabContainerLayout;

    public final RadioButton tabRadioButton1;

    public final RadioButton tabRadioButton2;

    public final RadioButton tabRadioButton3;

    public final RadioButton tabRadioButton4;

    public final RadioButton tabRadioButton5;

    public final RadioButton tabRadioButton6;

    public final RadioGroup tabRadioGroup;

    public final TextView tabTitleTextView;

    /**
     * Parameter order differs from field order, so callers must pass views in this parameter
     * order.
     */
    public MsPropertyDetailImageBinding(Object _bindingComponent, View _root
        , RadioButton tabRadioButton1
        , RadioButton tabRadioButton2
        , RadioButton tabRadioButton3
        , LinearLayout tabContainerLayout
        , TextView tabTitleTextView
        , RadioButton tabRadioButton4
        , MsImageTabGridView imageTabGridView
        , RadioButton tabRadioButton5
        , RadioButton tabRadioButton6
        , RadioGroup tabRadioGroup
        , NestedScrollView scrollView
        ) {
        super(_bindingComponent, _root, 0);
        this.imageTabGridView = imageTabGridView;
        this.scrollView = scrollView;
        this.tabContainerLayout = tabContainerLayout;
        this.tabRadioButton1 = tabRadioButton1;
        this.tabRadioButton2 = tabRadioButton2;
        this.tabRadioButton3 = tabRadioButton3;
        this.tabRadioButton4 = tabRadioButton4;
        this.tabRadioButton5 = tabRadioButton5;
        this.tabRadioButton6 = tabRadioButton6;
        this.tabRadioGroup = tabRadioGroup;
        this.tabTitleTextView = tabTitleTextView;
    }
}
