/*
 * Holds the mylist layout's RecyclerView and TextView plus one click-listener variable. The
 * abstract setter accepts any View.OnClickListener, while the field is typed as
 * PersonalizeClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;

public abstract class PersonalizeMylistViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    /**
     * Null until setClickListener is called; the implementation attaches it to textView.
     */
    public PersonalizeClickListener mClickListener;

    public PersonalizeMylistViewBinding(View _root, TextView textView, DataBindingComponent _bindingComponent
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

}
