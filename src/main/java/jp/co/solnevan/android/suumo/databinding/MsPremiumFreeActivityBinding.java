/*
 * Holds direct references to the views of a screen with a header, a web view and a footer of notes
 * and buttons, so callers reach them without looking them up; the class is abstract and its
 * subclass supplies the binding logic.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public abstract class MsPremiumFreeActivityBinding extends ViewDataBinding {

    public final MsButtonsView buttonsView;
    public final LinearLayout footerLayout;
    public final HeaderView headerView;
    public final TextView noteTextView;
    public final Space spaceView;
    public final TextView suggestTextView;
    public final WebView webView;

    public MsPremiumFreeActivityBinding(DataBindingComponent dataBindingComponent, View root,  MsButtonsView buttonsView, LinearLayout footerLayout, HeaderView headerView, TextView noteTextView, Space spaceView, TextView suggestTextView, WebView webView  ) {
        // The final 0 tells the base class this layout observes no fields, which is why the
        // subclass's onFieldChange has nothing to handle.
        super(dataBindingComponent, root, 0);
        this.buttonsView = buttonsView;
        this.footerLayout = footerLayout;
        this.headerView = headerView;
        this.noteTextView = noteTextView;
        this.spaceView = spaceView;
        this.suggestTextView = suggestTextView;
        this.webView = webView;
    }
}
