/*
 * Holds a header text, a bottom Space and an items LinearLayout of a menu layout. It has no
 * variables and 0 observed fields, so any content is set on these views directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsQuickVisitMenuViewBinding extends ViewDataBinding {

	public final TextView headerTextView;
    public final Space bottomSpaceView;
    public final LinearLayout itemsLayout;

    public MsQuickVisitMenuViewBinding(DataBindingComponent _bindingComponent, View _root, TextView headerTextView, Space bottomSpaceView, LinearLayout itemsLayout) {
        super(_bindingComponent, _root, 0);
        this.headerTextView = headerTextView;
        this.bottomSpaceView = bottomSpaceView;
        this.itemsLayout = itemsLayout;
    }

}
