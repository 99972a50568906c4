/*
 * Exposes the twelve views of a scrolling premium sheet screen as public final fields: a toolbar,
 * the scroll view and its content, the sheet view, a charm area, an action area, a footer and
 * three text views. The subclass receives them already resolved and passes them here, and each
 * field is assigned exactly once in the constructor from the parameter of the same name.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

/**
 * Abstract, so instances come from the Impl subclass, which adds the dirty-flag handling and the
 * rebind methods.
 */
public abstract class MsPremiumSheetActivityBinding extends ViewDataBinding {

    public final MsPropertyDetailSubActionView actionView;
    public final LinearLayout actionLayout;
    public final DgMsCharmsView charmsView;
    public final FrameLayout charmLayout;
    public final TextView premiumNoteTextView;
    public final LinearLayout contentLayout;
    public final TextView corporateAdvertisingTextView;
    public final MsPropertyDetailSubFooterView footerView;
    public final TextView commonNoteTextView;
    public final MsPremiumSheetView premiumSheetView;
    public final ScrollView scrollView;
    public final Toolbar toolbar;

    public MsPremiumSheetActivityBinding(DataBindingComponent dataBindingComponent, View root,  MsPropertyDetailSubActionView actionView, LinearLayout actionLayout, DgMsCharmsView charmsView, FrameLayout charmLayout, TextView premiumNoteTextView, LinearLayout contentLayout, TextView corporateAdvertisingTextView, MsPropertyDetailSubFooterView footerView, TextView commonNoteTextView, MsPremiumSheetView premiumSheetView, ScrollView scrollView, Toolbar toolbar  ) {
        // Passing 0 local fields means no observable object is watched, so these views change only
        // through code that sets them directly.
        super(dataBindingComponent, root, 0);
        this.actionView = actionView;
        this.actionLayout = actionLayout;
        this.charmsView = charmsView;
        this.charmLayout = charmLayout;
        this.premiumNoteTextView = premiumNoteTextView;
        this.contentLayout = contentLayout;
        this.corporateAdvertisingTextView = corporateAdvertisingTextView;
        this.footerView = footerView;
        this.commonNoteTextView = commonNoteTextView;
        this.premiumSheetView = premiumSheetView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
