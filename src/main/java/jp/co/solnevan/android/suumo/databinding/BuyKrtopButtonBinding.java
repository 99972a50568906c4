/*
 * Abstract binding for a card button with seven bindable values: icon, title, subtitle, click
 * listener, enabled state, text size and label orientation. Each value is held in a public field
 * and set through an abstract setter. mOrientation is a primitive int, so it starts at 0, while
 * the other fields start null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BuyKrtopButtonBinding extends ViewDataBinding {
    public Drawable mIcon;
    public String mTitle;
    public View.OnClickListener mClickListener;
    public Boolean mEnabled;
    public Float mTextSize;
    public int mOrientation;
    public String mSubtitle;

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String title);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setTextSize(Float textSize);

    public abstract void setOrientation(int orientation);

    public abstract void setSubtitle(String subtitle);

    public BuyKrtopButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
