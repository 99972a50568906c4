/*
 * Holds the single text view of a room-layout picture label as a public final field, with no
 * observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsRoomLayoutsViewPictBinding extends ViewDataBinding {
    public MsRoomLayoutsViewPictBinding(DataBindingComponent _bindingComponent, View _root,
        TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public final TextView textView;
}
