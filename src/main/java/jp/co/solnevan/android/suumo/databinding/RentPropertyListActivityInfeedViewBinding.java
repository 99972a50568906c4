/*
 * Base binding for a layout with a RecyclerView, supplied by the subclass constructor, and a click
 * listener. The field is typed InquiryConfirmClickListener, while setClickListener accepts any
 * View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class RentPropertyListActivityInfeedViewBinding extends ViewDataBinding {

    public InquiryConfirmClickListener mClickListener;

    public final RecyclerView recyclerView;

    public abstract void setClickListener(View.OnClickListener clickListener);

    public RentPropertyListActivityInfeedViewBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
