/*
 * Declares the base of the list menu binding. It exposes the condition-save and show-map layouts
 * and texts, along with the sort tab, scroll view and radio group. It also holds three
 * View.OnClickListener fields, which the implementation's setters fill and its executeBindings
 * attaches.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class MsPropertyListMenuViewBinding extends ViewDataBinding {
    public final LinearLayout conditionSaveLayout;
    public final TextView conditionSaveText;
    public final LinearLayout showMapLayout;
    public final TextView showMapText;
    public final RadioGroup sortRadioGroup;
    public final HorizontalScrollView sortScrollView;
    public final FrameLayout sortTabLayout;

    /**
     * These are plain View.OnClickListener fields, so the implementation stores any listener
     * without a cast.
     */
    public View.OnClickListener tertiaryListener;
    public View.OnClickListener primaryListener;
    public View.OnClickListener secondaryListener;

    public MsPropertyListMenuViewBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout conditionSaveLayout
        , TextView conditionSaveText
        , LinearLayout showMapLayout
        , TextView showMapText
        , RadioGroup sortRadioGroup
        , HorizontalScrollView sortScrollView
        , FrameLayout sortTabLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.conditionSaveLayout = conditionSaveLayout;
        this.conditionSaveText = conditionSaveText;
        this.showMapLayout = showMapLayout;
        this.showMapText = showMapText;
        this.sortRadioGroup = sortRadioGroup;
        this.sortScrollView = sortScrollView;
        this.sortTabLayout = sortTabLayout;
    }
    /**
     * The parameter names differ from the fields: the implementation stores ConditionListener as
     * tertiaryListener, MapListener as primaryListener and ListListener as secondaryListener.
     */
    public abstract void setTertiaryListener(View.OnClickListener ConditionListener);
    public abstract void setPrimaryListener(View.OnClickListener MapListener);
    public abstract void setSecondaryListener(View.OnClickListener ListListener);
}
