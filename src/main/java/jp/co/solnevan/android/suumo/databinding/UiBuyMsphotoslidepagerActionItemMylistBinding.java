/*
 * Abstract holder for the my-list action item of the photo slide pager. It keeps the item's text
 * view and the current click listener, and the subclass implements setListener to store the
 * listener and request a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public abstract class UiBuyMsphotoslidepagerActionItemMylistBinding extends ViewDataBinding {
    @NonNull
    public final TextView mylistTextView;
    /**
     * Null until setListener stores a value.
     */
    @Nullable
    public PhotoSlideClickListener listener;

    public UiBuyMsphotoslidepagerActionItemMylistBinding(DataBindingComponent _bindingComponent, View _root
        , TextView mylistTextView
    ) {
        super(_bindingComponent, _root, 0);
        this.mylistTextView = mylistTextView;
    }
    public abstract void setListener(@Nullable View.OnClickListener listener);
}
