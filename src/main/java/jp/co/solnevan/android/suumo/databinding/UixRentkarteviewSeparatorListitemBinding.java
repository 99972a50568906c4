/*
 * Holds one separator View set once in the constructor; the local field count of 0 means no
 * observable fields are watched.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class UixRentkarteviewSeparatorListitemBinding extends ViewDataBinding {

    public final View separator;

    public UixRentkarteviewSeparatorListitemBinding(DataBindingComponent bindingComponent, View root, View separator) {
        super(bindingComponent, root, 0);
        this.separator = separator;
    }
}
