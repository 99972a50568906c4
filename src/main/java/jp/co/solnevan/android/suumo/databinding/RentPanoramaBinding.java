/*
 * Declares a panorama screen binding that exposes a toolbar and a SuumoWebView and has no
 * variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;

public abstract class RentPanoramaBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final SuumoWebView webView;

    /**
     * Stores the two views as given; super is told of no observed local fields.
     */
    public RentPanoramaBinding(DataBindingComponent component, View view, Toolbar toolbar, SuumoWebView webView) {
        super(component, view, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
