/*
 * Declares the decoration tab item binding: one toggle button handed in by the caller and a tab
 * item data variable whose setter the subclass implements. getTabItemData returns whatever value
 * was last stored.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationTabView;

public abstract class KrPropertyDetailDecorationTabItemBinding extends ViewDataBinding {
    public KrPropertyDetailDecorationTabView.TabItemData mTabItemData;
    public final ToggleButton toggleButton;

    public KrPropertyDetailDecorationTabItemBinding(DataBindingComponent bindingComponent, View root,
            ToggleButton toggleButton) {
        // A local field count of 0 means the library observes no fields of the tab item data.
        super(bindingComponent, root, 0);
        this.toggleButton = toggleButton;
    }
    public abstract void setTabItemData(KrPropertyDetailDecorationTabView.TabItemData tabItemData);

    public KrPropertyDetailDecorationTabView.TabItemData getTabItemData() {
        return mTabItemData;
    }
}
