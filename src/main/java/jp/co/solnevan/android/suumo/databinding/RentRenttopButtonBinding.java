/*
 * Declares the variables of a reusable button layout: icon, highlight, title, rating, orientation,
 * subtitle and click listener. A subclass implements the setter that writes each of them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.generated.callback.OnClickListener;

public abstract class RentRenttopButtonBinding extends ViewDataBinding {
    /**
     * Typed as the imported callback OnClickListener, while setClickListener accepts any
     * View.OnClickListener.
     */
    public OnClickListener mClickListener;
    public Drawable mIcon;
    public Boolean mHighlighted;
    public String mTitleText;
    /**
     * A primitive int, so it starts at 0 rather than null and cannot hold null.
     */
    public int mOrientation;
    public String mSubtitle;
    public Float mRating;
    public RentRenttopButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setIcon(Drawable icon);
    public abstract void setHighlighted(Boolean highlighted);
    public abstract void setTitleText(String titleText);
    public abstract void setRating(Float rating);
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setOrientation(int orientation);
    public abstract void setSubtitle(String subtitle);
}
