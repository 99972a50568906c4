/*
 * Declares the bindable state of a card layout: title, condition, summary, new-arrival and count
 * values, two visibility flags and three click listeners, plus three views that the subclass looks
 * up by id. KrPersonalizeSearchHistoryXViewBindingImpl implements the abstract setters and stores
 * each value in the matching m-field. The getters read those fields back, so each returns null
 * until its setter has run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class KrPersonalizeSearchHistoryXViewBinding extends ViewDataBinding {

    // fields
    public Boolean mRootVisible;
    public String mCountText;
    public String mNewArrivalSubText;
    public Boolean mNewArrivalVisible;
    public String mConditionSummary;
    public android.view.View.OnClickListener mConditionClickListener;
    public android.view.View.OnClickListener mNewArrivalClickListener;
    public android.view.View.OnClickListener mCountClickListener;
    public String mConditionText;
    public String mArrivalCountText;
    /**
     * Nullable; the Impl unboxes it with safeUnbox, so null is shown as "0" in the arrival count
     * view.
     */
    public Integer mCount;
    public String mTitleText;

    public final ImageView conditionArrow;
    public final ImageView newArrivalArrow;
    /**
     * The three views come from the subclass's id-mapped slots 10 to 12, and nothing here rebinds
     * them.
     */
    public final TextView newArrivalCountSubText;

    // methods
    public abstract void setCountText(String countText);

    public abstract void setRootVisible(Boolean rootVisible);

    public abstract void setNewArrivalSubText(String newArrivalSubText);

    public abstract void setNewArrivalVisible(Boolean newArrivalVisible);

    public abstract void setConditionSummary(String conditionSummary);

    public abstract void setConditionClickListener(android.view.View.OnClickListener conditionClickListener);

    public abstract void setNewArrivalClickListener(android.view.View.OnClickListener newArrivalClickListener);

    public abstract void setCountClickListener(android.view.View.OnClickListener countClickListener);

    public abstract void setConditionText(String conditionText);

    public abstract void setArrivalCountText(String arrivalCountText);

    public abstract void setCount(Integer count);

    public abstract void setTitleText(String titleText);


    // constructor
    public KrPersonalizeSearchHistoryXViewBinding(Object bindingComponent, View root, ImageView conditionArrow, ImageView newArrivalArrow, TextView newArrivalCountSubText) {
        // Passes 0 local fields because no value is observed; the Impl's onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);

        this.conditionArrow= conditionArrow;
        this.newArrivalArrow= newArrivalArrow;
        this.newArrivalCountSubText= newArrivalCountSubText;
    }

    /**
     * Plain reads of the m-fields, with no lock and no rebind, unlike the Impl's setters.
     */
    public Boolean getRootVisible() {
        return mRootVisible;
    }

    public String getCountText() {
        return mCountText;
    }

    public String getNewArrivalSubText() {
        return mNewArrivalSubText;
    }

    public Boolean getNewArrivalVisible() {
        return mNewArrivalVisible;
    }

    public String getConditionSummary() {
        return mConditionSummary;
    }

    public android.view.View.OnClickListener getConditionClickListener() {
        return mConditionClickListener;
    }

    public android.view.View.OnClickListener getNewArrivalClickListener() {
        return mNewArrivalClickListener;
    }

    public android.view.View.OnClickListener getCountClickListener() {
        return mCountClickListener;
    }

    public String getConditionText() {
        return mConditionText;
    }

    public String getArrivalCountText() {
        return mArrivalCountText;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getTitleText() {
        return mTitleText;
    }
}
