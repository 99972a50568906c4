/*
 * Declares the section-title binding: a title string and a click listener, with a title text view
 * and an action text view. The abstract setters are implemented by the subclass, and the getters
 * return the stored fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class KrPersonalizeTopOneFeedRecommendTitleViewBinding extends ViewDataBinding {
    /**
     * Despite its name, the implementation attaches this listener to actionTextView.
     */
    public ViewClickListener mPhotoClickListener;
    public String mTitle;
    public final TextView actionTextView;
    public final TextView titleTextView;

    /**
     * Passes 0 as the count of locally observed fields.
     */
    public KrPersonalizeTopOneFeedRecommendTitleViewBinding(DataBindingComponent bindingComponent,View view, TextView actionTextView, TextView titleTextView){super(bindingComponent, view, 0);this.actionTextView = actionTextView;
        this.titleTextView = titleTextView;
    }

    public abstract void setPhotoClickListener(ViewClickListener photoClickListener);

    public abstract void setTitle(String title);

    public ViewClickListener getPhotoClickListener() {
        return mPhotoClickListener;
    }

    public String getTitle() {
        return mTitle;
    }
}
