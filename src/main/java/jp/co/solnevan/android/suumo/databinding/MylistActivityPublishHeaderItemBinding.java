/*
 * Abstract binding for a publish header row that exposes its two views and a click-listener field,
 * and leaves setClickListener and the binding logic to a subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MylistActivityPublishHeaderItemBinding extends ViewDataBinding {
    /**
     * The subclass setter writes this field and its executeBindings reads it.
     */
    public View.OnClickListener clickListener;
    public final View endSpaceView;
    public final TextView statusTextView;

    public MylistActivityPublishHeaderItemBinding(DataBindingComponent bindingComponent, View root, View endSpaceView,
            TextView statusTextView) {
        super(bindingComponent, root, 0);
        this.endSpaceView = endSpaceView;
        this.statusTextView = statusTextView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
