/*
 * Declares the history top header's views and bound values: four views are passed in and five more
 * are looked up by id on the root. The bulk and header Boolean flags, the title and the two
 * listeners live in fields that a subclass writes from the abstract setters and reads when it
 * rebinds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopClickListener;

public abstract class HistoryTopHeaderBinding extends ViewDataBinding {

    public Boolean mBulkVisible;
    public Boolean mHeaderVisible;
    public HistoryTopClickListener mFirstListener;
    public HistoryTopClickListener mSecondListener;
    public String mTitle;
    public final LinearLayout headerLayout;
    public final TextView bulkSelectTextView;
    public final LinearLayout bulkLayout;
    public final FrameLayout frameLayout;
    public final View secondLayout;
    public final TextView headerLabelTextView;
    public final TextView headerTextView;
    public final View headerArrow;
    public final View firstText;

    /**
     * The five findViewById results are null when the root lacks that id, so those fields need a
     * check before use.
     */
    public HistoryTopHeaderBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout headerLayout, TextView bulkSelectTextView,
            LinearLayout bulkLayout, FrameLayout frameLayout) {
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.bulkSelectTextView = bulkSelectTextView;
        this.bulkLayout = bulkLayout;
        this.frameLayout = frameLayout;
        this.secondLayout = root.findViewById(R.id.secondLayout);
        this.headerLabelTextView = root.findViewById(R.id.headerLabelTextView);
        this.headerTextView = root.findViewById(R.id.headerTextView);
        this.headerArrow = root.findViewById(R.id.headerArrow);
        this.firstText = root.findViewById(R.id.firstText);
    }

    public abstract void setHeaderVisible(Boolean headerVisible);

    public abstract void setBulkVisible(Boolean bulkVisible);

    /**
     * The parameter is a View.OnClickListener although the field is a HistoryTopClickListener;
     * HistoryTopHeaderBindingImpl casts it, so a caller must pass a HistoryTopClickListener or get
     * a ClassCastException.
     */
    public abstract void setFirstListener(View.OnClickListener firstListener);

    public abstract void setSecondListener(View.OnClickListener secondListener);

    public abstract void setTitle(String title);
}
