/*
 * Holds final references to three views of a list layout: a list view and two linear layouts, one
 * named for notifications and one for recommendations. Callers can reach these views through the
 * fields without looking them up. The layout binds no observable fields, so the base binding is
 * given a count of zero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NewArrivalListViewBinding extends ViewDataBinding {
    public final LinearLayout emptyNotificationLayout;
    public final LinearLayout emptyRecommendLayout;
    public final ListView listView;

    public NewArrivalListViewBinding(DataBindingComponent dataBindingComponent,
                                     View view,
                                     LinearLayout emptyNotificationLayout,
                                     LinearLayout emptyRecommendLayout,
                                     ListView listView) {
        // The zero is the number of observable local fields; with none, the base binding never
        // calls onFieldChange for this layout.
        super(dataBindingComponent, view, 0);
        this.emptyNotificationLayout = emptyNotificationLayout;
        this.emptyRecommendLayout = emptyRecommendLayout;
        this.listView = listView;
    }
}
