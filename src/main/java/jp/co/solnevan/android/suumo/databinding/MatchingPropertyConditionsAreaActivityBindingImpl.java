/*
 * Binding implementation for the area-selection screen that carries no data into its views. All
 * views are handed in ready-made, and the dirty bits only record that a rebind was requested.
 * invalidateAll raises a pending flag, and requestRebind schedules executeBindings, which simply
 * clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;

public class MatchingPropertyConditionsAreaActivityBindingImpl extends MatchingPropertyConditionsAreaActivityBinding {
    /**
     * Maps the screen's view ids to binding slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title_view, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.footer_layout, 4);
        sViewsWithIds.put(R.id.prefecture_buttons_view, 5);
        sViewsWithIds.put(R.id.city_buttons_view, 6);
    }

    public MatchingPropertyConditionsAreaActivityBindingImpl(DataBindingComponent bindingComponent, View root, OdanButtonsView prefectureButtonsView, ViewPager2 pagerView, OdanButtonsView cityButtonsView, Toolbar toolbar, TextView toolbarTitleView) {
        super(bindingComponent, root, prefectureButtonsView, pagerView, cityButtonsView, toolbar, toolbarTitleView);
        setRootTag(root);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value only makes hasPendingBindings report true until the next
            // executeBindings; no code here reads individual bits.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, since 0 observable fields were declared and no field change can affect
        // this binding.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Clearing the bits is all this pass does, because there are no variables to push into
        // views.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
