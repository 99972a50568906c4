/*
 * Declares the three views of a single-choice list row, a check image, the row layout and a sort
 * text, as final fields supplied by the subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleChoiceDialogListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView checkImageView;

    @NonNull
    public final LinearLayout listItem;

    @NonNull
    public final TextView sortTextView;

    /**
     * Takes the root first and the component last; the super call puts them back in
     * ViewDataBinding's order with 0 observed fields.
     */
    public SingleChoiceDialogListItemBinding(View _root, ImageView checkImageView, LinearLayout listItem,
        TextView sortTextView, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.checkImageView = checkImageView;
        this.listItem = listItem;
        this.sortTextView = sortTextView;
    }
}
