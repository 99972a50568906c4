/*
 * Holds a typed reference to the column view of the environment feature section; the subclass
 * supplies the binding behaviour.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView;

public abstract class MsPropertyDetailFragmentFeatureColumnEnvironmentSectionBinding extends ViewDataBinding {
    public final MsColumnView columnView;

    public MsPropertyDetailFragmentFeatureColumnEnvironmentSectionBinding(DataBindingComponent bindingComponent, View root_, MsColumnView columnView) {
        // The 0 argument means no local fields are observed, so field callbacks never mark this
        // binding dirty.
        super(bindingComponent, root_, 0);
        this.columnView = columnView;
    }
}
