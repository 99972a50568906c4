/*
 * Base binding for the property-type condition modal: four LinearLayout and checkbox ImageView
 * pairs, and a separate TypeClickListener for each of the four types. The getters return the
 * stored listeners. The abstract setters are implemented by the subclass, which marks a
 * per-listener dirty bit so only the matching card is rewired on the next pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import slider.TypeClickListener;

public abstract class MatchingPropertyListConditionModalTypeViewBinding extends ViewDataBinding {
    public final ImageView landCheckboxImageView;
    public final LinearLayout landLayout;
    public final ImageView newHouseCheckboxImageView;
    public final LinearLayout newHouseLayout;
    public final ImageView usedHouseCheckboxImageView;
    public final LinearLayout usedHouseLayout;
    public final ImageView usedMansionCheckboxImageView;
    public final LinearLayout usedMansionLayout;
    /**
     * Read by the subclass's executeBindings; writing these fields directly sets no dirty bit, so
     * the change is not applied until a setter or invalidateAll runs.
     */
    public TypeClickListener mLandListener;
    public TypeClickListener mNewHouseListener;
    public TypeClickListener mUsedHouseListener;
    public TypeClickListener mUsedMansionListener;

    public abstract void setLandListener(TypeClickListener typeClickListener);

    public abstract void setNewHouseListener(TypeClickListener typeClickListener);

    public abstract void setUsedHouseListener(TypeClickListener typeClickListener);

    public abstract void setUsedMansionListener(TypeClickListener typeClickListener);

    public MatchingPropertyListConditionModalTypeViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView landCheckboxImageView, LinearLayout landLayout, ImageView newHouseCheckboxImageView, LinearLayout newHouseLayout, ImageView usedHouseCheckboxImageView, LinearLayout usedHouseLayout, ImageView usedMansionCheckboxImageView, LinearLayout usedMansionLayout) {
        // 0 means no observable fields, so listeners reach the views only through the setters.
        super(_bindingComponent, _root, 0);
        this.landCheckboxImageView = landCheckboxImageView;
        this.landLayout = landLayout;
        this.newHouseCheckboxImageView = newHouseCheckboxImageView;
        this.newHouseLayout = newHouseLayout;
        this.usedHouseCheckboxImageView = usedHouseCheckboxImageView;
        this.usedHouseLayout = usedHouseLayout;
        this.usedMansionCheckboxImageView = usedMansionCheckboxImageView;
        this.usedMansionLayout = usedMansionLayout;
    }

    /**
     * Returns the last listener set, which may not be attached yet if a rebind is still pending.
     */
    public TypeClickListener getLandListener() {
        return mLandListener;
    }

    public TypeClickListener getNewHouseListener() {
        return mNewHouseListener;
    }

    public TypeClickListener getUsedHouseListener() {
        return mUsedHouseListener;
    }

    public TypeClickListener getUsedMansionListener() {
        return mUsedMansionListener;
    }
}
