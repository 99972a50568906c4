/*
 * Declares the footer row binding, which exposes only a read-more view and binds no variables; the
 * 0 passed to the superclass means no fields are observed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListReadMoreView;

public abstract class MsPropertyListItemFooterBinding extends ViewDataBinding {
    public final MsPropertyListReadMoreView readMoreView;

    public MsPropertyListItemFooterBinding(DataBindingComponent component, View view,
            MsPropertyListReadMoreView readMoreView) {
        super(component, view, 0);
        this.readMoreView = readMoreView;
    }
}
