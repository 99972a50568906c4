/*
 * Abstract binding for a screen layout that declares no binding variables. It only exposes twelve
 * child views as final fields, filled once by its constructor from the arguments a subclass passes
 * in. Callers reach the toolbar, list, empty-state layouts, search card and inspection view
 * through these fields instead of looking them up by id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public abstract class MyConditionActivityBinding extends ViewDataBinding {

    /**
     * The argument order must match the subclass call exactly, because neighbours share types (two
     * LinearLayouts, three TextViews). Swapping two of them still compiles but binds the wrong
     * view to a field.
     */
    public MyConditionActivityBinding(DataBindingComponent _bindingComponent, View _root, InspectionView inspectionView, LinearLayout emptyView, ListView listView, Button searchButton, CardView searchCardView, LinearLayout searchConditionEmptyView, Toolbar myConditionToolbar, TextView searchIconText, TextView searchPlaceInfoText, ImageView searchImageView, PictsView searchPictView, TextView searchConditionText) {
        // Zero local fields are passed to the parent, so nothing here is observed for changes.
        super(_bindingComponent, _root, 0);
        this.inspectionView = inspectionView;
        this.emptyView = emptyView;
        this.listView = listView;
        this.searchButton = searchButton;
        this.searchCardView = searchCardView;
        this.searchConditionEmptyView = searchConditionEmptyView;
        // The myConditionToolbar argument is stored under the shorter field name toolbar.
        this.toolbar = myConditionToolbar;
        this.searchIconText = searchIconText;
        this.searchPlaceInfoText = searchPlaceInfoText;
        this.searchImageView = searchImageView;
        this.searchPictView = searchPictView;
        this.searchConditionText = searchConditionText;
    }
    public final InspectionView inspectionView;
    public final LinearLayout emptyView;
    public final ListView listView;
    public final Button searchButton;
    public final CardView searchCardView;
    public final LinearLayout searchConditionEmptyView;
    public final Toolbar toolbar;
    public final TextView searchIconText;
    public final TextView searchPlaceInfoText;
    public final ImageView searchImageView;
    public final PictsView searchPictView;
    public final TextView searchConditionText;
}
