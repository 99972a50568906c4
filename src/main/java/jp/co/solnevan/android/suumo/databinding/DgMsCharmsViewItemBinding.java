/*
 * Declares the binding base for an item layout with an image, a PictView and a text, plus a
 * ClickDispatcher listener that a subclass sets through setListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.legacy.ui.PictView;

public abstract class DgMsCharmsViewItemBinding extends ViewDataBinding {
    public ClickDispatcher listener;
    public final ImageView imageView;
    public final PictView pictView;
    public final TextView textView;

    public DgMsCharmsViewItemBinding(DataBindingComponent bindingComponent, View _root, ImageView imageView,
            PictView pictView, TextView textView) {
        super(bindingComponent, _root, 0);
        this.imageView = imageView;
        this.pictView = pictView;
        this.textView = textView;
    }

    /**
     * Takes the wider View.OnClickListener type while the field is a ClickDispatcher, so an
     * implementation that stores the value there has to narrow it with a cast, which throws for
     * any other listener type.
     */
    public abstract void setListener(View.OnClickListener listener);
}
