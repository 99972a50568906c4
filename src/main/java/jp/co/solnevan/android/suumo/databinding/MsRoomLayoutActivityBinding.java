/*
 * Holds direct references to the views of a room-layout screen, so callers can reach each view
 * without looking it up by id. The constructor takes every view as an argument and stores it in a
 * public final field that cannot be reassigned later.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public abstract class MsRoomLayoutActivityBinding extends ViewDataBinding {
    /**
     * Arguments are stored by position. The first TextView becomes pageTextView, the second
     * charmTextView and the third commonNoteTextView, and the two ImageViews fill prevImageView
     * and then nextImageView. A caller must pass views in exactly this order, or the fields
     * silently name the wrong views.
     */
    public MsRoomLayoutActivityBinding(DataBindingComponent dataBindingComponent, View view, MsPropertyDetailSubActionView msPropertyDetailSubActionView, FrameLayout frameLayout, TextView textView, MsPropertyDetailSubFooterView msPropertyDetailSubFooterView, ImageView imageView, TextView textView2, ImageView imageView2, TextView textView3, Toolbar toolbar, FrameLayout charm, TextView roomlayoutNoteTextView) {
        // The trailing 0 is the number of observable local fields this binding watches, so it
        // never reacts to data changes.
        super(dataBindingComponent, view, 0);
        this.actionView = msPropertyDetailSubActionView;
        this.pageLayout = frameLayout;
        this.pageTextView = textView;
        this.footerView = msPropertyDetailSubFooterView;
        this.prevImageView = imageView;
        this.charmTextView = textView2;
        this.nextImageView = imageView2;
        this.commonNoteTextView = textView3;
        this.toolbar = toolbar;
        this.charm = charm;
        this.roomlayoutNoteTextView = roomlayoutNoteTextView;
    }

    public final MsPropertyDetailSubActionView actionView;
    public final TextView charmTextView;
    public final TextView commonNoteTextView;
    public final MsPropertyDetailSubFooterView footerView;
    public final ImageView nextImageView;
    public final FrameLayout pageLayout;
    public final TextView pageTextView;
    public final ImageView prevImageView;
    public final Toolbar toolbar;
    public final FrameLayout charm;
    public final TextView roomlayoutNoteTextView;
}
