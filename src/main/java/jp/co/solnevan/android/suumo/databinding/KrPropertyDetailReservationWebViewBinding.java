/*
 * Declares a binding that exposes a progress bar, an overlay view, a web view and a toolbar, all
 * supplied by the subclass constructor, with no data variables; callers reach each view through
 * its public field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailReservationWebViewBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final View overlayView;
    public final WebView webView;
    public final Toolbar toolbar;

    public KrPropertyDetailReservationWebViewBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar progressBar, View overlayView, WebView webView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.overlayView = overlayView;
        this.webView = webView;
        this.toolbar = toolbar;
    }

}
