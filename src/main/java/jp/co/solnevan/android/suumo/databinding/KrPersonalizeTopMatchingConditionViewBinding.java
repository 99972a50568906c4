/*
 * Abstract binding for a matching-condition row. It holds the arrow and search icon views passed
 * in by a subclass, and declares setters for a click listener and a condition string that the
 * subclass stores and binds to its own views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class KrPersonalizeTopMatchingConditionViewBinding extends ViewDataBinding {

    public final ImageView conditionArrow;

    public final ImageView searchIcon;

    public View.OnClickListener mClickListener;

    public String mConditionText;

    public KrPersonalizeTopMatchingConditionViewBinding(DataBindingComponent bindingComponent, View root,
            ImageView conditionArrow, ImageView searchIcon) {
        // Passing zero local fields means no observable is watched, so views change only through
        // the setters.
        super(bindingComponent, root, 0);
        this.conditionArrow = conditionArrow;
        this.searchIcon = searchIcon;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setConditionText(String conditionText);
}
