/*
 * Concrete binding for the same layout, with no variables to apply. invalidateAll sets one dirty
 * bit and requests a rebind, and hasPendingBindings reports whether that bit is still set.
 * executeBindings only clears the bit under the object lock. Each refresh cycle therefore ends
 * with no pending work, and the views keep whatever state the screen's own code gives them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public class MyConditionActivityBindingImpl extends MyConditionActivityBinding {

    /**
     * Static table, filled once at class load, pairing thirteen layout view ids with the integers
     * 1 to 13. search_condition_title has no matching field in the parent class.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_condition_toolbar, 1);
        sViewsWithIds.put(R.id.my_condition_listview, 2);
        sViewsWithIds.put(R.id.my_condition_empty_view, 3);
        sViewsWithIds.put(R.id.my_condition_search_button, 4);
        sViewsWithIds.put(R.id.my_condition_search_condition_empty_view, 5);
        sViewsWithIds.put(R.id.my_condition_search_card_view, 6);
        sViewsWithIds.put(R.id.search_pictView, 7);
        sViewsWithIds.put(R.id.search_imageview, 8);
        sViewsWithIds.put(R.id.search_icon_text, 9);
        sViewsWithIds.put(R.id.search_place_info_text, 10);
        sViewsWithIds.put(R.id.search_condition_title, 11);
        sViewsWithIds.put(R.id.search_condition_text, 12);
        sViewsWithIds.put(R.id.inspection_view, 13);
    }
    /**
     * Only bit 0x1 is ever set, by invalidateAll; every access happens while synchronized on this
     * object.
     */
    public long dirtyFlags;

    public MyConditionActivityBindingImpl(DataBindingComponent _bindingComponent, View _root, InspectionView inspectionView, LinearLayout emptyView, ListView listView, Button searchButton, CardView searchCardView, LinearLayout searchConditionEmptyView, Toolbar myConditionToolbar, TextView searchIconText, TextView searchPlaceInfoText, ImageView searchImageView, PictsView searchPictView, TextView searchConditionText) {
        super(_bindingComponent, _root, inspectionView, emptyView, listView, searchButton, searchCardView, searchConditionEmptyView, myConditionToolbar, searchIconText, searchPlaceInfoText, searchImageView, searchPictView, searchConditionText);
        setRootTag(_root);
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {

            // Any nonzero value counts, so a binding that was invalidated but not yet executed
            // reports true.
            if (dirtyFlags != 0) return true;

        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }


    @Override
    public final void executeBindings() {
        // Nothing is bound here. Clearing the flag is the only effect, which makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
