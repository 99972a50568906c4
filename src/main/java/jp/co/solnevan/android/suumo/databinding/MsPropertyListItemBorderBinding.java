/*
 * Declares the border list row's binding: it holds the row's label text and layout views plus the
 * current border item, and leaves setting the item and refreshing the views to a subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

public abstract class MsPropertyListItemBorderBinding extends ViewDataBinding {
    public MsPropertyListActivity.BorderItemVariable mBorderItem;
    public final TextView labelText;
    public final LinearLayout borderLayout;

    public MsPropertyListItemBorderBinding(View view, LinearLayout borderLayout, TextView labelText,
            DataBindingComponent component) {
        // Zero observed fields: the border item is a plain variable, not an observable one.
        super(component, view, 0);
        this.labelText = labelText;
        this.borderLayout = borderLayout;
    }

    public abstract void setBorderItem(MsPropertyListActivity.BorderItemVariable borderItem);

    public MsPropertyListActivity.BorderItemVariable getBorderItem() {
        return mBorderItem;
    }
}
