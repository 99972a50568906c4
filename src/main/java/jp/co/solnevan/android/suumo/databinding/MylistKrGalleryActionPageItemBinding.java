/*
 * Declares the bindable state of one action page in the gallery: three click listeners and an
 * action item, which the subclass pushes into the page's views. Each setter takes a plain
 * View.OnClickListener, but the stored field has a narrower listener type. An implementation
 * therefore has to narrow the value when it stores it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryClickListener;

public abstract class MylistKrGalleryActionPageItemBinding extends ViewDataBinding {

    public MylistKrGalleryActionPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Passes zero local observable fields, so these values reach the views only through the
        // setters.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public MylistKrGalleryClickListener firstListener;
    public abstract void setFirstListener(@Nullable android.view.View.OnClickListener FirstListener);

    @Nullable
    public MylistKrGalleryClickListener secondListener;
    public abstract void setSecondListener(@Nullable android.view.View.OnClickListener SecondListener);

    @Nullable
    public MylistKrGalleryClickListener thirdListener;
    public abstract void setActionItem(@Nullable MylistKrGalleryActivity.ActionItemVariable actionItemVariable);

    @Nullable
    public MylistKrGalleryActivity.ActionItemVariable actionItem;
    public abstract void setThirdListener(@Nullable android.view.View.OnClickListener ThirdListener);

}
