/*
 * Base for a row of four included action layouts: quick visit, visit, inquiry and mylist. The
 * child bindings are final fields, and three mutable listener fields are filled by the concrete
 * setters and read by executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public abstract class MsPhotoSlidePagerActionItemBinding extends ViewDataBinding {
    /**
     * Public and non-final so that the implementation's setters can assign them after
     * construction.
     */
    public PhotoSlideClickListener inquiryListener;
    public PhotoSlideClickListener visitListener;
    public PhotoSlideClickListener mylistListener;
    public final UiBuyMsphotoslidepagerActionItemInquiryBinding inquiryItem;
    public final UiBuyMsphotoslidepagerActionItemMylistBinding mylistItem;
    public final UiBuyMsphotoslidepagerActionItemQuickvisitBinding quickvisitItem;
    public final UiBuyMsphotoslidepagerActionItemVisitBinding visitItem;

    public MsPhotoSlidePagerActionItemBinding(DataBindingComponent bindingComponent, View view, UiBuyMsphotoslidepagerActionItemInquiryBinding inquiryItem, UiBuyMsphotoslidepagerActionItemMylistBinding mylistItem, UiBuyMsphotoslidepagerActionItemQuickvisitBinding quickvisitItem, UiBuyMsphotoslidepagerActionItemVisitBinding visitItem) {
        // 4 is the number of observed local fields; the implementation's onFieldChange handles ids
        // 0 to 3, one for each included binding.
        super(bindingComponent, view, 4);
        this.inquiryItem = inquiryItem;
        this.mylistItem = mylistItem;
        this.quickvisitItem = quickvisitItem;
        this.visitItem = visitItem;
    }

    /**
     * Setters are declared for three of the four children; quickvisitItem gets none.
     */
    public abstract void setInquiryClickListener(View.OnClickListener clickListener);

    public abstract void setMylistClickListener(View.OnClickListener clickListener);

    public abstract void setVisitClickListener(View.OnClickListener clickListener);
}
