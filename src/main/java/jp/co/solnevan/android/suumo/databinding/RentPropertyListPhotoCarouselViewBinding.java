/*
 * Declares the carousel layout's binding, with a public RecyclerView and no observable local
 * fields (the 0 passed to the ViewDataBinding constructor). The Impl subclass supplies the
 * rebinding logic.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RentPropertyListPhotoCarouselViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public RentPropertyListPhotoCarouselViewBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

}
