/*
 * Declares the variables a search-history entry binds and the one view the binding holds directly,
 * leaving the write logic to a subclass. Texts, a count, two visibility switches and four
 * listeners are held in public fields filled by abstract setters. The listener setters accept any
 * View.OnClickListener while the fields are typed PersonalizeClickListener or
 * SearchHistoryClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.SearchHistoryClickListener;

public abstract class PersonalizeSearchHistoryViewBinding extends ViewDataBinding {

    public String mKeyword;
    /**
     * Boxed types let the count and both show flags be null, which is distinct from 0 and false.
     */
    public Integer mCountText;
    public String mPriceText;
    public String mTitleText;
    public Boolean mShowInquiryButton;
    public String mConditionText;
    public String mDateText;
    public PersonalizeClickListener mOpenListener;
    public SearchHistoryClickListener mDetailListener;
    public SearchHistoryClickListener mSearchListener;
    public SearchHistoryClickListener mDeleteListener;
    public Boolean mShowDeleteButton;
    public String mAreaText;
    public final ImageView iconImage;

    public PersonalizeSearchHistoryViewBinding(DataBindingComponent bindingComponent, View root, ImageView iconImage) {
        // Zero observable fields are registered, so no field change can mark this binding dirty.
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
    }

    public abstract void setKeyword(String keyword);

    public abstract void setShowDeleteButton(Boolean showDeleteButton);

    public abstract void setPriceText(String priceText);

    public abstract void setShowInquiryButton(Boolean showInquiryButton);

    public abstract void setTitleText(String titleText);

    public abstract void setOpenListener(View.OnClickListener openListener);

    public abstract void setDetailListener(View.OnClickListener detailListener);

    public abstract void setSearchListener(View.OnClickListener searchListener);

    public abstract void setDeleteListener(View.OnClickListener deleteListener);

    public abstract void setConditionText(String conditionText);

    public abstract void setDateText(String dateText);

    public abstract void setCountText(Integer countText);

    public abstract void setAreaText(String areaText);

    /**
     * Returns the mConditionText field as it stands, null until something assigns it.
     */
    public String getConditionText() {
        return mConditionText;
    }

    public String getDateText() {
        return mDateText;
    }
}
