/*
 * Declares a popular-picture item binding with a bindable label text and a nullable selected flag.
 * Each changes through an abstract setter so the Impl can mark it dirty. Here the component is
 * typed as Object.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertylistPopularPictItemBinding extends ViewDataBinding {
    @Bindable public String mText;
    @Bindable public Boolean mSelected;

    public RentPropertylistPopularPictItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public abstract void setSelected(@Nullable Boolean Selected);
    public abstract void setText(@Nullable String Text);

}
