/*
 * Holds the check image, icon image, layout and label of a property-type list item, plus its click
 * listener; the subclass implements setClickListener and applies the listener. Unlike the
 * prefecture item binding, this constructor takes the DataBindingComponent first and the root
 * second.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.matchingcondition.PropertyTypeClickListener;

public abstract class MatchingConditionPropertyTypeItemBinding extends ViewDataBinding {

    public final ImageView checkImageView;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView textView;

    /**
     * Typed as PropertyTypeClickListener but returned by getClickListener as a
     * View.OnClickListener. It is null until setClickListener runs.
     */
    public PropertyTypeClickListener mClickListener;

    public MatchingConditionPropertyTypeItemBinding(DataBindingComponent bindingComponent, View root,
                                                    ImageView checkImageView,
                                                    ImageView imageView,
                                                    LinearLayout linearLayout,
                                                    TextView textView
    ) {
        super(bindingComponent, root, 0);
        this.checkImageView = checkImageView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    public abstract void setClickListener(View.OnClickListener ClickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
