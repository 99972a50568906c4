/*
 * Base binding for the layout group dialog, holding the caption text view, the image container,
 * the aspect image view and the items container, plus a click listener variable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.LayoutGroupClickListener;

public abstract class MsLayoutGroupDialogFragmentBinding extends ViewDataBinding {

    public final TextView textView;
    public final LinearLayout imageLayout;
    public final AspectImageView imageView;
    public final LinearLayout itemsLayout;

    /**
     * Written by the implementation's setClickListener and read in executeBindings; it stays null
     * until then.
     */
    public LayoutGroupClickListener clickListener;

    public MsLayoutGroupDialogFragmentBinding(DataBindingComponent bindingComponent, View root, TextView textView, LinearLayout imageLayout, AspectImageView imageView, LinearLayout itemsLayout) {
        super(bindingComponent, root, 0);

        this.textView = textView;
        this.imageLayout = imageLayout;
        this.imageView = imageView;
        this.itemsLayout = itemsLayout;
    }

    /**
     * Takes a general OnClickListener, but the implementation casts it to
     * LayoutGroupClickListener, so any other listener type throws ClassCastException.
     */
    public abstract void setClickListener(View.OnClickListener listener);

}
