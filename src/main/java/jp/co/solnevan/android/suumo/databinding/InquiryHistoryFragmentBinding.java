/*
 * Exposes the inquiry history screen's buttons, list and inspection view, plus two Boolean flags
 * that the subclass's setters store and bind into view visibility.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;

public abstract class InquiryHistoryFragmentBinding extends ViewDataBinding {
    public final Button closeButton;
    public final InspectionView inspectionView;
    public final RecyclerView recyclerView;
    public final Button searchButton;
    public final LinearLayout rootLayout;
    /**
     * Boxed Booleans, so null is a possible value and is passed on to the binding as is.
     */
    public Boolean mSearchEnabled;
    public Boolean mInspectionEnabled;

    /**
     * Views arrive positionally in this order, which differs from the field order.
     */
    public InquiryHistoryFragmentBinding(DataBindingComponent _bindingComponent, View _root,
                                            LinearLayout rootLayout, InspectionView inspectionView, Button closeButton, RecyclerView recyclerView,
                                            Button searchButton) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.inspectionView = inspectionView;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.rootLayout = rootLayout;
    }
    /**
     * Implementations set a dirty bit and request a rebind; the views change on the next binding
     * pass.
     */
    public abstract void setInspectionEnabled(Boolean inspectionEnabled);

    public abstract void setSearchEnabled(Boolean searchEnabled);
}
