/*
 * Base type for the history section binding. It holds the section's LinearLayout, RecyclerView and
 * empty-state text view, plus a click listener that a subclass applies when it binds. Passing 0 to
 * the super constructor means no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class KrPersonalizeTopHistoryViewXBinding extends ViewDataBinding {

    public final TextView emptyTextView;

    public final LinearLayout historyLayout;

    public final RecyclerView recyclerView;

    /**
     * Listener last passed to setClickListener; the subclass reads it during binding.
     */
    public View.OnClickListener mClickListener;

    /**
     * Views are supplied by the caller and only stored; constructor argument order differs from
     * field order.
     */
    public KrPersonalizeTopHistoryViewXBinding(Object _bindingComponent, View _root
        , LinearLayout historyLayout
        , RecyclerView recyclerView
        , TextView emptyTextView
        ) {
        super(_bindingComponent, _root, 0);
        this.emptyTextView = emptyTextView;
        this.historyLayout = historyLayout;
        this.recyclerView = recyclerView;
    }
    /**
     * Implementations store the listener and schedule a rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
