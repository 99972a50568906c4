/*
 * Declares the views and bound values of the history top screen: the caller hands in nine views
 * and eight more are looked up by id on the root. The Boolean visibility flags and the two click
 * listeners live in fields that a subclass fills through the abstract setters and reads when it
 * rebinds, so each field holds the last value set, or null before its setter runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;

public abstract class HistoryTopFragmentBinding extends ViewDataBinding {

    /**
     * These are boxed Booleans, so null is possible and is what gets passed on until the matching
     * setter is called.
     */
    public Boolean mErrorVisible;
    public Boolean mBottomVisible;
    public Boolean mOdanTopVisible;
    public Boolean mFooterVisible;
    public Boolean mListVisible;
    public View.OnClickListener mSubmitListener;
    public HistoryTopClickListener mTitleListener;
    public final LinearLayout footerLayout;
    public final ScrollView scrollView;
    public final ListView listView;
    public final TextView titleTextView;
    public final Button submitButton;
    public final OdanButtonsView odanButtons;
    public final LinearLayout errorLayout;
    public final OdanButtonsView odanButtonsBottom;
    public final InspectionView inspectionView;
    public final View buyMsViewContainer;
    public final TextView emptyMessageTextView;
    public final View fixHeaderLayout;
    public final ImageView tutorialHeaderImage;
    public final View tabListDeleteButton;
    public final View bulkSelect;
    public final TextView btnBulkSelect;
    public final View systemStatusView;

    public HistoryTopFragmentBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout footerLayout, ScrollView scrollView,
            ListView listView, TextView titleTextView,
            Button submitButton, OdanButtonsView odanButtons,
            LinearLayout errorLayout, OdanButtonsView odanButtonsBottom,
            InspectionView inspectionView) {
        // Zero observable local fields are registered, so changes arrive only through the setters.
        super(bindingComponent, root, 0);
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.listView = listView;
        this.titleTextView = titleTextView;
        this.submitButton = submitButton;
        this.odanButtons = odanButtons;
        this.errorLayout = errorLayout;
        this.odanButtonsBottom = odanButtonsBottom;
        this.inspectionView = inspectionView;
        // findViewById returns null when the root has no view with that id, so each of these eight
        // fields may be null and needs a check before use.
        this.buyMsViewContainer = root.findViewById(R.id.buyMsViewContainer);
        this.emptyMessageTextView = root.findViewById(R.id.emptyMessageTextView);
        this.fixHeaderLayout = root.findViewById(R.id.fixHeaderLayout);
        this.tutorialHeaderImage = root.findViewById(R.id.tutorialHeaderImage);
        this.tabListDeleteButton = root.findViewById(R.id.tabListDeleteButton);
        this.bulkSelect = root.findViewById(R.id.bulkSelect);
        this.btnBulkSelect = root.findViewById(R.id.btnBulkSelect);
        this.systemStatusView = root.findViewById(R.id.systemStatusView);
    }

    /**
     * In HistoryTopFragmentBindingImpl each setter stores the value, marks its own dirty bit and
     * requests a rebind.
     */
    public abstract void setFooterVisible(Boolean footerVisible);

    public abstract void setOdanTopVisible(Boolean odanTopVisible);

    public abstract void setErrorVisible(Boolean errorVisible);

    public abstract void setBottomVisible(Boolean bottomVisible);

    public abstract void setListVisible(Boolean listVisible);

    /**
     * Takes a HistoryTopClickListener rather than the plain View.OnClickListener that
     * setSubmitListener takes.
     */
    public abstract void setTitleListener(HistoryTopClickListener titleListener);

    public abstract void setSubmitListener(View.OnClickListener submitListener);
}
