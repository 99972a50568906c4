/*
 * Declares the bound values of a search history view: visibility flags, an icon resource id,
 * several text values and three click listeners, with abstract setters for a subclass to implement
 * and getters for some of them. The three views are exposed for direct access.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.SearchHistoryClickListener;

public abstract class KrPersonalizeSearchHistoryXXViewBinding extends ViewDataBinding {
    public final ImageView arrowImageView;
    public final TextView headerTextView;
    public final ImageView iconImageView;
    /**
     * Boxed types, so each flag and the icon id may be null until its setter runs.
     */
    public Boolean mTitleVisible;
    public Boolean mSubtitleVisible;
    public Integer mIconResId;
    /**
     * Text values bound into the layout; each stays null until set.
     */
    public String mDescription;
    public String mContactText;
    /**
     * The listener fields are SearchHistoryClickListener while the setters and getters use
     * View.OnClickListener, so SearchHistoryClickListener must be an OnClickListener type for the
     * getters to compile.
     */
    public SearchHistoryClickListener mTertiaryClickListener;
    public String mTitleText;
    public String mFooterText;
    public String mLabelText;
    public String mSubtitleText;
    public SearchHistoryClickListener mPrimaryClickListener;
    public SearchHistoryClickListener mSecondaryClickListener;

    /**
     * Views arrive in the order arrow, icon, header; the two ImageViews must not be swapped, as
     * they share a type.
     */
    public KrPersonalizeSearchHistoryXXViewBinding(DataBindingComponent _bindingComponent, View _root,
                                                      ImageView arrowImageView, ImageView iconImageView, TextView headerTextView) {
        super(_bindingComponent, _root, 0);
        this.arrowImageView = arrowImageView;
        this.headerTextView = headerTextView;
        this.iconImageView = iconImageView;
    }
    public abstract void setTitleVisible(Boolean titleVisible);

    public abstract void setSubtitleVisible(Boolean subtitleVisible);

    public abstract void setIconResId(Integer iconResId);

    public abstract void setDescription(String description);

    public abstract void setContactText(String contactText);

    /**
     * Accepts a plain OnClickListener; how it becomes a SearchHistoryClickListener is left to the
     * implementation.
     */
    public abstract void setTertiaryClickListener(View.OnClickListener tertiaryClickListener);

    public abstract void setTitleText(String titleText);

    public abstract void setFooterText(String footerText);

    public abstract void setLabelText(String labelText);

    public abstract void setSubtitleText(String subtitleText);

    public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

    /**
     * Getters exist only for the contact text, the subtitle and the three listeners; other values
     * are read through their fields.
     */
    public String getContactText() {
        return mContactText;
    }

    public View.OnClickListener getTertiaryClickListener() {
        return mTertiaryClickListener;
    }

    public String getSubtitleText() {
        return mSubtitleText;
    }

    public View.OnClickListener getPrimaryClickListener() {
        return mPrimaryClickListener;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return mSecondaryClickListener;
    }
}
