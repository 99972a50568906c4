/*
 * Declares the binding base for a headline item layout with a column title layout, three headline
 * texts, an image, a PictView and a body text, all final and set once. The click listener is
 * public state that only the subclass's setListener marks dirty, so assigning the field directly
 * schedules no rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import jp.co.solnevan.android.suumo.legacy.ui.PictView;

/**
 * The listener field and setListener both take any View.OnClickListener.
 */
public abstract class DgMsCharmsArticleHeadlineViewItemBinding extends ViewDataBinding {
    public View.OnClickListener listener;
    public final LinearLayout columnTitleLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView headlineText;
    public final ImageView imageView;
    public final PictView pictView;
    public final TextView bodyText;

    public DgMsCharmsArticleHeadlineViewItemBinding(DataBindingComponent bindingComponent, View _root,
            LinearLayout columnTitleLayout, TextView titleText, TextView subtitleText, TextView headlineText,
            ImageView imageView, PictView pictView, TextView bodyText) {
        // 0 observed fields; the listener is the only variable.
        super(bindingComponent, _root, 0);
        this.columnTitleLayout = columnTitleLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headlineText = headlineText;
        this.imageView = imageView;
        this.pictView = pictView;
        this.bodyText = bodyText;
    }

    public abstract void setListener(View.OnClickListener listener);
}
