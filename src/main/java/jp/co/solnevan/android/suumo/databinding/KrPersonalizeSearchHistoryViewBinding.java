/*
 * Declares the bindable state of a card layout: title, condition, summary, new-arrival label, sub
 * text and count text, an Integer count, two visibility flags and three click listeners. The
 * public fields keep the last values passed to the abstract setters, which
 * KrPersonalizeSearchHistoryViewBindingImpl implements and applies to its views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class KrPersonalizeSearchHistoryViewBinding extends ViewDataBinding {

    // fields
    public String newArrivalSubText;
    public Boolean visible;
    public String conditionSummary;
    public Boolean newArrivalVisible;
    public String newArrivalLabel;
    public android.view.View.OnClickListener conditionClickListener;
    public android.view.View.OnClickListener newArrivalClickListener;
    public android.view.View.OnClickListener countClickListener;
    public String conditionText;
    public String newArrivalCountText;
    /**
     * Nullable; the Impl turns it into an int before binding it to the new-arrival count text
     * view.
     */
    public Integer newArrivalCount;
    public String titleText;

    /**
     * Both arrows come in through the constructor from the subclass's binding slots 10 and 11, and
     * nothing here rebinds them.
     */
    public final ImageView conditionArrowView;
    public final ImageView newArrivalArrowView;

    // methods
    public abstract void setNewArrivalSubText(String newArrivalSubText);

    public abstract void setVisible(Boolean visible);

    public abstract void setConditionSummary(String conditionSummary);

    public abstract void setNewArrivalVisible(Boolean newArrivalVisible);

    public abstract void setNewArrivalLabel(String newArrivalLabel);

    public abstract void setConditionClickListener(android.view.View.OnClickListener conditionClickListener);

    public abstract void setNewArrivalClickListener(android.view.View.OnClickListener newArrivalClickListener);

    public abstract void setCountClickListener(android.view.View.OnClickListener countClickListener);

    public abstract void setConditionText(String conditionText);

    public abstract void setNewArrivalCountText(String newArrivalCountText);

    public abstract void setNewArrivalCount(Integer newArrivalCount);

    public abstract void setTitleText(String titleText);


    // constructor
    public KrPersonalizeSearchHistoryViewBinding(Object bindingComponent, View root, ImageView conditionArrowView, ImageView newArrivalArrowView) {
        // Passes 0 local fields because nothing here is observed, which is why the Impl's
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);

        this.conditionArrowView= conditionArrowView;
        this.newArrivalArrowView= newArrivalArrowView;
    }

}
