/*
 * Declares the four views of the single-choice dialog layout, a close button, a set button, a
 * RecyclerView and a title text, as final fields handed in by the subclass constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no bindable variable; callers use the view fields directly.
 */
public abstract class SingleChoiceDialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button setButton;

    @NonNull
    public final TextView titleTextView;

    public SingleChoiceDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root,
        Button closeButton, RecyclerView recyclerView, Button setButton, TextView titleTextView) {
        // 0 means no observable local fields are tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.setButton = setButton;
        this.titleTextView = titleTextView;
    }
}
