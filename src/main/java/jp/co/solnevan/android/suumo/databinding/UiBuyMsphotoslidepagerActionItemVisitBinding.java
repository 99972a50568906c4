/*
 * Abstract holder for the visit action item. It exposes no views, only the nullable click
 * listener, passes its local field count straight to ViewDataBinding, and leaves setListener to
 * subclasses.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public abstract class UiBuyMsphotoslidepagerActionItemVisitBinding extends ViewDataBinding {
    @Nullable
    public PhotoSlideClickListener listener;

    public UiBuyMsphotoslidepagerActionItemVisitBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setListener(@Nullable View.OnClickListener listener);
}
