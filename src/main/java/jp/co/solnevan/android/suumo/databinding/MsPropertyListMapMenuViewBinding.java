/*
 * Declares the map menu binding: four views exposed as fields and three click listeners for
 * condition save, sort and settings, each set through an abstract setter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapMenuClickListener;

abstract public class MsPropertyListMapMenuViewBinding extends ViewDataBinding {

    // fields
    public final LinearLayout conditionSaveLayout;
    public final TextView conditionSaveText;
    public final LinearLayout sortLayout;
    public final TextView showListText;
    // variables
    public MsPropertyListMapMenuClickListener mConditionSaveListener;
    public MsPropertyListMapMenuClickListener mSortListener;
    public MsPropertyListMapMenuClickListener mSettingsListener;

    public MsPropertyListMapMenuViewBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout conditionSaveLayout
        , TextView conditionSaveText
        , LinearLayout sortLayout
        , TextView showListText
        ) {
        super(_bindingComponent, _root, 0);
        this.conditionSaveLayout = conditionSaveLayout;
        this.conditionSaveText = conditionSaveText;
        this.sortLayout = sortLayout;
        this.showListText = showListText;
    }

    /**
     * The condition-save and settings setters accept any View.OnClickListener, while
     * setSortListener takes the menu listener type; the implementation casts the first two.
     */
    public abstract void setConditionSaveListener(View.OnClickListener ConditionSaveListener);

    public abstract void setSortListener(MsPropertyListMapMenuClickListener SortListener);

    public abstract void setSettingsListener(View.OnClickListener SettingsListener);
}
