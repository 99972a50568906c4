/*
 * Abstract base exposing a photo grid's GridLayout, its "more" TextView and a bottom spacer view
 * as final fields, with no observed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

public abstract class MsPhotoGridViewBinding extends ViewDataBinding {
    public final View bottomSpaceView;
    public final GridLayout itemsGridLayout;
    public final TextView moreTextView;

    /**
     * view2 becomes bottomSpaceView, gridLayout becomes itemsGridLayout and textView becomes
     * moreTextView.
     */
    public MsPhotoGridViewBinding(DataBindingComponent bindingComponent, View view, View view2, GridLayout gridLayout, TextView textView) {
        super(bindingComponent, view, 0);
        this.bottomSpaceView = view2;
        this.itemsGridLayout = gridLayout;
        this.moreTextView = textView;
    }
}
