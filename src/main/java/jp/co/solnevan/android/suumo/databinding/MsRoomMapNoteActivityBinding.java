/*
 * Declares the binding base for a layout whose only exposed view is a Toolbar. The Impl subclass
 * supplies the dirty-flag and rebind logic.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsRoomMapNoteActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public MsRoomMapNoteActivityBinding(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }
}
