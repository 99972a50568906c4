/*
 * Base class for a search-history layout binding that exposes one view, iconImageView, and several
 * variables: text, flags, a count and four click listeners. Each variable has an abstract setter
 * for the subclass to implement. The variable fields are public and mutable, and the class
 * declares no getters, so callers read the fields directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryClickListener;

public abstract class MsPersonalizeSearchHistoryViewBinding extends ViewDataBinding {

    /**
     * The text variables are plain Strings that may be null; nothing here checks them.
     */
    public String mHistoryText;
    public MsPersonalizeSearchHistoryClickListener mFirstClickListener;
    public String mKeywordText;
    public MsPersonalizeSearchHistoryClickListener mSecondClickListener;
    public String mSubtitleText;
    /**
     * The flags and the count are boxed, so each can be null as well as hold a value; code that
     * unboxes them must handle null.
     */
    public Boolean mVisibleFlag;
    public final ImageView iconImageView;
    public MsPersonalizeSearchHistoryClickListener mThirdClickListener;
    public String mTitleText;
    public Integer mHistoryCount;
    public Boolean mEnabledFlag;
    public String mUrlText;
    public MsPersonalizeSearchHistoryClickListener mFourthClickListener;
    public String mDescriptionText;


    /**
     * Passes 0 observed local fields to ViewDataBinding, so no variable here is watched for
     * changes.
     */
    public MsPersonalizeSearchHistoryViewBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView iconImageView) {
        super(_bindingComponent, _root, 0);
        this.iconImageView = iconImageView;
    }

    public abstract void setUrlText(String UrlText);

    public abstract void setHistoryText(String HistoryText);

    public abstract void setKeywordText(String KeywordText);

    /**
     * The four listener setters take View.OnClickListener while the fields hold
     * MsPersonalizeSearchHistoryClickListener, so an implementation must cast or convert the
     * argument before storing it.
     */
    public abstract void setFirstClickListener(android.view.View.OnClickListener FirstClickListener);

    public abstract void setThirdClickListener(android.view.View.OnClickListener ThirdClickListener);

    public abstract void setEnabledFlag(Boolean EnabledFlag);

    public abstract void setDescriptionText(String DescriptionText);

    public abstract void setSecondClickListener(android.view.View.OnClickListener SecondClickListener);

    public abstract void setFourthClickListener(android.view.View.OnClickListener FourthClickListener);

    /**
     * Takes a boxed Integer, so null is a valid argument distinct from 0.
     */
    public abstract void setHistoryCount(Integer HistoryCount);

    public abstract void setTitleText(String TitleText);

    public abstract void setVisibleFlag(Boolean VisibleFlag);

    public abstract void setSubtitleText(String SubtitleText);
}
