/*
 * Holds an AspectImageView, a CardView, a PictsView and a text view of an item layout, plus a
 * ClickDispatchListener slot. Subclasses store and bind that listener through setClickHandler.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public abstract class MsReportsViewItemBinding extends ViewDataBinding {
    /**
     * Public, so it can be assigned directly, but that skips the dirty flag and rebind that
     * setClickHandler performs.
     */
    public ClickDispatchListener clickHandler;

    public final AspectImageView imageView;
    public final CardView cardView;
    public final PictsView pictsView;
    public final TextView textView;

    /**
     * Takes a View.OnClickListener though the field is a ClickDispatchListener, so the
     * implementation has to cast it.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public MsReportsViewItemBinding(DataBindingComponent _bindingComponent, View _root,
            AspectImageView imageView, CardView cardView, PictsView pictsView, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.cardView = cardView;
        this.pictsView = pictsView;
        this.textView = textView;
    }
}
